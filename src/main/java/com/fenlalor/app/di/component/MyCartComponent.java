/*
 * Dagger graph that injects MyCartActivity from MyCartModule, the MyCartContract.View supplied to
 * the builder and the objects AppComponent exposes.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.MyCartModule;
import com.fenlalor.app.mvp.contract.MyCartContract;
import com.fenlalor.app.mvp.ui.goods.MyCartActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MyCartModule.class, dependencies = AppComponent.class)
public interface MyCartComponent {
    void inject(MyCartActivity view);

    @Component.Builder
    interface Builder {
        /**
         * Both this and appComponent are required; build() throws IllegalStateException when
         * either is missing.
         */
        @BindsInstance
        Builder view(MyCartContract.View view);

        Builder appComponent(AppComponent appComponent);

        MyCartComponent build();
    }
}
