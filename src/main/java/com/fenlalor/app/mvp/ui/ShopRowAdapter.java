/*
 * Supplies count, item and id from a bean list, and lets subclasses wire each row's tap to a
 * single replaceable listener that receives the row position.
 */
package com.fenlalor.app.mvp.ui;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over beans whose row taps report the row's position. */
public abstract class ShopRowAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> list;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    protected ShopRowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    /** Makes a tap on the row report its position. */
    protected View clickable(View view, int position) {
        // The field is read at tap time, so a listener set after rows are drawn still takes
        // effect, and a null listener makes taps do nothing.
        view.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(position);
        });
        return view;
    }
}
