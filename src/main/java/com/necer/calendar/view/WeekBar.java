/*
 * Draws seven weekday labels in one row across the text view, each centered in an equal-width
 * column inside the padding. The constructor reads firstDayOfWeek from the NCalendar styled
 * attributes. In onDraw, the value 301 rotates the labels by one, so the row starts with the
 * second name and ends with the first. Any other value keeps the array order.
 */
package com.necer.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.necer.calendar.R;

public class WeekBar extends AppCompatTextView {

    public String[] weekNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    public int firstDayOfWeek;
    public TextPaint paint;

    public WeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        // Defaults to 300 when the attribute is absent. Only 301 changes the label order in
        // onDraw.
        firstDayOfWeek = typedArray.getInt(R.styleable.NCalendar_firstDayOfWeek, 300);
        typedArray.recycle();

        paint = getPaint();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int pL = getPaddingLeft();
        int pR = getPaddingRight();
        int pT = getPaddingTop();
        int pB = getPaddingBottom();

        //控件真实宽度
        int w = getMeasuredWidth() - pR - pL;
        int h = getMeasuredHeight() - pT - pB;

        for (int i = 0; i < weekNames.length; i++) {
            //每个cell宽w_cell
            int left = i * w / weekNames.length + pL;
            int right = (i + 1) * w / weekNames.length + pL;

            Rect rect = new Rect(left, pT, right, pT + h);

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float top = fontMetrics.top;
            float bottom = fontMetrics.bottom;
            //文字基于rect竖直居中
            int baseline = (int) (rect.centerY() - top / 2 - bottom / 2);

            String text;
            // 301: 一周从周一开始，名称整体后移一位
            if (firstDayOfWeek == 301) {
                // For the last column, i+1 wraps to 0, so column 6 draws weekNames[0].
                text = weekNames[i + 1 > weekNames.length - 1 ? 0 : i + 1];
            } else {
                text = weekNames[i];
            }

            canvas.drawText(text, rect.centerX(), baseline, paint);
        }

    }
}
