/*
 * Stand-in for zyyoona7's WheelView (not served by Maven Central): a one-line picker over a list. It shows the
 * selected entry's text (getWheelText() when the entry has one, else toString()); a tap moves to the next entry, as
 * a scroll by one row would, and tells the OnItemSelectedListener.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends TextView {
    private final List<T> data = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener<T> listener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (data.isEmpty()) return;
            setSelectedItemPosition((selected + 1) % data.size());
            if (listener != null) listener.onItemSelected(this, getSelectedItemData(), selected);
        });
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        setSelectedItemPosition(0);
    }

    public void setSelectedItemPosition(int position) {
        selected = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        setText(data.isEmpty() ? "" : textOf(data.get(selected)));
    }

    public T getSelectedItemData() { return data.isEmpty() ? null : data.get(selected); }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) { this.listener = listener; }

    private static String textOf(Object item) {
        if (item instanceof IWheelEntity) return ((IWheelEntity) item).getWheelText();
        try {
            return String.valueOf(item.getClass().getMethod("getWheelText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
