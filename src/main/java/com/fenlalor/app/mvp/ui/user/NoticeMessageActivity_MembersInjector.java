/*
 * Supplies the notice message screen with its presenter by asking a provider for one and handing
 * it to the base activity's presenter injector.
 */
package com.fenlalor.app.mvp.ui.user;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.fenlalor.app.mvp.presenter.NoticeMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeMessageActivity_MembersInjector
    implements MembersInjector<NoticeMessageActivity> {
  /**
   * Source of the presenter; each injectMembers call asks it once.
   */
  private final Provider<NoticeMessagePresenter> mPresenterProvider;

  public NoticeMessageActivity_MembersInjector(
      Provider<NoticeMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeMessageActivity> create(
      Provider<NoticeMessagePresenter> mPresenterProvider) {
    return new NoticeMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeMessageActivity instance) {
    // Assigns the provided presenter to the activity's mPresenter field, which getList relies on.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
