/*
 * Supplies FreeDrawActivity with its presenter: each injectMembers call takes a value from the
 * presenter provider and stores it in the activity's mPresenter through
 * BaseActivity_MembersInjector.
 */
package com.fenlalor.app.mvp.ui.freedraw;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.fenlalor.app.mvp.presenter.FreeDrawPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeDrawActivity_MembersInjector implements MembersInjector<FreeDrawActivity> {
  private final Provider<FreeDrawPresenter> mPresenterProvider;

  public FreeDrawActivity_MembersInjector(Provider<FreeDrawPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeDrawActivity> create(
      Provider<FreeDrawPresenter> mPresenterProvider) {
    return new FreeDrawActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeDrawActivity instance) {
    // Whether get returns a new presenter or a shared one depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
