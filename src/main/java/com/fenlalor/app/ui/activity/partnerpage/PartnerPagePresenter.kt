/*
 * Fetches partner data for a PartnerView through three lazily built models and routes each reply
 * by its code. Code 200 delivers the data, 401 calls show401, and any other code is treated as a
 * failure. getUserInfo and loadAccount use callback interfaces. The order, set-order, partner-info
 * and update calls subscribe to streams from PartnerPageModel and pass each subscription to
 * addSubscription. updatePartner moves on to loadPartnerInfo on success instead of passing its own
 * result to the view.
 */
package com.fenlalor.app.ui.activity.partnerpage

import account.AccountModel
import account.AccountModelImpl
import app.mine.UserInfoCallback
import partner.MineModelImpl
import partnerview.PartnerView

import com.fenlalor.app.base.BasePresenter

import io.swagger.client.PantnerAccountVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class PartnerPagePresenter(activity: NewPartnerPageActivity) : BasePresenter<PartnerView>(activity) {


    /**
     * Each model is built on first use.
     */
    val model by lazy {
        PartnerPageModel()
    }

    val model1: AccountModelImpl by lazy {
        AccountModelImpl(activity)
    }

    val mineModelImp by lazy {
        MineModelImpl(activity)
    }

    fun getUserInfo() {
        mineModelImp.getUserInfo(object : UserInfoCallback {
            // Codes other than 200 and 401 are routed into onError with the server message. Server
            // failures and transport errors therefore reach the view the same way:
            // onGetUserInfoFail, then showMessage.
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view.onGetUserInfoSuc(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view.onGetUserInfoFail()
                view.showMessage(error)
            }
        })
    }

    /**
     * 获取账户
     */
    fun  loadAccount() {
        model1.getAccount(object: AccountModel.AccountCallback {
            override fun onComplete(data: BaseVO<PantnerAccountVO>) {
                if (data.code == 200) {
                    view.showAccountInfo(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            // Account errors show the message and end with onNoMoreData.
            override fun onError(error: String) {
                view.showMessage(error)
                view.onNoMoreData()
            }

        })
    }

    /**
     * 获取我的订单
     */
    fun loadMyOrders() {
        // A code other than 200 or 401 and a stream error both end in onMyOrderFail, with no
        // message shown.
        addSubscription(model.getPartnerAccountMyOrder()
                .subscribe({
                    if (it.code == 200) {
                        view?.showMyOrderInfo(it?.data)
                    } else if (it.code == 401) {
                        view.show401()
                    } else {
                        view?.onMyOrderFail()
                    }
                }, {
                    view?.onMyOrderFail()
                }))
    }
    /**
     * 获取设定项目
     */
    fun  loadSetOrders() {
        addSubscription(model.getPartnerAccountSetOrder()
                .subscribe({
                    if (it.code == 200) {
                        view?.showSetOrderInfo(it?.data)
                    } else if (it.code == 401) {
                        view.show401()
                    } else {
                        view?.onSetOrderFail()
                    }
                }, {
                    view?.onSetOrderFail()
                }))
    }
    /**
     * 获取陪玩师信息
     */
    fun loadPartnerInfo() {
        addSubscription(model.getPartnerMyPartnerInfo().subscribe({ result ->
            if (result.code == 200) {
                view?.onPartnerInfo(result?.data)
            } else if (result.code == 401) {
                view.show401()
            } else {
                view?.onPartnerInfoFail()
            }
        }, {
            view?.onPartnerInfoFail()
        }))
    }

    /**
     * 修改接单设置
     * @param partnerVO
     */
    fun updatePartner(partnerVO: PartnerVO) {
        // On 200, no data is passed to the view; loadPartnerInfo is started to fetch the updated
        // partner info.
        addSubscription(model.postPartnerUpdataPartnerInfo(partnerVO).subscribe({
            if (it.code == 200) {
                loadPartnerInfo()
            } else if (it.code == 401) {
                view.show401()
            } else {
                view?.onUpdatePartnerFail()
                view?.showMessage(it.msg)
            }
        }, {
            view?.onUpdatePartnerFail()
            // A throwable without a message shows an empty string.
            view?.showMessage(it.message ?: "")
        }))
    }
}
