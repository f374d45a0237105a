/*
 * Dagger members injector that fills UserCenterActivity's presenter field. The constructor and
 * create only keep the provider. Each injectMembers call asks the provider for a presenter and
 * passes it to the base activity's injector.
 */
package com.fenlalor.app.mvp.ui.user;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.fenlalor.app.mvp.presenter.UserCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterActivity_MembersInjector implements MembersInjector<UserCenterActivity> {
  private final Provider<UserCenterPresenter> mPresenterProvider;

  public UserCenterActivity_MembersInjector(Provider<UserCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterActivity> create(
      Provider<UserCenterPresenter> mPresenterProvider) {
    return new UserCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterActivity instance) {
    // The provider decides whether this presenter is new or shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
