// Stand-in for the in-house com.base.baselibrary (not in the tree): a RecyclerView that leaves scrolling to its
// parent.
package com.base.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context c, AttributeSet a) {
        super(c, a);
        setNestedScrollingEnabled(false);
    }
}
