/*
 * Shows a static authentication screen, with no presenter behind it, whose title comes from the
 * launching intent. Leaving by the system back key or by the back image posts "1" on the
 * submit_renzheng event bus channel.
 */
package com.fenlalor.culb.real_name

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import statusbar.StatusBarUtils

class RenZhengAcitivity : BaseActivity<RenZhengView, RenZhengPresenter>(), RenZhengView {
    override fun setLayout(): Int {
        return R.layout.activity_renzheng
    }

    override fun createPresenter(): RenZhengPresenter? {
        return null
    }

    override fun initView() {
        val topView = findViewById<View>(R.id.topView)
        // Sizes the placeholder to the status bar height so the content starts below the status
        // bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun initData() {
        val titleTxt = findViewById<TextView>(R.id.titleTxt)
        // A missing title extra renders as the text null, since the string template formats null
        // that way.
        titleTxt.text = "${intent.getStringExtra("title")}"

    }


    override fun onBackPressed() {
        super.onBackPressed()
        LiveEventBus.get<String>("submit_renzheng").post("1")
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            closeOpration()
            LiveEventBus.get<String>("submit_renzheng").post("1")

        }

    }

    override fun start() {

    }

}
