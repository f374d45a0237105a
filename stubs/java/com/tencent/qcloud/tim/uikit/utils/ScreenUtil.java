// Stand-in for Tencent's TUIKit (not served): screen sizes, dp to px, and whether a navigation bar shows.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public class ScreenUtil {
    public static int getScreenWidth(Context c) { return c.getResources().getDisplayMetrics().widthPixels; }

    public static int getScreenHeight(Context c) { return c.getResources().getDisplayMetrics().heightPixels; }

    public static int dip2px(float dp) { return Math.round(dp * Resources.getSystem().getDisplayMetrics().density); }

    /** True when the decor view is taller than the content frame below it, i.e. a navigation bar takes room. */
    public static boolean checkNavigationBarShow(Context c, Window window) {
        View content = window.findViewById(android.R.id.content);
        if (content == null || content.getHeight() == 0) return false;
        android.graphics.Point size = new android.graphics.Point();
        window.getWindowManager().getDefaultDisplay().getRealSize(size);
        int[] loc = new int[2];
        content.getLocationOnScreen(loc);
        return loc[1] + content.getHeight() < size.y;
    }
}
