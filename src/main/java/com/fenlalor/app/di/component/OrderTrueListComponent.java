/*
 * Dagger graph that injects OrderTrueListActivity from OrderTrueListModule, the
 * OrderTrueListContract.View given to the builder and AppComponent's objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.OrderTrueListModule;
import com.fenlalor.app.mvp.contract.OrderTrueListContract;
import com.fenlalor.app.mvp.ui.order.OrderTrueListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = OrderTrueListModule.class, dependencies = AppComponent.class)
public interface OrderTrueListComponent {
    void inject(OrderTrueListActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(OrderTrueListContract.View view);

        /**
         * Mandatory; build() throws IllegalStateException when this or view has not been supplied.
         */
        Builder appComponent(AppComponent appComponent);

        OrderTrueListComponent build();
    }
}
