// Stand-in for zyyoona7's WheelView (not on Maven Central): a plain vertical wheel that shows its items around
// the selected one, moves the selection by dragging or tapping a neighbour, and reports the selected item.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection changes only when a touch ends, and only by whole items: a drag moves it by its
 * length in item heights, and a short tap moves it toward the row that was tapped. There is no
 * scrolling animation or fling, unlike the library's WheelView, which scrolls smoothly and settles
 * on an item.
 */
public class WheelView<T> extends View {
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private List<T> data = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener<T> listener;
    private String integerFormat;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.GRAY, selectedColor = Color.BLACK, dividerColor = Color.LTGRAY;
    private float lineSpacing;
    private int visibleItems = 5;
    private boolean showDivider;
    private float downY;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f, true);
        setLineSpacing(8f, true);
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public List<T> getData() { return data; }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) return;
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() { return selected; }

    public T getSelectedItemData() { return data.isEmpty() ? null : data.get(selected); }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) { this.listener = listener; }

    public void setIntegerNeedFormat(String format) { integerFormat = format; invalidate(); }

    public void setTextSize(float size, boolean isSp) {
        paint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        requestLayout();
    }

    public void setLineSpacing(float spacing, boolean isDp) { lineSpacing = isDp ? dp(spacing) : spacing; requestLayout(); }

    public void setVisibleItems(int count) { visibleItems = count; requestLayout(); }

    public void setSelectedItemTextColor(int color) { selectedColor = color; invalidate(); }

    public void setShowDivider(boolean show) { showDivider = show; invalidate(); }

    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    // The curved look of the real wheel is not drawn; the wheel stays flat.
    public void setCurvedArcDirection(int direction) { }

    public void setCurvedArcDirectionFactor(float factor) { }


    public String getItemText(T item) {
        if (item instanceof IWheelEntity) return ((IWheelEntity) item).getWheelText();
        if (item instanceof Integer && integerFormat != null) return String.format(integerFormat, item);
        return String.valueOf(item);
    }

    private float dp(float v) { return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()); }

    private float itemHeight() { return paint.getFontSpacing() + lineSpacing; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        setMeasuredDimension(w, resolveSize((int) (itemHeight() * visibleItems), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f;
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int p = selected + i;
            if (p < 0 || p >= data.size()) continue;
            paint.setColor(i == 0 ? selectedColor : textColor);
            canvas.drawText(getItemText(data.get(p)), getWidth() / 2f, cy + i * h - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (showDivider) {
            paint.setColor(dividerColor);
            canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paint);
            canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            int steps = Math.abs(dy) < itemHeight() / 2
                    ? -Math.round((event.getY() - getHeight() / 2f) / itemHeight()) : Math.round(dy / itemHeight());
            select(selected - steps);
        }
        return true;
    }

    private void select(int position) {
        int old = selected;
        setSelectedItemPosition(position);
        if (old != selected && listener != null) listener.onItemSelected(this, getSelectedItemData(), selected);
    }
}
