/*
 * Drives the account security screen. It shows the user's masked phone number and WeChat binding
 * state, and lets the user change the phone number, bind or unbind WeChat, or cancel the account.
 * Each user action goes to AccountSecurityPresenter, whose results come back through the
 * AccountSecurityView callbacks below. Those callbacks update the labels and the cached userInfo
 * and bindState fields. WeChat binding first runs a ShareSDK authorization; the userId it returns
 * is then sent to the server. User info and binding state are reloaded on every onResume.
 */
package com.fenlalor.app.ui.activity.security

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.rx.schedule.StringUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.LogoutDialog
import com.fenlalor.app.ui.activity.binding.BindingNewPhone
import com.fenlalor.app.ui.activity.login.LoginActivity
import com.fenlalor.bean.UserBindStateVO
import com.fenlalor.net.MMKVUtlis
import account.binding.AccountSecurityView
import logging.Logger
import io.swagger.client.UserVO
import statusbar.StatusBarUtils

class AccountSecurityActivity : BaseActivity<AccountSecurityView, AccountSecurityPresenter>(), AccountSecurityView {

    override fun setLayout(): Int {
        return R.layout.activity_security
    }

    /**
     * Both dialogs are created on first click and then reused. Title, message and listener are set
     * again before each show.
     */
    var logoutDialog: LogoutDialog? = null
    var confirmDialog: ConfirmDialog? = null
    /**
     * Set only by a non-null onGetUserInfoSuc. Until then the change-phone row ignores clicks.
     */
    private var userInfo: UserVO? = null
    /**
     * Stays null until the first successful binding-state load, and while it is null the WeChat
     * row ignores clicks. Its isWxLoginOpenid flag decides whether a click unbinds or starts
     * binding.
     */
    private var bindState: UserBindStateVO? = null

    /**
     * Reached after the server accepts the WeChat userId. Reloading the state makes the label
     * switch to the bound text.
     */
    override fun onBindWxLoginSuc() {
        showMessage("绑定成功")
        presenter?.loadBindState()
    }

    override fun onBindWxLoginFail() {
        presenter?.loadBindState()
    }


    /**
     * 第三方登陆回调
     */
    private val shareListener: PlatformActionListener = object : PlatformActionListener {
        // Only action code 8 (the showUser result) triggers binding. The presenter call is posted
        // with runOnUiThread so it runs on the main thread.
        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
            // 8: user info action
            if (i == 8) {
                // The platform is assumed non-null here, and a null would throw.
                val db = platform!!.db

                Logger.log(" ${db.userId}")

                Logger.log(" ${hashMap}")

                runOnUiThread {
                    presenter?.bindAccount("wx", db.userId)
                }
            }
        }

        // Errors are only logged, except a missing WeChat client, which is the only case that
        // shows the user a message.
        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
            Log.d("ShareSDK", "onError ---->  登录失败" + throwable?.toString())
            Log.d("ShareSDK", "onError ---->  登录失败" + throwable?.stackTrace)
            Log.d("ShareSDK", "onError ---->  登录失败" + throwable?.message)
            runOnUiThread {
                if (throwable?.message?.contains("WechatClientNotExistException") == true){
                    showMessage("请安装微信客户端")

                }

            }


        }

        override fun onCancel(platform: Platform?, i: Int) {
            Log.d("ShareSDK", "onCancel ---->  登录取消")
            runOnUiThread {
                showMessage("登录取消")
            }
        }
    }

    /**
     * Also called from onResume, so both requests run again each time the screen returns to the
     * foreground.
     */
    override fun initData() {
        presenter?.getUserInfo()
        presenter?.loadBindState()
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so content starts below it.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun initEvent() {
        findViewById<RelativeLayout>(R.id.loginCancle).setOnClickListener {
            if (confirmDialog == null) {
                confirmDialog = ConfirmDialog(this)
            }
            confirmDialog?.setTitle("提示")
                ?.setMessage("是否注销账户")
                ?.setConfirm("确认")
                ?.setCancle("取消")
                ?.setClickListener(object : ConfirmDialog.MyListener {
                    override fun onConfrimClickListener() {
                        confirmDialog?.dismiss()
                        // Goes through the presenter's logout; on success onLoginCancelSuc clears
                        // the session.
                        presenter?.logout()
                    }
                })
                ?.show()
        }
        findViewById<ImageView>(R.id.backImg).setOnClickListener { closeOpration() }


        /**
         * 修改手机号
         */
        findViewById<RelativeLayout>(R.id.updataPhoneLayout).setOnClickListener {
            if (userInfo != null) {
                // Passes the current phone number as the "phone" extra.
                startActivity(
                    Intent(this, BindingNewPhone::class.java).putExtra(
                        "phone",
                        userInfo?.tel
                    )
                )
            }
        }

        /**
         * 绑定微信
         */
        findViewById<TextView>(R.id.bindingWxState).setOnClickListener {
            // Copied to a local so the smart cast to non-null holds for this mutable property.
            val bindStateVO = bindState
            if (bindStateVO != null) {

                if (bindStateVO.isWxLoginOpenid) {
                    if (logoutDialog == null) {
                        logoutDialog = LogoutDialog(this)
                    }
                    logoutDialog?.setTitle("提示")
                    logoutDialog?.setMessage("解除微信绑定")
                    logoutDialog?.setListener(object : LogoutDialog.MyListener {
                        override fun onConfirmClickListener() {
                            logoutDialog?.dismiss()
                            presenter?.unbindWechat()
                        }

                    })

                    logoutDialog?.show()
                } else {
                    // Not yet bound: the WeChat authorization starts here, and its result arrives
                    // in shareListener.onComplete.
                    val platform =
                        ShareSDK.getPlatform(Wechat.NAME)
                    platform.platformActionListener = shareListener
                    // Drops any account stored on the platform before showUser, so a fresh user
                    // lookup runs instead of reusing earlier data.
                    platform.removeAccount(true)

                    platform.showUser(null)
                }


            }

        }


    }


    /**
     * userinfo 回调
     */
    override fun onGetUserInfoSuc(userInfo: UserVO?) {

        // A null result leaves the displayed number and the cached userInfo unchanged.
        if (userInfo != null) {
            findViewById<TextView>(R.id.phoneNumTxt).text =
                StringUtils.formatPhone(userInfo.tel).toString()

            this.userInfo = userInfo
        }

    }

    override fun onGetUserInfoFail() {
    }

    override fun onResume() {
        super.onResume()

        initData()
    }

    override fun onUnbindThirdLoginSuc() {
    }

    override fun onUnbindThirdLoginFail() {
    }

    /**
     * 获取绑定状态
     */
    override fun onGetBindingStateSuc(bingState: UserBindStateVO?) {
        // A null state changes nothing, so the previous label and bindState remain.
        bingState?.let {
            this.bindState = it
            findViewById<TextView>(R.id.bindingWxState).text =
                if (bingState.isWxLoginOpenid) "已绑定" else "去绑定"
        }
    }

    /**
     * 退出登录回调
     */
    override fun onLoginCancelSuc() {
        // Clears the stored token first. The chat-kit logout result is ignored, and it does not
        // hold up the next steps. The app's login-related activities are then removed and the
        // login screen is opened.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", "")
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }
        })
        (application as MyApplication).removeLoginActivity_()
        startActivity(
            Intent(
                this, LoginActivity::class.java
            )
        )
    }

    override fun onLoginCancelFail() {
    }

    override fun createPresenter(): AccountSecurityPresenter {

        // Ties the presenter to this activity, which serves as its view and as the context for its
        // model.
        return AccountSecurityPresenter(this)
    }

    override fun start() {
    }

}
