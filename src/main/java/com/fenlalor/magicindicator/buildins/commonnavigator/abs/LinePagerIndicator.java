/*
 * Draws one rounded rectangle whose left and right edges are interpolated between the bounds of
 * two neighbouring tabs as scroll events arrive, with its bottom raised from the view's bottom by
 * the y offset. The bounds come from the list handed over in onPositionDataProvide, and the mode
 * picks which bounds set the edges. leftFraction and rightFraction let subclasses ease each edge
 * separately. With a colour list set, the paint colour blends between the two tabs' colours, and
 * only onPageScrolled moves the line.
 */
package com.fenlalor.magicindicator.buildins.commonnavigator.abs;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.fenlalor.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Rounded line under the current tab that slides (and shifts colour through colorList) as the
 * pager scrolls. The mode sets its width: the whole tab, the tab's text, or lineWidth.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * One of the three MODE constants; any other value falls through to the fixed-width behaviour.
     */
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private List<String> mColorList;
    /**
     * Stored as handed over by the navigator, which refills it on each layout; it is only read
     * here.
     */
    private List<PositionData> mPositionDataList;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /** Share of the way from the left edge of the current line to that of the next; HX lines bend it. */
    protected float leftFraction(float offset) {
        return offset;
    }

    protected float rightFraction(float offset) {
        return offset;
    }

    private float left(PositionData d) {
        if (mMode == MODE_MATCH_EDGE) return d.mLeft;
        if (mMode == MODE_WRAP_CONTENT) return d.mContentLeft;
        // Centres a line of mLineWidth in the tab: a tab from 100 to 160 with a line width of 20
        // gives edges at 120 and 140.
        return d.mLeft + (d.width() - mLineWidth) / 2;
    }

    private float right(PositionData d) {
        if (mMode == MODE_MATCH_EDGE) return d.mRight;
        if (mMode == MODE_WRAP_CONTENT) return d.mContentRight;
        return d.mLeft + (d.width() + mLineWidth) / 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        int last = mPositionDataList.size() - 1;
        // Indices are clamped to the list, so on the last tab current and next are the same entry
        // and the line stays put.
        PositionData current = mPositionDataList.get(Math.min(last, Math.max(0, position)));
        PositionData next = mPositionDataList.get(Math.min(last, Math.max(0, position + 1)));
        if (mColorList != null && !mColorList.isEmpty()) {
            // Colours repeat by tab index: with three colours, tab 4 uses colour 1 and tab 5 uses
            // colour 2. parseColor throws on a malformed string.
            int from = Color.parseColor(mColorList.get(Math.abs(position) % mColorList.size()));
            int to = Color.parseColor(mColorList.get(Math.abs(position + 1) % mColorList.size()));
            mPaint.setColor((Integer) mArgb.evaluate(positionOffset, from, to));
        }
        // With the default linear fractions, an offset of 0.25 from a line at 100..140 towards one
        // at 200..240 gives edges at 125..165.
        float l = left(current) + (left(next) - left(current)) * leftFraction(positionOffset);
        float r = right(current) + (right(next) - right(current)) * rightFraction(positionOffset);
        float bottom = getHeight() - mYOffset;
        mLineRect.set(l, bottom - mLineHeight, r, bottom);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> positionDataList) {
        mPositionDataList = positionDataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public List<String> getColorList() {
        return mColorList;
    }

    /** Colours as "#RRGGBB" strings, one per tab, repeating. */
    public void setColorList(List<String> colorList) {
        mColorList = colorList;
    }
}
