/*
 * Carries the order detail screen's requests to the models and routes each answer back to
 * OrderDetailView. Every callback treats code 200 as success and 401 as show401, and sends any
 * other code into its own onError with the server's msg. A successful cancel or status change
 * triggers loadOrderDetail again, so the view is always redrawn from fresh server data.
 */
package com.fenlalor.partnerorderv2

import app.mine.UserInfoCallback
import app.order.OrderModule
import app.order.detail.OrderDetailView
import app.order.detail.OrderUserInfoModule
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.ui.activity.order.OrderModel as OrderActionModel
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import ordermodel.OrderModel
import ordermodel.OrderModelImp

/**
 * The three models are created lazily on first use, each bound to the activity passed in.
 */
class OrderDetailPresenter(activity: OrderDetailActivity) : BasePresenter<OrderDetailView>(activity) {

    private val modelLazy = lazy { OrderModelImp(activity) }
    private val commonModelLazy = lazy { CommonModelImp(activity) }
    private val mineModelLazy = lazy { OrderUserInfoModule(activity) }

    fun getCommonModel(): CommonModel = commonModelLazy.value
    fun getMineModel(): OrderUserInfoModule = mineModelLazy.value
    fun getModel(): OrderModel = modelLazy.value

    /**
     * Used both for rejecting and for cancelling. Errors show the message and then call
     * onFollowFail; success reloads the detail for the same id.
     */
    fun cancelOrder(id: String?) {
        getModel().cancelOrder(id, object : OrderActionModel.OrderCallBack {
            override fun onError(error: String) {
                view.showMessage(error)
                view.onFollowFail()
            }

            override fun onComplete(mData: BaseVO<Any>) {
                when (mData.code) {
                    200 -> {
                        loadOrderDetail(id)
                    }
                    401 -> view.show401()
                    else -> onError(mData.msg)
                }
            }

        })
    }

    fun loadOrderDetail(id: String?) {
        // Success hands mData.data to onOrderDetailSuc as is, even if it is null. Errors show the
        // message and call onOrderDetailFail, which ends the refresh as failed.
        getModel().getOrderDetail(id, object : OrderActionModel.OrderDetailCallBack {
            override fun onComplete(mData: BaseVO<MyOrderDetilVO>) {
                when (mData.code) {
                    200 -> {
                        view.onOrderDetailSuc(mData.data)
                    }

                    401 -> view.show401()
                    else -> onError(mData.msg)
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
                view.onOrderDetailFail()
            }

        })
    }

    /**
     * id is forced non-null here, unlike in the other calls. OrderStatus is the target code, for
     * example 11 accept, 14 depart, 17 arrive, 20 start and 22 complete. Errors show the message
     * and call onLikeFail, and success reloads the detail.
     */
    fun changeOrderStatus(id: String?, OrderStatus: Int) {
        getModel().updateOrderState(id!!, OrderStatus, object : OrderModule.OrderUpdateCallback {
            override fun onError(error: String) {
                view.showMessage(error)
                view.onLikeFail()
            }

            override fun onComplete(mData: BaseVO<Any>) {
                when (mData.code) {
                    200 -> {
                        loadOrderDetail(id)
                    }
                    401 -> view.show401()
                    else -> onError(mData.msg)
                }
            }

        })
    }

    /**
     * Failures, including non-200 codes other than 401, only call onUserBehaviorStateIMFail and
     * show no message.
     */
    fun getUserBehaviorStateIm(historyVo: Int) {
        getCommonModel().getUserBehaviorStateIm(historyVo, object : CommonModel.GetUserBehaviorStateDynamicCallBack {
            override fun onError(s: String) {
                view.onUserBehaviorStateIMFail()
            }

            override fun onComplete(vo: BaseVO<UserBehaviorStateVO>) {
                when (vo!!.code) {
                    200 -> view.onUserBehaviorStateIMSuc(vo.data)
                    401 -> view.show401()
                    else -> onError(vo.msg)
                }
            }
        })
    }

    /**
     * The model call receives only the callback. userId is not sent and is returned with the
     * result so the view knows which profile to open.
     */
    fun getUserInfo(userId: Int) {
        getMineModel().getUserInfo(object : UserInfoCallback {
            override fun onError(error: String) {
                view.onFollowFail()
                view.showMessage(error)
            }

            override fun onComplete(data: BaseVO<UserVO>) {
                when (data.code) {
                    200 -> view.onUserBehaviorInfoSuc(data.data, userId)
                    401 -> view.show401()
                    else -> onError(data.msg)
                }
            }

        })
    }
}
