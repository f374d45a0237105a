// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): the calendar view. It shows one month as a
// grid of day cells under the weekdays, with the month's title between a previous and a next button, over
// NCalendar's default date range (1901-02-01 to 2099-12-31; the callers set no other). A tapped day is checked and
// reported to the OnCalendarChangedListener. Each day cell carries its LocalDate as its tag; the buttons carry
// "previous" and "next".
package com.necer.calendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.calendar.enumeration.CheckModel;
import com.necer.calendar.enumeration.DateChangeBehavior;
import com.necer.calendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {
    private static final LocalDate START = new LocalDate(1901, 2, 1), END = new LocalDate(2099, 12, 31);
    private static final int CHECKED = Color.parseColor("#2F7CF6");
    private final TextView title;
    private final GridLayout days;
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private LocalDate selected;
    private CheckModel checkModel;
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("‹", "previous", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("›", "next", 1));
        addView(bar);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        showMonth();
    }

    private TextView button(String text, String tag, int months) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTag(tag);
        b.setTextColor(Color.BLACK);
        b.setPadding(32, 16, 32, 16);
        b.setOnClickListener(v -> {
            LocalDate to = month.plusMonths(months);
            if (!to.isAfter(END) && !to.plusMonths(1).minusDays(1).isBefore(START)) {
                month = to;
                showMonth();
            }
        });
        return b;
    }

    /** The month's days under the weekdays, Monday first; days outside the range are not offered. */
    private void showMonth() {
        title.setText(month.toString("yyyy年MM月"));
        days.removeAllViews();
        for (char w : "一二三四五六日".toCharArray()) {
            TextView head = new TextView(getContext());
            head.setText(String.valueOf(w));
            head.setGravity(Gravity.CENTER);
            head.setTextColor(Color.GRAY);
            days.addView(head, cell());
        }
        for (int i = 1; i < month.getDayOfWeek(); i++) days.addView(new TextView(getContext()), cell());
        for (LocalDate d = month; d.getMonthOfYear() == month.getMonthOfYear(); d = d.plusDays(1)) {
            TextView day = new TextView(getContext());
            day.setText(String.valueOf(d.getDayOfMonth()));
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, 16, 0, 16);
            boolean offered = !d.isBefore(START) && !d.isAfter(END);
            boolean checked = d.equals(selected);
            day.setTextColor(checked ? Color.WHITE : offered ? Color.BLACK : Color.LTGRAY);
            day.setBackgroundColor(checked ? CHECKED : Color.TRANSPARENT);
            if (offered) {
                LocalDate date = d;
                day.setTag(date);
                day.setOnClickListener(v -> {
                    selected = date;
                    showMonth();
                    notifyChange(DateChangeBehavior.CLICK);
                });
            }
            days.addView(day, cell());
        }
    }

    private static GridLayout.LayoutParams cell() {
        GridLayout.LayoutParams p = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        p.width = 0;
        return p;
    }

    /** With SINGLE_DEFAULT_CHECKED today is checked from the start. */
    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            selected = LocalDate.now();
            month = selected.withDayOfMonth(1);
            showMonth();
        }
    }

    /** Shows the month of the checked day (today when none is). */
    public void toMonth() {
        month = (selected == null ? LocalDate.now() : selected).withDayOfMonth(1);
        showMonth();
    }

    /** A default-checked calendar reports its checked day to the new listener at once. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) notifyChange(DateChangeBehavior.INITIALIZE);
    }

    private void notifyChange(DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(), selected, behavior);
        }
    }
}
