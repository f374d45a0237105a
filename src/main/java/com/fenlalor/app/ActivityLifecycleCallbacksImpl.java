package com.fenlalor.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import timber.log.Timber;

/**
 * Logs each activity's lifecycle, as FragmentLifecycleCallbacksImpl does for fragments; once a screen has
 * started (its onCreate has set its own listeners), its iv_back finishes it if the screen wired no tap there.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { Timber.i("%s - onActivityCreated", activity); }
    @Override public void onActivityStarted(Activity activity) {
        Timber.i("%s - onActivityStarted", activity);
        View back = activity.findViewById(R.id.iv_back);
        if (back != null && !back.hasOnClickListeners()) back.setOnClickListener(v -> activity.finish());
    }
    @Override public void onActivityResumed(Activity activity) { Timber.i("%s - onActivityResumed", activity); }
    @Override public void onActivityPaused(Activity activity) { Timber.i("%s - onActivityPaused", activity); }
    @Override public void onActivityStopped(Activity activity) { Timber.i("%s - onActivityStopped", activity); }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { Timber.i("%s - onActivitySaveInstanceState", activity); }
    @Override public void onActivityDestroyed(Activity activity) { Timber.i("%s - onActivityDestroyed", activity); }
}
