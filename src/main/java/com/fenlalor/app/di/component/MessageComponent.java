/*
 * Fragment-scoped Dagger graph whose inject target is MineFragment, while its view binding and
 * model come from MessageContract and MessageModule.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.MessageModule;
import com.fenlalor.app.mvp.contract.MessageContract;
import com.fenlalor.app.mvp.ui.fragment.MineFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MessageModule.class, dependencies = AppComponent.class)
public interface MessageComponent {
    void inject(MineFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Whatever is passed here becomes the MessageContract.View binding; it must be set before
         * build() succeeds.
         */
        @BindsInstance
        Builder view(MessageContract.View view);

        Builder appComponent(AppComponent appComponent);

        MessageComponent build();
    }
}
