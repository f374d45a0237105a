/*
 * Dagger graph for LoginActivity: LoginModule's model binding, the LoginContract.View passed in
 * and what AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.LoginModule;
import com.fenlalor.app.mvp.contract.LoginContract;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(LoginContract.View view);

        Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
