// Stand-in for the in-house com.base.baselibrary (not in the tree): a ViewPager banner that pages itself on a timer
// and can be locked against swiping.
package com.base.baselibrary.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.viewpager.widget.ViewPager;

public class BannerView extends ViewPager {
    private boolean scrollEnable = true;
    private int dotVisibility;
    private int duration = 600;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1)
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            postDelayed(this, 3000 + duration);
        }
    };

    public BannerView(Context c, AttributeSet a) { super(c, a); }

    public void setDotShow(int visibility) { dotVisibility = visibility; }

    public void setScrollEnable(boolean enable) { scrollEnable = enable; }

    public void setScrollerDuration(int ms) { duration = ms; }

    public void startLoop() { removeCallbacks(next); postDelayed(next, 3000); }

    public void stopLoop() { removeCallbacks(next); }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) { return scrollEnable && super.onInterceptTouchEvent(e); }

    @Override
    public boolean onTouchEvent(MotionEvent e) { return scrollEnable && super.onTouchEvent(e); }

    @Override
    protected void onDetachedFromWindow() { stopLoop(); super.onDetachedFromWindow(); }
}
