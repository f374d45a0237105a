/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.gson.GsonBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import java.util.ArrayList;
import java.util.List;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and caches the AppComponent on first request instead of taking it from the application as
 * MVPArms does. A context whose application is not the cached one starts a fresh build.
 */
public final class ArmsUtils {
    private static AppComponent component;

    /** Builds the application's component once, from the ConfigModules the manifest names. */
    public static synchronized AppComponent obtainAppComponentFromContext(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (component != null && component.application() == app) return component;
        AppManager.getAppManager().forget();
        GlobalConfigModule.Builder cfg = new GlobalConfigModule.Builder();
        List<AppLifecycles> appLifecycles = new ArrayList<>();
        List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
        final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
        for (ConfigModule m : configModules(app)) {
            m.applyOptions(app, cfg);
            m.injectAppLifecycle(app, appLifecycles);
            m.injectActivityLifecycle(app, activityLifecycles);
            m.injectFragmentLifecycle(app, fragmentLifecycles);
        }
        // Only onCreate runs on the AppLifecycles here; attachBaseContext and onTerminate, which
        // MVPArms's delegate also calls, are never called.
        for (AppLifecycles l : appLifecycles) l.onCreate(app);
        app.registerActivityLifecycleCallbacks(AppManager.getAppManager());
        for (Application.ActivityLifecycleCallbacks l : activityLifecycles) app.registerActivityLifecycleCallbacks(l);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {
                if (a instanceof FragmentActivity)
                    for (FragmentManager.FragmentLifecycleCallbacks f : fragmentLifecycles)
                        ((FragmentActivity) a).getSupportFragmentManager().registerFragmentLifecycleCallbacks(f, true);
            }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        OkHttpClient.Builder ok = new OkHttpClient.Builder();
        if (cfg.handler != null) ok.addNetworkInterceptor(new RequestInterceptor(cfg.handler));
        if (cfg.okhttpConfiguration != null) cfg.okhttpConfiguration.configOkhttp(app, ok);
        GsonBuilder gson = new GsonBuilder();
        if (cfg.gsonConfiguration != null) cfg.gsonConfiguration.configGson(app, gson);
        final IRepositoryManager repo = new RepositoryManager(new Retrofit.Builder().baseUrl(cfg.baseUrl).client(ok.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson.create())).build());
        final RxErrorHandler errorHandler = new RxErrorHandler(app, cfg.errorListener);
        component = new AppComponent() {
            @Override public Application application() { return app; }
            @Override public IRepositoryManager repositoryManager() { return repo; }
            @Override public AppManager appManager() { return AppManager.getAppManager(); }
            @Override public RxErrorHandler rxErrorHandler() { return errorHandler; }
        };
        return component;
    }

    private static List<ConfigModule> configModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null)
                for (String key : info.metaData.keySet())
                    if ("ConfigModule".equals(info.metaData.get(key)))
                        modules.add((ConfigModule) Class.forName(key).newInstance());
        } catch (Exception e) {
            throw new RuntimeException("Unable to read the ConfigModule meta-data", e);
        }
        return modules;
    }

    /**
     * Shows a Toast from the application, where MVPArms shows a Snackbar on the current activity.
     */
    public static void snackbarText(String text) {
        Toast.makeText(component.application(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Always starts from the application as a new task, where MVPArms starts from the top activity
     * when there is one.
     */
    public static void startActivity(Intent intent) {
        component.application().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
