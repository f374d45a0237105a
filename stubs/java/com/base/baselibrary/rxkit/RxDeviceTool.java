// Stand-in for the in-house com.base.baselibrary (not in the tree): reads the app's version name.
package com.base.baselibrary.rxkit;

import android.content.Context;

public class RxDeviceTool {
    public static String getAppVersionName(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
