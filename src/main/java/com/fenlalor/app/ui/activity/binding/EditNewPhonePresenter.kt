/*
 * Runs the server calls for changing a phone number and maps each reply to a callback on
 * EditNewPhoneView. Both models are created lazily from the activity. checkPhone chains two
 * requests: it asks whether the number is free and only then requests an SMS code through the
 * common model. bindPhone sends the old number, the new number and the code. In both flows, code
 * 200 counts as success, 401 calls show401, and any other code shows the server message.
 */
package com.fenlalor.app.ui.activity.binding

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp

import io.swagger.client.base.BaseVO

import phonebinding.BooleanCallback
import phonebinding.EditNewPhoneView
import phonebinding.NewPhoneModel
import phonebinding.ResultCallback

class EditNewPhonePresenter(activity: EditNewPhoneActivity) :
    BasePresenter<EditNewPhoneView>(activity) {

    /**
     * Built on the first checkPhone or bindPhone call.
     */
    private val model: NewPhoneModel by lazy {
        NewPhoneModel(activity)
    }
    private val commonModel: CommonModelImp by lazy {
        CommonModelImp(activity)
    }

    fun checkPhone(phone: String) {
        model.checkPhone(phone, object : BooleanCallback {
            override fun onComplete(baseVO: BaseVO<Boolean>) {
                // On code 200, data true means the number is free (the code is sent to it) and
                // false means it is already registered. 401 goes to show401. Any other code shows
                // the server msg through onError.
                if (baseVO.code == 200) {
                    if (baseVO.data) {
                        // The code is requested only after the number is reported free. A
                        // successful send calls onPhoneAvailable, and a failure shows its message,
                        // with null shown as an empty string.
                        commonModel.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack {
                            override fun onCompete(vo: BaseVO<Any>?) { getView()?.onPhoneAvailable() }
                            override fun onError(message: String?) { getView()?.showMessage(message ?: "") }
                        })
                    } else {
                        getView()?.onPhoneRegistered()
                    }
                } else if (baseVO.code == 401) {
                    getView()?.show401()
                } else {
                    onError(baseVO.msg)
                }
            }

            override fun onError(errmsg: String) {
                getView()?.showMessage(errmsg)
            }

        })

    }

    fun bindPhone(
        oldPhone: String?,
        phone: String,
        code: String
    ) {
        // The !! throws when the activity had no "phone" extra, so the request is never sent
        // without an old number.
        model.bindPhone(
            oldPhone!!, phone,
            code, object : ResultCallback {
                override fun onComplete(baseVO: BaseVO<Any>) {
                    if (baseVO.code == 200) {
                        getView()?.onBindSuccess()
                    } else if (baseVO.code == 401) {
                        getView()?.show401()
                    } else {
                        getView().showMessage(baseVO.msg)
                    }
                }

                override fun onError(errmsg: String) {
                    getView().showMessage(errmsg)
                }

            })

    }
}
