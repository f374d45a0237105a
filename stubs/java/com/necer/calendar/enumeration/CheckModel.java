// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): the calendar's check mode.
package com.necer.calendar.enumeration;

public enum CheckModel {
    /** One date selected at a time, with a date selected from the start. */
    SINGLE_DEFAULT_CHECKED
}
