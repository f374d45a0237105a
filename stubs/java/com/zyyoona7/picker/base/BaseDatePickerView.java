// Stand-in for zyyoona7 picker's BaseDatePickerView (not on Maven Central): year, month and day wheels side by
// side; the day wheel follows the month's length, a maximum date caps the choice, a listener gets each change.
package com.zyyoona7.picker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zyyoona7.picker.listener.OnDateSelectedListener;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BaseDatePickerView extends LinearLayout {
    private final WheelView<Integer> yearWv, monthWv, dayWv;
    private Calendar maxDate;
    private OnDateSelectedListener listener;

    public BaseDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        yearWv = add(context);
        monthWv = add(context);
        dayWv = add(context);
        Calendar now = Calendar.getInstance();
        setYearRange(now.get(Calendar.YEAR) - 100, now.get(Calendar.YEAR) + 100);
        monthWv.setData(range(1, 12));
        WheelView.OnItemSelectedListener<Integer> l = (wv, data, position) -> update(true);
        yearWv.setOnItemSelectedListener(l);
        monthWv.setOnItemSelectedListener(l);
        dayWv.setOnItemSelectedListener(l);
        yearWv.setSelectedItemPosition(yearWv.getData().indexOf(now.get(Calendar.YEAR)));
        monthWv.setSelectedItemPosition(now.get(Calendar.MONTH));
        update(false);
        dayWv.setSelectedItemPosition(now.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private WheelView<Integer> add(Context context) {
        WheelView<Integer> wv = new WheelView<>(context);
        addView(wv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wv;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    /** Fits the month and day wheels to the selected year and month, and the maximum date. */
    private void update(boolean notify) {
        int year = getSelectedYear();
        boolean maxYear = maxDate != null && year >= maxDate.get(Calendar.YEAR);
        int month = monthWv.getSelectedItemData();
        monthWv.setData(range(1, maxYear ? maxDate.get(Calendar.MONTH) + 1 : 12));
        monthWv.setSelectedItemPosition(month - 1);
        month = getSelectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (maxYear && month == maxDate.get(Calendar.MONTH) + 1) days = Math.min(days, maxDate.get(Calendar.DAY_OF_MONTH));
        Integer day = dayWv.getSelectedItemData();
        dayWv.setData(range(1, days));
        dayWv.setSelectedItemPosition(day == null ? 0 : day - 1);
        if (notify && listener != null) {
            c.set(Calendar.DAY_OF_MONTH, getSelectedDay());
            listener.onDateSelected(this, year, month, getSelectedDay(), c.getTime());
        }
    }

    public void setYearRange(int start, int end) {
        Integer year = yearWv.getSelectedItemData();
        yearWv.setData(range(start, end));
        if (year != null) yearWv.setSelectedItemPosition(year - start);
    }

    public void setMaxDate(Calendar max) {
        maxDate = max;
        int maxYear = max.get(Calendar.YEAR);
        if (getSelectedYear() > maxYear) yearWv.setSelectedItemPosition(yearWv.getData().indexOf(maxYear));
        List<Integer> years = new ArrayList<>(yearWv.getData());
        years.removeIf(y -> y > maxYear);
        int year = getSelectedYear();
        yearWv.setData(years);
        yearWv.setSelectedItemPosition(years.indexOf(year));
        update(false);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) { this.listener = listener; }

    public int getSelectedYear() { return yearWv.getSelectedItemData(); }

    public int getSelectedMonth() { return monthWv.getSelectedItemData(); }

    public int getSelectedDay() { return dayWv.getSelectedItemData(); }

    public WheelView<Integer> getYearWv() { return yearWv; }

    public WheelView<Integer> getMonthWv() { return monthWv; }

    public WheelView<Integer> getDayWv() { return dayWv; }

    public void setTextSize(float size, boolean isSp) { for (WheelView<Integer> w : wheels()) w.setTextSize(size, isSp); }

    public void setLineSpacing(float spacing, boolean isDp) { for (WheelView<Integer> w : wheels()) w.setLineSpacing(spacing, isDp); }

    public void setShowDivider(boolean show) { for (WheelView<Integer> w : wheels()) w.setShowDivider(show); }

    public void setDividerColor(int color) { for (WheelView<Integer> w : wheels()) w.setDividerColor(color); }

    // The real picker's unit labels, divider style and text margins are not drawn.
    public void setShowLabel(boolean show) { }

    public void setDividerType(int type) { }

    public void setTextBoundaryMargin(float margin, boolean isDp) { }

    private List<WheelView<Integer>> wheels() {
        List<WheelView<Integer>> l = new ArrayList<>();
        l.add(yearWv); l.add(monthWv); l.add(dayWv);
        return l;
    }
}
