/*
 * Fragment-scoped Dagger graph that injects HomePageFragment using HomePageModule, the
 * HomePageContract.View given to the builder and AppComponent's objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.HomePageModule;
import com.fenlalor.app.mvp.contract.HomePageContract;
import com.fenlalor.app.mvp.ui.fragment.HomePageFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = HomePageModule.class, dependencies = AppComponent.class)
public interface HomePageComponent {
    void inject(HomePageFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The exact object passed here becomes the binding for HomePageContract.View, so anything
         * built by this graph that needs the view receives this instance.
         */
        @BindsInstance
        Builder view(HomePageContract.View view);

        Builder appComponent(AppComponent appComponent);

        HomePageComponent build();
    }
}
