/*
 * Shows the detail page for one coach service: the coach's profile, the service's rich-text
 * description in a WebView, an image banner, and up to a page of evaluations, with buttons to
 * contact support, share, and order a SKU. Loading is a chain of presenter calls rather than
 * parallel requests: a pull-to-refresh asks for the partner, showPartner asks for the service,
 * showService asks for images and SKUs, and showServiceImages asks for evaluations. The failure
 * callbacks pass control to the next step, so the chain still reaches the evaluation callbacks,
 * which end the refresh and reveal the page. Each callback caches its result in a field; the order
 * and share handlers read those fields.
 */
package com.fenlalor.coachserice

import android.content.Intent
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
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.partner.detail.PartnerDetailView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import cn.bingoogolapple.bgabanner.BGABanner

import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.LianXikefuDialog
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivity
import com.fenlalor.app.ui.activity.evaluate.EvaluateAdapter
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.ShareVO
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO
import io.swagger.client.SelectTeachServiceSkuVO
import io.swagger.client.TeachServiceImgsAndSkuVO

import jsbridge.JsImageBridge
import listener.RefreshListener
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.activity_coach_servicedetail.*

class CoachSerciceDetailActivity :
        BaseActivity<PartnerDetailView, CoachSerciceDetailPresener>(),
    PartnerDetailView, RefreshListener {

  // Read from the "info" and "service" intent extras in initData; 0 means the extra was missing,
  // and the activity closes.
  private var infoId: Int = 0
  private var serviceId: Int = 0
  private var userTypeAdapter: ImageSAdapter? = null

  private var lianXiKefuDialog: LianXikefuDialog? = null
  private var callPhoneDialog: CallPhoneDialig? = null
  private var skuSelectDialog: CoachServiceSkuSelectDialog? = null
  private var webSettings: WebSettings? = null
  // Set only by showServiceImages; until then the order button does nothing.
  private var teachServiceDetail: TeachServiceImgsAndSkuVO? = null
  private var partnerService: PartnerServiceVO? = null
  private var partner: PartnerVO? = null
  // The same list instance is handed to evaluateAdapter, so onGetEvalute changes it in place and
  // then notifies the adapter.
  private val evaluateList by lazy { ArrayList<PartnerEvaluateVO>() }

  private val evaluateAdapter by lazy {
    EvaluateAdapter(evaluateList)
  }

  // Read lazily from the "from" extra and may be null; only the value "partnerPage" changes the
  // partner button's behaviour.
  private val fromSource by lazy { intent.getStringExtra("from") }


  override fun setLayout(): Int {
    return R.layout.activity_coach_servicedetail
  }

  private fun InjectWebViewClickListener() {

    //功能是点击事件的全局js 注入方法
    mWebView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "var picArray = new Array(); " + //声明图片数组
        "for(var i=0;i<objs.length;i++) " + "{  " + "picArray[i] = objs[i].src    " + "}  " + "for(var i=0;i<objs.length;i++)  " + "{ " + "objs[i].index = i;     " + "objs[i].onclick=function()  " + "    {  " + "        window.imagelistner.openImage(JSON.stringify(picArray),this.index);  " + "    }  " + "}" + "})()");
  }


  override fun initData() {
    infoId = intent.getIntExtra("info", 0)
    // Both checks run even when the first one has already closed the activity.
    if (infoId == 0){
      closeOpration()
    }

    serviceId = intent.getIntExtra("service", 0)
    if (serviceId == 0){
      closeOpration()
    }
  }

  override fun initEvent() {

    lxkfBtn.setOnClickListener {
      // Up to three contact routes: the QR-code dialog when AppConfig3 has a QR code, else an
      // in-app chat when AppConfig has serviceChatId, else a dial prompt with customerServiceTel.
      val wechat = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java).enterprise_wechat_customer_service_QR_code
      if (StringUtils.isEmpty(wechat)) {

        //判断群助手是否开启
        var appConfig=MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
        if (StringUtils.isNotEmpty(appConfig.serviceChatId)) {

          // The loading indicator is dismissed only in toChatSuccess.
          showLoading()

          var utils = ToChatUtils()
          utils.setListener(object : ToChatListener {
            override fun toChatSuccess() {
              dimissLoading()
            }
          })

          // serviceChatId is a string, and it must parse as an Int here.
          utils.addFriend(mContext, appConfig.serviceChatId.toInt(), false)
        } else {
          var phone = appConfig.customerServiceTel
          callPhone(phone, R.drawable.icon_v1_call_we_img)
        }

      } else {
        // The QR dialog is built once with the first QR value and reused on later clicks.
        if (lianXiKefuDialog == null) {
          lianXiKefuDialog = LianXikefuDialog(wechat, mContext)
        }
        lianXiKefuDialog?.show()
      }
    }


    btnShare2.setOnClickListener {
      // The presenter's result returns through onShareCallBack.
      presenter!!.getShareInfo(infoId,serviceId)
    }



    imageViewBack1.setOnClickListener { closeOpration() }


    toPartnerPageBtn.setOnClickListener {
      if (!StringUtils.isEmpty(fromSource)) {
        // Closing returns to the page below only when this screen was opened from the partner
        // page; from anywhere else the click does nothing.
        if (fromSource.equals("partnerPage")) {
          closeOpration()
        }
      }
    }

    toMakeOrder.setOnClickListener {
      // Until the images and SKUs have loaded, the click returns silently.
      var temp = teachServiceDetail?: return@setOnClickListener

      var skuList = temp.skuVOS

      if (ListUtils.isEmpty(skuList)) {
        showMessage("他/她还没有开启此服务")
        return@setOnClickListener
      }

      // A new dialog is built on every click, so it always shows the current SKU list.
      skuSelectDialog = CoachServiceSkuSelectDialog(this@CoachSerciceDetailActivity, skuList)

      skuSelectDialog!!.setOnSkuSelectedListener(object : CoachServiceSkuSelectDialog.OnSkuSelectedListener {

        override fun onSkuSelected(skuVO: SelectTeachServiceSkuVO) {

          skuSelectDialog?.dismiss()
          // ConfirmOrderActivity receives the info id, the cached PartnerServiceVO (null if
          // showService has not run yet), and the chosen SKU object under "teachServiceSkuId".
          val intent = Intent()
          intent.setClass(mContext, ConfirmOrderActivity::class.java)
          intent.putExtra("info", infoId)
          intent.putExtra("service", partnerService)
          intent.putExtra("teachServiceSkuId", skuVO)
          startActivity(intent)

        }

      })

      skuSelectDialog!!.show()
    }

  }

  override fun initView() {

    // Sizes the top spacer to the status bar height so the content starts below it.
    topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

    initWebView()

    smartRefreshLayout.setOnRefreshListener(this)
    // Only pull-to-refresh is used; there is no paging, and each refresh reruns the whole load
    // chain.
    smartRefreshLayout.setEnableLoadMore(false)

    recyclerView3.visibility = View.VISIBLE
    recyclerView3.layoutManager = FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    recyclerView3.adapter = evaluateAdapter

    // Kept invisible until an evaluation callback fires at the end of the load chain.
    pageLayout.visibility = View.INVISIBLE

  }

  private fun initWebView() {


    if (webSettings == null) {
      webSettings = mWebView.settings
    }


    webSettings!!.javaScriptEnabled = true
    webSettings!!.userAgentString = "Yeti"
    webSettings!!.domStorageEnabled = true

    webSettings!!.databaseEnabled = true
    webSettings!!.loadsImagesAutomatically = true
    webSettings!!.cacheMode = WebSettings.LOAD_DEFAULT
    webSettings!!.setAppCacheEnabled(true)
    webSettings!!.setGeolocationEnabled(true)
    webSettings!!.setAppCachePath(this.cacheDir.absolutePath)
    webSettings!!.setDatabasePath(this.getDatabasePath("html").path)
    webSettings!!.allowContentAccess = true
    webSettings!!.allowFileAccess = true
    webSettings!!.savePassword = false
    webSettings!!.setSupportZoom(true)
    webSettings!!.userAgentString = ""
    webSettings!!.allowFileAccess = true
    webSettings!!.allowFileAccessFromFileURLs = true


    mWebView.setScrollContainer(false)
    mWebView.isVerticalScrollBarEnabled = false
    mWebView.isHorizontalScrollBarEnabled = false
    // The page-finished hook below reinjects the image click script on every load, including loads
    // made with loadDataWithBaseURL.
    mWebView.webChromeClient = WebViewChromeClient()
    val mJavascriptInterface = JsImageBridge()
    mJavascriptInterface.setContext(this)
    mWebView.addJavascriptInterface(mJavascriptInterface, "imagelistner")
    mWebView.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        InjectWebViewClickListener()
      }
    }


  }

  private fun loadWebView(url: String) {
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
   * 将html文本内容中含有img标签的图片，宽度变为屏幕宽度，高度根据宽度比例自适应
   */
  fun getHtmlData(bodyHTML: String): String {
    // For example, "<p>hi</p>" becomes this head followed by "<p>hi</p></body></html>". The
    // viewport meta and the img style scale images down to the screen width.
    val head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>"
    return "$head$bodyHTML</body></html>"
  }

  // Adds no window or geolocation behaviour of its own; those calls go to the WebChromeClient
  // defaults, and the progress and title hooks are empty.
  private class WebViewChromeClient : WebChromeClient() {
    override fun onCreateWindow(webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
      Log.e("onCreateWindow", "创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg)
      return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
      super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onProgressChanged(view: WebView, progress: Int) {

    }

    override fun onReceivedTitle(view: WebView, title: String) {

    }

    override fun onPermissionRequest(request: PermissionRequest) {
      //Android 5.0 以后才开放这个权限
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // On API 21 and later, each web permission request, such as camera or microphone, is
        // denied.
        request.deny()
        request.origin
      }
    }
  }

  private fun callPhone(phone: String, type: Int) {
    if (callPhoneDialog == null) {
      callPhoneDialog = CallPhoneDialig(this)
    }
    // The dialog shows the fixed label "客服电话"; the number itself is used only when the call button
    // builds the ACTION_DIAL intent, which opens the dialer and does not place the call.
    callPhoneDialog!!.setPhone("客服电话").setType(type).setMyListener(object : CallPhoneDialig.MyListener {
      override fun onCallBtnClick() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        startActivity(intent)
      }
    })

    callPhoneDialog!!.show()
  }

  override fun showService(data: PartnerServiceVO) {

    // The next step of the load chain is requested before this result is used.
    presenter?.getServiceImgsAndSku(infoId,serviceId)
      partnerService = data

    if (data!=null){
      titleTxt.text = "${data.name}"

      if (StringUtils.isNotEmpty(partnerService!!.richText)) {
        serviceWebLayout.visibility = View.VISIBLE
        loadWebView(partnerService!!.richText)
      }else{
        serviceWebLayout.visibility = View.GONE
      }

      // Type 3 services hide the snow-age and coach-age rows; all other types show them.
      if (partnerService!!.type == 3){
        snowAgeLayout.visibility = View.GONE
        coachAgeLayout.visibility = View.GONE
      }else{
        snowAgeLayout.visibility = View.VISIBLE
        coachAgeLayout.visibility = View.VISIBLE
      }

    }else{
      serviceWebLayout.visibility = View.GONE
    }

  }

  override fun showPartner(coachInfo: PartnerVO?) {

    // Requested before the null check, so the chain goes on even when no partner came back.
    presenter?.getServiceInfo(infoId,serviceId)

    if (coachInfo == null)return
    this.partner = coachInfo

    val options = ImageLoader.getInstance()
    options.showImage(this, coachInfo.avataUrl, coachHeader)


    //项目 类型 ID
    var serviceTypeResId = when {
      // Any projectAttr containing "双板" gets the double-board icon; every other value, including
      // an empty one, gets the single-board icon.
      coachInfo.projectAttr.contains("双板") -> R.drawable.ic_v2_service_type_shuangban
      else -> R.drawable.ic_v2_service_type_danban
    }


    skiTypeImg.setImageResource(serviceTypeResId)

    coachName.text = "${coachInfo.nickname}"

    //性别 ID
    var genderResId = when (coachInfo.gender) {
      // Gender 1 maps to the male icon; any other value maps to the female icon.
      1 -> R.drawable.icon_v1_mine_user_gender_nan
      else -> R.drawable.icon_v1_mine_user_gender_nv
    }





    serviceFieldContent.text = coachInfo.serviceFields + ""

    if (coachInfo.isEnsureFeeShow==1){
      hasBaozhengjin.visibility = View.VISIBLE
    }else{
      hasBaozhengjin.visibility = View.GONE
    }


    if (StringUtils.isEmpty(coachInfo.typeTagFormat)) {
      achievementContent.visibility = View.GONE
      achievementTitle.visibility = View.GONE
    } else {
      achievementTitle.visibility = View.VISIBLE
      achievementContent.visibility = View.VISIBLE
      achievementContent.text = coachInfo.typeTagFormat + ""
    }

    //俱乐部/组织
    if (StringUtils.isEmpty(coachInfo.clubName)) {
      organizationTitle.visibility = View.GONE
      organizationContent.visibility = View.GONE
    } else {
      organizationTitle.visibility = View.VISIBLE
      organizationContent.visibility = View.VISIBLE
      organizationContent.text = coachInfo.clubName + ""
    }

    // With no identity images, the row becomes INVISIBLE rather than GONE, so it still takes up
    // its space.
    if (ListUtils.isNotEmpty(coachInfo.userTypeImgList)) {

      userShenfen.visibility = View.VISIBLE
      userShenfen.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

      userTypeAdapter = ImageSAdapter(coachInfo.userTypeImgList)

      userShenfen.adapter = userTypeAdapter
    } else {
      userShenfen.visibility = View.INVISIBLE
    }

    coachIntor.text = coachInfo.intro + ""

    coachGender.setImageResource(genderResId)
    snowAgeTxt.text = coachInfo.snowAge + "年"
    coachAgeTxt.text = coachInfo.teachAge + "年"
    // followed selects the label: true shows "已关注" and false shows "关注".
    attentTxt.text = if (coachInfo.followed) "已关注" else "关注"


  }



  override fun showServiceImages(detail: TeachServiceImgsAndSkuVO?) {
    // With no images or SKUs, teachServiceDetail keeps its old value and the chain skips to
    // evaluations.
    if(detail==null){
      presenter?.getEvaluateList(infoId, 1, 1, 3)
      return
    }

    teachServiceDetail = detail

    var list = detail.imgs
    if (ListUtils.isNotEmpty(list)) {
      Log.e("isNotEmpty", "-----")

      banner?.let {

        // Autoplay is on only when there are at least two images.
        it.setAutoPlayAble(list.size > 1)

        it.setData(R.layout.banner_image_item, list, null)
        it.setAdapter(BGABanner.Adapter<ImageView, String> { banner, itemView, model, position ->
          Log.e("model","${model}")
          ImageLoader.getInstance().showImage(this, model!!, itemView!!)
        })
      }

    }

    // The same request is made with the same 1, 1, 3 arguments on every path into evaluations.
    presenter?.getEvaluateList(infoId, 1, 1, 3)

  }


  override fun onRefresh(refreshLayout: RefreshLayout) {
    // Starts the load chain from the top; the later steps are requested from inside each callback.
    presenter?.getPartnerInfo(infoId)
  }

  override fun onGetEvalute(data: List<PartnerEvaluateVO>) {
    // Ends the refresh started by start() or by the user, and shows the page for the first time.
    smartRefreshLayout.finishRefresh()
    pageLayout.visibility = View.VISIBLE
    evaluateList.clear()

    if (ListUtils.isNotEmpty(data)) {
      recyclerView3.visibility = View.VISIBLE
      emptEvaluteText.visibility = View.GONE
      evaluateList.addAll(data)
      // When the data is empty, the adapter is not notified after the clear; the list is hidden
      // instead.
      evaluateAdapter.notifyDataSetChanged()

    } else {
      recyclerView3.visibility = View.GONE
      emptEvaluteText.visibility = View.VISIBLE
    }
  }

  override fun onGetEvaluteFail() {
    pageLayout.visibility = View.VISIBLE
    smartRefreshLayout.finishRefresh()
    recyclerView3.visibility = View.GONE
    emptEvaluteText.visibility = View.VISIBLE
  }





  override fun start() {
    // Shows the refresh animation after a 150 ms delay; this triggers onRefresh and so the whole
    // load chain.
    smartRefreshLayout.autoRefresh(150)
  }

  override fun onServiceFail() {
    // A failed service load skips the images step and goes straight to evaluations.
    presenter?.getEvaluateList(infoId, 1, 1, 3)
  }

  override fun showLoading2() {
    presenter?.getServiceInfo(infoId,serviceId)
  }

  override fun onGetDetailFail() {
    // A failed partner-detail load moves on to images and SKUs so the page can still fill in.
    presenter?.getServiceImgsAndSku(infoId,serviceId)
  }



  override fun onPause() {
    super.onPause()
    MyUMengUtils.onPageEnd(this, "教学/摄影服务详情页")
  }

  override fun onResume() {
    super.onResume()
    MyUMengUtils.onPageStart(this, "教学/摄影服务详情页")
  }


  override fun onShareCallBack(vo: ShareVO?) {
    val currentPartner = partner
    val currentService = partnerService
    // If the partner or service has not loaded yet, the tracking event is skipped, but the share
    // still goes ahead.
    if (currentPartner == null || currentService == null) {
      onShareUrlSuc1(vo)
      return
    }
    var params=MyUMengUtils.partner2map(currentPartner)

    // Type 1 maps to "陪滑服务" and type 2 to "教学服务"; every other type is reported as "摄影服务".
    var type=if(currentService.type==1) "陪滑服务" else{
      if (currentService.type==2) "教学服务" else "摄影服务"
    }

    params["ServiceType"] = type

    MyUMengUtils.onEventObject(mContext, "Click_ServiceShare_v3", params)

    onShareUrlSuc1(vo)
  }




  override fun createPresenter(): CoachSerciceDetailPresener {
    return CoachSerciceDetailPresener(this)
  }

}
