/*
 * Shows one invoice's PDF in an embedded web viewer and lets the user save that PDF or reopen the
 * invoice. initData takes the InvoiceVO from the "invoiceInfo" extra and closes the screen if the
 * extra is absent or of another type. That object then sets the viewer URL and the reopen button's
 * background, and both click handlers read it. Reopening starts EditInvoiceInfoActivity with the
 * same oid and invoice, and a "reopenfapiao" event on LiveEventBus closes this screen. Saving
 * downloads the PDF into the external cache directory while a loading overlay covers the screen.
 */
package com.fenlalor.invoice

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.invoice.download.MyOkHttp
import com.fenlalor.web.MyWebView
import logging.Logger
import download.DownloadListener
import io.swagger.client.InvoiceVO
import java.io.File
import statusbar.StatusBarUtils
import permission.Permissions

class InvoiceDetailActivity : BaseActivity<com.fenlalor.app.base.BaseView, InvoiceDetailPresenter>() {
    /**
     * Read on first use; -1 when the intent carries no "oid" extra.
     */
    val oid by lazy {
        intent.getIntExtra("oid", -1)
    }
    /**
     * Gives one short message for each outcome of a share: cancelled, succeeded or failed.
     */
    private val shareListener: PlatformActionListener = object : PlatformActionListener {
        override fun onCancel(platform: Platform, action: Int) {
            showMessage("分享取消")

        }

        override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
            showMessage("分享成功")

        }

        override fun onError(platform: Platform, action: Int, throwable: Throwable) {
            showMessage("分享失败")
        }
    }

    /**
     * Set only in initData after the type check, so the save and reopen handlers must not run
     * before that has happened.
     */
    lateinit var mInvoiceVO: InvoiceVO

    fun onBackClicked(view: View) {
        closeOpration()
    }

    fun onSaveLocationClicked(view: View) {
        var pdfUrl = mInvoiceVO.pdfUrl
        downloadPdf(pdfUrl)
    }

    fun onReopenClicked(view: View) {
        // isReset decides whether a reopen is allowed, and initData uses the same flag to choose
        // the button's background.
        if (mInvoiceVO.isReset) {
            val intent = Intent(this, EditInvoiceInfoActivity::class.java)
            intent.putExtra("oid", oid)
            intent.putExtra("invoiceInfo", mInvoiceVO)
            startActivity(intent)
        } else {
            showMessage("请联系客服")
        }
    }

    fun onReopenEvent(string: String?) {
        closeOpration()
    }

    override fun setLayout() = R.layout.activity_invoice_detail

    override fun start() {
        // Observing with this activity as lifecycle owner ties delivery to the activity's
        // lifecycle. Any event on this key closes the screen, and its string value is ignored.
        LiveEventBus.get<String>("reopenfapiao").observe(this@InvoiceDetailActivity) {
            onReopenEvent(it)
        }

    }


    override fun initData() {
        val serializableExtra = intent.getSerializableExtra("invoiceInfo")
        // Returning here leaves mInvoiceVO unset, and the web view and button are never set up.
        if (null == serializableExtra || serializableExtra !is InvoiceVO) {
            closeOpration()
            return
        }
        mInvoiceVO = serializableExtra
        // The bundled viewer.html asset (PDF.js, a script) renders the PDF and receives its URL in
        // the file query parameter.
        findViewById<MyWebView>(R.id.pdfViewPager).setup(true, this)
        findViewById<MyWebView>(R.id.pdfViewPager).loadPage("file:///android_asset/viewer.html?file=${Uri.encode(mInvoiceVO.pdfUrl)}")
        val textView = findViewById<TextView>(R.id.reOpenBtn)
        if (mInvoiceVO.isReset) {
            textView.setBackground(textView.resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.radius26_gradien))
        } else {
            textView.setBackground(textView.resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.radius26_bg_b6b6b6))
        }
    }

    override fun initEvent() {

        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            onBackClicked(it)
        }

        findViewById<TextView>(R.id.saveLocation).setOnClickListener {
            onSaveLocationClicked(it)
        }
        findViewById<TextView>(R.id.reOpenBtn).setOnClickListener {
            onReopenClicked(it)
        }

    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below the bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // The overlay stays hidden until downloadPdf shows it, and both download callbacks hide it
        // again.
        findViewById<RelativeLayout>(R.id.loadLayout).setVisibility(View.GONE)

    }

    override fun createPresenter(): InvoiceDetailPresenter? = null

    /**
     * The web view is destroyed before super.onDestroy() runs.
     */
    override fun onDestroy() {
        val myWebView = findViewById<MyWebView>(R.id.pdfViewPager)

        myWebView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }


    @Permissions(
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE]
    )
    fun downloadPdf(uri: String) {
        if (TextUtils.isEmpty(uri)) {
            Toast.makeText(this@InvoiceDetailActivity, "填写PDF地址", Toast.LENGTH_SHORT).show()
            return
        }
        val name = uri.substring(uri.lastIndexOf("/") + 1)
        val destPath = File(externalCacheDir, name)
        // A cached file with the same name stops the download, so a second PDF whose URL ends in
        // that name is not saved.
        if (destPath.exists()) {
            showMessage("文件已存在")
            return
        }


        findViewById<RelativeLayout>(R.id.loadLayout).setVisibility(View.VISIBLE)

        MyOkHttp().download().url(uri).destination(destPath.absolutePath).fileName(name)
            .listener(object : DownloadListener {
                override fun onFailure(errstr: String?) {
                    findViewById<RelativeLayout>(R.id.loadLayout).setVisibility(View.GONE)
                    Toast.makeText(this@InvoiceDetailActivity, errstr, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(result: File?) {
                    ToastUtil.toastLongMessage("已保存至${result?.absolutePath}")
                    findViewById<RelativeLayout>(R.id.loadLayout).setVisibility(View.GONE)
                }

                override fun onProgress(progress: Long, total: Long) {
                    // Logs the percentage done. For example, 512 of 2048 logs 25.0. A total of 0
                    // makes the double division give NaN or Infinity.
                    Logger.log("${progress / total.toDouble() * 100}")
                }

            });
    }
}
