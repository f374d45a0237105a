/*
 * A LinearLayoutManager that caps its measured height at the bottom of row maxCount once that many
 * rows are laid out, so the list stops growing and scrolls.
 */
package com.fenlalor.app.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that grows with its rows up to maxCount rows, then scrolls.
 */
public class MaxCountLayoutManager extends LinearLayoutManager {
    /**
     * Any value of 0 or below, including this -1, turns the cap off.
     */
    private int maxCount = -1;

    public MaxCountLayoutManager(Context context) {
        super(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void setMeasuredDimension(android.graphics.Rect childrenBounds, int wSpec, int hSpec) {
        int count = getChildCount();
        // With fewer children than maxCount, the default wrap-to-content measuring applies.
        if (maxCount > 0 && count >= maxCount) {
            View last = getChildAt(maxCount - 1);
            // The height runs from the top to the decorated bottom of row maxCount, plus its
            // bottom margin and the bottom padding: three 50px rows with no padding give 150.
            int height = getDecoratedBottom(last) + ((RecyclerView.LayoutParams) last.getLayoutParams()).bottomMargin + getPaddingBottom();
            setMeasuredDimension(chooseSize(wSpec, childrenBounds.width() + getPaddingLeft() + getPaddingRight(), getMinimumWidth()), height);
            return;
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
}
