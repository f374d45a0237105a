// Stand-in for the in-house com.base.baselibrary (not in the tree): a ListView that grows to show all its rows
// (for use inside a scroll view).
package com.base.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewChangeView extends ListView {
    public ListViewChangeView(Context c, AttributeSet a) { super(c, a); }

    @Override
    protected void onMeasure(int w, int h) {
        super.onMeasure(w, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
