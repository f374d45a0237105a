/*
 * Draws a dashed line across the middle of the view, horizontal or vertical. Dash lengths, stroke
 * width, colour and orientation are read from XML attributes once in the constructor and baked
 * into a single Paint. onDraw only reads that paint, so changing the public fields later does not
 * change the drawing.
 */
package com.fenlalor.app.view.divider;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenlalor.app.R;

public class DividerView extends View {
    public int dashOn;
    public int dashOff;
    public int strokeWidth;
    public int color;

    /**
     *  0 is horizontal
     *  any other value is vertical
     */
    public int orientation;
    public final Context context;

    public Paint paint;
    public DividerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        parseAttributes(attributeSet);
    }

    public final void parseAttributes(AttributeSet attributeSet) {
        Resources.Theme theme = context.getTheme();
        // The indexes read below are positions in the R.styleable.DividerView array, and both
        // default style arguments are 0.
        TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, R.styleable.DividerView,0,0);
        try {
            // Defaults are 5 px on, 5 px off and a 3 px stroke. The colour -16777216 is
            // 0xFF000000, opaque black.
            dashOn = typedArray.getDimensionPixelSize(0,5);
            dashOff = typedArray.getDimensionPixelSize(1, 5);
            strokeWidth = typedArray.getDimensionPixelSize(2,3);
            color = typedArray.getColor(3,-16777216);
            orientation = typedArray.getInt(4, 0);
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if a read throws.
            typedArray.recycle();
        }
        // Setup paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The interval array alternates drawn and skipped lengths, and phase 0 starts on a drawn
        // dash.
        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, 0));
    }
    @Override
    public void onDraw(Canvas canvas) {

        if (orientation == 0) {
            // Horizontal line through the vertical center
            float y_pos = getHeight() * 0.5f;
            // With a height of 10 px the line runs at y = 5, spanning the full width.
            canvas.drawLine(0, y_pos, getWidth(), y_pos, paint);

        } else { // Vertical line through the horizontal center
            float x_pos = getWidth() * 0.5f;
            canvas.drawLine(x_pos, 0, x_pos, getHeight(), paint);

        }

    }
}
