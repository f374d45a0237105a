package com.fenlalor.app.view.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that, unless its size along the list is fixed, measures every row (the tallest
 * item of each) and takes their total, so a grid inside a ScrollView shows all of its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /** No pre-layout pass: onMeasure takes items by their current positions (a removed cell would break a pre-layout). */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int span = getSpanCount();
        // Each item is measured against one span's share of the cross axis.
        int cross = View.MeasureSpec.getSize(vertical ? widthSpec : heightSpec) / span;
        int crossSpec = View.MeasureSpec.makeMeasureSpec(cross, View.MeasureSpec.getMode(vertical ? widthSpec : heightSpec));
        int length = 0, line = 0, lineCross = 0, breadth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            int[] size = FullyLinearLayoutManager.measureItem(recycler, i,
                    vertical ? crossSpec : widthSpec, vertical ? heightSpec : crossSpec);
            line = Math.max(line, vertical ? size[1] : size[0]);
            lineCross += vertical ? size[0] : size[1];
            if (i % span == span - 1 || i == state.getItemCount() - 1) {
                length += line;
                breadth = Math.max(breadth, lineCross);
                line = 0;
                lineCross = 0;
            }
        }
        int w = (vertical ? breadth : length) + getPaddingLeft() + getPaddingRight();
        int h = (vertical ? length : breadth) + getPaddingTop() + getPaddingBottom();
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) w = View.MeasureSpec.getSize(widthSpec);
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) h = View.MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
    }
}
