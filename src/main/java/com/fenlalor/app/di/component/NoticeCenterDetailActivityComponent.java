/*
 * Dagger graph that injects NoticeCenterDetailActivityActivity, built from
 * NoticeCenterDetailActivityModule, the NoticeCenterDetailActivityContract.View handed to the
 * builder and whatever AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.NoticeCenterDetailActivityModule;
import com.fenlalor.app.mvp.contract.NoticeCenterDetailActivityContract;
import com.fenlalor.app.mvp.ui.user.NoticeCenterDetailActivityActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = NoticeCenterDetailActivityModule.class, dependencies = AppComponent.class)
public interface NoticeCenterDetailActivityComponent {
    void inject(NoticeCenterDetailActivityActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NoticeCenterDetailActivityContract.View view);

        Builder appComponent(AppComponent appComponent);

        NoticeCenterDetailActivityComponent build();
    }
}
