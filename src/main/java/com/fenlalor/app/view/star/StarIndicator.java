/*
 * Holds one score, choseNumber, kept between 0 and COUNT. onDraw builds a five-pointed star path
 * in each of COUNT equal cells and colours the first choseNumber stars. onTouchEvent turns the
 * touch x into a cell number and stores it through setChoseNumber. It calls the listener only when
 * the score changes. A score set by code never reaches the listener.
 */
package com.fenlalor.app.view.star;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A row of five stars; the first {@code choseNumber} are lit. Touching a star chooses that score. */
public class StarIndicator extends View {
    public static final int COUNT = 5;

    public interface StarChoseListener {
        void onChose(int score);
    }

    private int choseNumber;
    private StarChoseListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChoseNumber(int number) {
        // Out-of-range input is clamped: -3 becomes 0 and 9 becomes 5.
        choseNumber = Math.max(0, Math.min(COUNT, number));
        invalidate();
    }

    public int getChoseNumber() {
        return choseNumber;
    }

    public void setStarChoseListener(StarChoseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 20 dp per star plus four gaps of a quarter star each. At density 2
        // that gives size 40 and a width of 40*5 + 10*4 = 240, with a height of 40.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT + size / 4 * (COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing uses COUNT equal cells over the actual width. For a 240x40 view, cell is 48 and
        // r is min(38.4, 40)/2 = 19.2.
        float cell = getWidth() / (float) COUNT;
        float r = Math.min(cell * 0.8f, getHeight()) / 2f;
        for (int i = 0; i < COUNT; i++) {
            star.reset();
            float cx = cell * i + cell / 2f, cy = getHeight() / 2f;
            // There are ten vertices, 36 degrees apart, starting straight up, alternating between
            // the outer radius r and an inner radius of 0.4r.
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(i < choseNumber ? Color.rgb(255, 184, 0) : Color.rgb(221, 221, 221));
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Other actions, such as UP and CANCEL, are consumed without a change. Returning true on
        // DOWN keeps the MOVE events coming.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        // For example, at x=100 in a 240-wide view, 100/48 gives 2, plus 1 is 3. The clamp keeps
        // touches dragged outside the view within 1..5, so a touch can never give 0.
        int number = Math.max(1, Math.min(COUNT, (int) (event.getX() / (getWidth() / (float) COUNT)) + 1));
        if (number != choseNumber) {
            setChoseNumber(number);
            if (listener != null) listener.onChose(number);
        }
        return true;
    }
}
