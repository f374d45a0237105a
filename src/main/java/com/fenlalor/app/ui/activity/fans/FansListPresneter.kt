/*
 * Turns view requests into model calls and maps each reply's code back to FollowListView
 * callbacks. A code of 200 is success, 401 calls show401, and any other code is reported as a
 * failure with the server message. Fan pages go through ListCallback, which remembers the page it
 * asked for so the view can tell a refresh from a load-more. Follow, unfollow and user-info
 * requests use inline callbacks, and the three models are created lazily on first use.
 */
package com.fenlalor.app.ui.activity.fans

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import app.follow2.FansListCallback
import app.follow2.FansListModule
import app.follow2.FollowListView
import io.swagger.client.FollowUserVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class FansListPresneter(activity: FansListActivity): BasePresenter<FollowListView>(activity) {
    private val model by lazy { FansListModule(activity) }
    val followModel by lazy { FollowModelImp(activity) }
    private val commonUserModel by lazy { CommonUserModelImp(activity) }

    fun loadFans(page:Int,pageSize:Int){
        model.loadUserFans(page,pageSize,ListCallback(page,this))
    }

    /**
     * One instance is made per request, so even a slow reply is routed by the page it was made
     * for.
     */
    class ListCallback(val page: Int, val presenter: FansListPresneter): FansListCallback {
        override fun onComplete(result: BaseVO<List<FollowUserVO>>) {
            if (result.code == 200){
                if (page==1){
                    presenter.getView()?.onGetFansList(result.data)
                }else{
                    presenter.getView()?.onGetFollowList(result.data)
                }
            }else if (result.code == 401){
                presenter.getView()?.show401()
            }else{
                // Codes other than 200 and 401 take the same path as a network error.
                onError(result.msg)
            }
        }

        override fun onError(error: String) {
            // A page-1 failure ends the refresh; a later-page failure lets the view undo its page
            // increment, e.g. a failed page 2 goes back to 1.
            if (page==1){
                presenter.getView()?.onGetListEmpty()
            }else{
                presenter.getView()?.hideLoading()
            }
            presenter.getView()?.showMessage(error)
        }

    }

    fun loadUserInfo(userId:Int){
        commonUserModel.getUserInfoBaseOther(userId,object : CommonUserModel.CommonUserCallBack{
            override fun onComplete(vo: BaseVO<UserVO>?) {
                // The reply is asserted non-null; only 200 opens a profile, and codes other than
                // 200 and 401 do nothing.
                if (vo!!.code== 200) {
                    getView()?.onGetUserInfo(vo.data)
                }else if (vo.code== 401){
                    getView().show401()
                }
            }

            // Errors are ignored here, so a failed lookup leaves the tap with no visible effect.
            override fun onError(message: String?) {

            }

        })
    }


    fun deleteUserFollowUser(userId:Int,position:Int){
        followModel.deleteUserFollowUser(userId,object : FollowModel.DeleteUserFollowUser{
            override fun onComplete(result: BaseVO<Any>) {
                if (result.code == 200){
                    // The position given by the view is handed back unchanged so the view flips
                    // the right row.
                    getView()?.onDeleteUserFollowUserSuc(position)
                }else if (result.code==401){
                    getView()?.show401()
                }else{
                    getView()?.onDeleteUserFollowUserFail()
                    getView()?.showMessage(result.msg)
                }
            }

            override fun onError(error: String?) {
                getView()?.onDeleteUserFollowUserFail()
                // A null error is shown as an empty message.
                getView()?.showMessage(error.orEmpty())
            }

        })
    }


    fun postUserFollowUser(userId:Int,position: Int){
        followModel.postUserFollowUser(userId,object : FollowModel.PostUserFollowUser{
            override fun onComplete(result: BaseVO<Any>) {
                if (result.code == 200){
                    getView()?.onPostUserFollowUserSuc(position)
                }else if (result.code==401){
                    getView()?.show401()
                }else{
                    getView()?.onPostUserFollowUserFail()
                    getView()?.showMessage(result.msg)
                }
            }

            override fun onError(error: String?) {
                getView()?.onPostUserFollowUserFail()
                getView()?.showMessage(error.orEmpty())
            }

        })
    }







}
