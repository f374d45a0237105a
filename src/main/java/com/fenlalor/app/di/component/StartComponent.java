/*
 * Dagger graph for StartActivity: StartModule's model binding, the StartContract.View passed in
 * and what AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.StartModule;
import com.fenlalor.app.mvp.contract.StartContract;
import com.fenlalor.app.mvp.ui.activity.StartActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StartModule.class, dependencies = AppComponent.class)
public interface StartComponent {
    void inject(StartActivity view);

    @Component.Builder
    interface Builder {
        /**
         * The instance passed here is what every consumer of StartContract.View in this graph
         * gets.
         */
        @BindsInstance
        Builder view(StartContract.View view);

        Builder appComponent(AppComponent appComponent);

        StartComponent build();
    }
}
