/*
 * Dagger graph for OrderListActivity combining OrderListModule, the OrderListContract.View passed
 * to view() and what AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.OrderListModule;
import com.fenlalor.app.mvp.contract.OrderListContract;
import com.fenlalor.app.mvp.ui.order.OrderListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = OrderListModule.class, dependencies = AppComponent.class)
public interface OrderListComponent {
    void inject(OrderListActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(OrderListContract.View view);

        Builder appComponent(AppComponent appComponent);

        OrderListComponent build();
    }
}
