/*
 * Gives the order message screen its presenter by taking one from a provider and passing it to the
 * base activity's presenter injector.
 */
package com.fenlalor.app.mvp.ui.user;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.fenlalor.app.mvp.presenter.OrderMessageListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderMessageListActivity_MembersInjector
    implements MembersInjector<OrderMessageListActivity> {
  /**
   * Presenter source, asked once for each injectMembers call.
   */
  private final Provider<OrderMessageListPresenter> mPresenterProvider;

  public OrderMessageListActivity_MembersInjector(
      Provider<OrderMessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderMessageListActivity> create(
      Provider<OrderMessageListPresenter> mPresenterProvider) {
    return new OrderMessageListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderMessageListActivity instance) {
    // Stores the presenter in the activity's mPresenter field, the object getList sends its
    // requests to.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
