/*
 * Verification-code screen. On open it reads the phone number and source from the intent, shows
 * the spaced-out number and asks the presenter to send an SMS code. A successful send starts a
 * countdown on the resend button. The typed code is kept in inputCode and sent for checking on
 * confirm. A passed check leads to showCountdown, which either opens the new-number screen or
 * binds the phone.
 */
package com.fenlalor.app.ui.activity.changephone

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.surety.RefundSuretyActivity
import com.fenlalor.baseutils.IScheduler
import logging.Logger as LogUtils
import kotlinx.android.synthetic.main.activity_input_code.*
import verifycode2.InputCodeView
import statusbar.StatusBarUtils
import input.OnInputListener

/**
 * 验证码页面
 * 验证码校验通过后：没有来源页面（activityFrom）时跳转至绑定新手机号页面（BindingNewPhoneActivity），
 * 否则先绑定手机，成功后跳转至RefundSuretyActivity
 */
class InPutCodeActivity : BaseActivity<InputCodeView, InPutCodePresenter>(), InputCodeView {
    private var phoneNum: String? = null
    private var activityFrom: String? = null
    /**
     * The timer is created in initData and cleared in onDestroy. onGetCodeSuc only schedules the
     * countdown while it is non-null.
     */
    private var timer: CountdownTimer? = null
    private var countdown: Int = 60
    private var inputCode = ""

    override fun setLayout(): Int {
        return R.layout.activity_input_code
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the scheduled task from touching views after the screen is gone.
        // Nulling the field makes a late onGetCodeSuc skip scheduling.
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }

    override fun initData() {
        phoneNum = intent.getStringExtra("phoneNum")
        activityFrom = intent.getStringExtra("activityFrom")
        timer = CountdownTimer()
        // An empty source and "SuretyActivity" set different titles. Any other source keeps the
        // layout's title.
        if (StringUtils.isEmpty(activityFrom)) {
            activityTitle.text = "请输入验证码"
        } else if (activityFrom.equals("SuretyActivity")) {
            activityTitle.text = "短信验证"
        }
        // phoneNum needs at least 11 characters, or formatPhoneNumber throws. For example,
        // "13812345678" becomes "138 1234 5678" inside a coloured font tag parsed by
        // Html.fromHtml.
        val mephoneNuber = String.format(resources.getString(com.tencent.qcloud.tim.uikit.R.string.verification_msg), "<font color = '#8D56FF'> " + formatPhoneNumber(phoneNum!!) + " </font>")
        tishi.text = Html.fromHtml(mephoneNuber)
        requestSmsCode()
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        mSplitEditTextView.setOnInputListener(object : OnInputListener {
            override fun onInputCleared(content: String?) {
                setInputCode("")
            }

            override fun onInputChanged(content: String?) {
                LogUtils.i("content length : ${content!!.length}")
                setInputCode(content)
            }
        })
        toNewBinding.setOnClickListener {
            // Only an empty code is blocked here; a partial code is still sent for checking.
            if (StringUtils.isEmpty(inputCode)) {
                return@setOnClickListener
            }
            verifySmsCode()
        }

        regetCode.setOnClickListener {
            requestSmsCode()
        }
    }

    override fun start() {
        backImg.setOnClickListener { closeOpration() }
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun createPresenter(): InPutCodePresenter? {
        return InPutCodePresenter(this)
    }

    override fun showCodeSending() {

    }

    override fun onGetCodeSuc() {
        showMessage("我们已将短信发送至您的手机，请注意查收")
        if (timer != null) {
            countdown = 60
            timer!!.schedule(object : ScheduledTask {
                override fun run() {
                    countdown -= 1
                    // Starting from 60, the runs show 59 down to 0 and keep the button blocked.
                    // The 61st run drops to -1, cancels the timer and makes the button clickable
                    // again.
                    if (countdown < 0) {
                        timer!!.cancel()
                        regetCode.text = "重新获取"
                        regetCode.isClickable = true
                    } else {
                        regetCode.text = "($countdown s)"
                        regetCode.isClickable = false
                    }
                }
            }, 0, 1000, IScheduler.ThreadType.UI)
        }
    }

    override fun onGetCodeFail() {

    }

    override fun showCountdown() {
        // Reached once the code passes. With no source it only opens the next screen; otherwise it
        // binds the same phone number and code.
        if (StringUtils.isEmpty(activityFrom)) {
            startActivity(Intent(this, BindingNewPhoneActivity::class.java))
        } else {
            presenter?.bindPhone(phoneNum!!, inputCode)
        }
    }

    override fun showInputError() {
        // Called after a successful bind. It opens the refund screen and closes this one.
        startActivity(Intent(this, RefundSuretyActivity::class.java))
        closeOpration()
    }

    override fun resetCountdown() {
    }

    fun formatPhoneNumber(phone: String): String {
        val substring1 = phone.substring(0, 3)
        val substring2 = phone.substring(3, 7)
        val substring3 = phone.substring(7, 11)
        LogUtils.i("substring1 = $substring1")
        LogUtils.i("substring2 = $substring2")
        LogUtils.i("substring3 = $substring3")
        return "$substring1 $substring2 $substring3"
    }

    fun requestSmsCode() {
        presenter?.getCode(phoneNum!!)
    }

    fun verifySmsCode() {
        presenter?.verifySmsCode(phoneNum!!, inputCode)
    }

    fun setInputCode(code: String) {
        inputCode = code
    }
}
