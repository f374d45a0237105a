// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): why the selected date changed.
package com.necer.calendar.enumeration;

public enum DateChangeBehavior {
    /** The calendar set its first date. */
    INITIALIZE,
    /** The user tapped a day. */
    CLICK
}
