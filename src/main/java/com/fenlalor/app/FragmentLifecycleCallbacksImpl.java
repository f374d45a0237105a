/*
 * Fragment lifecycle listener registered by GlobalConfiguration, so it receives callbacks for the
 * fragments it is registered with. Each callback logs the fragment's toString through Timber at
 * info level. Two callbacks also act: creation marks the fragment as retained, and view creation,
 * for FragmentImBar fragments only, looks up a toolbar view and hands it to ImmersionBar so the
 * title bar is adjusted for the status bar. The looked-up toolbar is kept in a field shared by
 * every fragment this one instance handles.
 */
package com.fenlalor.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenlalor.app.components.FragmentImBar;

import timber.log.Timber;

/**
 * ================================================
 * 展示 {@link FragmentManager.FragmentLifecycleCallbacks} 的用法
 *
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Overwritten on each FragmentImBar view creation; it holds null when that fragment's view has
     * no R.id.toolbar child, which sends fitsLayoutOverlap to the fragment-only overload.
     */
    protected View toolbar;
    @Override
    public void onFragmentAttached(FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        Timber.i("%s - onFragmentAttached", f.toString());
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
        Timber.i("%s - onFragmentCreated", f.toString());
        //如果设置为true，那么该fragment 当 Activity重新初始化时不会被销毁
        //这个fragment就不会调用onDestroy(), 而是调用onDetach()方法
        f.setRetainInstance(true);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
        Timber.i("%s - onFragmentViewCreated", f.toString());
        // Other fragments are only logged; their views are never searched for a toolbar.
        if (f instanceof FragmentImBar) {
            this.toolbar = v.findViewById(R.id.toolbar);
            fitsLayoutOverlap(f);
        }
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
        Timber.i("%s - onFragmentActivityCreated", f.toString());
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentStarted", f.toString());
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentResumed", f.toString());
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentPaused", f.toString());
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentStopped", f.toString());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        Timber.i("%s - onFragmentSaveInstanceState", f.toString());
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentViewDestroyed", f.toString());
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentDestroyed", f.toString());
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentDetached", f.toString());
    }

    /**
     * Passes the found toolbar when there is one, otherwise lets ImmersionBar work from the
     * fragment alone; it reads the field, so it must run after onFragmentViewCreated has assigned
     * it.
     */
    private void fitsLayoutOverlap(Fragment fragment) {
        if (toolbar != null) {
            ImmersionBar.setTitleBar(fragment, toolbar);
        } else {
            ImmersionBar.setTitleBar(fragment);
        }
    }
}
