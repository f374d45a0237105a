/*
 * Sits between the black-list screen and two models: it starts page loads, profile lookups and
 * server-side block or unblock requests, and turns each reply into a call on the view. Page
 * replies go through BlackListLoadCallback; the others use inline callbacks where code 200 counts
 * as success. The block and unblock calls here only update the server; callers run them after the
 * IM SDK has already succeeded, and the row position they carry is handed back so the view can
 * redraw that row.
 */
package com.fenlalor.app.ui.activity.blacklist

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.BlackModel
import com.fenlalor.app.model.BlackModelImp
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import contract.BlackListView

class BlackListPresenter(activity: BlackListActivity) : BasePresenter<BlackListView>(activity) {

    /**
     * Both models are built on first use, with the activity the presenter was given.
     */
    private val modelLazy = lazy { BlackModelImp(activity) }
    private val model by modelLazy
    private val commonUserModelLazy = lazy { CommonUserModelImp(activity) }
    private val commonUserModel by commonUserModelLazy


    fun loadUserInfo(userId: Int) {
        this.commonUserModel.getUserInfoBaseOther(userId, object :
            CommonUserModel.CommonUserCallBack {
            override fun onComplete(vo: BaseVO<UserVO>) {
                if (vo.code == 200) {
                    view?.openUserPage(vo.data)
                } else if (vo.code == 401) {
                    // A code of 401 goes to the view's show401; any other non-200 code is dropped.
                    view.show401()
                }
            }

            override fun onError(error: String?) {
                // Failures are ignored here
            }

        })
    }



    fun loadBlackList(page: Int, pageSize: Int) {
        // The page number is stored in the callback, which uses it to decide between the
        // first-page and load-more handlers.
        this.model.userBlackList(page, pageSize, BlackListLoadCallback(page, this))
    }

    fun removeFromBlackList(blackId: String, position: Int) {
        this.model.userDeleteBlackList(blackId, object : BlackModel.AddDeleteCallBack {
            // A non-200 reply is sent through this object's onError, so the view shows the
            // server's msg.
            override fun onComplete(vo: BaseVO<Any>) {
                if (vo.code == 200) {
                    view?.onRemoveBlackSuccess(position)
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    fun addToBlackList(blackId: String, position: Int) {
        this.model.userAddBlackList(blackId, object : BlackModel.AddDeleteCallBack {
            // Same handling as removal, except that success marks the row as blocked.
            override fun onComplete(vo: BaseVO<Any>) {
                if (vo.code == 200) {
                    view?.onAddBlackSuccess(position)
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }
}
