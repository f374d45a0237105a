/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;
import androidx.fragment.app.FragmentManager;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import java.util.List;

/** The app's configuration, named in the manifest by a meta-data entry whose value is "ConfigModule". */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);
    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);
    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);
    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
