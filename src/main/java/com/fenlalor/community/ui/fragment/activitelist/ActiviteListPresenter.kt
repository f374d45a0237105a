/*
 * Forwards list and follow requests from the fragment to two models and routes each reply back to
 * the view. fetchList hands the model a ListCallback that remembers the requested page, so page-1
 * replies go to the first-list callbacks and later pages go to the more-list callbacks. For follow
 * and unfollow, code 200 reports success with the club id, 401 calls show401, and any other code
 * reports failure and shows the reply's message.
 */
package com.fenlalor.community.ui.fragment.activitelist

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import community.follow.ActiviteListView
import io.swagger.client.CommunityActivityVO
import io.swagger.client.base.BaseVO

class ActiviteListPresenter(fragment: ActiviteListFragment) :
    BasePresenter<ActiviteListView>(fragment) {
    /**
     * Both models are built on first use from the same fragment.
     */
    val mClubModelImp: ClubModelImp by lazy {
        ClubModelImp(fragment)
    }
    val followModel: FollowModelImp by lazy {
        FollowModelImp(fragment)
    }

    fun fetchList(
        page: Int,
        pageSize: Int,
        typeId: String?,
        name: String?,
        city: String?,
        keyword: String?
    ) {
        // The model takes the filters in its own order, name, city, typeId and keyword, followed
        // by page and pageSize.
        mClubModelImp.getCommunityActviteList(
            name,
            city,
            typeId,
            keyword,
            page,
            pageSize,
            ListCallback(page, this)
        );
    }

    fun deleteUserFollowUser(id: Int, position: Int) {
        followModel.deleteUserFollowUser(id, object : FollowModel.DeleteUserFollowUser {
            override fun onComplete(it: BaseVO<Any>) {
                if (it.code == 200) {
                    // Success reports the club id, and the fragment updates every item for that
                    // club by id.
                    view?.onDeleteUserFollowUserSuc(id)
                } else if (it.code == 401) {
                    // A 401 reply calls only show401, so no success or failure callback runs.
                    view?.show401()
                } else {
                    view?.onDeleteUserFollowUserFail()
                    view?.showMessage(it.msg)
                }
            }

            override fun onError(error: String?) {
                view?.onDeleteUserFollowUserFail()
                // A null error becomes an empty message.
                view?.showMessage(error.orEmpty())
            }
        })
    }

    fun postUserFollowUser(id: Int, position: Int) {
        followModel.postUserFollowUser(id, object : FollowModel.PostUserFollowUser {
            override fun onComplete(it: BaseVO<Any>) {
                if (it.code == 200) {
                    view?.onPostUserFollowUserSuc(id)
                } else if (it.code == 401) {
                    view?.show401()
                } else {
                    view?.onPostUserFollowUserFail()
                    view?.showMessage(it.msg)
                }
            }

            override fun onError(error: String?) {
                view?.onPostUserFollowUserFail()
                view?.showMessage(error.orEmpty())
            }
        })
    }

    /**
     * Holds the page it was created for, so replies are routed by that page rather than by the
     * fragment's current counter.
     */
    internal class ListCallback(
        private val page: Int,
        private val presenter: ActiviteListPresenter
    ) : ClubModel.ActiviteListCallBack {
        override fun onComplete(vo: BaseVO<MutableList<CommunityActivityVO>>?) {
            // A missing reply body is treated as an error.
            if (vo == null) {
                onError("服务器错误")
            } else if (vo.code == 200) {
                if (page == 1) {
                    presenter.view!!.onGetFristListSuc(vo.data)
                } else {
                    presenter.view!!.onGetMoreListSuc(vo.data)
                }
            } else if (vo.code == 401) {
                presenter.view!!.show401()
            } else {
                onError(vo.msg)
            }
        }

        /**
         * The message is not shown; only the page number picks which failure callback runs.
         */
        override fun onError(s: String) {
            if (page == 1) {
                presenter.view!!.onGetFristListFail()
            } else {
                presenter.view!!.onGetMoreListFail()
            }
        }

    }

}
