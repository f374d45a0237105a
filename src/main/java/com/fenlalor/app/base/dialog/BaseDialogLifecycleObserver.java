/*
 * Callback contract through which a dialog builder receives the destroy, start and stop events of
 * a lifecycle owner.
 */
package com.fenlalor.app.base.dialog;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BaseDialogLifecycleObserver extends LifecycleObserver {
    void onDestroy(LifecycleOwner owner);
    void onStart(LifecycleOwner owner);
    void onStop(LifecycleOwner owner);
}
