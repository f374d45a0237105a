package com.fenlalor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose first child is a menu above the content. open(true) slides it into view,
 * open(false) slides it up out of view.
 */
public class SlidingMenuVertical extends LinearLayout {
    private final Scroller scroller;
    private boolean opened = true;

    public SlidingMenuVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean open) {
        opened = open;
        int menuHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        int target = open ? 0 : menuHeight;
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
