/*
 * Clips the drawn image to a rounded rectangle held in clipPath. onSizeChanged rebuilds the path
 * from cornerRadius and the view size, and onDraw clips the canvas to it before the image is
 * drawn. setCurrMode and setCurrRound change the radius, then call onSizeChanged with the current
 * size so the path is rebuilt at once.
 */
package com.fenlalor.app.view.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenlalor.app.R;

/**
 * Image view whose picture is clipped to rounded corners (riv_corner_radius), or to a circle when
 * no radius is given.
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Any negative value means the radius is half the shorter side; the default of -1 and the
     * attribute fallback both select this case.
     */
    public float cornerRadius = -1f;
    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        cornerRadius = a.getDimension(R.styleable.RoundImageView_riv_corner_radius, -1f);
        a.recycle();
    }

    /** 1: a circle; 2: rounded corners of the radius given to setCurrRound. */
    public void setCurrMode(int mode) {
        // Only mode 1 changes anything; any other mode keeps the current cornerRadius and just
        // rebuilds the path.
        if (mode == 1) cornerRadius = -1f;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    public void setCurrRound(int radius) {
        cornerRadius = radius;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // A 100x100 view with a negative radius gets r=50, a circle. A 200x100 view under the same
        // rule gets r=50, a pill shape with semicircular ends.
        float r = cornerRadius < 0 ? Math.min(w, h) / 2f : cornerRadius;
        clipPath.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring to the count keeps the clip from applying to anything drawn after
        // the image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
