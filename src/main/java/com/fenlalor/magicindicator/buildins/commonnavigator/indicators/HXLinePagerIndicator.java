package com.fenlalor.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;

/**
 * Elastic line: while the pager moves, the leading end runs ahead and the trailing end catches
 * up, so the line stretches between the two tabs and shrinks back when it arrives.
 */
public class HXLinePagerIndicator extends LinePagerIndicatorEx {
    public HXLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected float leftFraction(float offset) {
        return offset * offset;
    }

    @Override
    protected float rightFraction(float offset) {
        return 1f - (1f - offset) * (1f - offset);
    }
}
