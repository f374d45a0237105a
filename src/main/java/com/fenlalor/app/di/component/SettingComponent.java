/*
 * Dagger graph that injects SettingActivity from SettingModule, the SettingContract.View given to
 * the builder and AppComponent's objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.SettingModule;
import com.fenlalor.app.mvp.contract.SettingContract;
import com.fenlalor.app.mvp.ui.user.SettingActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SettingModule.class, dependencies = AppComponent.class)
public interface SettingComponent {
    void inject(SettingActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(SettingContract.View view);

        /**
         * Required along with view, or build() throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        SettingComponent build();
    }
}
