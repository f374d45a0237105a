/*
 * Checks whether another app is installed by asking the package manager for its package info; the
 * NameNotFoundException thrown for an unknown package means it is absent.
 */
package com.fenlalor.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    /** Whether the app of that package is installed. */
    public static boolean isOtherClientAvailable(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details, since only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
