/*
 * Dagger graph that injects OrderDetailActivity from OrderDetailModule, the
 * OrderDetailContract.View bound via the builder and AppComponent's exposed objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.OrderDetailModule;
import com.fenlalor.app.mvp.contract.OrderDetailContract;
import com.fenlalor.app.mvp.ui.order.OrderDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = OrderDetailModule.class, dependencies = AppComponent.class)
public interface OrderDetailComponent {
    void inject(OrderDetailActivity view);

    @Component.Builder
    interface Builder {
        /**
         * The object given here is the one every consumer of OrderDetailContract.View in this
         * graph receives.
         */
        @BindsInstance
        Builder view(OrderDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        OrderDetailComponent build();
    }
}
