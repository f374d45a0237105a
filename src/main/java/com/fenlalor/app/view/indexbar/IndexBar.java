/*
 * Draws a vertical A–Z plus # strip near the right edge and maps touches on it to letters. A
 * touch's Y position picks a row; that letter is stored in selectedLetter, passed to every
 * LetterListener, and shown enlarged inside a circle at the screen centre. Lifting or cancelling
 * clears the letter and sends null. Row positions come from screen metrics computed in the
 * constructor, and onDraw and onTouchEvent share startY, textBounds and selectedLetter.
 */
package com.fenlalor.app.view.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

public class IndexBar extends View {



    /**
     * 监听列表   用于监听字母的选择（由于不在同一个类中，用这么一个东西，实现通过这个类间接的将数据传至别的类）
     */
    public  ArrayList<LetterListener> listeners;

    /**
     * 字母文字大小
     */
    public  int letterTextSize = getResources().getDimensionPixelSize(R.dimen.x50);

    /**
     * IndexBar距离屏幕最右端的最小距离（就是离右边的距离）
     */
    public int marginEnd = getResources().getDimensionPixelSize(R.dimen.x48);

    /**
     * 字母项竖直方向间距
     */
    public int itemSpacing = getResources().getDimensionPixelSize(R.dimen.x20);

    /**
     * 字母颜色
     */
    public int letterColor = getContext().getResources().getColor(R.color.letterColor);

    public Paint letterPaint;

    /**
     * Holds the bounds of "A" and serves as both the row text height and the strip text width for
     * every letter.
     */
    public Rect textBounds;

    public String selectedLetter;

    /**
     * Baseline of the first row, chosen so that the 27 rows are centred on the screen height
     * rather than the view height.
     */
    public int startY;

    public int circleRadius;
    /**
     * 选中时字母显示到整个控件中心的圆点
     */
    public Paint circlePaint;

    public Paint overlayPaint;

    public IndexBar(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        letterPaint = new Paint();
        // 设置文字大小
        letterPaint.setTextSize(letterTextSize);
        letterPaint.setTypeface(Typeface.DEFAULT_BOLD);
        letterPaint.setColor(letterColor);
        //设置为字的内容的矩
        textBounds = new Rect();
        // 字母大小为A的内容矩形
        letterPaint.getTextBounds("A", 0, 1, textBounds);

        letterPaint.setTextAlign(Paint.Align.CENTER);
        // 监听器列表
        listeners = new ArrayList<>();
        // Example: with a screen height of 1920, a text height of 30 and a spacing of 20, the rows
        // span 27×50 = 1350, so startY = (1920−1350)/2 = 285.
        startY = (ScreenUtils.getDisplayMetrics(getContext()).heightPixels - 27 * (textBounds.height() + itemSpacing)) / 2;
        // 圆点
        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.itemGapColor));
        // 选中时字母进入圆形区域的半径
        circleRadius = 3 * context.getResources().getDimensionPixelSize(R.dimen.x18) / 2;
        overlayPaint = new Paint();
        // -1 is opaque white; this paint fills the strip background and also draws the enlarged
        // letter.
        overlayPaint.setColor(-1);
        overlayPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 大号字母文字
        overlayPaint.setTextSize(2 * context.getResources().getDimensionPixelSize(R.dimen.x18));
    }

    public void addListener(LetterListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LetterListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //滑动控件部分 背景
        //drawRect 长宽和位置
        Rect drawRect=new Rect(getWidth() - textBounds.width() - marginEnd * 2, 0, getWidth(), getHeight());
        canvas.drawRect(drawRect, overlayPaint);

        letterPaint.setAntiAlias(true);
        for (int i = 0; i < 27; i++) {
            // 画出26个字母和#号
            String letter = i < 26 ? "" + ((char) (i + 65)) : "#";
            if (letter.equals(selectedLetter)) {
                letterPaint.setColor(Color.BLUE);
            } else {
                letterPaint.setColor(Color.BLACK);
            }
            // Each letter is centred marginEnd from the right edge, one row height (spacing plus
            // text height) below the previous one.
            canvas.drawText(letter, getWidth() - textBounds.width() / 2 - marginEnd, startY + (itemSpacing + textBounds.height()) * i, letterPaint);
        }
        letterPaint.setAntiAlias(false);
        if (selectedLetter == null) {
            return;
        }
        // The circle and big letter use display-size coordinates, so they land at the screen
        // centre only when the view starts at the screen's top-left.
        canvas.drawCircle(ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 2, ScreenUtils.getDisplayMetrics(getContext()).heightPixels / 2, circleRadius, circlePaint);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = overlayPaint.getFontMetrics();
        // This local startY hides the field. The baseline is shifted so the enlarged glyph sits
        // vertically centred on the screen's middle.
        float startY = ScreenUtils.getDisplayMetrics(getContext()).heightPixels / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2.0f;
        String str = "" + selectedLetter;
        canvas.drawText(str, ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 2, startY, overlayPaint);
        overlayPaint.setAntiAlias(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 判断是否触摸了滑动控件，没有的话就return了
                if (event.getX() < ScreenUtils.getDisplayMetrics(getContext()).widthPixels - textBounds.width() - marginEnd * 2) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Every listener receives null, and the highlight and overlay are cleared on
                // redraw.
                if (listeners.size() > 0) {
                    for (LetterListener listener : listeners) {
                        selectedLetter = null;
                        listener.onLetterSelected(null);
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:

                break;
            default:
                // Any other action is consumed without changing the selection.
                return true;
        }
        // The hit zone starts one text height above startY, because startY is a baseline, and
        // covers 27 rows.
        if (event.getY() >= startY - textBounds.height() && event.getY() <= startY - textBounds.height() + (textBounds.bottom - textBounds.top + itemSpacing) * 27) {

            // textBounds.height()是字母文字内容的高度，也就是字的大小
            double floor = Math.floor((event.getY() - startY + textBounds.height()) / (itemSpacing + textBounds.height()));
            String letter = "" + ((char) (floor + 65));
            if (floor == 26) {
                letter = "#";
            }
            if (listeners.size() > 0) {
                for (LetterListener listener : listeners) {
                    // selectedLetter is set even if a listener rejects the letter; a redraw
                    // happens only when some listener returns true.
                    selectedLetter = letter;
                    if (listener.onLetterSelected(letter)) {
                        invalidate();
                    }
                }
            }
        }
        return true;
    }


    public interface LetterListener {
        boolean onLetterSelected(String letter);
    }
}
