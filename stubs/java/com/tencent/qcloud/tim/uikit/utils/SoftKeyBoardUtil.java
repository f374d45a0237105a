// Stand-in for Tencent's TUIKit (not served): measures the soft keyboard from the visible window frame, remembers
// its height and tells a listener when it opens or closes.
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardUtil {
    private static int softKeyBoardHeight;

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    /** The last keyboard height seen, or a third of the screen before any was seen. */
    public static int getSoftKeyBoardHeight() {
        return softKeyBoardHeight > 0 ? softKeyBoardHeight
                : android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels / 3;
    }

    private static int keyboardHeight(View root) {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        return root.getRootView().getHeight() - r.bottom;
    }

    public static void calculateHeight(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int h = keyboardHeight(root);
            if (h > root.getRootView().getHeight() / 5) softKeyBoardHeight = h;
        });
    }

    public static void SoftKeyboardStateHelper(View view, SoftKeyboardStateListener listener) {
        boolean[] open = {false};
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int h = keyboardHeight(view);
            boolean now = h > view.getRootView().getHeight() / 5;
            if (now && !open[0]) { softKeyBoardHeight = h; listener.onSoftKeyboardOpened(h); }
            else if (!now && open[0]) listener.onSoftKeyboardClosed();
            open[0] = now;
        });
    }
}
