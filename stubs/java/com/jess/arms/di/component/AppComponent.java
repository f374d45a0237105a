/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.di.component;

import android.app.Application;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** What the screens' Dagger components take from the application. */
public interface AppComponent {
    Application application();
    IRepositoryManager repositoryManager();
    AppManager appManager();
    RxErrorHandler rxErrorHandler();
}
