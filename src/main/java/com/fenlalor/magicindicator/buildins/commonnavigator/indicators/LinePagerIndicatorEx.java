package com.fenlalor.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fenlalor.magicindicator.buildins.commonnavigator.abs.LinePagerIndicator;

/** LinePagerIndicator that lets subclasses paint their own shape in the line's rectangle. */
public class LinePagerIndicatorEx extends LinePagerIndicator {
    public LinePagerIndicatorEx(Context context) {
        super(context);
    }

    public RectF getLineRect() {
        return mLineRect;
    }

    public Paint getPaint() {
        return mPaint;
    }
}
