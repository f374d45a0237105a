// Stand-in for XAOP's PermissionUtils (not served): SplashActivity hands it the app's package name
// (h, the name the caller uses) before permissions are asked for; it keeps that name.
package com.xuexiang.xaop.util;

public final class PermissionUtils {
    private static String packageName;

    public static void h(String appPackageName) {
        packageName = appPackageName;
    }
}
