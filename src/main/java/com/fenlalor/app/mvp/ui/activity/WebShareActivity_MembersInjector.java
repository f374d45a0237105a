/*
 * Supplies WebShareActivity's presenter: each injectMembers call takes a WebSharePresenter from
 * the provider and passes it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 * The static create factory and the constructor only store the provider for that later call.
 */
package com.fenlalor.app.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.fenlalor.app.mvp.presenter.WebSharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebShareActivity_MembersInjector implements MembersInjector<WebShareActivity> {
  private final Provider<WebSharePresenter> mPresenterProvider;

  public WebShareActivity_MembersInjector(Provider<WebSharePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebShareActivity> create(
      Provider<WebSharePresenter> mPresenterProvider) {
    return new WebShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebShareActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
