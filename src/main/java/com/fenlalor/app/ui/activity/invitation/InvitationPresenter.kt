/*
 * Holds the invite screen's three requests to CaptainModel: binding an invite code, loading
 * captain info, and loading invite totals with the invitee list. Each callback maps code 200 to
 * the view's success method and 401 to show401. Any other code goes to its own onError with the
 * server message, so server rejections and request errors reach the view the same way. The view is
 * null-checked on every call.
 */
package com.fenlalor.app.ui.activity.invitation

import app.captain.BindCodeCallback
import app.captain.CaptainInviteView
import app.captain.CaptainModel
import app.captain.InviteInfoCallback
import app.captain.UserCaptainCallback
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.UserCaptainInviteInfoVO
import io.swagger.client.UserCaptainVO
import io.swagger.client.base.BaseVO

class InvitationPresenter(activity: InvitationActivity) : BasePresenter<CaptainInviteView>(activity) {

    private val model by lazy { CaptainModel(activity) }

    fun bindInviteCode(code: String) {
        model.bindCode(code, object : BindCodeCallback {
            override fun onComplete(vo: BaseVO<Any>?) {
                // Success calls hideLoading, which the activity uses to hide code entry. Failure
                // calls showInviteSuccess, which shows code entry again.
                if (vo!!.code == 200) {
                    view?.hideLoading()
                } else if (vo.code == 401) {
                    view?.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                if (s != null) {
                    view?.showMessage(s)
                }
                view?.showInviteSuccess()
            }
        })
    }

    fun loadCaptain() {
        model.getCaptain(object : UserCaptainCallback {
            override fun onComplete(vo: BaseVO<UserCaptainVO>?) {
                if (vo!!.code == 200) {
                    view?.showCaptainInfo(vo.data)
                } else if (vo.code == 401) {
                    view?.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                // A null message is skipped here rather than shown as empty text.
                if (s != null) {
                    view?.showMessage(s)
                }
                view?.onCaptainInfoFail()
            }
        })
    }

    fun loadInviteInfo() {
        model.getInviteInfo(object : InviteInfoCallback {
            override fun onComplete(data: BaseVO<UserCaptainInviteInfoVO>) {
                if (data.code == 200) {
                    view?.showInviteInfo(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(s: String?) {
                // Failure is signalled before the message, and a null message shows nothing.
                view?.showInviteFail()
                if (s != null) {
                    view?.showMessage(s)
                }
            }
        })
    }
}
