/*
 * A scrolling-view behavior for content placed below an AppBarLayout that adds no layout logic of
 * its own. The constructor used for XML inflation logs the overlay top when the behavior is
 * created.
 */
package com.fenlalor.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.material.appbar.AppBarLayout;

public class MyCustomBehavior extends AppBarLayout.ScrollingViewBehavior {

    private float buttonY;

    public MyCustomBehavior(){
        getOverlayTop();
    }

    public MyCustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e("MyCustomBehavior","MyCustomBehavior(Context context, AttributeSet attrs) overlayTop = "+getOverlayTop());
    }
}
