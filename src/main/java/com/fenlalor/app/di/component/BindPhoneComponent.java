/*
 * Dagger graph for BindPhoneActivity: BindPhoneModule's model binding plus the
 * BindPhoneContract.View passed to the builder, on top of the objects AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.BindPhoneModule;
import com.fenlalor.app.mvp.contract.BindPhoneContract;
import com.fenlalor.app.mvp.ui.login.BindPhoneActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BindPhoneModule.class, dependencies = AppComponent.class)
public interface BindPhoneComponent {
    void inject(BindPhoneActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(BindPhoneContract.View view);

        /**
         * Both this and view must be called before build(), whose generated code otherwise throws
         * IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        BindPhoneComponent build();
    }
}
