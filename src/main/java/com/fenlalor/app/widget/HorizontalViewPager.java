package com.fenlalor.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager with a background picture that pans behind the pages: scaled to the pager's height,
 * it moves from its left edge on the first page to its right edge on the last.
 */
public class HorizontalViewPager extends ViewPager {
    private Bitmap background;
    private final Rect src = new Rect(), dst = new Rect();

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackGround(Bitmap bitmap) {
        background = bitmap;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (background != null && getWidth() > 0 && getHeight() > 0) {
            float scale = getHeight() / (float) background.getHeight();
            int visible = Math.min(background.getWidth(), (int) (getWidth() / scale));
            int pages = getAdapter() == null ? 1 : Math.max(1, getAdapter().getCount() - 1);
            float progress = Math.max(0f, Math.min(1f, getScrollX() / (float) (getWidth() * pages)));
            int left = (int) ((background.getWidth() - visible) * progress);
            src.set(left, 0, left + visible, background.getHeight());
            dst.set(getScrollX(), 0, getScrollX() + getWidth(), getHeight());
            canvas.drawBitmap(background, src, dst, null);
        }
        super.dispatchDraw(canvas);
    }
}
