// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): the lunar side of a calendar day. The
// stand-in does not compute lunar dates; it carries the solar day it belongs to.
package com.necer.calendar.entity;

import org.joda.time.LocalDate;

public class Lunar {
    public final LocalDate solarDate;

    public Lunar(LocalDate solarDate) {
        this.solarDate = solarDate;
    }
}
