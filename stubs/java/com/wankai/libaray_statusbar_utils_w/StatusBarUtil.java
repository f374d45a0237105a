// Stand-in for the status-bar helper module com.wankai.libaray_statusbar_utils_w (no artifact): the status bar height.
package com.wankai.libaray_statusbar_utils_w;

import android.content.Context;

public class StatusBarUtil {
    public static int getStatusBarHeight(Context c) {
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }
}
