/*
 * List adapter that shows one text per row from a JSONArray and reports a clicked row by its
 * position.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltazo.service_sdk.R;

import org.json.JSONArray;

/** The quick replies (texts) to pick from in the chat; a click hands the row's position. */
public class SerMoreReplyAdapter extends BaseAdapter {
    private final Context context;
    private final JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public SerMoreReplyAdapter(Context context, JSONArray array) {
        this.context = context;
        // A null array becomes an empty one, so the list simply shows no rows.
        this.array = array == null ? new JSONArray() : array;
    }

    public void setOnClickListener(OnClickListener onClickListener) { this.onClickListener = onClickListener; }

    @Override
    public int getCount() { return array.length(); }

    /**
     * optString gives "" for a missing index.
     */
    @Override
    public String getItem(int i) { return array.optString(i); }

    @Override
    public long getItemId(int i) { return i; }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) view = View.inflate(context, R.layout.ser_item_more_reply, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(i));
        // The lambda captures this bind's position. The caller can read the text back with
        // getItem.
        view.setOnClickListener(v -> { if (onClickListener != null) onClickListener.onClick(i); });
        return view;
    }
}
