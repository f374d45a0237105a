/*
 * Checks that FullyLinearLayoutManager and FullyGridLayoutManager let a RecyclerView inside a
 * ScrollView grow to the height of all its rows. The list is given fixed 100 px rows and nested
 * WRAP_CONTENT in a ScrollView, which is measured and laid out at 480 x 300 px. The test then
 * reads the list's height and its count of laid-out children.
 */
package com.fenlalor.app.view.layoutmanager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A list inside a ScrollView (as the screens nest them) must take the height of all its rows. */
@RunWith(RobolectricTestRunner.class)
public class FullyLayoutManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a RecyclerView with the given manager and an adapter of "items" blank rows, each 100
     * px high. It places the list in a ScrollView measured EXACTLY 480 x 300 and lays it out, so
     * the list's height and children are final when it is returned.
     */
    private RecyclerView listInScrollView(RecyclerView.LayoutManager manager, int items) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        ScrollView scroll = new ScrollView(context);
        // WRAP_CONTENT inside a ScrollView leaves the list's height to the layout manager. The
        // manager must add up every row rather than stop at the 300 px the ScrollView shows.
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 300);
        return list;
    }

    @Test
    public void listAndGridInScrollViewShowEveryRow() {
        RecyclerView list = listInScrollView(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false), 12);
        // 12 rows of 100 px give 1200 px, four times the ScrollView's height. All 12 rows are
        // bound as children, not only the visible ones.
        assertEquals(1200, list.getHeight());
        assertEquals(12, list.getChildCount());
        // 5 items in 2 columns make 3 rows.
        RecyclerView grid = listInScrollView(new FullyGridLayoutManager(context, 2, RecyclerView.VERTICAL, false), 5);
        // 3 rows of 100 px give 300 px, and all 5 cells are children.
        assertEquals(300, grid.getHeight());
        assertEquals(5, grid.getChildCount());
    }
}
