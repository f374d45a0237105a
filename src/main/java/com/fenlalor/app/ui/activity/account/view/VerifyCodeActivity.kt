/*
 * Checks the signed-in user's phone with an SMS code and reports success through LiveEventBus.
 * start asks the presenter for the user; onGetUserInfoSuc stores the phone number, shows it masked
 * and requests a code. onGetSmsSuc starts a countdown that locks the resend button. When the code
 * is fully entered it is sent for checking, and onGetSmsVerifySuc posts true on a key chosen by
 * from and then closes the screen.
 */
package com.fenlalor.app.ui.activity.account.view

import android.text.Html
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.account.presenter.VerifyCodePresenter
import com.fenlalor.baseutils.IScheduler
import withdrawal.VerifyCodeView
import logging.Logger
import io.swagger.client.UserVO
import input.OnInputListener
import kotlinx.android.synthetic.main.activity_verify_layout.*
import statusbar.StatusBarUtils

class VerifyCodeActivity : BaseActivity<VerifyCodeView, VerifyCodePresenter>(), VerifyCodeView {
    /**
     * Set only by onGetUserInfoSuc; while it is null, resending and finishing input do nothing.
     */
    private var phone: String? = null
    private var countDownHelper: CountdownTimer? = null
    /**
     * A missing extra gives 0, which initData treats as an error and closes the screen.
     */
    private val from by lazy{ intent.getIntExtra("from", 0)}//1表示 绑定账号发验证码，2表示提现发验证码
    override fun createPresenter(): VerifyCodePresenter {
        return VerifyCodePresenter(this)
    }
    override fun initData() {
        if(from == 0 ){
            showMessage("发生错误，请联系客服")
            closeOpration()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_verify_layout
    }

    override fun onGetUserInfoSuc(vo: UserVO) {
        if (vo != null) {
            phone = vo.tel
            val tishiStr = resources.getString(com.tencent.qcloud.tim.uikit.R.string.verification_msg)
            // The masked number is wrapped in a colored font tag, put into the format string and
            // then shown as HTML.
            val from = String.format(tishiStr, "<font color = '#8D56FF'> "+maskPhone(phone!!)+" </font>")
            tishi.text = Html.fromHtml(from)
            presenter?.getCode(phone!!)
        }
    }

    private var countdown = 60

    override fun initEvent() {
        regetCode.setOnClickListener{
            phone?.let { presenter?.getCode(it) }
        }
        backImg.setOnClickListener{
            // Leaving with the back button posts false on "onCodeVerify" before closing.
            LiveEventBus.get<Boolean>("onCodeVerify").post(false)
            closeOpration()
        }
        mSplitEditTextView.setOnInputListener(object : OnInputListener {
            override fun onInputChanged(s: String?) {
            }

            override fun onInputComplete(content: String?) {
                // Logs only the length of the code as asterisks, never the digits.
                Logger.log("content : "+"*".repeat(content!!.length))
                phone?.let { presenter?.getCommonSmsVerify(it, content) }
            }
        })
    }

    override fun initView() {
        topView.layoutParams.height= StatusBarUtils.getStatusBarHeight(this)
    }

    override fun start() {
        presenter?.getUserInfo()
    }

    override fun onGetSmsSuc() {
        showMessage("我们已将短信发送至您的手机，请注意查收")
        // The timer is created once and reused for each resend, and countdown goes back to 60
        // every time.
        if(countDownHelper == null)countDownHelper = CountdownTimer()
        countdown = 60
        countDownHelper?.schedule(object : ScheduledTask {
            override fun run() {
                // The value drops before it is shown: the first run shows 59, the run that reaches
                // 0 still shows "(0 s)", and the next run goes to -1, cancels the timer and makes
                // the button clickable again.
                countdown--
                if (countdown < 0) {
                    countDownHelper!!.cancel()
                    regetCode.text = "重新获取"
                    regetCode.setClickable(true)
                } else {
                    regetCode.text = "($countdown s)"
                    regetCode.setClickable(false)
                }
            }
        }, 0, 1000, IScheduler.ThreadType.UI)
    }

    fun maskPhone(phone: String): String {
        // 手机号码需为11位
        val substring1 = phone.substring(0,3)
        // For example, "13812345678" becomes "138 1234 5678"; a shorter string makes substring
        // throw.
        val substring2 = phone.substring(3,7)
        val substring3 = phone.substring(7,11)
        Logger.log("substring1 = $substring1")
        Logger.log("substring2 = $substring2")
        Logger.log("substring3 = $substring3")
        return "$substring1 $substring2 $substring3"
    }

    override fun onGetSmsFail() {
    }

    override fun onGetSmsVerifySuc() {
        // A from value other than 1 or 2 posts nothing but still closes the screen.
        when (from) {
            1 -> {
                LiveEventBus.get<Boolean>("onCodeVerify_add").post(true)
            }
            2 -> {
                LiveEventBus.get<Boolean>("onCodeVerify_tixian").post(true)
            }
        }
        closeOpration()

    }

    override fun onGetSmsVerifyFail() {
    }

    override fun onGetUserInfoFail() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the task from updating regetCode after the activity has been destroyed.
        if(countDownHelper!=null)countDownHelper!!.cancel()
        countDownHelper = null
    }
}
