/*
 * Dagger members injector for MineFragment: it keeps a Provider of MessagePresenter and, when
 * injectMembers runs, hands a presenter from it to the base fragment.
 */
package com.fenlalor.app.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.fenlalor.app.mvp.presenter.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<MessagePresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Delegates to BaseFragment_MembersInjector, which sets the inherited presenter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
