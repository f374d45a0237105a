package com.fenlalor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView that takes the height of all its rows, for use inside a ScrollView. */
public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
