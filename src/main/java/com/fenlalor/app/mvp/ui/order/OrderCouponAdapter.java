/*
 * Shows the order's usable coupons as text rows, marked ● for the selected one and ○ for the rest.
 * select holds the chosen position, or -1 for none. A tap toggles it and redraws every row, and
 * the screen reads the outcome through getSelect.
 */
package com.fenlalor.app.mvp.ui.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlalor.app.mvp.model.entity.GetIsCanCouponListBeam;

import java.util.List;

/** The order's usable coupons; tapping one selects it, tapping it again clears the choice (-1). */
public class OrderCouponAdapter extends BaseAdapter {
    private final Context context;
    private final List<GetIsCanCouponListBeam.DataBean.DataListBean> list;
    /**
     * Position into list, or -1. The caller gives the starting value, and any value outside the
     * list marks no row.
     */
    private int select;

    public OrderCouponAdapter(Context context, List<GetIsCanCouponListBeam.DataBean.DataListBean> list, int select) {
        this.context = context;
        this.list = list;
        this.select = select;
    }

    public int getSelect() {
        return select;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetIsCanCouponListBeam.DataBean.DataListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused, and anything else gets a fresh TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText((position == select ? "● " : "○ ") + getItem(position).getName() + "  -¥" + getItem(position).getAmount());
        row.setOnClickListener(v -> {
            // For example, with select 2, tapping row 2 gives -1 and tapping row 0 gives 0.
            // notifyDataSetChanged then redraws both the old and the new mark.
            select = select == position ? -1 : position;
            notifyDataSetChanged();
        });
        return row;
    }
}
