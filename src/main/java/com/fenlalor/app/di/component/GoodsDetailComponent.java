/*
 * Dagger graph for GoodsDetailActivity built from GoodsDetailModule, the GoodsDetailContract.View
 * bound through view() and AppComponent.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.GoodsDetailModule;
import com.fenlalor.app.mvp.contract.GoodsDetailContract;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GoodsDetailModule.class, dependencies = AppComponent.class)
public interface GoodsDetailComponent {
    void inject(GoodsDetailActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GoodsDetailContract.View view);

        /**
         * Required along with view; GoodsDetailModule only binds the model, so the
         * IRepositoryManager that GoodsDetailModel's constructor needs can only come from this
         * dependency.
         */
        Builder appComponent(AppComponent appComponent);

        GoodsDetailComponent build();
    }
}
