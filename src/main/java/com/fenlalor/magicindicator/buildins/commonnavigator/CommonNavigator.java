/*
 * Builds a row of title views and one indicator from an adapter, then drives both from pager
 * events. init rebuilds the whole tree: a layer holding a LinearLayout of titles with the
 * indicator stacked over it, wrapped in a HorizontalScrollView unless adjust mode is on. onLayout
 * records each title's bounds as PositionData for the indicator. Page events then move the
 * indicator, notify titles as they enter, leave, gain or lose selection, and scroll the row.
 */
package com.fenlalor.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fenlalor.magicindicator.ScrollState;
import com.fenlalor.magicindicator.abs.IPagerNavigator;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fenlalor.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles with an indicator under them. In adjust mode the titles share the width
 * equally; otherwise they keep their own width and the row scrolls so the current tab sits at
 * scrollPivotX of the view's width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mSkimOver;
    /**
     * Fraction of this view's width at which the current tab's centre is held while scrolling: 0.5
     * centres it and 0 keeps it at the left edge.
     */
    private float mScrollPivotX = 0.5f;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Last selected page; it is replayed after each idle layout and clamped by init when the
     * adapter shrinks.
     */
    private int mCurrentIndex;
    private int mScrollState = ScrollState.SCROLL_STATE_IDLE;
    private boolean mAttached;
    /**
     * Rebuilds the views on every adapter change, whether or not the navigator is attached.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        // Before attachment only the observer is swapped; onAttachToMagicIndicator builds the
        // views the first time.
        if (mAttached) init();
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        // Only init reads this, so a change takes effect on the next rebuild.
        mAdjustMode = adjustMode;
    }

    public boolean isSkimOver() {
        return mSkimOver;
    }

    public boolean getSkimOver() {
        return mSkimOver;
    }

    /** When false, tabs the pager only passes over while settling on a far tab do not animate. */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        FrameLayout layer = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        // In adjust mode the container fills the width so the weighted titles split it. Otherwise
        // it wraps its titles and the scroll view can move across it.
        layer.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(layer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                // Only titles that are Views become children. In adjust mode each gets zero width
                // and weight 1, so all of them share the width equally.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            // Added after the title container, so the indicator draws on top of the titles across
            // the whole layer.
            layer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps the kept selection after a shrink: with index 7, a new count of 3 gives index 2,
        // and a count of 0 gives 0.
        if (mCurrentIndex >= mAdapter.getCount()) mCurrentIndex = Math.max(0, mAdapter.getCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) return;
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Titles that can report their content bounds let wrap-content indicators size to the
            // text. Any other view uses its full bounds as its content.
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentTop = m.getContentTop();
                data.mContentRight = m.getContentRight();
                data.mContentBottom = m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
        // The same list object is passed on each layout, cleared and refilled in place.
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositionDataList);
        // While the pager is idle, replaying the current selection and a zero-offset scroll
        // restores title states, the indicator and the scroll position from the new bounds.
        if (mScrollState == ScrollState.SCROLL_STATE_IDLE && !mPositionDataList.isEmpty()) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    private IPagerTitleView title(int index) {
        View v = mTitleContainer == null ? null : mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) return;
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int total = mAdapter.getCount();
        // passing is true while settling towards a page that is neither position nor position+1,
        // that is, a tab being flown over on a jump. For example, when settling from 0 to 3,
        // position 1 passes because the current page is 3.
        boolean passing = mScrollState == ScrollState.SCROLL_STATE_SETTLING
                && position != mCurrentIndex && position + 1 != mCurrentIndex;
        if (!(passing && !mSkimOver)) {
            // title returns null past the last child, so on the last page only onLeave is called.
            IPagerTitleView leaving = title(position), entering = title(position + 1);
            if (leaving != null) leaving.onLeave(position, total, positionOffset, true);
            if (entering != null) entering.onEnter(position + 1, total, positionOffset, true);
        }
        if (mScrollView != null && !mPositionDataList.isEmpty()) {
            int last = mPositionDataList.size() - 1;
            PositionData current = mPositionDataList.get(Math.min(last, Math.max(0, position)));
            PositionData next = mPositionDataList.get(Math.min(last, Math.max(0, position + 1)));
            // Each target places a tab's centre at the pivot. With width 400, pivot 0.5 and tab
            // centres at 300 and 420, from = 100 and to = 220, so an offset of 0.5 scrolls to 160.
            float from = current.horizontalCenter() - getWidth() * mScrollPivotX;
            float to = next.horizontalCenter() - getWidth() * mScrollPivotX;
            mScrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) return;
        mCurrentIndex = position;
        if (mIndicator != null) mIndicator.onPageSelected(position);
        int total = mAdapter.getCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView t = title(i);
            if (t == null) continue;
            if (i == position) t.onSelected(i, total); else t.onDeselected(i, total);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // This must be set before the following onPageScrolled calls, since both the skim check
        // and the idle replay in onLayout read it.
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes through the adapter, so its observers, including this navigator's, trigger the
        // rebuild.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
