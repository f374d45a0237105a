package app.rx.schedule

import android.content.Context

/** The installed app's version code and name, from the package manager. */
object AppVersionUtils {
    @JvmStatic fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    @JvmStatic fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
