/*
 * Sizes a RecyclerView's linear list to fit all of its items, which suits a list placed inside a
 * scrolling parent. RecyclerView calls this class's onMeasure because auto-measure is turned off.
 * onMeasure asks measureItem for the size of every adapter position. It adds these sizes along the
 * orientation, takes the largest across it, and then adds the padding. measureItem gets a bound
 * view from the recycler, measures it within limits taken from the parent's specs, and hands it
 * back to the recycler before returning.
 */
package com.fenlalor.app.view.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that, unless its size along the list is fixed, measures every item and takes
 * their total, so a list inside a ScrollView shows all of its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Returning false makes RecyclerView call this class's onMeasure instead of running its own
     * auto-measure passes.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /** No pre-layout pass: onMeasure takes items by their current positions (a removed row would break a pre-layout). */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec), heightSize = View.MeasureSpec.getSize(heightSpec);
        boolean vertical = getOrientation() == VERTICAL;
        int length = 0, breadth = 0;
        // Each item is offered the parent's size minus padding, floored at 0, in the parent's
        // mode. For example, an EXACTLY 360 width with 16 px padding on each side gives EXACTLY
        // 328, which measureItem then loosens to AT_MOST 328.
        int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(
                Math.max(0, widthSize - getPaddingLeft() - getPaddingRight()), View.MeasureSpec.getMode(widthSpec));
        int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(
                Math.max(0, heightSize - getPaddingTop() - getPaddingBottom()), View.MeasureSpec.getMode(heightSpec));
        // Every position is fetched, bound and measured on each measure pass, so the cost grows
        // with the item count. With no items, the total is just the padding, unless a spec is
        // EXACTLY.
        for (int i = 0; i < state.getItemCount(); i++) {
            int[] size = measureItem(recycler, i, itemWidthSpec, itemHeightSpec);
            // For example, a vertical list with items of 100x40 and 120x50 gives length 90 and
            // breadth 120.
            length += vertical ? size[1] : size[0];
            breadth = Math.max(breadth, vertical ? size[0] : size[1]);
        }
        int w = vertical ? breadth : length, h = vertical ? length : breadth;
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        // Only an EXACTLY spec replaces the computed total. Under AT_MOST or UNSPECIFIED, the
        // summed size is used as computed.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) w = widthSize;
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) h = heightSize;
        setMeasuredDimension(w, h);
    }

    /** Measures item {@code position} against the parent's specs; returns its width and height with margins. */
    static int[] measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // EXACTLY and AT_MOST both become AT_MOST of the same size, so wrap_content items can come
        // out smaller than the parent. UNSPECIFIED stays unbounded.
        int cw = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED ? unspecified
                : View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.AT_MOST);
        int ch = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED ? unspecified
                : View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.AT_MOST);
        // getChildMeasureSpec takes the margins off the available size and applies the item's own
        // layout width and height, whether match_parent, wrap_content or a fixed px value.
        view.measure(ViewGroup.getChildMeasureSpec(cw, p.leftMargin + p.rightMargin, p.width),
                ViewGroup.getChildMeasureSpec(ch, p.topMargin + p.bottomMargin, p.height));
        // Margins are added back so the sums in onMeasure include the space around each item.
        int[] size = {view.getMeasuredWidth() + p.leftMargin + p.rightMargin,
                view.getMeasuredHeight() + p.topMargin + p.bottomMargin};
        recycler.recycleView(view);
        return size;
    }
}
