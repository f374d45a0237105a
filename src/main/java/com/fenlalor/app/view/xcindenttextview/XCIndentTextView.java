/*
 * Shows text whose first line starts to the right of a badge. Both are TextViews in a FrameLayout:
 * contentView spans the width and indentView sits over its top-left corner. onMeasure measures the
 * badge first, then wraps the stored text in a LeadingMarginSpan equal to the badge width plus 4
 * dp. It rebuilds that span only when the width changes. setText and setIndentText reset indent to
 * -1 so the next measure rebuilds it.
 */
package com.fenlalor.app.view.xcindenttextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Text whose first line starts after a small badge (the indent view) at its top left. */
public class XCIndentTextView extends FrameLayout {
    private final TextView indentView;
    private final TextView contentView;
    private CharSequence text = "";
    /**
     * No measured width is negative, so -1 always forces the span to be rebuilt.
     */
    private int indent = -1;

    public XCIndentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new TextView(context);
        indentView = new TextView(context);
        indentView.setGravity(Gravity.CENTER);
        indentView.setSingleLine();
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The badge is added second, so it draws over the content and takes FrameLayout's default
        // top-start position.
        addView(indentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getIndentView() { return indentView; }

    public TextView getContentView() { return contentView; }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        indent = -1;
        requestLayout();
    }

    public void setIndentText(CharSequence text) {
        indentView.setText(text);
        // A null or empty label hides the badge, which makes the indent 0.
        indentView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        indent = -1;
        requestLayout();
    }

    public void setTextColor(int color) { contentView.setTextColor(color); }

    public void setIndentTextColor(int color) { indentView.setTextColor(color); }

    public void setTextSize(float sp) { contentView.setTextSize(sp); }

    public void setIndentTextSize(float sp) { indentView.setTextSize(sp); }

    public void setIndentBackground(Drawable background) { indentView.setBackground(background); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(indentView, widthMeasureSpec, heightMeasureSpec);
        // For example, a 60 px badge at density 3 gives 60 + 12 = 72 px of indent on the first
        // line only; later lines get 0.
        int w = indentView.getVisibility() == View.GONE ? 0
                : indentView.getMeasuredWidth() + (int) (4 * getResources().getDisplayMetrics().density);
        if (w != indent) {
            indent = w;
            // The span is applied to the stored text, so anything set directly through
            // getContentView().setText is replaced the next time the indent is rebuilt.
            SpannableString s = new SpannableString(text);
            s.setSpan(new LeadingMarginSpan.Standard(w, 0), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            contentView.setText(s);
        }
        // super measures both children again, now with the indented text, and sizes the frame.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
