/*
 * Supplies CartFragment's presenter: each injectMembers call takes a CartPresenter from the
 * provider and passes it to the base fragment's presenter injector, which sets mPresenter.
 */
package com.fenlalor.app.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.fenlalor.app.mvp.presenter.CartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "unused"})
public final class CartFragment_MembersInjector
    implements MembersInjector<CartFragment> {
  private final Provider<CartPresenter> mPresenterProvider;

  public CartFragment_MembersInjector(Provider<CartPresenter> mPresenterProvider) {

    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CartFragment> create(
      Provider<CartPresenter> mPresenterProvider) {

    return new CartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {

    // Whether each call gets a new presenter or a shared one depends on how the provider is
    // scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
