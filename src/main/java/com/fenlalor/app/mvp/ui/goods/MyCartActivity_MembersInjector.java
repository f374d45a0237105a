/*
 * Gives MyCartActivity its presenter. create wraps a Provider, and each injectMembers call takes
 * one presenter from it and stores it into mPresenter through the base activity's injector, so the
 * presenter is set when the component's inject(this) runs.
 */
package com.fenlalor.app.mvp.ui.goods;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.fenlalor.app.mvp.presenter.MyCartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCartActivity_MembersInjector implements MembersInjector<MyCartActivity> {
    private final Provider<MyCartPresenter> mPresenterProvider;

    public MyCartActivity_MembersInjector(Provider<MyCartPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyCartActivity> create(Provider<MyCartPresenter> mPresenterProvider) {
        return new MyCartActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyCartActivity instance) {
        // One get() per injection; whether the presenter is shared depends on the provider's
        // scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
