/*
 * Loads an activity list page by page and follows or unfollows users, turning asynchronous model
 * callbacks into calls on an AllActiviteView. Two getList overloads fetch a page, one through
 * AllActiviteModelImp with a filter map and one through ClubModelImp with a nextTime value, and
 * both route results by page number: page 1 goes to the first-list callbacks and any other page to
 * the load-more callbacks. Follow and unfollow go through FollowModelImp and hand the followed
 * user's id back on success. In every request, code 200 means success, 401 calls show401, and any
 * other code counts as a failure. Each model is built lazily on first use.
 */
package com.fenlalor.home.actvite

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import io.swagger.client.CommunityActivityVO
import io.swagger.client.base.BaseVO
import java.util.HashMap

class AllActivitePresenter(activiteActivity: AllActiviteActivity) :
    BasePresenter<AllActiviteView>(activiteActivity) {

    private val model: AllActiviteModelImp by lazy { AllActiviteModelImp(activiteActivity) }
    val mClubModelImp: ClubModelImp by lazy { ClubModelImp(activiteActivity) }
    private val followModel: FollowModelImp by lazy { FollowModelImp(activiteActivity) }


    /**
     * Fetches one page using the filter map. A null response is sent through onError, so it ends
     * in the same fail callback as a transport error; for example, page 2 answered with code 500
     * calls onGetMoreListFail.
     */
    fun getList(map: HashMap<String, String>, page: Int, pageSize: Int) {
        model.getCommunityActviteList(map, page, pageSize, object :
            ClubModel.ActiviteListCallBack {
            override fun onComplete(it: BaseVO<List<CommunityActivityVO>>?) {
                if (it == null) {
                    onError("服务器错误")
                    return
                }
                if (it.code == 200) {
                    if (page == 1) {
                        view.onGetFristListSuc(it.data)
                    } else {
                        view.onGetMoreListSuc(it.data)
                    }
                } else if (it.code == 401) {
                    view.show401()
                } else {
                    onError(it.msg)
                }
            }

            // The error text is dropped here, so no message reaches the view for list failures;
            // only page decides which fail callback runs.
            override fun onError(error: String?) {
                if (page == 1) {
                    view.onGetFristListFail()
                } else {
                    view.onGetMoreListFail()
                }
            }

        })
    }

    /**
     * Routes results exactly like the map overload, but asks ClubModelImp with its three leading
     * arguments null and nextTime passed through.
     */
    fun getList(nextTime: String?, page: Int, pageSize: Int) {
        mClubModelImp.getCommunityActviteList(null, null, null, nextTime, page, pageSize, object :
            ClubModel.ActiviteListCallBack {
            override fun onComplete(it: BaseVO<List<CommunityActivityVO>>?) {
                if (it == null) {
                    onError("服务器错误")
                    return
                }
                if (it.code == 200) {
                    if (page == 1) {
                        view.onGetFristListSuc(it.data)
                    } else {
                        view.onGetMoreListSuc(it.data)
                    }
                } else if (it.code == 401) {
                    view.show401()
                } else {
                    onError(it.msg)
                }
            }

            override fun onError(error: String?) {
                if (page == 1) {
                    view.onGetFristListFail()
                } else {
                    view.onGetMoreListFail()
                }
            }

        })
    }



    /**
     * On success only followedUserId goes back, so the view must find the matching item itself.
     */
    fun postUserFollowUser(followedUserId: Int,position: Int) {
        followModel.postUserFollowUser(followedUserId, object :
            FollowModel.PostUserFollowUser {
            override fun onComplete(it: BaseVO<Any>) {
                if (it.code == 200) {
                    view?.onPostUserFollowUserSuc(followedUserId)
                } else if (it.code == 401) {
                    view?.show401()
                } else {
                    // The fail callback runs before the server message is shown.
                    view?.onPostUserFollowUserFail()
                    view?.showMessage(it.msg)
                }
            }

            override fun onError(error: String?) {
                view?.onPostUserFollowUserFail()
                // orEmpty turns a null error into an empty message rather than passing null to
                // showMessage.
                view?.showMessage(error.orEmpty())
            }

        })
    }

    /**
     * Mirrors postUserFollowUser for unfollowing, with the same handling of 200, 401 and other
     * codes.
     */
    fun deleteUserFollowUser(followedUserId: Int,position: Int) {
        followModel.deleteUserFollowUser(followedUserId, object :
            FollowModel.DeleteUserFollowUser {
            override fun onComplete(it: BaseVO<Any>) {
                if (it.code == 200) {
                    view?.onDeleteUserFollowUserSuc(followedUserId)
                } else if (it.code == 401) {
                    view?.show401()
                } else {
                    view?.onDeleteUserFollowUserFail()
                    view?.showMessage(it.msg)
                }
            }

            override fun onError(error: String?) {
                view?.onDeleteUserFollowUserFail()
                view?.showMessage(error.orEmpty())
            }

        })
    }

}
