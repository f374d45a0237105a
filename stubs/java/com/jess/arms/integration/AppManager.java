/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/** Tracks the started activities (registered on the application by ArmsUtils). */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() { return INSTANCE; }

    public Activity findActivity(Class<?> cls) {
        for (Activity a : activities) if (a.getClass() == cls) return a;
        return null;
    }

    /** Drops the activities of an application that is gone (a new one builds its own component). */
    public void forget() { activities.clear(); }

    public void killAll() {
        for (Activity a : new ArrayList<>(activities)) a.finish();
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
    @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
}
