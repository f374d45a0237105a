/*
 * Links the follow-list screen to three models, each created on first use. Page requests carry a
 * FollowListCallback that routes the response by page number. User-info and unfollow responses are
 * reported back through the view: code 200 means success and 401 calls show401.
 */
package com.fenlalor.app.ui.activity.attent

import app.follow.FollowListModule
import app.follow.FollowListView

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class AttentListPresenter(activity: AttentListActivity) :
    BasePresenter<FollowListView>(activity) {

    private val modelLazy: Lazy<FollowListModule> = lazy { FollowListModule(activity) }
    private val followModelLazy: Lazy<FollowModelImp> = lazy { FollowModelImp(activity) }

    fun getModel(): FollowListModule {
        return modelLazy.value
    }


    val commonUserModelLazy: Lazy<CommonUserModelImp> = lazy {
        CommonUserModelImp(activity)

    }

    fun getCommonUserModel(): CommonUserModelImp {
        return commonUserModelLazy.value
    }

    fun loadFollowList(page:Int, pageSize: Int) {
        // The page is given to the callback so it can tell a first page from an appended one.
        getModel().loadFollowUsers(page,pageSize,FollowListCallback(page, this))
    }


    fun loadUserInfo(userId: Int) {
        getCommonUserModel().getUserInfoBaseOther(userId, object :CommonUserModel.CommonUserCallBack{
            override fun onComplete(vo: BaseVO<UserVO>?) {
                // Only codes 200 and 401 reach the view; any other code, and onError, leave the
                // screen unchanged.
                if (vo!!.code == 200) {
                    view?.onFollowUserResult(vo.data)
                } else if (vo.code == 401) {
                    view?.show401()
                }
            }

            override fun onError(error: String?) {}
        })
    }

    fun getFollowModel(): FollowModelImp {
        return followModelLazy.value
    }

    /**
     * The position passes through untouched, so the activity removes the row the dialog was
     * confirmed for.
     */
    fun deleteUserFollowUser(userId: Int,position: Int){
        getFollowModel().deleteUserFollowUser(userId, object :FollowModel.DeleteUserFollowUser{
            override fun onComplete(it: BaseVO<Any>) {
                if (it.code == 200) {
                    view?.onDeleteUserFollowUserSuc(position)
                } else if (it.code == 401) {
                    view?.show401()
                } else {
                    // Codes other than 200 and 401 take the same path as a failed request: the
                    // fail callback and then the message.
                    onError(it.msg)
                }
            }

            override fun onError(error: String?) {
                view?.onDeleteUserFollowUserFail()
                view?.showMessage(error.orEmpty())
            }
        })
    }

}
