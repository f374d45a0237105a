/*
 * Presenter for the account message screen, bound to its activity.
 */
package com.fenlalor.app.ui.activity.accountmessage

import com.fenlalor.app.base.BasePresenter

class AccountMessageListPresenter(activity: AccountMessageListActivity) : BasePresenter<AccountMessageListView>(activity) {
}
