/*
 * Title view for a tab strip that shows its state through text colour and an optional pixel text
 * size. onSelected and onDeselected swap between the two colour and size pairs. onEnter and
 * onLeave do nothing here, so subclasses can fill them in to blend the values during a scroll. The
 * getContent* methods report where the text sits, so a strip can place things against the text
 * rather than the whole view. Horizontal bounds come from the painted text width; vertical bounds
 * come from the font metrics.
 */
package com.fenlalor.magicindicator.buildins.commonnavigator.titles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/** Tab title that switches colour and text size (in px, when set) as it is selected or not. */
@SuppressLint("AppCompatCustomView")
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    /**
     * The four values start at 0 until a setter runs. A size of 0 means "not set" for applySize.
     */
    protected int mNormalColor;
    protected int mSelectedColor;
    protected float mNormalSize;
    protected float mSelectedSize;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // The side padding is 10dp turned into pixels, so a density of 2 gives 20px on each side.
        int p = (int) (10 * context.getResources().getDisplayMetrics().density);
        super.setPadding(p, 0, p, 0);
    }

    /** Sets the left and right padding. */
    public void setPadding(int horizontal) {
        // Only the left and right padding change; the current top and bottom padding are read back
        // and kept.
        super.setPadding(horizontal, getPaddingTop(), horizontal, getPaddingBottom());
    }

    protected void applySize(float px) {
        // Sizes of 0 or below are skipped, so an unset size leaves the text at its current size.
        if (px > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    @Override
    public void onSelected(int index, int total) {
        setTextColor(mSelectedColor);
        applySize(mSelectedSize);
    }

    @Override
    public void onDeselected(int index, int total) {
        setTextColor(mNormalColor);
        applySize(mNormalSize);
    }

    @Override
    public void onEnter(int index, int total, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int total, float leavePercent, boolean leftToRight) {
    }

    private Rect textBounds() {
        Rect bound = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return bound;
    }

    @Override
    public int getContentLeft() {
        // Centres the text width on the view's centre in parent coordinates. With left 100, width
        // 200 and text width 80 this gives 160, and getContentRight gives 240.
        return getLeft() + getWidth() / 2 - textBounds().width() / 2;
    }

    @Override
    public int getContentTop() {
        // Unlike left and right, top and bottom are measured from the view's own top, not the
        // parent's. They centre the font's full line height, from top to bottom metric, on half
        // the view height.
        return (int) (getHeight() / 2 - (getPaint().getFontMetrics().bottom - getPaint().getFontMetrics().top) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textBounds().width() / 2;
    }

    @Override
    public int getContentBottom() {
        return (int) (getHeight() / 2 + (getPaint().getFontMetrics().bottom - getPaint().getFontMetrics().top) / 2);
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    /**
     * The float size is truncated, so 14.7 reads back as 14.
     */
    public int getNormalSize() {
        return (int) mNormalSize;
    }

    public void setNormalSize(int normalSize) {
        mNormalSize = normalSize;
    }

    public void setNormalSize(float normalSize) {
        mNormalSize = normalSize;
    }

    public int getSelectedSize() {
        return (int) mSelectedSize;
    }

    public void setSelectedSize(int selectedSize) {
        mSelectedSize = selectedSize;
    }

    public void setSelectedSize(float selectedSize) {
        mSelectedSize = selectedSize;
    }
}
