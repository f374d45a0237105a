/*
 * Shows one course's details on a pull-to-refresh screen. start triggers an automatic refresh, and
 * onRefresh asks the presenter for the course whose id came in the launching intent.
 * onGetDetailSuc then fills the header image, texts, sign-up avatars and a WebView holding the
 * description. The loaded CourseVO is kept in info, and the navigate and sign-up buttons return
 * early until a load has succeeded. The WebView exposes a JavaScript bridge named imagelistner,
 * and after each page finishes a script wires every img tag to it. Sharing asks the presenter for
 * share data, which returns through onShareCallBack to open a dialog that posts to WeChat chats or
 * moments and records an analytics event.
 */
package com.fenlalor.home.course

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.LinearLayoutManager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.tencent.qcloud.tim.uikit.utils.MapNaviUtils
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.LianXikefuDialog
import com.fenlalor.app.dialog.ShareDialog
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.ui.adapter.HeaderImageAdapter
import com.fenlalor.net.MMKVUtlis

import logging.Logger

import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.CourseVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import jsbridge.JsImageBridge

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_course_details.*

import statusbar.StatusBarUtils

/**
 * Acts as the presenter's view, receiving onGetDetailSuc, onGetDetailFail and onShareCallBack, and
 * as the refresh layout's listener, so each pull calls onRefresh.
 */
class CourseDetailsActivity : BaseActivity<CourseDetailView, CourseDetailPresenter>(), CourseDetailView,
    OnRefreshListener {
    /**
     * Avatar URLs of people who signed up. headerAdapter holds this same list, so clearing and
     * refilling it in onGetDetailSuc followed by notifyDataSetChanged is enough to update the row.
     */
    val headers by lazy {
        ArrayList<String>()
    }
    var callDialog: CallPhoneDialig? = null


    val headerAdapter by lazy {
        HeaderImageAdapter(headers)
    }
    /**
     * Backing list for changciAdapter, filled in initView.
     */
    val changciList by lazy {
        ArrayList<String>()
    }
    val changciAdapter by lazy {
        ChangciAdapter(changciList)
    }

    /**
     * Last course returned by a successful load, or null before the first one. The navigate,
     * sign-up and share handlers read their fields from it.
     */
    var info: CourseVO? = null
    /**
     * Purchase dialog from the most recent sign-up tap; each tap replaces it with a new instance.
     */
    var fragment: BuyCourseDialog? = null
    /**
     * The script calls window.imagelistner.openImage with all image URLs as a JSON array and the
     * clicked index, so the name here must match the one given to addJavascriptInterface in
     * initWebView. It is run from onPageFinished, when the page's img tags exist.
     */
    private fun InjectWebViewClickListener() {
        //这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        val imgReseizeJs =
            "javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "var picArray = new Array(); " + "for(var i=0;i<objs.length;i++) {  " + "picArray[i] = objs[i].src    " + "}  " + "for(var i=0;i<objs.length;i++)  { " + "objs[i].index = i;     " + "objs[i].onclick=function()      { " + "         window.imagelistner.openImage(JSON.stringify(picArray),this.index);      " + "}  }})()"
        // A javascript: URL is evaluated inside the current page instead of navigating away from
        // it.
        mWebView.loadUrl(imgReseizeJs)
    }


    //拨打客服电话
    private fun callPhone(phone: String, img_id: Int) {
        if (callDialog == null) {
            callDialog = CallPhoneDialig(this)
        }
        callDialog!!
            .setPhone("客服电话")
            .setType(img_id)
            .setMyListener(object : CallPhoneDialig.MyListener {
                override fun onCallBtnClick() {
                    val intent =
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    startActivity(intent)
                }
            })
        callDialog!!.show()
    }

    /**
     * Without a CourseId extra there is nothing to load, so the user sees an error and the screen
     * is closed.
     */
    override fun initData() {

        if (StringUtils.isNullOrEmpty(mCourseId)) {
            showMessage("发生错误")
            closeOpration()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_course_details
    }


    override fun initEvent() {


        toNavigate.setOnClickListener {
            if (info == null) return@setOnClickListener
            if (MapNaviUtils.isGdMapInstalled()) {
                val sourceLatitude = "0".toDouble()
                val sourceLongitude = "0".toDouble()
                val destinationLatitude = info!!.place_lat.toDouble()
                val destinationLongitude = info!!.place_lng.toDouble()
                val description = activiteLocation.text.toString()
                MapNaviUtils.openGaoDeNavi(this,
                    sourceLatitude, sourceLongitude, "", destinationLatitude, destinationLongitude,
                    description
                )
            } else {
                showMessage("请安装高德地图后再试")
            }
        }

        // Contact options are tried in order. A QR code URL in AppConfig3 opens the contact
        // dialog. Otherwise a service chat id in AppConfig opens a chat. Otherwise the customer
        // service phone from AppConfig is offered for dialing.
        toLXKF.setOnClickListener {
            val config =
                MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java) as Config3VO
            val kefuUrl =
                config.getEnterprise_wechat_customer_service_QR_code()


            if (StringUtils.isEmpty(kefuUrl)) {


                val config =
                    MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java) as ConfigVO

                if (StringUtils.isNotEmpty(config.getServiceChatId())) {
                    // The loading indicator is dismissed only in toChatSuccess.
                    showLoading()
                    val toChatUtils = ToChatUtils()
                    toChatUtils.setListener(object : ToChatListener {
                        override fun toChatSuccess() {
                            dimissLoading()
                        }
                    })
                    // The stored chat id must be numeric text, because toInt throws on anything
                    // else.
                    toChatUtils.addFriend(mContext, config.getServiceChatId().toInt(), false)
                } else {
                    val phone: String = config.getCustomerServiceTel()
                    callPhone(phone, com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_call_we_img)
                }
            } else {
                // The dialog is built once with the URL read on the first tap and is then reused
                // for later taps.
                if (mLianXikefuDialog == null) {
                    mLianXikefuDialog = LianXikefuDialog(kefuUrl, mContext)
                }
                mLianXikefuDialog?.show()
            }


        }
        // Both share buttons only request share data. The dialog opens later, when the presenter
        // answers through onShareCallBack.
        toShareActivite.setOnClickListener {
            presenter?.shareCourse(mCourseId!!)
        }

        btnShare2.setOnClickListener {
            presenter?.shareCourse(mCourseId!!)
        }
        backImg.setOnClickListener {
            closeOpration()
        }

        // Opens the purchase dialog for the loaded course and records an analytics event with the
        // course's name, place, lowest price and club.
        signBtn.setOnClickListener {
            Logger.log("signBtn.setOnClickListener")
            if (info == null) return@setOnClickListener
            fragment = BuyCourseDialog.getInstance(info!!)
            fragment?.show(this.supportFragmentManager, "android")

            val params = HashMap<String, String>()
            params.put("LessonName", info!!.getTitle().toString())
            params.put("Place", info!!.getFieldname().toString())
            params.put("DisplayPrice", info!!.getLowestPrice().toString())
            params.put("ClubName", info!!.getSupplierName().toString())
            // A ski type of 2 maps to "双板". Null or any other value, for example 1, maps to "单板".
            // The share handlers use the same mapping.
            params.put(
                "SnowboardType",
                if (info!!.getSkiType() == null || info!!.getSkiType().toInt() != 2
                ) "单板" else "双板"
            )
            MyUMengUtils.onEventObject(
                mContext,
                "Click_LessonOrder_v3",
                params
            )
        }


    }

    /**
     * Sizes the top spacer to the status bar height, allows pull-down refresh only and lays out
     * the avatar and session lists horizontally.
     */
    override fun initView() {
        topView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);

        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener(this)
        signUserHeaders.adapter = headerAdapter
        signUserHeaders.layoutManager =
            FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)


        changciList.add("1")
        changciList.add("1")
        changciList.add("1")
        changciListView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        changciListView.adapter = changciAdapter

        // The original price is drawn struck through. It stays hidden until onGetDetailSuc finds a
        // value for it.
        originPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        originPriceTxt.visibility = View.INVISIBLE
        changciAdapter.notifyDataSetChanged()

        initWebView()


        signUserHeaders.adapter = headerAdapter
        signUserHeaders.layoutManager =
            FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    }

    /**
     * Settings of mWebView, fetched on the first initWebView call and reused afterwards.
     */
    var webSettings: WebSettings? = null


    /**
     * JavaScript must be on for the injected image script and the imagelistner bridge to run. DOM
     * storage, the database and the caches under the app's cache and database directories let
     * pages keep state between loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        if (webSettings == null) {
            webSettings = mWebView.getSettings()
        }

        webSettings!!.javaScriptEnabled = true
        webSettings!!.userAgentString = "Yeti"
        //启用数据库
        webSettings!!.domStorageEnabled = true
        webSettings!!.databaseEnabled = true
        //设置加载图片是否可见
        webSettings!!.loadsImagesAutomatically = true
        //设置缓存
        webSettings!!.cacheMode = WebSettings.LOAD_DEFAULT
        //开启Application H5 Caches 功能
        webSettings!!.setAppCacheEnabled(true)
        webSettings!!.setGeolocationEnabled(true)
        webSettings!!.setAppCachePath(this.getCacheDir().getAbsolutePath())
        webSettings!!.setDatabasePath(this.getDatabasePath("html").getPath())
        webSettings!!.setAllowContentAccess(true) // 是否可访问Content Provider的资源
        webSettings!!.setAllowFileAccess(true) // 是否可访问本地文件
        webSettings!!.setSavePassword(false)
        webSettings!!.setSupportZoom(true)

        // This later call replaces the user agent string set earlier in this method.
        webSettings!!.setUserAgentString("")
        webSettings!!.setAllowFileAccess(true) // 是否允许WebView使用File协议
        // Pages loaded from file URLs may not use scripts to read other file URLs, while file
        // access in general stays allowed.
        webSettings!!.setAllowFileAccessFromFileURLs(false)
        mWebView.setScrollContainer(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        val webChromeClient =
            object : WebChromeClient() {
                /**
                 * 权限申请
                 */
                override fun onPermissionRequest(request: PermissionRequest) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        super.onPermissionRequest(request)
                    }
                }

                /**
                 * 网页请求定位权限
                 */
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissions.Callback
                ) {
                    super.onGeolocationPermissionsShowPrompt(origin, callback)
                }

                /**
                 * 监听网页进度改变
                 */
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                }

                /**
                 * 页面跳转时,获取页面的标题
                 */
                override fun onReceivedTitle(view: WebView, title: String) {
                }

                /**
                 * 创建新的窗口。
                 */
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // Each new window request is logged with its dialog and user-gesture flags,
                    // then handled by the default WebChromeClient behaviour.
                    Log.e(
                        "onCreateWindow",
                        "创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg.toString()
                    )
                    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                }
            }
        mWebView.setWebChromeClient(webChromeClient)

        // The bridge reports image clicks to this activity through its listener. It is registered
        // under imagelistner, the name the injected script calls.
        val jsImageBridge =
            JsImageBridge()
        jsImageBridge.setListener(this)
        mWebView.addJavascriptInterface(jsImageBridge, "imagelistner")

        // The script is injected each time a page finishes loading, so images stay clickable after
        // a refresh reloads the description.
        mWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                InjectWebViewClickListener()
            }
        })


    }


    var mLianXikefuDialog: LianXikefuDialog? = null
    /**
     * Read from the launching intent on first use and null when the extra is missing. initData
     * checks it before any load.
     */
    val mCourseId: String? by lazy {
        intent.getStringExtra("CourseId")
    }

    /**
     * Page end and page start are paired with the lifecycle, so the analytics page view covers
     * only the time this screen is in front.
     */
    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(this, "拼课详情页")
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "拼课详情页")
    }

    /**
     * 刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The result arrives through onGetDetailSuc or onGetDetailFail, and both stop the refresh
        // animation.
        presenter?.getCourseDetail(mCourseId!!)
    }

    /**
     * autoRefresh(150) starts the refresh animation after a 150 ms delay and calls onRefresh,
     * which performs the first load.
     */
    override fun start() {
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun createPresenter(): CourseDetailPresenter {
        return CourseDetailPresenter(this)
    }

    /**
     * A failed load stops the spinner and closes the screen instead of showing an empty page.
     */
    override fun onGetDetailFail() {
        mSmartRefreshLayout.finishRefresh()
        closeOpration()
    }

    fun loadWebView(url: String) {
        if (url.startsWith("www.")) {
            mWebView.loadUrl("http://" + url)
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            mWebView.loadUrl(url)
        } else {
            Logger.log(getHtmlData(url))
            mWebView.loadDataWithBaseURL(null, getHtmlData(url), "text/html", "utf-8", null)
        }
    }

    /**
     * The viewport meta tag fixes the layout width to the device and turns off user scaling.
     * bodyHTML is inserted as is, without escaping.
     */
    private fun getHtmlData(bodyHTML: String): String {
        // 包装成完整的 html，图片宽度自适应屏幕
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>" + bodyHTML + "</body></html>"
    }

    /**
     * A null course only stops the refresh and leaves the screen as it was. Otherwise the course
     * is stored in info before any field is shown, so button handlers see the same data as the
     * screen.
     */
    override fun onGetDetailSuc(info: CourseVO?) {
        mSmartRefreshLayout.finishRefresh(); // 刷新完成
        if (info != null) {
            this.info = info
            if (StringUtils.isNotEmpty(info.getFimg())) {
                ImageLoader.getInstance()
                    .showImage(this, info.getFimg(), fimg, 1)
            }

            activiteTile.text = info.getTitle().toString()
            activiteClubName.text = info.getSupplierName().toString()
            price.text = info.getLowestPrice().toString()
            // For example, an original price of "199" is shown as "¥199". An empty value hides the
            // field while keeping its space.
            if (StringUtils.isNotEmpty(info.getPriceOriginal())) {
                originPriceTxt.text = "¥" + info.getPriceOriginal()
                originPriceTxt.visibility = View.VISIBLE
            } else {
                originPriceTxt.visibility = View.INVISIBLE
            }

            activiteTime.text = info.getGetTime().toString()
            activiteLocation.text = info.getPlace().toString()
            // Only the first auth icon is shown. Without any icon, a built-in club badge is used.
            if (ListUtils.isNotEmpty(info.getAuthIcon())) {
                ImageLoader.getInstance()
                    .showImage(this, info.getAuthIcon().get(0).getImage(), clubAuthIcon)
            } else {
                clubAuthIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.ic_v2_club_vip)
            }
            xuepiaogongyingshang.text =
                if (StringUtils.isNotEmpty(info.getSpecialOfContentForDetail())) info.getSpecialOfContentForDetail() else ""
            // The empty string prefix turns the participant count into text.
            signCount.text = "" + info.getParticipateInNum()
            // The list is cleared first, so refreshing does not repeat the avatars.
            headers.clear()
            if (ListUtils.isNotEmpty(info.getRegisterImg())) {
                headers.addAll(info.getRegisterImg())
                noBodyTxt.visibility = View.GONE
                signUserHeaders.visibility = View.VISIBLE
            } else {
                noBodyTxt.visibility = View.VISIBLE
                signUserHeaders.visibility = View.GONE
            }
            headerAdapter.notifyDataSetChanged()
            loadWebView(
                info.getContentDesc()
            )

            xuepiaogongyingshang.visibility = View.VISIBLE
            // The special title row is shown only when isSpecial is 1. The special content text
            // above is made visible in every case.
            if (info.isSpecial() == 1) {
                xuepiaoTitleLayout.visibility = View.VISIBLE

                xuepiaoTitleText.text = info.getSpecialOfTitleForDetail().toString()
            } else {
                xuepiaoTitleLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Forwards the share data from the presenter to the share dialog.
     */
    override fun onShareCallBack(vo: ShareVO?) {
        onShareUrlSuc1(vo, 1)
    }

    var shareDialog1: ShareDialog? = null


    /**
     * The dialog is created once. Its listener is replaced on every call, so each handler uses the
     * latest data. Copying dismisses the dialog and copies the web URL. onShareQQListener and
     * onShareWBListener only dismiss the dialog.
     */
    fun onShareUrlSuc1(data: ShareVO?, shareActiviteId: Int) {

        if (shareDialog1 == null) {
            shareDialog1 = ShareDialog(this)
        }
        shareDialog1?.listener = object : ShareDialog.ShareDialogListener {
            override fun onShareCopyUrl() {
                if (shareDialog1 != null) {
                    shareDialog1!!.dismiss()
                }
                copyToClip(data!!.getWebUrl())
            }

            override fun onShareQQListener() {
                if (shareDialog1 != null) {
                    shareDialog1!!.dismiss()
                }
            }

            override fun onShareWBListener() {
                if (shareDialog1 != null) {
                    shareDialog1!!.dismiss()
                }
            }

            // Shares the title, content, web URL and image to WechatMoments, dismisses the dialog,
            // then records an analytics event with ShareType "朋友圈" and the same course fields as
            // the sign-up event.
            override fun onShareWMListener() {
                share(
                    ShareSDK.getPlatform(WechatMoments.NAME),
                    data!!.getTitle(),
                    data.getContent(),
                    data.getWebUrl(),
                    data.getImage()
                )
                if (shareDialog1 != null) {
                    shareDialog1!!.dismiss()
                }

                val params = HashMap<String, String>()
                params.put("ShareType", "朋友圈")
                params.put("LessonName", info!!.getTitle().toString())
                params.put("Place", info!!.getFieldname().toString())
                params.put("DisplayPrice", info!!.getLowestPrice().toString())
                params.put("ClubName", info!!.getSupplierName().toString())
                params.put(
                    "SnowboardType",
                    if (info!!.getSkiType() == null || info!!.getSkiType().toInt() != 2
                    ) "单板" else "双板"
                )
                MyUMengUtils.onEventObject(mContext, "Click_LessonShare_v3", params)
            }

            // Same as the moments handler, but shares to a Wechat chat and records ShareType "微信".
            override fun onShareWXListener() {
                share(
                    ShareSDK.getPlatform(Wechat.NAME),
                    data!!.getTitle(),
                    data.getContent(),
                    data.getWebUrl(),
                    data.getImage()
                )
                if (shareDialog1 != null) {
                    shareDialog1!!.dismiss()
                }

                val params = HashMap<String, String>()
                params.put("ShareType", "微信")
                params.put("LessonName", info!!.getTitle().toString())
                params.put("Place", info!!.getFieldname().toString())
                params.put("DisplayPrice", info!!.getLowestPrice().toString())
                params.put("ClubName", info!!.getSupplierName().toString())
                params.put(
                    "SnowboardType",
                    if (info!!.getSkiType() == null || info!!.getSkiType().toInt() != 2
                    ) "单板" else "双板"
                )
                MyUMengUtils.onEventObject(mContext, "Click_LessonShare_v3", params)
            }
        }

        // Shown after the listener is in place, so any button tapped uses the data from this call.
        if (shareDialog1 != null) {
            shareDialog1!!.show()
        }
    }
}
