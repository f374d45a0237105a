/*
 * Replaces the indicator's drawing with one bitmap, decoded once from a drawable resource when the
 * view is created.
 */
package com.fenlalor.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.fenlalor.magicindicator.R;

/**
 * 图片指示器
 *
 */
public class ImagePagerIndicator extends LinePagerIndicatorEx {

    public Bitmap indicatorBitmap;

    public ImagePagerIndicator(Context context) {
        super(context);
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_v1_slider);
    }

    @Override
    public void onDraw(Canvas c) {
        // A null source rectangle scales the whole bitmap into getLineRect(); super.onDraw is not
        // called, so only the bitmap is drawn.
        c.drawBitmap(indicatorBitmap, null, getLineRect(), getPaint());
    }

}
