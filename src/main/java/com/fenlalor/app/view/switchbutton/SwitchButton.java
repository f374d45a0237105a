/*
 * Draws an on/off switch from a single checked flag. The click listener set in the constructor
 * flips the flag through setChecked, which redraws and notifies only on a real change.
 * setEnableEffect sets the flag and redraws without notifying. onDraw colours the rounded track by
 * state and places the white thumb at the left end when off and the right end when on.
 */
package com.fenlalor.app.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track and a round thumb. A click toggles it and tells the
 * listener; setEnableEffect shows a state without telling it.
 */
public class SwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // A View holds one OnClickListener, so a later setOnClickListener call on this view
        // replaces this toggle.
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so the listener fires only when the state
        // actually changes.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    /** Shows {@code checked} without calling the listener. */
    public void setEnableEffect(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default is 52x30 dp, which resolveSize keeps unless the parent's spec fixes or
        // limits it.
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2f;
        paint.setColor(checked ? Color.rgb(81, 214, 106) : Color.rgb(221, 221, 221));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb's radius is r-2, which leaves a 2 px rim of track around it. In a 104x60 view,
        // r is 30 and the thumb, radius 28, is centred at x=30 when off or x=74 when on.
        canvas.drawCircle(checked ? w - r : r, r, r - 2, paint);
    }
}
