/*
 * Adapts a JSON array of draw rows into ListView items, reading img_url, title and part_count from
 * each object. The screen builds it with the array and then sets a listener. Each getView call
 * binds one row and attaches two click handlers that pass that row's position back: the join
 * button goes to onClick and the whole row goes to itemClick.
 */
package com.fenlalor.app.mvp.ui.freedraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of the zero-price draws: image, title and how many joined. The join button reports onClick (the screen
 * opens its join popup), the rest of the row itemClick (the screen opens what the draw links to).
 */
public class FreeDrawAdapter extends BaseAdapter {
    private final Context context;
    private final JSONArray array;
    /**
     * May stay null, and both click handlers check for that, so taps made before
     * setOnClickListener are ignored.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int index);

        void itemClick(int index);
    }

    public FreeDrawAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public Object getItem(int position) {
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, and every text, the image and both listeners are set
        // again below. That way no value and no captured position carries over from the row's
        // earlier use.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_free_draw, parent, false);
        JSONObject o = array.optJSONObject(position);
        // Missing keys don't throw, because optString and optInt fall back to defaults. For
        // example, a row without part_count shows 0人已参加.
        GlideWithLineUtils.setImage(context, (ImageView) view.findViewById(R.id.iv_part), o.optString("img_url"));
        ((TextView) view.findViewById(R.id.tv_part_title)).setText(o.optString("title"));
        ((TextView) view.findViewById(R.id.tv_part_count)).setText(o.optInt("part_count") + "人已参加");
        // Each lambda captures this call's position, which is why the listeners are replaced on
        // every bind rather than set once per inflated view.
        view.findViewById(R.id.tv_part).setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(position);
        });
        view.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.itemClick(position);
        });
        return view;
    }
}
