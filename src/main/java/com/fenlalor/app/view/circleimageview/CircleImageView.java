package com.fenlalor.app.view.circleimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlalor.app.view.roundimageview.RoundImageView;

/** Image view clipped to the circle inscribed in its bounds. */
public class CircleImageView extends RoundImageView {
    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = -1f;
    }
}
