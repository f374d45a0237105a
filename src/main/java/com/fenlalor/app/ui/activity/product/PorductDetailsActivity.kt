/*
 * Shows one product, identified by the "SPUID" intent extra. initData asks the presenter for its
 * chain-bank record, and onProductBankLoaded stores that record. It then loads the record's H5
 * detail URL into the WebView and switches the bottom bar between buying and offline by state. The
 * share and SKU buttons do nothing until a non-null record has been stored. The presenter answers
 * the SKU button through showSkuDialog. The dialog is created once and reused: adding to the cart
 * goes through the presenter, while buying is posted on LiveEventBus. The WebView hands
 * payment-app scheme links to external apps.
 */
package com.fenlalor.app.ui.activity.product

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.SelectSkuDialog
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ProductSkuVO
import com.fenlalor.bean.ShareVO
import kotlinx.android.synthetic.main.activity_porduct_details.*
import productdetail.ProductDetailView
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

class PorductDetailsActivity : BaseActivity<ProductDetailView, PorductDetailsPresenter>(),
    ProductDetailView {

    /**
     * Ignores progress and title updates; only new-window requests are logged.
     */
    class PorductDetailsWebChromeClient() : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }

        override fun onReceivedTitle(view: WebView, title: String) {
        }

        /**
         *   在WebView中创建新窗口的情况，使用_blank或window.open()打开新窗口
         */
        override fun onCreateWindow(
            webView: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            Log.e("onCreateWindow", "创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg)
            // The default result is returned, so no extra window is opened by this client.
            return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
        }
    }

    /**
     * 商品铺位信息
     */
    var productBank: ProductChainBankVO? = null

    /**
     * 规格选择
     */
    var skuDialog: SelectSkuDialog? = null

    override fun setLayout(): Int {
        return R.layout.activity_porduct_details
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the page content sits below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        emptyLayout.visibility = View.GONE
        initWebView()
    }

    /**
     * Read lazily from the launching intent on first use; it is null when the extra is missing.
     */
    val spuId by lazy {
        intent.getStringExtra("SPUID")
    }

    override fun initData() {
        // An id that StringUtils treats as empty closes the page before any request is made.
        if (StringUtils.isEmpty(spuId)){
            closeOpration()
            return
        }
        spuId?.let {
            presenter?.loadProductChainBank(it)
        }
    }

    override fun initEvent() {
        backImg.setOnClickListener { closeOpration() }
        actionShare.setOnClickListener {
            // Sharing is ignored until onProductBankLoaded has stored a non-null record.
            if (productBank == null) return@setOnClickListener
            presenter?.loadShareInfo(spuId!!)
        }
        mSku2Buy.setOnClickListener {
            if (StringUtils.isEmpty(spuId)) return@setOnClickListener
            if (productBank == null) return@setOnClickListener
            // The presenter replies through showSkuDialog with the SKU list for this product.
            presenter?.loadSkuList(spuId!!)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initWebView() {
        // 作共同translucent 透明背景用法：
        mWebView.setBackgroundResource(R.color.transparent)
        val webSettings = mWebView.settings
        //设置支持js语言
        webSettings.javaScriptEnabled = true
        // 开启DOM缓存，关闭的话H5自身的一些操作是无效的
        webSettings.domStorageEnabled = true
        // 开启 database storage API 功能
        webSettings.databaseEnabled = true
        // 图片加载
        webSettings.loadsImagesAutomatically = true
        // LOAD_DEFAULT serves cached pages while they are still valid under their HTTP cache
        // headers and otherwise fetches from the network.
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setAppCacheEnabled(true)
        // 设置 Application Caches 缓存目录
        val appCacheDir = this.cacheDir.absolutePath
        // The application cache lives in the app's cache directory, and web databases live under
        // the path of the database named "html".
        webSettings.setAppCachePath(appCacheDir)
        webSettings.setDatabasePath(this.getDatabasePath("html").path)
        // 是否保存表单数据
        webSettings.savePassword = false
        // 是否支持缩放
        webSettings.setSupportZoom(true)
        // 设置WebView使用的UserAgent，传空串，即使用默认的UA。
        webSettings.userAgentString = ""
        webSettings.allowFileAccess = true
        //是否允许通过file url加载的Javascript读取本地文件
        webSettings.allowFileAccessFromFileURLs = true

        mWebView.webChromeClient = PorductDetailsWebChromeClient()
        mWebView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Every finished page load calls onWebPageLoaded, which forwards to
                // InjectWebViewClickListener; that method has an empty body here.
                onWebPageLoaded(this@PorductDetailsActivity)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // 默认处理会取消加载证书有误的页面
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null or empty URL gets the default handling.
                if (!StringUtils.isNotEmpty(url)) return super.shouldOverrideUrlLoading(view, url)
                // A payment scheme link is handed to whatever app claims it through ACTION_VIEW;
                // returning true keeps the WebView from trying to load the link itself.
                if (url!!.startsWith("weixin://wap/pay?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // With no app to open the link, the failure is only logged, and true is
                        // still returned so the page stays where it is.
                        Log.e("shouldOverrideUrlLoading", "no app for url", e)
                    }
                    return true
                }
                // Same hand-off as above, for the other payment app's scheme.
                if (url.startsWith("alipays://platformapi/startApp?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.e("shouldOverrideUrlLoading", "no app for url", e)
                    }
                    return true
                }
                // Every other URL keeps the WebView's default behaviour.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    override fun start() {

    }

    @SuppressLint("JavascriptInterface")
    private fun onWebPageLoaded(activity: PorductDetailsActivity) {
        activity.InjectWebViewClickListener()
    }

    fun InjectWebViewClickListener() {

    }

    override fun onShareInfo(vo: ShareVO?) {
        // A null share result is dropped silently; otherwise onShareUrlSuc1 is called, and it is
        // not declared in this class.
        if (vo == null) return
        onShareUrlSuc1(vo)
    }

    /**
     * After a successful add, the SKU dialog is closed if it is showing, and the SKU is posted on
     * "addShopCart" for whatever observes that key.
     */
    override fun onAddToCartSuccess(sku: ProductSkuVO) {
        showMessage("添加至购物车")
        skuDialog?.let {
            if (it.isShowing) {
                skuDialog?.dismiss()
            }
        }
        LiveEventBus.get<ProductSkuVO>("addShopCart").post(sku);
    }


    /**
     * An empty list shows nothing. Each call refills the same dialog with the new list and the
     * stored record, and replaces its listener.
     */
    override fun showSkuDialog(list: List<ProductSkuVO>?) {
        if (ListUtils.isEmpty(list)) return
        if (skuDialog == null) {
            skuDialog = SelectSkuDialog(this)
        }
        // productBank is force-unwrapped here; the SKU button refuses clicks while it is null, so
        // a record has been stored before this runs.
        skuDialog?.setData(list!!, productBank!!)?.listener = (object : SelectSkuDialog.MyListener {
            override fun onAddShpoCarClick(sku: ProductSkuVO) {
                presenter?.addToCart(sku)
            }

            override fun onBuyProductClick(sku: ProductSkuVO) {
                // Buying skips the presenter and only posts the chosen SKU on "tobuyproduct".
                LiveEventBus.get<ProductSkuVO>("tobuyproduct").post(sku);
            }

        })
        skuDialog?.show()
    }

    override fun hideSkuDialog() {

    }

    override fun onProductBankLoaded(bank: ProductChainBankVO?) {
        // The record is stored before the null check, so a null result also clears productBank and
        // then closes the page.
        productBank = bank
        if (bank == null) {
            closeOpration()
            return
        }
        val pageH5 = bank.spuH5Detail
        // Without an H5 URL the empty placeholder is shown, and the buy bar and prices are left as
        // they were.
        if (StringUtils.isEmpty(pageH5)) {
            emptyLayout.visibility = View.VISIBLE
        } else {
            emptyLayout.visibility = View.GONE
            mWebView.loadUrl(pageH5)
            // 1-上架
            if (bank.state == 1) {
                mSkuOffline.visibility = View.GONE
                mSku2Buy.visibility = View.VISIBLE
                mSkuCurrentPrice.visibility = View.VISIBLE
                mSkuOriginPriceLayout.visibility = View.VISIBLE
                // bank.price is written into the mSkuOriginPrice view pair by TextViewUtils,
                // whatever the views' names suggest.
                TextViewUtils.setPrice(bank.price,1,mSkuOriginPrice,mSkuOriginPriceXS)
                // The struck-through second price is hidden when priceOriginal is empty or exactly
                // "0", "0.0" or "0.00". For example, "0.00" hides it, while "59.9" shows as
                // "¥59.9".
                if (StringUtils.isEmpty(bank.priceOriginal)||bank.priceOriginal.equals("0")||bank.priceOriginal.equals("0.0")||bank.priceOriginal.equals("0.00")){
                    mSkuCurrentPrice.visibility = View.GONE
                }else{
                    mSkuCurrentPrice.visibility = View.VISIBLE
                    mSkuCurrentPrice.text = "¥"+bank.priceOriginal
                    // OR-ing the flag adds strike-through while keeping the view's other paint
                    // flags.
                    mSkuCurrentPrice.paintFlags=mSkuCurrentPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                mSkuOffline.visibility = View.VISIBLE
                mSku2Buy.visibility = View.GONE
                mSkuCurrentPrice.visibility = View.GONE
                mSkuOriginPriceLayout.visibility = View.GONE
            }
        }
    }

    override fun onLoadFail() {

    }

    override fun createPresenter(): PorductDetailsPresenter {
        return PorductDetailsPresenter(this)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

}
