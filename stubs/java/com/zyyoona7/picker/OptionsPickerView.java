// Stand-in for zyyoona7 picker's OptionsPickerView (not on Maven Central): two linked wheels; the second shows
// the list that belongs to the first's selection; a listener gets each change.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zyyoona7.picker.listener.OnOptionsSelectedListener;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

/**
 * Only two linked wheels exist here, so the listener always gets -1 and null for the third level,
 * while the library's OptionsPickerView can link three; setCurvedRefractRatio does nothing in this
 * stub, so the wheels stay flat.
 */
public class OptionsPickerView<T> extends LinearLayout {
    private final WheelView<T> opt1, opt2;
    private List<List<T>> twoLevel;
    private OnOptionsSelectedListener<T> listener;

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        opt1 = new WheelView<>(context);
        opt2 = new WheelView<>(context);
        addView(opt1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(opt2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        opt1.setOnItemSelectedListener((wv, data, position) -> {
            opt2.setData(twoLevel.get(position));
            opt2.setSelectedItemPosition(0);
            changed();
        });
        opt2.setOnItemSelectedListener((wv, data, position) -> changed());
    }

    private void changed() {
        if (listener != null) listener.onOptionsSelected(opt1.getSelectedItemPosition(), getOpt1SelectedData(),
                opt2.getSelectedItemPosition(), getOpt2SelectedData(), -1, null);
    }

    public void setData(List<T> one, List<List<T>> two) {
        twoLevel = two;
        opt1.setData(one);
        opt1.setSelectedItemPosition(0);
        opt2.setData(two.isEmpty() ? null : two.get(0));
    }

    public T getOpt1SelectedData() { return opt1.getSelectedItemData(); }

    public T getOpt2SelectedData() { return opt2.getSelectedItemData(); }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) { this.listener = listener; }

    public void setTextSize(float size, boolean isSp) { opt1.setTextSize(size, isSp); opt2.setTextSize(size, isSp); }

    public void setLineSpacing(float spacing, boolean isDp) { opt1.setLineSpacing(spacing, isDp); opt2.setLineSpacing(spacing, isDp); }

    public void setShowDivider(boolean show) { opt1.setShowDivider(show); opt2.setShowDivider(show); }

    public void setCurvedRefractRatio(float ratio) { }

    public void setSelectedItemTextColorRes(int res) {
        int c = getResources().getColor(res);
        opt1.setSelectedItemTextColor(c); opt2.setSelectedItemTextColor(c);
    }

    public void setDividerColorRes(int res) {
        int c = getResources().getColor(res);
        opt1.setDividerColor(c); opt2.setDividerColor(c);
    }

    public void setVisibleItems(int count) { opt1.setVisibleItems(count); opt2.setVisibleItems(count); }
}
