/*
 * Links a phone number to the account described by the LoginWxBean that arrives in the launching
 * intent, and then finishes the login with the data the server returns. The get-code button checks
 * the number and passes it to the presenter's checkPhoneBound. The presenter reports back through
 * onGetCodeSuc, which runs a countdown on that button using the timer shared with onDestroy. The
 * bind button checks the number and a 4-character code, then sends them to bindWxPhone together
 * with the bean's fields. onLoginSuccess saves the session, sets up push, and opens the next
 * screen based on gender.
 */
package com.fenlalor.app.ui.activity.binding

import android.content.Intent
import android.view.View

import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils

import cn.jpush.android.api.JPushInterface

import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.jpush.JpushTagAliasUtils
import com.fenlalor.app.ui.activity.main.NewMainActivity
import com.fenlalor.app.ui.activity.selectgender.SelectGenderActivity
import com.fenlalor.baseutils.IScheduler.ThreadType
import com.fenlalor.bean.LoginWxBean
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.LoginVO

import kotlinx.android.synthetic.main.activity_binding_phone.*

import phonebinding.BindingPhoneView

import statusbar.StatusBarUtils

class BindingPhoneActivity : BaseActivity<BindingPhoneView, BindingPhonePresenter>(),
    BindingPhoneView {

    /**
     * Filled in by initData; onBindClick dereferences it with !!, so it must be set before the
     * bind button is tapped.
     */
    var loginWxBean: LoginWxBean? = null
    /**
     * Created in initData, scheduled by onGetCodeSuc, and cancelled and cleared in onDestroy so
     * that no tick changes the button after the activity is gone.
     */
    private var timer: CountdownTimer? = null
    /**
     * Seconds remaining before another code can be requested; onGetCodeSuc resets it to 60 each
     * time a code is sent.
     */
    private var countdown: Int = 60

    private fun onBackClick(v: View) {
        closeOpration()
    }

    /**
     * Only a non-empty number of exactly 11 characters that begins with "1" reaches the presenter.
     * An empty field, a 10-character entry or one starting with "2" shows a message and stops
     * here.
     */
    private fun onGetCodeClick(v: View) {
        val phone: String = editPhone.getText().toString()
        if (StringUtils.isEmpty(phone)) {
            showMessage("请填写手机号")
            return
        }
        if (!phone.startsWith("1")) {
            showMessage("请填写正确的手机号")
            return
        }

        if (phone.length != 11) {
            showMessage("请填写正确的手机号")
            return
        }
        presenter?.checkPhoneBound(phone)
    }

    /**
     * Applies the same phone rules as onGetCodeClick but shows no message, and it also requires a
     * code of exactly 4 characters.
     */
    private fun onBindClick(v: View) {
        val phone: String = editPhone.getText().toString()
        if (StringUtils.isEmpty(phone)) {
            return
        }
        if (!phone.startsWith("1")) {
            return
        }

        if (phone.length != 11) {
            return
        }

        val code: String = editCode.getText().toString()
        if (StringUtils.isEmpty(code)) {
            return
        }

        if (code.length != 4) {
            return
        }

        presenter?.bindWxPhone(
            loginWxBean!!.openid,
            loginWxBean!!.nickname,
            loginWxBean!!.headimgurl,
            loginWxBean!!.sex,
            phone,
            code
        )
    }

    override fun createPresenter(): BindingPhonePresenter {
        return BindingPhonePresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_binding_phone
    }

    override fun initData() {
        // The non-null cast throws if the "loginWxBean" extra is missing or has another type, so
        // callers must always supply it.
        loginWxBean = intent.getSerializableExtra("loginWxBean") as LoginWxBean
        timer = CountdownTimer()
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            onBackClick(it)
        }
        getCodeBtn.setOnClickListener {
            onGetCodeClick(it)
        }
        toBinding.setOnClickListener {
            onBindClick(it)
        }
    }

    override fun initView() {
        topView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun start() {

    }

    /**
     * The task is scheduled with 0 and 1000 on the UI thread type, so it can change the button
     * directly.
     */
    override fun onGetCodeSuc() {
        showMessage("我们已将验证码发送至您的手机，请注意查收")
        countdown = 60
        timer?.schedule(object : ScheduledTask {
            override fun run() {
                // The first tick turns 60 into 59 and shows "(59 s)". Ticks continue down to "(0
                // s)". The tick that reaches -1 cancels the timer, restores the button label and
                // makes the button clickable again.
                countdown--
                if (countdown < 0) {
                    timer!!.cancel()
                    getCodeBtn.setText("获取验证码")
                    getCodeBtn.isClickable = true
                } else {
                    getCodeBtn.setText("(" + countdown + " s)")
                    getCodeBtn.isClickable = false
                }
            }

        }, 0, 1000, ThreadType.UI)
    }

    override fun onGetCodeFail() {

    }

    /**
     * 绑定成功
     */
    override fun onLoginSuccess(loginVO: LoginVO) {
        // Saves the session under fixed keys; the user id is converted to Int before it is stored.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", loginVO.token)
        MMKVUtlis.getInstance().put("APP_USERHEADER", loginVO.avataUrl)
        MMKVUtlis.getInstance().put("APP_USERID", loginVO.userid.toInt())
        MMKVUtlis.getInstance().put("APP_USERNAME", loginVO.nickname)

        if (JPushInterface.isPushStopped(this)) {
            // 已关闭推送
            // 打开推送
            JPushInterface.resumePush(applicationContext)
        }

        // An identity of 2 adds the push tag, and any other value removes it.
        if (loginVO.userIdentity != 2) {
            JpushTagAliasUtils.deleteTag(this)
        } else {
            JpushTagAliasUtils.addJpushTag(this)
        }

        // A gender of 0 sends the token to the gender-selection screen; any other value opens the
        // main screen and calls removeMainActivity_. This activity is not finished on either path.
        if (loginVO.gender != 0) {
            startActivity(Intent(this, NewMainActivity::class.java))
            (application as MyApplication).removeMainActivity_()
        } else {
            startActivity(
                Intent(this, SelectGenderActivity::class.java).putExtra(
                    "token",
                    loginVO.token
                )
            )

        }

    }

    override fun onBindFail() {

    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

}
