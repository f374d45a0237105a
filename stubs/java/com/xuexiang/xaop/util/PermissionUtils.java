// Stand-in for XAOP's PermissionUtils (not served): SplashActivity hands it the app's package name
// (getPermissions; XAOP's returns that package's permissions) before permissions are asked for; it keeps that name.
package com.xuexiang.xaop.util;

public final class PermissionUtils {
    private static String packageName;

    public static void getPermissions(String appPackageName) {
        packageName = appPackageName;
    }
}
