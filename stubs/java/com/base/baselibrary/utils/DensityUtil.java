// Stand-in for the in-house com.base.baselibrary (not in the tree): dp to px and the screen width.
package com.base.baselibrary.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dp) { return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f); }

    public static int getScreenWidth(Context c) { return c.getResources().getDisplayMetrics().widthPixels; }
}
