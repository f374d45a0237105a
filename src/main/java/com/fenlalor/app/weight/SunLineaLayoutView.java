package com.fenlalor.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A small tag label (e.g. the sub-station a goods row ships from). */
public class SunLineaLayoutView extends LinearLayout {
    private final TextView name;

    public SunLineaLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        name = new TextView(context);
        name.setTextSize(10);
        addView(name);
    }

    public void setSunName(String text) {
        name.setText(text);
    }
}
