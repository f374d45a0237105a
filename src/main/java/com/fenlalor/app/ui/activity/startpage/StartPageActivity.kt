/*
 * Shows the splash screen and sends the user on to the right screen. If the launching intent
 * carries an advertisement with an image url, the image is shown and a one-second countdown runs
 * before the token check; otherwise the token check runs at once. A stored access token makes the
 * presenter fetch user info, and its callbacks decide between gender selection, the main screen,
 * or the transition screen. With no token, the login screen opens. Each exit path finishes this
 * activity after starting the next one.
 */
package com.fenlalor.app.ui.activity.startpage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils
import app.userinfo.StartPageView
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.event.TargetEvent
import com.fenlalor.app.ui.activity.login.LoginActivity
import com.fenlalor.app.ui.activity.main.NewMainActivity
import com.fenlalor.app.ui.activity.selectgender.SelectGenderActivity
import com.fenlalor.app.ui.activity.transition.TransitionActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.baseutils.IScheduler.ThreadType
import com.fenlalor.bean.AdvertisingVO
import com.fenlalor.net.MMKVUtlis
import logging.Logger
import io.swagger.client.UserVO

class StartPageActivity : BaseActivity<StartPageView, StartPagePresenter>(), StartPageView {

    /**
     * Only one timer is kept; startCountDown cancels any earlier one before creating a new one.
     */
    private var countDownTimer: CountdownTimer? = null

    /**
     * Never reset, so a second countdown would continue from the value the first one left behind.
     */
    private var secondsLeft = 4

    /**
     * Read once from the launching intent's extras; null when no advertisement was passed.
     */
    private val advertisingInfo: Lazy<AdvertisingVO?> = lazy {
        intent.getSerializableExtra("AdvertisingVO") as AdvertisingVO?
    }

    private fun getAdvertising(): AdvertisingVO? {
        return advertisingInfo.value
    }

    override fun setLayout(): Int {
        return R.layout.activity_startpage_main
    }

    override fun initData() {
        if (getAdvertising() != null) {
            // An advertisement without a url skips the image and countdown entirely.
            if (StringUtils.isNotEmpty(getAdvertising()!!.url)) {
                ImageLoader.getInstance().showImage(
                    this@StartPageActivity, getAdvertising()!!.url,
                    findViewById<ImageView>(R.id.iv_advertising)
                )
                startCountDown()
            } else {
            checkAccessToken()
            }
        } else {
            checkAccessToken()
        }
    }

    override fun initView() {}

    override fun initEvent() {}

    override fun start() {}

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from touching views or starting activities after the screen is gone.
        countDownTimer?.cancel()
    }

    override fun onUserInfoFail() {
        startActivity(Intent(this@StartPageActivity, TransitionActivity::class.java))
        finish()
    }

    override fun onUserInfoSuc(vo: UserVO?) {
        if (vo != null) {
            val tel = vo.tel
            val gender = vo.gender
            // Numbers containing "club" skip the gender check; all others need a non-null,
            // non-zero gender to continue.
            if (!tel.contains("club")) {
                if (gender != null) {
                    if (gender == 0) {
                        startActivity(
                            Intent(
                                this@StartPageActivity,
                                SelectGenderActivity::class.java
                            )
                        )
                        finish()
                        return
                    }
                } else {
                    startActivity(
                        Intent(
                            this@StartPageActivity,
                            SelectGenderActivity::class.java
                        )
                    )
                    finish()
                    return
                }
            }
            val action = intent.action
            // This local shadows the activity's intent, which is why the launching intent is read
            // through getIntent() below.
            val intent = Intent(this@StartPageActivity, NewMainActivity::class.java)
            if (Intent.ACTION_VIEW == action) {
                val data = getIntent().data
                if (data != null) {
                    val targetAction = data.getQueryParameter("action")
                    val targetParams = data.getQueryParameter("params")
                    val activityId = data.getQueryParameter("activityId")
                    // The target is forwarded only when both action and params are present;
                    // activityId is ignored otherwise.
                    if (StringUtils.isNotEmpty(targetAction) && StringUtils.isNotEmpty(targetParams)) {
                        Logger.log("target = $targetParams")
                        intent.putExtra("Appaction", TargetEvent(targetAction, targetParams))
                        if (StringUtils.isNotEmpty(activityId)) {
                            intent.putExtra("activityId", activityId)
                        }
                    }
                }
            }
            //点击通知
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("jpush"))) {
                intent.putExtra("clickNotify", getIntent().getStringExtra("jpush"))
            }
            startActivity(intent)
            (application as MyApplication).removeMainActivity_()
            finish()
        } else {
            startActivity(Intent(this@StartPageActivity, TransitionActivity::class.java))
            finish()
        }
    }

    override fun createPresenter(): StartPagePresenter {
        return StartPagePresenter(this)
    }

    private fun startCountDown() {

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }

        if (countDownTimer == null) {
            countDownTimer = CountdownTimer()
        }

        // Ticks once a second; when the countdown runs out the token check follows
        countDownTimer?.schedule(object : ScheduledTask {
            override fun run() {
                // Starting from 4, the ticks show 3, 2 and 1, and the fourth tick reaches 0 and
                // takes the next branch.
                if (--secondsLeft < 0) {
                    countDownTimer?.cancel()
                    checkAccessToken()
                    findViewById<TextView>(R.id.tv_second).visibility = View.GONE
                    return
                } else if (secondsLeft <= 0) {
                    findViewById<TextView>(R.id.tv_second).visibility = View.GONE
                    countDownTimer?.cancel()
                    checkAccessToken()
                } else {
                    findViewById<TextView>(R.id.tv_second).setText(secondsLeft.toString())
                    findViewById<TextView>(R.id.tv_second).visibility = View.VISIBLE
                }
            }
        }, 0, 1000, ThreadType.UI)
    }

    private fun checkAccessToken() {

        val getAccessToken =  MMKVUtlis.getInstance().getString("ACCESSTOKEN")

        // A stored token leads to a user-info request whose result arrives in onUserInfoSuc or
        // onUserInfoFail.
        if (getAccessToken.toString().isNotEmpty()) {
            presenter?.getUserInfo()
        } else {
            Logger.log("decodeString = ",getAccessToken)
            startActivity(Intent(this@StartPageActivity, LoginActivity::class.java))
            finish()
        }
    }
}
