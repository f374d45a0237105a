// Stand-in for Flipboard's bottomsheet (not served): a frame that shows a sheet view at its bottom over a dimmed
// content and hides it on dismiss or a tap on the dim.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View sheet, dim;

    public BottomSheetLayout(Context c, AttributeSet a) { super(c, a); }

    public boolean isSheetShowing() { return sheet != null; }

    public void showWithSheetView(View view) {
        if (sheet != null) dismissSheet();
        dim = new View(getContext());
        dim.setBackgroundColor(0x66000000);
        dim.setOnClickListener(v -> dismissSheet());
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        sheet = view;
    }

    public void dismissSheet() {
        if (sheet == null) return;
        removeView(sheet);
        removeView(dim);
        sheet = dim = null;
    }
}
