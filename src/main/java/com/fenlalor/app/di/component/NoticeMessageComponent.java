/*
 * Dagger graph for NoticeMessageActivity: NoticeMessageModule's binding, the
 * NoticeMessageContract.View passed to view() and AppComponent's objects.
 */
package com.fenlalor.app.di.component;

import com.fenlalor.app.di.module.NoticeMessageModule;
import com.fenlalor.app.mvp.contract.NoticeMessageContract;
import com.fenlalor.app.mvp.ui.user.NoticeMessageActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = NoticeMessageModule.class, dependencies = AppComponent.class)
public interface NoticeMessageComponent {
    void inject(NoticeMessageActivity view);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NoticeMessageContract.View view);

        /**
         * Mandatory dependency; build() throws IllegalStateException if it or view was not set.
         */
        Builder appComponent(AppComponent appComponent);

        NoticeMessageComponent build();
    }
}
