/*
 * Dagger graph for UserNickActivity made of UserNickModule, the UserNickContract.View supplied to
 * the builder and AppComponent's objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.UserNickModule;
import com.fenlalor.app.mvp.contract.UserNickContract;
import com.fenlalor.app.mvp.ui.user.UserNickActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserNickModule.class, dependencies = AppComponent.class)
public interface UserNickComponent {
    void inject(UserNickActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(UserNickContract.View view);

        Builder appComponent(AppComponent appComponent);

        UserNickComponent build();
    }
}
