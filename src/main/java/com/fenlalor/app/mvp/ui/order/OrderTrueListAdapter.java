/*
 * Turns a JSON array of delivery log entries into list rows that show each entry's "title" and
 * "time". Rows are recycled through a ViewHolder kept as the view's tag. Row 0 is drawn bold in
 * the black colour resource, and every other row is drawn in the regular typeface with another
 * colour resource.
 */
package com.fenlalor.app.mvp.ui.order;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlalor.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderTrueListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty array is replaced by the constructor argument.
     */
    private JSONArray array = new JSONArray();

    public OrderTrueListAdapter(Context mContext, JSONArray array) {
        this.context = mContext;
        this.array = array;

    }


    @Override
    public int getCount() {
        return array.length();
    }


    @Override
    public JSONObject getItem(int i) {
        // Returns null for an empty array; otherwise optJSONObject returns null for an
        // out-of-range index or a non-object entry.
        if (array.length() == 0) {
            return null;
        } else {
            return array.optJSONObject(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and given a holder only when no recycled view is passed in; a
        // recycled view reuses the holder stored in its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_order_true_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvDetail.setText(getItem(position).optString("title"));
        // Both branches set colour and typeface because a recycled view may last have been used as
        // row 0.
        if (position==0){
            holder.tvDetail.setTextColor(context.getResources().getColor(R.color.color_black));
            holder.tvDetail.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            holder.tvDetail.setTextColor(context.getResources().getColor(R.color.color_86));
            holder.tvDetail.setTypeface(Typeface.DEFAULT);
        }
        holder.tvTime.setText(getItem(position).optString("time"));
        return view;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_all)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
