package host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host glue (registered in robolectric.properties): Android 15's ActivityThread asks the system package manager,
 * which Robolectric doesn't have, whether an activity it launches is an SDK sandbox one. Nothing in the app is:
 * this lets LocalActivityManager (NewMainActivity's activity tabs) launch its activities under Robolectric.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
