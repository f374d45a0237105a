// Stand-in for NCalendar (com.necer.calendar, not on Maven Central): the MIUI-style calendar. The gesture hooks
// say how far a vertical drag moves the list below (child) or the month; by default all of the drag.
package com.necer.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class MiuiCalendar extends BaseCalendar {

    public MiuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getGestureChildUpOffset(float consumeY) {
        return consumeY;
    }

    public float getGestureChildDownOffset(float consumeY) {
        return consumeY;
    }

    public float getGestureMonthUpOffset(float dy) {
        return dy;
    }

    public float getGestureMonthDownOffset(float dy) {
        return dy;
    }
}
