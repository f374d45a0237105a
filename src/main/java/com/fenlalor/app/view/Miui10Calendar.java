/*
 * MiuiCalendar subclass whose gesture-offset hooks all return 0, whatever distance they are given,
 * for both the child area and the month view, upward and downward.
 */
package com.fenlalor.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.necer.calendar.calendar.MiuiCalendar;

public class Miui10Calendar extends MiuiCalendar {

    public Miui10Calendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }


    //关闭上拉手势
    @Override
    public float getGestureChildUpOffset(float consumeY) {
        return 0;
    }

    //关闭下拉手势
    @Override
    public float getGestureChildDownOffset(float consumeY) {
        return 0;
    }

    //关闭月视图手势
    @Override
    public float getGestureMonthUpOffset(float dy) {
        return 0;
    }

    /**
     * The month view's downward offset is also forced to 0 for any dy, matching the three hooks
     * above.
     */
    @Override
    public float getGestureMonthDownOffset(float dy) {
        return 0;
    }

}
