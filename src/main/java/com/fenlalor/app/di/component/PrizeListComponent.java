/*
 * Dagger graph for PrizeListActivity using PrizeListModule, the PrizeListContract.View handed to
 * view() and whatever AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.PrizeListModule;
import com.fenlalor.app.mvp.contract.PrizeListContract;
import com.fenlalor.app.mvp.ui.freedraw.PrizeListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PrizeListModule.class, dependencies = AppComponent.class)
public interface PrizeListComponent {
    void inject(PrizeListActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(PrizeListContract.View view);

        Builder appComponent(AppComponent appComponent);

        PrizeListComponent build();
    }
}
