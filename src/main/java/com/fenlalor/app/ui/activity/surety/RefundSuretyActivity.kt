/*
 * Shows a fixed layout with no data and no presenter, since createPresenter returns null. The
 * system back key, the back image and the bottom button all go through finishToMain. That method
 * closes the screen and posts "1" on "startToMain".
 */
package com.fenlalor.app.ui.activity.surety

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseView
import kotlinx.android.synthetic.main.activity_refund_surety.*
import statusbar.StatusBarUtils

class RefundSuretyActivity : BaseActivity<BaseView, RefundSuretyPresenter>() {
    override fun initData() {
    }

    override fun initEvent() {
        backImg.setOnClickListener(this::onBackImgClicked)
        bottomBtn.setOnClickListener(this::onBottomBtnClicked)
    }

    override fun initView() {
        val topHeight = StatusBarUtils.getStatusBarHeight(this)
        topView.layoutParams.height = topHeight
    }

    override fun start() {
    }

    override fun createPresenter(): RefundSuretyPresenter? {
        return null
    }

    override fun setLayout(): Int {
        return R.layout.activity_refund_surety
    }

    /**
     * Overridden so that system back also posts the "startToMain" event instead of only closing.
     */
    override fun onBackPressed() {
        finishToMain()
    }

    private fun onBackImgClicked(view:View){
        finishToMain()
    }

    private fun onBottomBtnClicked(view: View){
        finishToMain()
    }

    private fun finishToMain(){
        closeOpration()
        LiveEventBus.get<String>("startToMain").post("1")
    }

}
