/*
 * Binds each JSON object of a quick-reply array to a row that shows its "content" text beside edit
 * and delete icons, and reports taps through OnClickListener. The array is held by reference, so
 * the rows reflect the caller's array whenever notifyDataSetChanged runs, for example through
 * setData. Inflated rows are reused, with their child views cached in a ViewHolder stored as the
 * view's tag.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltazo.service_sdk.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SerEditReplyMsgAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array = new JSONArray();
    private OnClickListener onClickListener;

    /**
     * deleteClick receives the row position so the caller can remove the same index from its
     * array. editClick receives the id and the current text.
     */
    public interface OnClickListener {
        void deleteClick(int position,String id);
        void editClick(String id,String content);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SerEditReplyMsgAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns null for an empty array. optJSONObject also returns null for an index out of
        // range or an entry that is not an object.
        if (array.length() == 0) {
            return null;
        }
        return array.optJSONObject(position);
    }

    public void setData(JSONArray array){
        this.array = array;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ser_item_edit_reply_msg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Assumes every entry is a JSON object, because getItem's result is dereferenced directly.
        holder.tvName.setText(getItem(position).optString("content"));
        // Listeners are set again on every bind because a recycled row would otherwise keep the
        // position captured for the row it showed before.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    // The id and content are read at tap time from the array currently held, not
                    // when the row was bound.
                    onClickListener.editClick(getItem(position).optString("id"),getItem(position).optString("content"));
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.deleteClick(position,getItem(position).optString("id"));
                }
            }
        });

        return convertView;
    }


    /**
     * Caches the three child views so each inflated row calls findViewById only once.
     */
    public static class ViewHolder {
        TextView tvName;
        ImageView ivEdit;
        ImageView ivDelete;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            ivEdit = view.findViewById(R.id.iv_edit);
            ivDelete = view.findViewById(R.id.iv_delete);
        }

    }
}
