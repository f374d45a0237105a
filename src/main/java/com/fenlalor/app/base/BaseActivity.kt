/*
 * Base activity that every screen extends: onCreate sets the status bar, inflates setLayout(),
 * builds the presenter and registers it as a lifecycle observer, then calls initView, userBundle,
 * initData, start and initEvent in that order. It also registers the activity with MyApplication,
 * an IM event listener and a LiveEventBus "jpushBean" observer. Push events first copy the
 * application's cutActivtyName into activityName, and the dialog methods run only in the activity
 * whose local class name matches it. Sharing goes from either share dialog into share(), and
 * mPlatformActionListener toasts the result. A forced IM logout reaches show401, which clears
 * stored login keys and opens LoginActivity.
 */
package com.fenlalor.app.base

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.rx.schedule.StringUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.dialog.ApplyPartnerSuccessDialog
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.NewShareDialog
import com.fenlalor.app.dialog.ShareDialog
import com.fenlalor.app.dialog.ShareOrderDialog
import com.fenlalor.app.ui.activity.login.LoginActivity
import com.fenlalor.app.ui.activity.partnerguide.PartnerGuideActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.bean.ShareVO
import com.fenlalor.net.LoadingDialog
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.Config3VO
import io.swagger.client.MessageUserContentExtVO
import io.swagger.client.OrderListV3VO
import statusbar.StatusBarUtils

/**
 * 基础Activity类
 */

abstract class BaseActivity<V : BaseView, P : BasePresenter<V>> : RxAppCompatActivity(),
    BaseView {

  /**
   * The getter gets a different JVM name so that it does not clash with the explicit
   * getPresenter() below; the value is assigned only inside onCreate.
   */
  @get:JvmName("presenterOrNull")
  var  presenter: P? = null
            private set

    // Kotlin screens call it as getPresenter() too.
    fun getPresenter(): P? = presenter
    /**
     * Created on the first showLoading call and reused after that.
     */
    var loading: LoadingDialog? = null
    /**
     * Resolves to the activity itself; used as the Context for analytics events inside dialog
     * listeners.
     */
    val mContext: Context by lazy {
        this
    }
    var shareDialog: ShareDialog?=null
    var newShareDialog: NewShareDialog?=null
    var orderfinishDialog: ShareOrderDialog?=null
    /**
     * Filled in by the push observer before each dialog method runs; while it is null,
     * getLocalClassName never equals it, so no push dialog appears.
     */
    var activityName:String?=null
    var applyPartnerSuccessDialog: ApplyPartnerSuccessDialog?=null
    /**
     * Only the field's window token matters; context just supplies the InputMethodManager.
     */
    fun closeKeyBord(mEditText: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * Requests the keyboard for the field, then also calls toggleSoftInput with SHOW_FORCED.
     */
    fun openKeyBord(mEditText: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN)
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

 /**
  * Always shares as a webpage; the listener is attached before share() so the result is toasted.
  */
 open fun share(platform: Platform, title: String, text: String, url: String, imageurl: String) {
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.title = title
        sp.imageUrl = imageurl
        sp.text = text
        sp.url = url
        platform.platformActionListener = mPlatformActionListener
        platform.share(sp)
    }
    /**
     * Mode 2 to Wechat (not WechatMoments) becomes a mini-program share and needs userName, path
     * and hdImageData to be non-empty; otherwise it toasts a failure and returns without sharing.
     * Every other case, for example mode 2 to WechatMoments, shares a webpage built from image,
     * title and content.
     */
    open fun share(platform: Platform, data: ShareVO) {
        val sp = Platform.ShareParams()
        if (data.mode==2) {
            if (platform.name.equals(Wechat.NAME)) {
                if (data.shareMiniProgramVO==null || StringUtils.isEmpty(data.shareMiniProgramVO?.userName)||
                    StringUtils.isEmpty(data.shareMiniProgramVO?.path)||
                    StringUtils.isEmpty(data.shareMiniProgramVO?.hdImageData)){
                    showMessage("分享失败")
                    return
                }
                sp.shareType = Platform.SHARE_WXMINIPROGRAM
                sp.wxPath=data.shareMiniProgramVO?.path
                sp.wxUserName=data.shareMiniProgramVO?.userName
                sp.wxMiniProgramType=0
                // The mini-program cover image is passed through imageUrl.
                sp.imageUrl = data.shareMiniProgramVO?.hdImageData
                sp.title = data.shareMiniProgramVO?.title
                sp.text = data.shareMiniProgramVO?.description
            } else  {
                sp.shareType = Platform.SHARE_WEBPAGE
                sp.imageUrl = data.image
                sp.title = data.title
                sp.text = data.content
            }
        }else{
            sp.shareType = Platform.SHARE_WEBPAGE
            sp.imageUrl = data.image
            sp.title = data.title
            sp.text = data.content
        }
        // Every path that reaches here sets webUrl, including the mini-program one.
        sp.url = data.webUrl
        platform.platformActionListener = mPlatformActionListener
        platform.share(sp)
    }

    /**
     * 分享结果回调
     */
    private val mPlatformActionListener = object : PlatformActionListener {
        // Each callback only shows a toast; onError also logs under the "ShareSDK" tag.
        override fun onComplete(platform: Platform?, action: Int, hashMap: HashMap<String, Any>?) {
            showMessage("分享成功")

        }

        override fun onError(platform: Platform, action: Int, throwable: Throwable) {
            showMessage("分享失败")
            val stackTraceElement = throwable.stackTrace
            Log.e("ShareSDK", "onError ---->  分享失败$stackTraceElement")

        }

        override fun onCancel(platform: Platform, action: Int) {
            showMessage("分享取消")

        }

    }
    /**
     * 打开activity结果
     *
     * @param intent 意图
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // The transition is applied after the start call, and it also covers every startActivity
        // made from subclasses and dialogs here.
        overridePendingTransition(R.anim.a_in_from_right, R.anim.a_out_to_left)
    }

    /**
     * 打开activity
     *
     * @param intent 意图
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.a_in_from_right, R.anim.a_out_to_left)
    }
    /**
     * 打开activity
     *
     * @param intent 意图
     */
    open fun startActivitybotton(intent: Intent) {
        // Calls super directly, which skips this class's override, so only the bottom-entry
        // transition is applied.
        super.startActivity(intent)
        overridePendingTransition(R.anim.a_in_from_bottom, R.anim.a_out_to_left)
    }
    /**
     * 关闭Activity
     */
    open fun closeOpration() {
        // Removes the activity from the application's list before finishing; the exit uses a slide
        // to the right with no enter animation.
        free()
        finish()
        overridePendingTransition(0, R.anim.a_out_to_right)
    }
    /**
     * 关闭Activity
     */
    open fun closeOprationbottom() {
        free()
        finish()
        overridePendingTransition(0, R.anim.a_out_to_bottom)
    }
    override fun showLoading() {

            // One dialog per activity; show() is skipped while it is already visible, so repeated
            // calls do not stack.
            if (loading == null) {
                loading = LoadingDialog(this)
            }
        if (!loading!!.isShowing) {
            loading?.show()
        }

    }

    override fun dimissLoading() {

            // Does nothing if loading was never shown or is already hidden.
            if (loading != null) {
                if (loading!!.isShowing) {
                    loading?.dismiss()
                }
            }


    }

    override fun showMessage(message: String) {
        // Posted to the UI thread, so presenters may call this from background threads.
        runOnUiThread { ToastUtil.toastShortMessage(message) }

    }

    override fun show401() {

        // Overwrites the four stored login keys, uninitialises TUIKit, calls the application's
        // removeLoginActivity_, then opens LoginActivity through the animated startActivity; this
        // activity is not finished here.
        showMessage("账号已在其他设备登录")
        MMKVUtlis.getInstance().put("ACCESSTOKEN","")
        MMKVUtlis.getInstance().put("APP_USERHEADER","")
        MMKVUtlis.getInstance().put("APP_USERNAME","")
        MMKVUtlis.getInstance().put("APP_USERID", 0)
        TUIKit.unInit()
        (application as MyApplication).removeLoginActivity_()
        //跳转登陆界面
        val intent = Intent(applicationContext, LoginActivity::class.java)
        startActivity(intent)

    }

    /**
     * Called only from onCreate, and only while presenter is still null.
     */
    abstract fun createPresenter(): P?


    abstract fun setLayout(): Int

    fun showOrderFinishDialog(orderid: String) {
        // Returns early unless this activity's local class name equals activityName, which keeps
        // the dialog to the single matching screen.
        val current = getLocalClassName()
        if(!current.equals(activityName)){
            return
        }
        if (StringUtils.isNotEmpty(activityName)) {
            // A fresh dialog is built with the current order id for each event. Any earlier one
            // is dismissed first.
            orderfinishDialog?.dismiss()
            orderfinishDialog = null
            if (null == orderfinishDialog) {
                orderfinishDialog = ShareOrderDialog(this, orderid)
            }
            // The share click logs the buyer nickname, service title and original price as
            // "Click_OrderShare_v3", opens the share dialog with the order's ShareVO, then drops
            // the order dialog.
            orderfinishDialog?.listener=object : ShareOrderDialog.MyListener {
                override fun onShareClick(orderListV3VO: OrderListV3VO, shareVO: ShareVO?) {
                    val hashMap = HashMap<String, Any>()
                    hashMap["UserName"] = orderListV3VO.nickName
                    hashMap["ServiceName"] = orderListV3VO.serviceTitle
                    hashMap["OrderPrice"] = orderListV3VO.priceOrigin
                    MyUMengUtils.onEventObject(mContext, "Click_OrderShare_v3", hashMap)
                    onShareUrlSuc1(shareVO)
                    orderfinishDialog?.dismiss()
                    orderfinishDialog = null
                }
            }
            if (null != orderfinishDialog) {
                orderfinishDialog?.show()
            }
        }
    }
    fun showApplyPartnerSuccessDialog() {
        val current = getLocalClassName()
        if(!current.equals(activityName)){
            return
        }
        //显示申请开通伙伴成功弹框
        if (StringUtils.isNotEmpty(activityName)) {
            // One instance is kept and reused, but its listener is replaced on each call.
            if (null == applyPartnerSuccessDialog) {
                applyPartnerSuccessDialog = ApplyPartnerSuccessDialog(this)
            }
            applyPartnerSuccessDialog?.setListener(object : ConfirmDialog.MyListener {
                override fun onConfrimClickListener() {
                    // Reads the Config3VO stored under "AppConfig3" and casts it directly.
                    val config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java) as Config3VO//获取app配置
                    val partnerStatusUrl = config3VO.my_home_order_receive_guidance_h5_url
                    // A non-empty guidance URL opens WebViewActivity with title and URL extras;
                    // otherwise PartnerGuideActivity opens.
                    if (StringUtils.isNotEmpty(partnerStatusUrl)){
                        val intent = Intent(this@BaseActivity, WebViewActivity::class.java)
                        intent.putExtra("activity_title","接单引导")
                        intent.putExtra("activity_url",partnerStatusUrl)
                        startActivity(intent)
                    }else{
                        val reIntent = Intent(this@BaseActivity, PartnerGuideActivity::class.java)
                        startActivity(reIntent)
                    }
                    applyPartnerSuccessDialog?.dismiss()
                }
            })
            if (null != applyPartnerSuccessDialog) {
                applyPartnerSuccessDialog?.show()
            }
        }
    }
    /**
     * 释放资源
     */
    open fun free() {
        (application as MyApplication).removeActivity_(this)
    }

    /**
     * 设置用户bundle
     *
     * @param savedInstanceState 保存的实例状态
     */
    open fun userBundle(savedInstanceState: Bundle?) {

    }
    /**
     * Returns a color resource id; onCreate replaces a returned 0 with white.
     */
    open fun setBarColor():Int{
        return R.color.white
    }
    /**
     * Replaces the primary clip with plain text that has a null label, then toasts.
     */
    open fun copyToClip(data: String) {
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText(null, data))
        showMessage("复制成功")
    }

    /**
     * 初始化视图
     */
    abstract fun initView()


    /**
     * 初始化数据
     */
    abstract fun initData()


    /**
     * Called by onCreate after initData and before initEvent.
     */
    abstract fun start()


    /**
     * Last setup hook; it runs before the IM listener and push observer are registered.
     */
    abstract fun initEvent()
    /**
     * 显示分享弹框
     *
     * @param data 分享内容
     */
    fun onShareUrlSuc1(data: ShareVO?){
        // The dialog is built once and reused; its listener is replaced on each call so that it
        // captures the new data. Only the Wechat and Moments buttons share, QQ and Weibo just
        // dismiss, and copy puts webUrl on the clipboard; those three actions dereference data
        // with !!.
        if (null== shareDialog) shareDialog = ShareDialog(this)
        shareDialog?.listener=object : ShareDialog.ShareDialogListener {
            override fun onShareWXListener() {
                share(ShareSDK.getPlatform(Wechat.NAME), data!!)
                shareDialog?.dismiss()

            }

            override fun onShareQQListener() {
                shareDialog?.dismiss()
            }

            override fun onShareWBListener() {
                shareDialog?.dismiss()

            }

            override fun onShareWMListener() {
                share(ShareSDK.getPlatform(WechatMoments.NAME), data!!)

                shareDialog?.dismiss()
            }

            override fun onShareCopyUrl() {
                shareDialog?.dismiss()
                  //复制
                copyToClip(data!!.webUrl)
            }
        }
        shareDialog?.show()
    }
    /**
     * 显示新版分享弹框
     *
     * @param data 分享内容
     */
    fun onShareUrlSuc2(data: ShareVO?){
        // Same flow as onShareUrlSuc1, but it uses NewShareDialog with the same
        // ShareDialogListener interface.
        if (null== newShareDialog) newShareDialog = NewShareDialog(this)
        newShareDialog?.listener=object : ShareDialog.ShareDialogListener {
            override fun onShareWXListener() {

                share(ShareSDK.getPlatform(Wechat.NAME), data!!)
                newShareDialog?.dismiss()

            }

            override fun onShareQQListener() {
                newShareDialog?.dismiss()
            }

            override fun onShareWBListener() {
                newShareDialog?.dismiss()

            }

            override fun onShareWMListener() {
                share(ShareSDK.getPlatform(WechatMoments.NAME), data!!)
                newShareDialog?.dismiss()
            }

            override fun onShareCopyUrl() {
                newShareDialog?.dismiss()
                  //复制
                copyToClip(data!!.webUrl)
            }
        }
        newShareDialog?.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
          (application as MyApplication).addActivity_(this)
        // Above KITKAT it sets the layout-fullscreen and light-status-bar flags, colors the status
        // bar from setBarColor() and switches to light mode; older versions get only the flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { // 仅在4.4以上版本设置状态栏颜色
            getWindow().getDecorView().systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            var color = setBarColor();
            if (color == 0) {
                color = R.color.white
            }
            StatusBarUtils.setStatusBarColor(this, color);
            StatusBarUtils.setLightMode(this, true);

        } else {
            getWindow().decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // The layout is set before initView so views exist when subclasses look them up.
        setContentView(setLayout())
        if (null == presenter) {
            presenter = createPresenter()
        }
        // addObserver needs a LifecycleObserver, so the presenter receives this activity's
        // lifecycle events; a null presenter is skipped.
        presenter?.let { lifecycle.addObserver(it) }
        initView()
        userBundle(savedInstanceState)
        initData()
        start()
        initEvent()
        (application as MyApplication).addActivity_(this)
        // Paired with removal in onDestroy so TUIKit stops calling into a destroyed activity.
        TUIKit.addIMEventListener(mIMEventListener)
        //监听推送消息
        LiveEventBus.get("jpushBean", MessageUserContentExtVO::class.java)
            .observe(this) {
                // Every live activity observes the same event, and each refreshes activityName
                // from the application before deciding. Type 260 opens the partner dialog; type
                // 220 opens the order dialog only when orderIdentity is 1 and orderState is "22";
                // other types are ignored.
                activityName=(application as MyApplication)?.cutActivtyName
                if (null!=it) {
                    when (it.type) {
                        //已经是伙伴处理
                        260 -> {
                            showApplyPartnerSuccessDialog()
                        }
                        //订单已完成
                        220 -> {
                            if (it.orderIdentity == 1 &&it.orderState.equals("22")) {
                                showOrderFinishDialog(it.orderid)
                            }
                        }
                    }
                }
            }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the IM listener registered in onCreate, then detaches the presenter's view.
        TUIKit.removeIMEventListener(mIMEventListener)

         presenter?.dettachView()
    }

    /**
     * Forced offline and an expired user signature take the same path as show401.
     */
    private val mIMEventListener: IMEventListener = object : IMEventListener() {

        override fun onForceOffline() {

            show401()
        }

        override fun onUserSigExpired() {

            show401()
        }

    }
}
