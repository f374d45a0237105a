/*
 * Turns the activity's requests into model calls and maps each reply onto ApplyView methods: code
 * 200 goes to the matching success method and 401 to show401. In three of the four calls, any
 * other code shows the reply's msg. ApplyParnerModelImp serves service types, apply state and
 * submission, and CommonModelImp serves the SMS code; both are built from the activity. Every
 * result reaches the screen through getView().
 */
package com.fenlalor.app.ui.activity.apply

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.bean.MyPartnerService

import partner.ApplyView

import io.swagger.client.UserApplyPartnerReqVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.base.BaseVO

class ApplyParnerPresenter(activity: ApplyParnerActivity):
    BasePresenter<ApplyView>(activity){
    /**
     * Lazy, so each model is created only on its first request.
     */
    val model: ApplyParnerModelImp by lazy {
        ApplyParnerModelImp(activity)
    }
    val commonMolde: CommonModelImp by lazy {
        CommonModelImp(activity)
    }

    fun loadPartnerServices() {
        this.model.getParentType(object : ApplyParnerModel.PartnerTypeCallBack{
            override fun onComplete(data: BaseVO<List<MyPartnerService>>) {

                // Codes other than 200 and 401, and transport errors, produce no view call here,
                // so the list stays as it is.
                if (data.code == 200) {
                    this@ApplyParnerPresenter.getView()?.showPartnerList(data.data)
                } else if (data.code == 401) {
                    this@ApplyParnerPresenter.getView().show401()
                }
            }

            override fun onError(error: String) {
            }

        })
    }

    fun loadApplyState() {
        this.model.getUserApplyPartner(object : ApplyParnerModel.GetUserApplyPartnerCallBack{
            override fun onComplete(vo: BaseVO<UserApplyPartnerVO>?) {
                // vo is asserted non-null, but its data may still be null, which showApplyState
                // answers by calling closeOpration.
                if (vo!!.code == 200) {
                    this@ApplyParnerPresenter.getView()?.showApplyState(vo.data)
                } else if (vo.code == 401) {
                    this@ApplyParnerPresenter.getView()?.show401()
                } else {
                    this@ApplyParnerPresenter.getView()?.showMessage(vo.msg)
                }
            }

            override fun onError(s: String?) {
                // A null error text is shown as an empty message.
                this@ApplyParnerPresenter.getView()?.showMessage(s.orEmpty())
            }

        })
    }

    fun submitApply(body: UserApplyPartnerReqVO) {
        this.model.postUserApplyPartner(body, object : ApplyParnerModel.UserApplyPartnerCallBack{
            override fun onComplete(vo: BaseVO<Any>?) {
                if (vo!!.code == 200) {
                    this@ApplyParnerPresenter.getView()?.showReviewing()
                } else if (vo.code == 401) {
                    this@ApplyParnerPresenter.getView()?.show401()
                } else {
                    // On failure the view first hears onSubmitFailed and then shows the server
                    // message.
                    this@ApplyParnerPresenter.getView()?.onSubmitFailed()
                    this@ApplyParnerPresenter.getView()?.showMessage(vo.msg)
                }
            }

            override fun onError(s: String?) {
                this@ApplyParnerPresenter.getView()?.showMessage(s.orEmpty())
            }

        })
    }

    fun getCode(phone: String) {
        commonMolde.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack {
            override fun onCompete(vo: BaseVO<Any>?) {
                // 200 starts the 60-second countdown in the activity through showCodeSent.
                if (vo!!.code == 200) {
                    this@ApplyParnerPresenter.getView()?.showCodeSent()
                } else if (vo.code == 401) {
                    this@ApplyParnerPresenter.getView()?.show401()
                } else {
                    this@ApplyParnerPresenter.getView()?.onCodeFailed()
                    this@ApplyParnerPresenter.getView()?.showMessage(vo.msg)
                }
            }

            override fun onError(s: String?) {
                // String concatenation turns a null s into the text "null", whereas the other
                // handlers use orEmpty.
                this@ApplyParnerPresenter.getView()?.showMessage(s + "")
            }

        })
    }
}
