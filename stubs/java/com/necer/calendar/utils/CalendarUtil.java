// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): date helpers.
package com.necer.calendar.utils;

import com.necer.calendar.entity.CalendarDate;

import org.joda.time.LocalDate;

public class CalendarUtil {
    public static CalendarDate getCalendarDate(LocalDate localDate) {
        return new CalendarDate(localDate);
    }
}
