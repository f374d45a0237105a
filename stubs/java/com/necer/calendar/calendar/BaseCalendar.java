// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): the calendar view. It shows a month on
// Android's CalendarView and reports the selected day to its OnCalendarChangedListener.
package com.necer.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import com.necer.calendar.enumeration.CheckModel;
import com.necer.calendar.enumeration.DateChangeBehavior;
import com.necer.calendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class BaseCalendar extends FrameLayout {
    private final CalendarView calendarView;
    private LocalDate selected = LocalDate.now();
    private CheckModel checkModel;
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new CalendarView(context);
        addView(calendarView);
        calendarView.setOnDateChangeListener((view, year, month, day) -> {
            selected = new LocalDate(year, month + 1, day);
            notifyChange(DateChangeBehavior.CLICK);
        });
    }

    /** With SINGLE_DEFAULT_CHECKED today is selected from the start. */
    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            selected = LocalDate.now();
            calendarView.setDate(selected.toDate().getTime());
        }
    }

    public void toMonth() {
        calendarView.setVisibility(VISIBLE);
    }

    /** A default-checked calendar reports its selected day to the new listener at once. */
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
