// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): told the selected date on every change.
package com.necer.calendar.listener;

import com.necer.calendar.calendar.BaseCalendar;
import com.necer.calendar.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
