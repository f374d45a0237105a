package com.fenlalor.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

/** Logs each activity's lifecycle, as FragmentLifecycleCallbacksImpl does for fragments. */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { Timber.i("%s - onActivityCreated", activity); }
    @Override public void onActivityStarted(Activity activity) { Timber.i("%s - onActivityStarted", activity); }
    @Override public void onActivityResumed(Activity activity) { Timber.i("%s - onActivityResumed", activity); }
    @Override public void onActivityPaused(Activity activity) { Timber.i("%s - onActivityPaused", activity); }
    @Override public void onActivityStopped(Activity activity) { Timber.i("%s - onActivityStopped", activity); }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { Timber.i("%s - onActivitySaveInstanceState", activity); }
    @Override public void onActivityDestroyed(Activity activity) { Timber.i("%s - onActivityDestroyed", activity); }
}
