/*
 * Bridges annotation-based lifecycle callbacks to a BaseDialogLifecycleObserver. Once it is
 * registered with an owner's Lifecycle, each start, stop and destroy event is logged under the
 * class's simple name and then forwarded, together with the owner given at construction.
 */
package com.fenlalor.app.base.dialog;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class BaseDialogLifecycleObserverAdapter implements LifecycleObserver {

    public final String tag = this.getClass().getSimpleName();
    public final LifecycleOwner owner;
    public final BaseDialogLifecycleObserver observer;

    public BaseDialogLifecycleObserverAdapter(LifecycleOwner owner, BaseDialogLifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    /**
     * Runs when the owner reaches ON_DESTROY; BaseDialogBuilder reacts here by dismissing its
     * dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        Log.i(tag,"onDestroy");
        this.observer.onDestroy(this.owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        Log.i(tag,"onStart");
        this.observer.onStart(this.owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(){
        Log.i(tag,"onStop");
        this.observer.onStop(this.owner);
    }
}
