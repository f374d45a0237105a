package device

import android.content.res.Configuration
import android.os.Build
import android.view.ViewConfiguration
import app.rx.schedule.AppContext

/** What the media pickers ask of the device: tablet screen, Android Q or newer, a soft navigation bar. */
object DeviceUtils {
    @JvmStatic fun isTablet(): Boolean = (AppContext.getContext().resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic fun hasNavigationBar(): Boolean = !ViewConfiguration.get(AppContext.getContext()).hasPermanentMenuKey()
}
