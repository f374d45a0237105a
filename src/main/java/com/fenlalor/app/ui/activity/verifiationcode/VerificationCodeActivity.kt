/*
 * Runs the SMS code step of phone login. It shows the masked number, counts down before a new code
 * may be requested, and submits the code once the split input is full. The presenter sends the
 * code or asks for a new one, then calls back showLoginResult or onGetCodeSuc on this screen.
 * showLoginResult stores the token and user fields, sets the push tag by identity and routes to
 * the main screen or to gender selection. countDownTimer is created in initData, reused by
 * onGetCodeSuc, and cancelled and cleared in onDestroy.
 */
package com.fenlalor.app.ui.activity.verifiationcode

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import app.login.VerificationCodeView
import io.swagger.client.LoginVO
import cn.jpush.android.api.JPushInterface
import com.tencent.qcloud.tim.uikit.R as UikitR
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.jpush.JpushTagAliasUtils
import com.fenlalor.app.ui.activity.main.NewMainActivity
import com.fenlalor.app.ui.activity.selectgender.SelectGenderActivity
import com.fenlalor.app.view.inputview.SplitEditTextView
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.net.MMKVUtlis
import logging.Logger
import statusbar.StatusBarUtils
import input.OnInputListener

class VerificationCodeActivity:BaseActivity<VerificationCodeView, VerificationCodePresenter>() ,
    VerificationCodeView {


    var phone="13900000000"
    var code=""
    var countDownTimer : CountdownTimer ? = null

    /**
     * Seconds left before a resend. Each tick decrements first, so the label shows 59 down to 0.
     * The tick that reaches -1 cancels the timer and re-enables the button.
     */
    var countdown = 60
    override fun setLayout():Int  = R.layout.activity_verification_code

    override fun initView() {

        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun initData() {
        countDownTimer = CountdownTimer()
        // The number comes from the "userPhone" extra, and maskPhone needs at least 11 characters
        // of it.
        phone = intent.getStringExtra("userPhone").toString()
        val string = resources.getString(UikitR.string.verification_msg)

        // The masked number is wrapped in a font tag and inserted into the resource's format
        // string. Html.fromHtml then renders it, so only the number is coloured.
        val s = String.format(string,"<font color = '#8D56FF'> "+maskPhone(phone)+" </font>")

        findViewById<TextView>(R.id.tishi).setText(Html.fromHtml(s))



        // Ticks start at once (delay 0) and repeat every 1000 ms on the UI thread, so run can
        // change the views directly.
        countDownTimer?.schedule(object : ScheduledTask {
            override fun run() {
                countdown--
                if (countdown < 0) {
                    countDownTimer!!.cancel()
                    findViewById<TextView>(R.id.regetCode).setText("重新获取")
                    findViewById<TextView>(R.id.regetCode).isClickable = true
                } else {
                    findViewById<TextView>(R.id.regetCode).setText("(" + countdown + " s" + ")")
                    findViewById<TextView>(R.id.regetCode).isClickable = false
                }


            }

        }, 0, 1000, IScheduler.ThreadType.UI)


        // Resend stays disabled until the countdown runs out.
        findViewById<TextView>(R.id.regetCode).isClickable = false
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener { onBackClick(it) }

        findViewById<SplitEditTextView>(R.id.mSplitEditTextView).setOnInputListener(object : OnInputListener{
            override  fun onInputChanged(code: String?) {
            }

            // Called once every box is filled. The code is kept in the field and sent with the
            // phone to log in, and the !! assumes the content is non-null.
            override fun onInputComplete(content: String?) {
                Logger.debug("content : " + content)
                code = content!!

                presenter?.verifyCode(phone,code)
            }

        })
        findViewById<TextView>(R.id.regetCode).setOnClickListener { onRegetCodeClick(it) }
        findViewById<TextView>(R.id.mLoginBtn).setOnClickListener { onLoginClick(it) }
    }

    override fun start() {

    }

    private fun onLoginClick(it:View?){

    }

    private fun onRegetCodeClick(it: View?){
        // If the request succeeds, onGetCodeSuc restarts the countdown. If it fails, the button
        // stays clickable.
        presenter?.getCode(phone)
    }

    private fun onBackClick(it:View?){

        closeOpration()
    }

    override fun onDestroy() {
        super.onDestroy()


        // Cancelling stops ticks that would otherwise update views after the screen is destroyed,
        // and nulling the field drops the timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // Splits an 11-digit phone number into 3-4-4 groups separated by spaces
    fun maskPhone(phone: String): String {
        // Example: "12345678901" yields "123", "4567" and "8901", which are joined as "123 4567
        // 8901".
        val substring1 = phone.substring(0, 3)
        val substring2 = phone.substring(3, 7)
        val substring3 = phone.substring(7, 11)
        Logger.debug("substring1 = "+substring1)
        Logger.debug("substring2 = "+substring2)
        Logger.debug("substring3 = "+substring3)
        val s = "${substring1} ${substring2} ${substring3}"
        return s
    }

    override fun showLoginResult(vo: LoginVO?)
    {

        if (vo != null) {
            // The token, avatar, id and nickname are saved under fixed keys, and userid is stored
            // as an Int.
            MMKVUtlis.getInstance().put("ACCESSTOKEN", vo.token)
            MMKVUtlis.getInstance().put("APP_USERHEADER", vo.avataUrl)
            MMKVUtlis.getInstance().put("APP_USERID", vo.userid.toInt())
            MMKVUtlis.getInstance().put("APP_USERNAME", vo.nickname)
            // Push delivery is resumed if it had been stopped.
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(applicationContext);
            }


            // Only userIdentity 2 adds the push tag; null or any other value deletes it.
            if (vo.userIdentity == null || vo.userIdentity!! != 2 ){

                JpushTagAliasUtils.deleteTag(this)

            }else{

                JpushTagAliasUtils.addJpushTag(this)
            }

            // A null gender or any value other than 0 goes to the main screen. Gender 0 opens
            // gender selection with the token and closes this screen.
            if (vo.gender == null || vo.gender!! != 0) {
                startActivity(Intent(this, NewMainActivity::class.java))
                (application as MyApplication).removeMainActivity_()

            } else {

                startActivity(Intent(this, SelectGenderActivity::class.java).putExtra("token",vo.token))
                closeOpration()
            }

        }
    }

    override fun onGetCodeFail() {

    }

    override fun onGetCodeSuc() {

        showMessage("我们已将短信发送至您的手机，请注意查收")

        // The count resets to 60 and a new tick task goes on the same timer, giving the same
        // 59-to-0 display as initData.
        countdown = 60
        countDownTimer?.schedule(object : ScheduledTask {
            override fun run() {
                countdown--
                if (countdown < 0) {
                    countDownTimer!!.cancel()
                    findViewById<TextView>(R.id.regetCode).setText("重新获取")
                    findViewById<TextView>(R.id.regetCode).isClickable = true
                } else {
                    findViewById<TextView>(R.id.regetCode).setText("(" + countdown + " s" + ")")
                    findViewById<TextView>(R.id.regetCode).isClickable = false
                }


            }

        }, 0, 1000, IScheduler.ThreadType.UI)


    }

    override fun createPresenter(): VerificationCodePresenter {
        return VerificationCodePresenter(this)
    }
}
