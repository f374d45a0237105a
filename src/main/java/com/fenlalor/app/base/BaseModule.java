package com.fenlalor.app.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the *Module classes: built from the screen that asks (an activity, a fragment or a dialog fragment),
 * it runs a request on the io scheduler, hands the reply to the callback on the main thread, and drops the
 * callback when that screen is destroyed.
 */
public class BaseModule {
    protected FragmentActivity mActivity;
    protected Fragment mFragment;
    protected DialogFragment mDialogFragment;

    public BaseModule(FragmentActivity activity) {
        mActivity = activity;
    }

    public BaseModule(Fragment fragment) {
        mFragment = fragment;
    }

    public BaseModule(DialogFragment dialogFragment) {
        mDialogFragment = dialogFragment;
    }

    // Raw types: the Kotlin callers pass Observable<BaseVO<X?>?> replies to callbacks typed BaseVO<X>.
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void addActSubscribe(Observable observable, Observer callback) {
        subscribe(observable, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void addFragSubscribe(Observable observable, Observer callback) {
        subscribe(observable, callback);
    }

    private <T> void subscribe(Observable<T> observable, Observer<? super T> callback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        LifecycleOwner owner = mActivity != null ? mActivity : mFragment != null ? mFragment : mDialogFragment;
        if (owner != null && callback instanceof Disposable) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) ((Disposable) callback).dispose();
            });
        }
    }
}
