/*
 * A quantity picker that keeps value between 1 and max and shows it in num. The minus and plus
 * taps call change, which first tells the touch listener. It then rejects out-of-range numbers;
 * otherwise it stores and shows the new value, then calls the click listener and then the change
 * listener. The touch listener also fires on every ACTION_DOWN through onInterceptTouchEvent.
 * setDefNum sets the value without the range check or any listener.
 */
package com.fenlalor.app.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A "- n +" quantity picker between 1 and a maximum; reports each change of the number. */
public class NumSelectView extends LinearLayout {
    public interface OnClickListener { void click(int num); }

    public interface OnTextChangeListener { void onChange(int num); }

    public interface OnTouchListener { void onTouch(); }

    private final TextView minus, num, plus;
    /**
     * The default max of Integer.MAX_VALUE leaves no upper limit.
     */
    private int value = 1, max = Integer.MAX_VALUE;
    private OnClickListener clickListener;
    private OnTextChangeListener changeListener;
    private OnTouchListener touchListener;

    @SuppressLint("SetTextI18n")
    public NumSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minus = new TextView(context);
        minus.setText(" - ");
        num = new TextView(context);
        plus = new TextView(context);
        plus.setText(" + ");
        addView(minus);
        addView(num);
        addView(plus);
        minus.setOnClickListener(v -> change(value - 1));
        plus.setOnClickListener(v -> change(value + 1));
        show();
    }

    private void change(int n) {
        // This runs even when the change is rejected. Together with onInterceptTouchEvent, a
        // single tap on minus or plus calls onTouch twice.
        if (touchListener != null) touchListener.onTouch();
        // For example, minus at value 1 gives n=0, which is rejected; plus at value 3 with max 3
        // is rejected too.
        if (n < 1 || n > max) return;
        value = n;
        show();
        if (clickListener != null) clickListener.click(value);
        if (changeListener != null) changeListener.onChange(value);
    }

    private void show() { num.setText(String.valueOf(value)); }

    /**
     * No clamping and no listeners, so any int, including 0 or one above max, is shown as given.
     */
    public void setDefNum(int n) { value = n; show(); }

    /**
     * A current value already above the new max is left as it is.
     */
    public void setMax(int m) { max = m; }

    public void setFouce(boolean focus) { num.setSelected(focus); }

    /**
     * This overload takes this class's own OnClickListener, not View.OnClickListener.
     */
    public void setOnClickListener(OnClickListener l) { clickListener = l; }

    public void setOnTextChangeListener(OnTextChangeListener l) { changeListener = l; }

    public void setOnTouchListener(OnTouchListener l) { touchListener = l; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) touchListener.onTouch();
        // Returning false lets the minus, number and plus views still receive the touch.
        return false;
    }
}
