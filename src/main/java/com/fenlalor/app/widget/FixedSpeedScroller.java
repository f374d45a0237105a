/*
 * Forces every scroll to last the same time, using a decelerating interpolator.
 */
package com.fenlalor.app.widget;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/** Scroller that takes the same time for every page change, whatever the distance. */
public class FixedSpeedScroller extends Scroller {
    /**
     * The duration is in milliseconds.
     */
    public static final int DURATION = 600;

    public FixedSpeedScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the caller requests is ignored in favour of DURATION.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
