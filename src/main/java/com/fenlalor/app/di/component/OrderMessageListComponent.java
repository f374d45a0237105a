/*
 * Dagger graph that injects OrderMessageListActivity, drawing on OrderMessageListModule, the
 * OrderMessageListContract.View given to the builder and AppComponent's objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.OrderMessageListModule;
import com.fenlalor.app.mvp.contract.OrderMessageListContract;
import com.fenlalor.app.mvp.ui.user.OrderMessageListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = OrderMessageListModule.class, dependencies = AppComponent.class)
public interface OrderMessageListComponent {
    void inject(OrderMessageListActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(OrderMessageListContract.View view);

        /**
         * Required together with view; build() throws IllegalStateException if either setter was
         * skipped.
         */
        Builder appComponent(AppComponent appComponent);

        OrderMessageListComponent build();
    }
}
