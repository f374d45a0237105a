/*
 * When the height is not fixed by the parent, measures each attached child with unbounded height
 * and passes the tallest height to ViewPager as an EXACTLY spec.
 */
package com.fenlalor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** ViewPager that, when its height is not fixed, takes the height of its tallest page. */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Only children currently attached to the pager are measured; with none, the height
            // becomes 0.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The pager's own width spec is passed unchanged to each child.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
