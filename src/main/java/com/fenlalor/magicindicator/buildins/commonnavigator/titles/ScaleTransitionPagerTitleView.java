package com.fenlalor.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * Tab title whose colour and text size move smoothly between the normal and selected values as
 * the pager scrolls towards or away from its page.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private final ArgbEvaluator mArgb = new ArgbEvaluator();

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    private void blend(float selectedShare) {
        setTextColor((Integer) mArgb.evaluate(selectedShare, mNormalColor, mSelectedColor));
        if (mNormalSize > 0 && mSelectedSize > 0) applySize(mNormalSize + (mSelectedSize - mNormalSize) * selectedShare);
    }

    @Override
    public void onEnter(int index, int total, float enterPercent, boolean leftToRight) {
        blend(enterPercent);
    }

    @Override
    public void onLeave(int index, int total, float leavePercent, boolean leftToRight) {
        blend(1f - leavePercent);
    }
}
