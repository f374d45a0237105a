package statusbar

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

/** Status bar height, colour and icon mode. */
object StatusBarUtils {
    /** Height of the status bar in px, from the system dimen (24dp when the system gives none). */
    @JvmStatic fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else (24 * res.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic fun getStatusBarHeight2(context: Context) = getStatusBarHeight(context)

    /** Paints the status bar with a colour resource. */
    @JvmStatic fun setStatusBarColor(activity: Activity, colorRes: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** Dark icons on a light bar when light is true. */
    @JvmStatic fun setLightMode(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @JvmStatic fun setStatusBarLightMode(activity: Activity, light: Boolean) = setLightMode(activity, light)
}
