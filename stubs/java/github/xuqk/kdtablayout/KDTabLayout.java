// Stand-in for KDTabLayout (github.xuqk.kdtablayout, not on Maven Central): a row of tabs built by an adapter,
// one selected at a time, drawn with the adapter's indicator and kept in step with a ViewPager2.
package github.xuqk.kdtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

/**
 * The smoothScroll flag is ignored, and the indicator jumps to the new tab without animating.
 * Tapping a tab selects nothing here, and selection follows the ViewPager2 in one direction only.
 * In the library, tapping a tab also switches the attached pager.
 */
public class KDTabLayout extends LinearLayout {
    private int tabMode;
    private int current = -1;
    private KDTabAdapter contentAdapter;
    private KDTabIndicator indicator;

    public KDTabLayout(Context context) { this(context, null); }
    public KDTabLayout(Context context, AttributeSet attrs) { super(context, attrs); setWillNotDraw(false); }

    public int getTabMode() { return tabMode; }
    public void setTabMode(int mode) { tabMode = mode; }
    public KDTabAdapter getContentAdapter() { return contentAdapter; }

    public void setContentAdapter(KDTabAdapter adapter) {
        contentAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getTabCount(); i++) {
            KDTab tab = adapter.createTab(i);
            addView(tab, new LayoutParams(tabMode == 2 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, tabMode == 2 ? 1 : 0)); // mode 2 (spread): equal shares of the width; the others each tab's own
        }
        indicator = adapter.createIndicator();
        current = -1;
        setCurrentItem(0, false);
    }

    public void setCurrentItem(int position) { setCurrentItem(position, true); }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (position < 0 || position >= getChildCount() || position == current) return;
        current = position;
        for (int i = 0; i < getChildCount(); i++) ((KDTab) getChildAt(i)).setTabSelected(i == position);
        invalidate();
    }

    public int getCurrentItem() { return current; }

    public void setViewPager2(ViewPager2 pager) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) { setCurrentItem(position); }
        });
        setCurrentItem(pager.getCurrentItem(), false);
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator != null && current >= 0 && current < getChildCount()) indicator.draw(canvas, getChildAt(current));
    }
}
