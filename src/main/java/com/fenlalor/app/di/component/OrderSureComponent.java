/*
 * Dagger graph for OrderSureActivity made of OrderSureModule, the OrderSureContract.View passed to
 * view() and the objects AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.OrderSureModule;
import com.fenlalor.app.mvp.contract.OrderSureContract;
import com.fenlalor.app.mvp.ui.order.OrderSureActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = OrderSureModule.class, dependencies = AppComponent.class)
public interface OrderSureComponent {
    void inject(OrderSureActivity view);

    @Component.Builder
    interface Builder {
        /**
         * Binds this exact instance as OrderSureContract.View for everything the graph constructs.
         */
        @BindsInstance
        Builder view(OrderSureContract.View view);

        Builder appComponent(AppComponent appComponent);

        OrderSureComponent build();
    }
}
