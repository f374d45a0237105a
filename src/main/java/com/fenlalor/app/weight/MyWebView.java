package com.fenlalor.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The goods detail's description page (a WebView in the layout). */
public class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
