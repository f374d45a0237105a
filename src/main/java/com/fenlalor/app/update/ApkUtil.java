/*
 * Static helpers over PackageManager, ActivityManager and FileProvider. installApk is what
 * DownloadIntentService calls once a download has been written.
 */
package com.fenlalor.app.update;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** The installed version, whether a service runs, and handing a downloaded apk to the system installer. */
public class ApkUtil {
    public static int getVersionCode(Context context) {
        try {
            // If the app's own package cannot be found, the version reads as 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the fully qualified class name of each service that ActivityManager reports and
        // returns true on the first match. On recent Android versions, this list covers only the
        // app's own services.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE))
            if (info.service.getClassName().equals(className)) return true;
        return false;
    }

    /** Opens the installer on the apk (nothing while there is no downloaded file). */
    public static void installApk(Context context, File apk) {
        if (apk == null || !apk.exists()) return;
        // The authority is the package name plus ".fileprovider", which must match the app's
        // declared provider. The content Uri lets the installer read a file in app storage.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
