/*
 * Supplies OrderTrueListActivity with its presenter: create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and sets it through BaseActivity_MembersInjector.
 */
package com.fenlalor.app.mvp.ui.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.fenlalor.app.mvp.presenter.OrderTrueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderTrueListActivity_MembersInjector implements MembersInjector<OrderTrueListActivity> {
  // Called once per injectMembers call; whether it returns a new or a shared presenter depends on
  // how the provider is scoped.
  private final Provider<OrderTrueListPresenter> mPresenterProvider;

  public OrderTrueListActivity_MembersInjector(Provider<OrderTrueListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderTrueListActivity> create(
      Provider<OrderTrueListPresenter> mPresenterProvider) {
    return new OrderTrueListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderTrueListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
