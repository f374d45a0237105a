/*
 * Every screen helper first resolves an Activity from the given Context with activity() and does
 * nothing when none is found. isWifiConnected asks the ConnectivityManager instead.
 */
package player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen helpers of the video player: orientation, status bar, system UI and the Wi-Fi check.
 */
public class VideoUtils {

    public static Activity activity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. An Application context, whose
        // base is not a wrapper, ends the loop and yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false, and so does a connected mobile
        // network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity a = activity(context);
        if (a != null) a.setRequestedOrientation(orientation);
    }

    public static void showStatusBar(Context context) {
        Activity a = activity(context);
        if (a != null) a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideStatusBar(Context context) {
        Activity a = activity(context);
        if (a != null) a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag that hideSystemUi set.
     */
    public static void showSystemUi(Context context) {
        Activity a = activity(context);
        if (a != null) a.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void hideSystemUi(Context context) {
        Activity a = activity(context);
        // IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide again without
        // clearing these flags.
        if (a != null) a.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
