/*
 * Fragment-scoped Dagger graph that fills CartFragment's @Inject members from CartModule, the
 * CartContract.View given to the builder and the objects AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.CartModule;
import com.fenlalor.app.mvp.contract.CartContract;
import com.fenlalor.app.mvp.ui.fragment.CartFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = CartModule.class, dependencies = AppComponent.class)
public interface CartComponent {
    void inject(CartFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CartContract.View view);

        Builder appComponent(AppComponent appComponent);

        CartComponent build();
    }
}
