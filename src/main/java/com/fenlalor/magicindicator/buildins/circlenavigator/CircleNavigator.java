/*
 * Draws a horizontally centred row of outlined circles and a filled dot whose x position is
 * interpolated between neighbouring circles as pager scroll events arrive. circleX derives every
 * circle centre from the count, radius, spacing and current width, and drawing, scrolling and
 * layout all share it. onLayout puts the dot back on the selected circle after a size change, and
 * onPageScrolled moves it and redraws.
 */
package com.fenlalor.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.fenlalor.magicindicator.abs.IPagerNavigator;

/** A centred row of hollow circles, one per page, with a filled dot that slides to the current page. */
public class CircleNavigator extends View implements IPagerNavigator {
    private int mCircleCount;
    private int mCircleColor;
    private final float mRadius, mSpacing;
    private float mDotX;
    private int mCurrentIndex;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        // Radius, spacing and stroke are fixed at construction, in pixels scaled by density: on a
        // density-2 screen the radius is 6, the spacing 16 and the stroke 2.
        float d = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * d;
        mSpacing = 8 * d;
        mPaint.setStrokeWidth(d);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    private float circleX(int i) {
        // total is the span of the row. For 3 circles of radius 6 with spacing 16, total = 36 + 32
        // = 68, so on a 100-pixel view the centres fall at (100-68)/2+6 = 22, then 50 and 78,
        // leaving 16 pixels on each side.
        float total = mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing;
        return (getWidth() - total) / 2 + mRadius + i * (2 * mRadius + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing + 2 * mPaint.getStrokeWidth());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((int) (2 * mRadius + 2 * mPaint.getStrokeWidth()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        float y = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) canvas.drawCircle(circleX(i), y, mRadius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        if (mCircleCount > 0) canvas.drawCircle(mDotX, y, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mCircleCount == 0) return;
        int last = mCircleCount - 1;
        // Clamping to the last index keeps the dot on the last circle when the pager reports the
        // final page, where position+1 has no circle.
        float from = circleX(Math.min(last, position)), to = circleX(Math.min(last, position + 1));
        mDotX = from + (to - from) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && mCircleCount > 0) mDotX = circleX(Math.min(mCircleCount - 1, mCurrentIndex));
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
