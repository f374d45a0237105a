// Stand-in for the BasePopup library's BasePopupWindow (vendored as com.king.popwindow.basepopup, not on Maven Central):
// a PopupWindow whose subclass sets a layout, gets onViewCreated, and is shown at a gravity next to an anchor view
// with its show/dismiss animations.
package com.king.popwindow.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Shows a plain PopupWindow with no dimmed layer behind it, where BasePopup dims the screen by
 * default; setBackground here colours only the popup's own box, not a full-screen mask.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow window;
    private View contentView;
    private int popupGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        this.context = context;
        window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    public Context getContext() { return context; }

    public void setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        window.setContentView(contentView);
        onViewCreated(contentView);
    }

    public void onViewCreated(View contentView) { }
    public Animation onCreateShowAnimation() { return null; }
    public Animation onCreateDismissAnimation() { return null; }

    public <T extends View> T findViewById(int id) { return contentView.findViewById(id); }

    /** Colour of the popup's background; 0 leaves it transparent. */
    public void setBackground(int color) { window.setBackgroundDrawable(new ColorDrawable(color)); }

    public int getPopupGravity() { return popupGravity; }
    public void setPopupGravity(int gravity) { popupGravity = gravity; }

    public boolean isShowing() { return window.isShowing(); }

    public void showPopupWindow(View anchor) {
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
        int h0 = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK, v0 = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int x = h0 == Gravity.CENTER_HORIZONTAL ? at[0] + (anchor.getWidth() - w) / 2 : h0 == Gravity.LEFT ? at[0] - w : at[0];
        int y = v0 == Gravity.TOP ? at[1] - h : v0 == Gravity.CENTER_VERTICAL ? at[1] + (anchor.getHeight() - h) / 2 : at[1] + anchor.getHeight();
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        Animation show = onCreateShowAnimation();
        if (show != null) contentView.startAnimation(show);
    }

    public void dismiss() {
        Animation out = onCreateDismissAnimation();
        if (out == null || !window.isShowing()) { window.dismiss(); return; }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) { }
            @Override public void onAnimationRepeat(Animation a) { }
            @Override public void onAnimationEnd(Animation a) { window.dismiss(); }
        });
        contentView.startAnimation(out);
    }
}
