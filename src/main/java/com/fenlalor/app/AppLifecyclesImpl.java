/*
 * Application lifecycle hooks registered by GlobalConfiguration; only base-context attachment does
 * any work.
 */
package com.fenlalor.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.jess.arms.base.delegate.AppLifecycles;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
        // Runs in attachBaseContext, before onCreate, so classes kept in secondary dex files can
        // be loaded from then on.
        MultiDex.install(base);
    }

    @Override
    public void onCreate(@NonNull Application application) {
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }

}
