/*
 * Routes app launch. On first run it shows a privacy agreement dialog, and only after the user
 * agrees does it initialize third-party SDKs and wait on a countdown. On later runs it asks
 * SplashPresenter for an advertisement. Both paths end in the same token check: a stored access
 * token triggers a user-info request, and otherwise the user goes to TransitionActivity. The
 * presenter calls back into showAdvertising, onUserInfoSuc or onUserInfoFail, which pick the next
 * screen and finish this activity. The timer field is shared by startCountdown and onDestroy.
 */
package com.fenlalor.app.ui.activity.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import logging.Logger
import app.login2.OneKeyLoginManager
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils
import app.splash.SplashView
import cn.jpush.android.api.JPushInterface
import com.amap.api.maps.MapsInitializer
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.aaid.entity.AAIDResult
import com.uc.crashsdk.export.CrashApi
import com.umeng.commonsdk.UMConfigure
import com.xuexiang.xaop.util.PermissionUtils
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.MyPricateOrorocalDialog
import com.fenlalor.app.listener.ConfirmDialogListener
import com.fenlalor.app.ui.activity.main.NewMainActivity
import com.fenlalor.app.ui.activity.selectgender.SelectGenderActivity
import com.fenlalor.app.ui.activity.startpage.StartPageActivity
import com.fenlalor.app.ui.activity.transition.TransitionActivity
import com.fenlalor.app.um.UmInitConfig
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.bean.AdvertisingVO
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.UserVO
import java.io.InputStream

class SplashActivity : BaseActivity<SplashView, SplashPresenter>(),SplashView{




    /**
     * Holds the running countdown, so a restart can cancel the previous one and onDestroy can stop
     * it.
     */
    private var timer: CountdownTimer?=null

    /**
     * Ticks left before navigation; it is decremented once per timer run and is not reset when
     * startCountdown is called again.
     */
    private var countdown=3

    /**
     * Reads a whole asset file into a String using the platform default charset, sizing the buffer
     * from available() and doing a single read. It returns null when opening or reading throws,
     * after printing the stack trace, and the stream is closed in finally either way.
     */
    fun readAssetText(fileName: String): String? {
        var  inputStream: InputStream? = null
        var text: String? = null
        try {
            inputStream = assets.open(fileName)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            text = String(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return text
    }

    private var privacyDialog: MyPricateOrorocalDialog?=null

    /**
     * Lets the anonymous dialog listener reach the current dialog instance so it can dismiss it.
     */
    fun getPrivacyDialog():MyPricateOrorocalDialog?{
        return privacyDialog
    }






    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scheduled task so it cannot start another activity or call the presenter
        // after this activity is destroyed.
        timer?.cancel()

    }


    //倒计时结束后根据登录状态跳转
    fun startCountdown(){
        UMConfigure.setLogEnabled(true)
        //关闭之前的定时器
        if (timer!=null){
            timer?.cancel()
            timer=null
        }
        if (timer==null){
            timer= CountdownTimer()
        }
        // The task is scheduled with 0 and 1000 on the UI thread type. Starting at 3, successive
        // runs leave countdown at 2, 1, 0 and then -1, and only on that fourth run does the task
        // cancel itself and route. With an immediate first run and one-second spacing, navigation
        // happens about three seconds in.
        timer?.schedule(object :ScheduledTask{
            override fun run() {
                countdown--
                if (countdown < 0) {
                    timer?.cancel()
                    val string1 = MMKVUtlis.getInstance().getString("ACCESSTOKEN")
                    //token不为空则请求个人信息，反之进入过渡页面
                    if (string1.toString().isNotEmpty()) {
                        //请求个人信息
                        presenter?.loadUserInfo()
                    }else{
                        Logger.log("decodeString = ", string1)
                        startActivity(Intent(this@SplashActivity, TransitionActivity::class.java))
                        finish()
                    }
                }
            }

        },0,1000,IScheduler.ThreadType.UI)
    }

    /**
     * Called by the presenter when the advert request returns code 200. An advert with a non-empty
     * url opens StartPageActivity and carries the advert and the incoming jpush extra forward. A
     * null advert or an empty url falls through to the same token check used by the countdown.
     */
    override fun showAdvertising(vo: AdvertisingVO?) {
        //有广告图则进入广告页
        if (vo!=null){
            if (StringUtils.isNotEmpty(vo.url)){
                val intent=Intent(this@SplashActivity, StartPageActivity::class.java)
                intent.putExtra("AdvertisingVO",vo)
                intent.putExtra("jpush",getIntent().getStringExtra("jpush"))
                startActivity(intent)
                finish()
            }else{
                val string1 = MMKVUtlis.getInstance().getString("ACCESSTOKEN")
                //token不为空则请求个人信息，反之进入过渡页面
                if (string1.toString().isNotEmpty()) {
                    //请求个人信息
                    presenter?.loadUserInfo()
                }else{
                    Logger.log("decodeString = ", string1)
                    startActivity(Intent(this@SplashActivity, TransitionActivity::class.java))
                    finish()
                }
            }
        }else{
            val string1 = MMKVUtlis.getInstance().getString("ACCESSTOKEN")
            //token不为空则请求个人信息，反之进入过渡页面
            if (string1.toString().isNotEmpty()) {
                //请求个人信息
                presenter?.loadUserInfo()
            }else{
                Logger.log("decodeString = ", string1)
                startActivity(Intent(this@SplashActivity, TransitionActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Left empty, so a failed or non-200 advert request leaves the splash screen showing with no
     * navigation.
     */
    override fun onAdvertisingFail() {
    }

    override fun initEvent() {
        Logger.log("ll = " , MMKVUtlis.getInstance().getInt("Has_Show_Private_Protocal_Key").toString())
        // The stored flag is 1 only after the user has agreed, so the first launch shows the
        // dialog and later launches go straight to loadAdvertising.
        if (MMKVUtlis.getInstance().getInt("Has_Show_Private_Protocal_Key")!=1){
            if(privacyDialog==null){
                privacyDialog=MyPricateOrorocalDialog(this@SplashActivity)
            }

            var text = readAssetText("policy_config.txt")
            // A missing or unreadable asset gives null, and replacing it with an empty string
            // keeps the later text!! from throwing.
            if (StringUtils.isEmpty(text)) {
                text = ""
            }

            privacyDialog?.setCancleTxt("拒绝")
                ?.setConfirmTxt("同意")
                ?.setProtoalTxt(text!!)
                ?.setMyListener( object :ConfirmDialogListener{
                    // Rejecting closes the splash without initializing any SDK or saving the flag,
                    // so the dialog appears again on the next launch.
                    override fun onCanaclBtnClickListener() {
                        getPrivacyDialog()?.dismiss()
                        finish()
                    }

                    // SDKs are initialized only after agreement, and the flag is saved before the
                    // countdown starts. This first-run path uses the countdown instead of the
                    // advert request.
                    override fun onConfirmBtnClickListener() {
                        getPrivacyDialog()?.dismiss()
                        initMapPrivacy()
                        initJPush()
                        initUmeng()
                        initSdk()
                        fetchAaid()
                        MMKVUtlis.getInstance().put("Has_Show_Private_Protocal_Key", 1);
                        startCountdown()
                    }
                })
                ?.show()
        }else{
            presenter?.loadAdvertising()
        }
    }

    private fun initMapPrivacy() {
        //隐私合规相关接口
        MapsInitializer.updatePrivacyAgree(this@SplashActivity, true);
        MapsInitializer.updatePrivacyShow(this@SplashActivity, true, true);
    }

    private fun initJPush() {
        //极光推送初始化
        JPushInterface.setDebugMode(true)
        JPushInterface.init(application)
    }

    private fun initSdk() {
        //一键登录初始化
        OneKeyLoginManager.getInstance().initContext(application)
    }

    private fun initUmeng(){
        // Runs the app's own Umeng setup before the crash SDK option below is applied through
        // updateCustomInfo.
        val umengInit = UmInitConfig()
        umengInit.UMinit(applicationContext)
        // 开启native crash的默认处理
        val bundle=Bundle()
        bundle.putBoolean("mCallNativeDefaultHandler", true);
        CrashApi.getInstance().updateCustomInfo(bundle);
    }

    /**
     * Sets the window background at once, so the drawable shows behind the layout from the start.
     */
    override fun initView() {
        val windows = window
        val decorView = windows.decorView
        decorView.background = resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.loading_bg)

        //判断是否是从系统主功能启动
        if (!isTaskRoot){
            // When the app is already running, tapping the launcher icon can deliver a
            // MAIN/LAUNCHER intent to a new splash on top of the existing task. Finishing here
            // returns the user to that task instead of restarting the launch flow.
            val intent = intent
            val action = intent.action

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN==action){
                finish()
            }

        }
    }

    /**
     * A null user sends the user to TransitionActivity, the same as a failed request.
     */
    override fun onUserInfoSuc(vo: UserVO?) {
        if (vo!=null){
            //手机号不含club且未设置性别时进入性别选择界面
            val phoneString = vo.tel
            // Example: a tel without "club" and a gender of 0 opens SelectGenderActivity, while a
            // tel containing "club" skips gender selection even when gender is unset.
            if((!phoneString.contains("club")) && (vo.gender==null ||vo.gender==0)){
                startActivity(Intent(this@SplashActivity, SelectGenderActivity::class.java))
                finish()
            }else{
                val action=getIntent().action
                val intent=Intent(this@SplashActivity, NewMainActivity::class.java)
                // For a VIEW deep link such as ?action=a&params=b&activityId=c, action and params
                // must both be present to attach a TargetEvent. activityId is added only alongside
                // them.
                if (Intent.ACTION_VIEW == action) {
                    //读取链接中传递的参数
                    val uri: Uri? = getIntent()?.data
                    uri?.let {
                        val action1: String? = uri.getQueryParameter("action")
                        val params: String? = uri.getQueryParameter("params")
                        val activityId: String? = uri.getQueryParameter("activityId")
                        if (StringUtils.isNotEmpty(action1) && StringUtils.isNotEmpty(params)){
                            Logger.log("target = $params")
                            intent.putExtra("Appaction",com.fenlalor.app.event.TargetEvent(action1,params))
                            if (StringUtils.isNotEmpty(activityId)){
                                intent.putExtra("activityId",activityId)
                            }
                        }
                    }
                }

                // A notification payload received in the jpush extra is forwarded to the main
                // screen as clickNotify.
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("jpush"))){
                    intent.putExtra("clickNotify",getIntent().getStringExtra("jpush"))
                }

                startActivity(intent)

                val application1 = application as MyApplication
                application1.removeMainActivity_()
                finish()
            }

        }else{
            startActivity(Intent(this@SplashActivity, TransitionActivity::class.java))
            finish()
        }

    }

    /**
     * Both a failed request and a non-200 response end here, sending the user to
     * TransitionActivity.
     */
    override fun onUserInfoFail() {
        startActivity(Intent(this@SplashActivity, TransitionActivity::class.java))
        finish()
    }



    override fun start() {
        PermissionUtils.getPermissions("com.fenlalor.app")
    }

    override fun setBarColor(): Int {
        return com.tencent.qcloud.tim.uikit.R.color.color_d4d4d4
    }

    override fun setLayout(): Int = R.layout.activity_splash_wlj

    override fun initData() {
    }

    override fun createPresenter(): SplashPresenter = SplashPresenter(this)

    /**
     * Requests the HMS anonymous application ID asynchronously and passes the result or the
     * exception to onAaidSuccess or onAaidFailure.
     */
    fun fetchAaid() {
        HmsInstanceId
            .getInstance(this)
            .aaid
            .addOnSuccessListener { result ->
                onAaidSuccess(result)
            }
            .addOnFailureListener { e ->
                onAaidFailure(e)
            }
    }

    private fun onAaidSuccess(result: AAIDResult) {
    }

    private fun onAaidFailure(e: Exception) {
    }
}
