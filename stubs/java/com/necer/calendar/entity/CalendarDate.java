// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): one calendar day with its lunar data.
package com.necer.calendar.entity;

import org.joda.time.LocalDate;

public class CalendarDate {
    public final LocalDate localDate;
    public final Lunar lunar;

    public CalendarDate(LocalDate localDate) {
        this.localDate = localDate;
        this.lunar = new Lunar(localDate);
    }
}
