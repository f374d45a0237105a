/*
 * Runs the mine screen's account requests and hands each result to the view: switching login by
 * phone, the partner account, partner orders, and user info. Three request paths go through lazily
 * built models that are constructed with the fragment passed in. The order request calls the HTTP
 * service directly with RxJava. Each response is sorted the same way: code 200 goes to a view
 * success method, 401 goes to show401, and any other code is treated as a failure.
 */
package com.fenlalor.app.ui.fragment.mine

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.MyOrderVO
import com.fenlalor.net.HttpUtils
import app.rx.schedule.IoMainSchedulerTransformer
import account.AccountModel
import account.AccountModelImpl
import io.swagger.client.LoginVO
import io.swagger.client.PantnerAccountVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.mine.ChangeAccountModule
import app.mine.LoginCallback
import app.mine.UserInfoCallback
import app.mine.UserInfoModule
import app.mine.MineView

class MinePresenter(view: MineFragment) : BasePresenter<MineView>(view) {

    /**
     * Lazy, so the model is created on the first switchLogin call and then reused for later calls.
     */
    val mChangeAccountModel by lazy {
        ChangeAccountModule(view)
    }

    val model by lazy {
        UserInfoModule(view)
    }

    val model1 by lazy {
        AccountModelImpl(view)
    }

    fun switchLogin(phone: String) {
        mChangeAccountModel.changeAccount(phone, object : LoginCallback {
            override fun onComplete(data: BaseVO<LoginVO>) {
                if (data.code == 200) {
                    view.onLoginChanged(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    // Calls this callback's own onError, so a server message is shown the same way
                    // as a transport error.
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
            }

        })
    }

    //获取合伙人个人信息
    fun loadPartnerData() {
        model1.getPartnerAccount(object : AccountModel.AccountCallback {
            override fun onComplete(data: BaseVO<PantnerAccountVO>) {
                if (data.code == 200) {
                    view.showPartnerAccount(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
                // Unlike the other callbacks, this failure path also calls showLoading10. It runs
                // both for non-200/401 codes and for request errors.
                view.showLoading10()
            }

        })
    }

    //获取合伙人订单
    fun loadClubData() {
        HttpUtils.getInstance().getService(Api::class.java).getPartnerAccountMyOrder()
            .compose(IoMainSchedulerTransformer())
            .subscribe(object : Observer<BaseVO<MyOrderVO>> {
                override fun onSubscribe(d: Disposable) {
                    // Passes the subscription to BasePresenter's addSubscription as soon as the
                    // request starts, before any result arrives.
                    addSubscription(d)
                }

                // Other codes show the empty-orders state with no message, while onError below
                // shows a message and the empty state.
                override fun onNext(t: BaseVO<MyOrderVO>) {
                    if (t.code == 200) {
                        view?.showOrder(t.data)
                    } else if (t.code == 401) {
                        view.show401()
                    } else {
                        //显示为空订单样式
                        view?.showEmptyOrders()
                    }
                }

                override fun onError(e: Throwable) {
                    // Falls back to toString when the throwable has no message, so the shown text
                    // is never null.
                    view?.showMessage(e.message ?: e.toString())
                    view?.showEmptyOrders()
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * On any failure, including a non-200/401 code, onGetUserInfoFail runs before showMessage.
     */
    fun getUserInfo() {
        model.getUserInfo(object : UserInfoCallback {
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
     * Makes the same request as getUserInfo(). b is passed through unchanged, to
     * onGetUserInfoByType on success and to showUnreadCount on failure.
     */
    fun getUserInfo(b: Int) {
        model.getUserInfo(object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view.onGetUserInfoByType(data.data, b)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view.showUnreadCount(b)
                view.showMessage(error)
            }

        })
    }
}
