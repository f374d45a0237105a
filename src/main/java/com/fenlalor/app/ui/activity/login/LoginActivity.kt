/*
 * Runs the login screen with three routes: WeChat authorization through ShareSDK, one-key login
 * through OneKeyLoginManager, and an SMS code for a typed phone number. Each route hands its
 * credential to LoginPresenter, which reports back through onThirdLoginSuccess or onGetCodeSuc.
 * The click handlers are private top-level functions that take the activity. They read and write
 * its shared agreed flag, which gates the SMS and WeChat routes and is reset whenever the
 * phone-entry panel is closed or opened. SDK results are posted with runOnUiThread before they
 * touch views or the presenter. A login with a bound phone stores the token and profile in MMKV,
 * adjusts the push tag and opens the main or gender screen; a login without one opens phone
 * binding with the WeChat profile.
 */
package com.fenlalor.app.ui.activity.login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import cn.jpush.android.api.JPushInterface
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.mob.MobSDK
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.jpush.JpushTagAliasUtils
import com.fenlalor.app.ui.activity.binding.BindingPhoneActivity
import com.fenlalor.app.ui.activity.main.NewMainActivity
import com.fenlalor.app.ui.activity.selectgender.SelectGenderActivity
import com.fenlalor.app.ui.activity.verifiationcode.VerificationCodeActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.ui.fragment.login.LoginPresenter
import com.fenlalor.bean.LoginWxBean
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.LoginVO
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_login.*
import logging.Logger
import app.login2.LoginResultCallback
import app.login2.OneKeyLoginManager
import app.login2.ThirdLoginView
import app.rx.schedule.StringUtils

/**
 * Acts as the view for LoginPresenter, which calls back into onThirdLoginSuccess, onGetCodeSuc and
 * onGetCodeFail.
 */
class LoginActivity : BaseActivity<ThirdLoginView, LoginPresenter>(), ThirdLoginView, LoginView {

    /**
     * Called by the presenter after a third-party login. A null loginVO leaves the screen
     * unchanged, and platformDb is read only when the account has no bound phone.
     */
    override fun onThirdLoginSuccess(loginVO: LoginVO?, platformDb: PlatformDb?) {
        if (loginVO!=null) {
            Logger.log("data = $loginVO")
            if (loginVO.bindPhone) {
//               已绑定手机号，直接登录成功，否则跳转到绑定手机号页面
                MMKVUtlis.getInstance().put("ACCESSTOKEN",loginVO.token)
                //保存用户的头像信息
                MMKVUtlis.getInstance().put("APP_USERHEADER", loginVO.avataUrl)//头像
                // userid is converted to Int before it is stored, so APP_USERID is saved as an
                // integer.
                MMKVUtlis.getInstance().put("APP_USERID", loginVO.userid.toInt())//用户ID
                MMKVUtlis.getInstance().put("APP_USERNAME", loginVO.nickname)//昵称
                //极光推送已停止时恢复推送
                if (JPushInterface.isPushStopped(this)){
                    JPushInterface.resumePush(applicationContext)
                }
                // Only userIdentity 2 adds the JPush tag; any other value calls deleteTag.
                if (loginVO.userIdentity!=2){
                    JpushTagAliasUtils.deleteTag(this)
                } else {
                    JpushTagAliasUtils.addJpushTag(this)
                }
                // A gender of 0 sends the user to SelectGenderActivity with the token and leaves
                // this screen open; any other value goes straight to NewMainActivity.
                if (loginVO.gender!=0){
                    startActivity(Intent(this, NewMainActivity::class.java))
                    closeOpration()
                    (application as MyApplication).removeMainActivity_()
                } else {
                    startActivity(Intent(this,SelectGenderActivity::class.java).putExtra("token",loginVO.token))
                }

            } else {
                // With no bound phone, the WeChat profile held in platformDb is copied into a
                // LoginWxBean for BindingPhoneActivity; platformDb must be non-null here because
                // of the !!.
                var gender = platformDb!!.userGender
                var name = platformDb.userName
                var img = platformDb.userIcon
                var openId = platformDb.userId
                // Gender mapping: "m" gives 1, any other non-null string such as "f" gives 2, and
                // a null gender keeps the default 1.
                var genderInt = 1
                if (gender != null) {
                    if (gender == "m") {
                        genderInt = 1
                    } else {
                        genderInt = 2
                    }
                }
                var loginWxBean = LoginWxBean(
                    nickname = name,
                    openId = openId,
                    gender = genderInt,
                    imgUrl = img
                )
                // putExtra accepts the bean only because LoginWxBean is Serializable or
                // Parcelable.
                startActivity(
                    Intent(this, BindingPhoneActivity::class.java).putExtra(
                        "loginWxBean",
                        loginWxBean
                    )
                )
            }
        }

    }

    /**
     * Left empty, so no loading indicator is shown for third-party logins.
     */
    override fun showThirdLoginLoading() {

    }

    /**
     * Receives ShareSDK's authorization result for WeChat; onWxLoginClicked attaches it before
     * each showUser call.
     */
    val platformListener = object :PlatformActionListener{
        override fun onError(platform: Platform?, p1: Int, error: Throwable?) {

            //        微信
            Log.d("ShareSDK", "onError ---->  登录失败" + error?.toString())
            //打印错误堆信息
            Log.d("ShareSDK", "onError ---->  登录失败" + error?.getStackTrace())
            //打印失败消息
            Log.d("ShareSDK", "onError ---->  登录失败" + error?.message)
            // A message is shown only when the error text mentions WechatClientNotExistException,
            // and it is posted through runOnUiThread; every other failure is only logged.
            runOnUiThread{
                if (error?.message?.contains("WechatClientNotExistException") == true){
                    showMessage("请安装微信客户端")
                }
            }
        }

        override fun onComplete(platform: Platform?, action: Int, hashMap: HashMap<String, Any>?) {
//                微信
            //登录成功回调，仅处理 action == 8
            if (action==8){
                //获取登录平台的数据
                val data = platform!!.db
                //打印用户ID
                Logger.log(" "+data.userId)
                //导出登录平台的数据
                platform.db.exportData()

                // The presenter call is posted to the UI thread with the platform's db, which
                // loginWithWechatDb sends as an openId login of type "wx".
                val activity = this@LoginActivity
                activity.runOnUiThread { loginWithWechatDb(activity, data) }
            }
        }

        override fun onCancel(platform: Platform?, p1: Int) {

            //        微信
            Log.d("ShareSDK", "onCancel ---->  登录取消")
            this@LoginActivity.showMessage("登录取消")

        }

    }

    /**
     * If the activity's presenter is null, the safe call skips the login without any message.
     */
    private fun loginWithWechatDb(activity:LoginActivity,db:PlatformDb):Unit{
        activity.presenter?.loginByOpenId("wx", db)
    }

    override fun setLayout(): Int {
        return R.layout.activity_login
    }

    override fun start() {
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    /**
     * Tracks whether the agreement box is ticked. onGetCodeClicked and onWxLoginClicked check it,
     * onAgreeClicked toggles it, and initView, onCloseClicked and LoginFailedTask reset it to
     * false. Each change is followed by updateAgreeImage so the icon stays in step.
     */
    var agreed = false

    override fun initData() {
        // Reports the privacy-policy grant to MobSDK with a granted result; ShareSDK's WeChat
        // login runs through MobSDK.
        MobSDK.submitPolicyGrantResult(true, null);
    }
    override fun initEvent() {
        // The activity is captured once and passed to the top-level handlers, which reach its
        // views through the synthetic properties.
        val activity = this

        loginByPhone.setOnClickListener { view -> onLoginByPhoneClicked(activity, view) }
        closeBtn.setOnClickListener { view -> onCloseClicked(activity, view) }
        clearBtn.setOnClickListener { view -> onClearClicked(activity, view) }

        mEditPhone.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Runs after every edit. The clear button shows for any non-empty text, and getCodeBtn
            // becomes clickable with the gradient background only at exactly 11 characters; for
            // example, 10 digits keep it white and unclickable.
            override fun afterTextChanged(editable: Editable?) {
                val phone = mEditPhone.text.toString()
                if(StringUtils.isNotEmpty(phone)){
                    clearBtn.visibility = View.VISIBLE
                }else{
                    clearBtn.visibility = View.GONE
                }
                if (phone.length==11){
                    getCodeBtn.isClickable = true
                    getCodeBtn.background = resources.getDrawable(R.drawable.radius_4_bg_gradient)
                    getCodeBtn.setTextColor(resources.getColor(R.color.color_c3c3c3))
                } else {
                    getCodeBtn.isClickable = false
                    getCodeBtn.background =resources.getDrawable(R.drawable.radius_4_bg_white)
                    getCodeBtn.setTextColor(resources.getColor(R.color.color_c3c3c3))
                }
            }

        })

        getCodeBtn.setOnClickListener { view -> onGetCodeClicked(activity, view) }
        agreelayout.setOnClickListener { view -> onAgreeClicked(activity, view) }
        toYhxy.setOnClickListener { view -> onUserAgreementClicked(activity, view) }
        toYsxy.setOnClickListener { view -> onPrivacyAgreementClicked(activity, view) }
        mEditPhone.setOnClickListener { view -> onPhoneEditClicked(activity, view) }
        mEditLayout.setOnClickListener { view -> onPhoneLayoutClicked(activity, view) }
        loginByWx.setOnClickListener { view -> onWxLoginClicked(activity, view) }
    }

    /**
     * Starts on the login choices, with the phone-entry panel, close and clear buttons hidden and
     * the agreement unticked.
     */
    override fun initView() {
        agreed =false
        updateAgreeImage()
        loginLayout.visibility = View.VISIBLE
        loginByPhoneEdit.visibility = View.GONE
        closeBtn.visibility = View.GONE
        clearBtn.visibility = View.GONE
    }

    /**
     * The presenter reports that the code was sent; the typed number goes to
     * VerificationCodeActivity under "userPhone".
     */
    override fun onGetCodeSuc() {
        showMessage("我们已将短信发送至您的手机，请注意查收")
        startActivity(Intent(this, VerificationCodeActivity::class.java).putExtra("userPhone",mEditPhone.text.toString()))
    }

    /**
     * Empty, so a failed code request leaves the screen as it is.
     */
    override fun onGetCodeFail() {

    }

    /**
     * Keeps the tick icon matched to agreed; call it after every change to the flag.
     */
    fun updateAgreeImage() {
        if (agreed){
            agreeImage.setImageResource(R.drawable.icon_v1_login_selector)
        } else {
            agreeImage.setImageResource(R.drawable.icon_v1_login_unselector)
        }
    }

}

/**
 * Returns from the phone-entry panel to the login choices and clears the agreement, so the box
 * must be ticked again before the next SMS or WeChat attempt.
 */
private fun onCloseClicked(activity: LoginActivity, view: View) {
    activity.loginLayout.visibility = View.VISIBLE
    activity.loginByPhoneEdit.visibility = View.GONE
    activity.agreed = false
    activity.updateAgreeImage()
}

/**
 * Setting empty text also fires afterTextChanged, which hides clearBtn and makes getCodeBtn
 * unclickable.
 */
private fun onClearClicked(activity: LoginActivity, view: View) {
    activity.mEditPhone.setText("")
    activity.clearBtn.visibility = View.GONE
}

/**
 * Checks run in order and stop at the first failure: agreement, then non-empty, then a leading 1,
 * then exactly 11 characters. For example, "2345678901" fails on the first digit and "1380013800"
 * (10 digits) fails on length. The presenter is asked for a code only when all four pass.
 */
private fun onGetCodeClicked(activity: LoginActivity, view: View) {
    if (!activity.agreed){
        activity.showMessage("请阅读并同意ACME 用户协议、隐私协议")
        return
    }

    val phone = activity.mEditPhone.text.toString()
    if(StringUtils.isEmpty(phone)){
        activity.showMessage("请填写手机号")
        return
    }
    if (!phone.startsWith("1")){
        activity.showMessage("请填写正确的手机号")
        return
    }
    if (phone.length!=11){
        activity.showMessage("请填写正确的手机号")
        return
    }
    activity.presenter?.getCode(phone)
}

private fun onAgreeClicked(activity: LoginActivity, view: View) {
    activity.agreed = !activity.agreed
    activity.updateAgreeImage()

}

/**
 * Opens the user agreement in WebViewActivity, passing the title and the page address as extras.
 */
private fun onUserAgreementClicked(activity: LoginActivity, view: View) {
    activity.startActivity(Intent(activity, WebViewActivity::class.java)
        .putExtra("activity_title","用户协议")
        .putExtra("activity_url","https://agreements.example/agreement/useragree.html"))

}

private fun onPrivacyAgreementClicked(activity: LoginActivity, view: View) {
    activity.startActivity(Intent(activity, WebViewActivity::class.java)
        .putExtra("activity_title","隐私协议")
        .putExtra("activity_url","https://agreements.example/agreement/privacyagree.html"))

}

/**
 * Tapping the field or its surrounding layout only moves focus to the phone field.
 */
private fun onPhoneEditClicked(activity: LoginActivity, view: View) {
    activity.mEditPhone.requestFocus()

}

private fun onPhoneLayoutClicked(activity: LoginActivity, view: View) {
    activity.mEditPhone.requestFocus()
}

/**
 * Requires the agreement, then attaches platformListener to the WeChat platform so the result of
 * showUser arrives there.
 */
private fun onWxLoginClicked(activity: LoginActivity, view: View) {
    if (!activity.agreed){
        activity.showMessage("请阅读并同意ACME 用户协议、隐私协议")
        return
    }
    val wechat = ShareSDK.getPlatform(Wechat.NAME);
    wechat.platformActionListener =activity.platformListener;
    // Clears any stored WeChat authorization so that showUser(null) asks for it again instead of
    // reusing cached data.
    wechat.removeAccount(true);
    wechat.showUser(null);
}

/**
 * The callback is set before initAndStart so the result has a receiver. Success posts
 * LoginTokenTask and failure posts LoginFailedTask, both on the UI thread.
 */
private fun onLoginByPhoneClicked(activity: LoginActivity, view: View) {

    OneKeyLoginManager.getInstance().setCallbackListener(object : LoginResultCallback {
        override fun onLoginSuccess(token: String) {
            activity.runOnUiThread(LoginTokenTask(token, activity))
        }

        override fun onError() {
            activity.runOnUiThread(LoginFailedTask(activity))
        }
    })
// 创建SDK客户端实例
    OneKeyLoginManager.getInstance().initAndStart(activity.application)

}
