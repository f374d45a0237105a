package host;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host glue (registered in META-INF/services): Robolectric never destroys the screens a test builds, so they stay
 * started in the tests that follow, still observing LiveEventBus and still answering their server replies with
 * loading dialogs, prompts and toasts that land on top of the new test's own. Before each test this destroys the
 * screens the previous test left, as closing them would.
 */
public class LeftScreens implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ActivityLifecycleMonitor monitor;
        try {
            monitor = ActivityLifecycleMonitorRegistry.getInstance(); // still the previous test's
        } catch (IllegalStateException firstTest) {
            return;
        }
        List<Activity> left = new ArrayList<>();
        for (Stage s : new Stage[] {Stage.PRE_ON_CREATE, Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED, Stage.RESTARTED})
            left.addAll(monitor.getActivitiesInStage(s));
        for (Activity a : left) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            } catch (RuntimeException gone) {
                // a dialog it still shows can't be dismissed once the display is reset; its lifecycle is
                // already DESTROYED by then, which is what ends its LiveEventBus observers
            }
        }
    }
}
