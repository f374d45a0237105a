/*
 * Dagger graph that injects UserCenterActivity, combining UserCenterModule, the
 * UserCenterContract.View given to view() and AppComponent's exposed objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.UserCenterModule;
import com.fenlalor.app.mvp.contract.UserCenterContract;
import com.fenlalor.app.mvp.ui.user.UserCenterActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserCenterModule.class, dependencies = AppComponent.class)
public interface UserCenterComponent {
    void inject(UserCenterActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(UserCenterContract.View view);

        /**
         * Mandatory dependency; build() throws IllegalStateException if this or view is missing.
         */
        Builder appComponent(AppComponent appComponent);

        UserCenterComponent build();
    }
}
