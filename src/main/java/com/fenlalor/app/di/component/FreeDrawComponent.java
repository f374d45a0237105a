/*
 * Dagger graph that injects FreeDrawActivity, combining FreeDrawModule, the FreeDrawContract.View
 * handed to view() and the objects AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.FreeDrawModule;
import com.fenlalor.app.mvp.contract.FreeDrawContract;
import com.fenlalor.app.mvp.ui.freedraw.FreeDrawActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = FreeDrawModule.class, dependencies = AppComponent.class)
public interface FreeDrawComponent {
    void inject(FreeDrawActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(FreeDrawContract.View view);

        Builder appComponent(AppComponent appComponent);

        FreeDrawComponent build();
    }
}
