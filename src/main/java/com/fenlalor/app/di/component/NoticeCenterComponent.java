/*
 * Dagger graph for NoticeCenterActivity, joining NoticeCenterModule's model binding, the
 * NoticeCenterContract.View given to view() and AppComponent's exposed objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.NoticeCenterModule;
import com.fenlalor.app.mvp.contract.NoticeCenterContract;
import com.fenlalor.app.mvp.ui.user.NoticeCenterActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = NoticeCenterModule.class, dependencies = AppComponent.class)
public interface NoticeCenterComponent {
    void inject(NoticeCenterActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NoticeCenterContract.View view);

        Builder appComponent(AppComponent appComponent);

        NoticeCenterComponent build();
    }
}
