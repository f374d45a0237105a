// Stand-in for NCalendar's MiuiCalendar (not served): the folding month/week calendar container. Its
// gesture hooks say how far the month view and the content below it move for a drag of the given
// distance; here they follow the finger one to one, and subclasses (Miui10Calendar) override them.
package com.necer.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MiuiCalendar extends FrameLayout {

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
