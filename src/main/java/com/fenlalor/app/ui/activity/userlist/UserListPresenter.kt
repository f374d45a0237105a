/*
 * Requests nearby users for a position, page, project and sex filter, and forwards the reply to
 * the UserListView through a ListCallback bound to this presenter.
 */
package com.fenlalor.app.ui.activity.userlist

import com.fenlalor.app.base.BasePresenter

import nearbyusers.UserListCallback
import nearbyusers.UserListModule
import nearbyusers.UserListView

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class UserListPresenter(activity: UserListActivity) : BasePresenter<UserListView>(activity) {
    val model: UserListModule by lazy { UserListModule(activity) }

    /**
     * 根据精度 经度 查看附近的教练
     */
    fun loadUserList(lat: Double, lng: Double, pageNum: Int, projectId: Int, sex: Int) {
        model.loadUserList(lat, lng, pageNum, projectId, sex, ListCallback(projectId, this))
    }


    /**
     * Branches on the value it was given as pageIndex. A value of 1 sends the list to
     * onNearbyUsersLoaded and hides the empty view on failure. Any other value uses
     * onNearbyUsersRefreshed and shows the empty view on failure, and non-200 codes reuse onError.
     */
    class ListCallback(private val pageIndex: Int, private val presenter: UserListPresenter) : UserListCallback {
        override fun onComplete(result: BaseVO<List<UserVO>>) {
            if (result.code == 200) {
                if (pageIndex == 1) {
                    // A null data list is passed on as null.
                    presenter.view?.onNearbyUsersLoaded(result.data?.toMutableList(), null)
                } else {
                    presenter.view?.onNearbyUsersRefreshed(result.data?.toMutableList(), null)
                }
            } else {
                onError(result.msg)
            }
        }

        override fun onError(error: String) {
            if (pageIndex == 1) {
                presenter.view?.hideEmptyView()
            } else {
                presenter.view?.showEmptyView()
            }
            presenter.view?.showMessage(error)
        }
    }

}
