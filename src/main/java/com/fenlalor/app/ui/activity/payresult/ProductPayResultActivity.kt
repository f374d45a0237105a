/*
 * Shows the outcome of paying for a product order from a parcelable "ProductOrderVO" extra, with
 * no server query. A present order selects the success layout, filled directly from the order's
 * fields. A missing order selects the failure layout with a countdown that closes the page.
 * Because createPresenter returns null and start is empty, this page makes no request of its own.
 * The countdown timer runs on the UI thread and is cancelled and cleared in onDestroy.
 */
package com.fenlalor.app.ui.activity.payresult

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseView
import com.fenlalor.app.ui.activity.productorder.ProductOrderDetailsActivity
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.bean.ProductOrderVO

import statusbar.StatusBarUtils

class ProductPayResultActivity :BaseActivity<BaseView, ProductPayResultPresenter>(){

    override fun setLayout(): Int {
        return R.layout.activity_product_pay_result
    }


    override fun start() {

    }

    private var timer: CountdownTimer? = null

    override fun createPresenter(): ProductPayResultPresenter? {
        return null
    }

    /**
     * Set in initData from the intent, it is non-null exactly when the success layout is shown.
     */
    var order : ProductOrderVO? = null
    private var countdown = 5
    override fun initData() {
        order = intent.getParcelableExtra("ProductOrderVO")
        if(order != null){
            findViewById<ImageView>(R.id.pay_result_fail).visibility = View.GONE
            findViewById<LinearLayout>(R.id.orderPayResultFailLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.pay_result_suc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.orderPayResultSucLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.orderPayResultTxt).setText("下单成功")
            findViewById<TextView>(R.id.orderPayResultTxt).setTextColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_00af66))
            findViewById<TextView>(R.id.titleTxt).setText("支付成功")
            // Here the voucher banner is hidden outright rather than filled.
            findViewById<TextView>(R.id.huodeyouhuiquan).visibility = View.GONE
            findViewById<TextView>(R.id.orderIdTXT).text =order!!.orderNo.toString()
            findViewById<TextView>(R.id.payTime).text =order!!.paymentTime.toString()
            // A paymentMode of 1 shows WeChat Pay and 2 shows Alipay; any other value, including
            // an unexpected code, shows balance payment.
            findViewById<TextView>(R.id.payFrom).text =  if(order!!.paymentMode == 1) "微信支付" else if(order!!.paymentMode == 2) "支付宝支付" else "余额支付"

        } else {
            findViewById<LinearLayout>(R.id.orderPayResultFailLayout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.pay_result_fail).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.pay_result_suc).visibility = View.GONE
            findViewById<LinearLayout>(R.id.orderPayResultSucLayout).visibility = View.GONE
            findViewById<TextView>(R.id.orderPayResultTxt).setText("下单失败")
            findViewById<TextView>(R.id.titleTxt).setText("支付失败")
            findViewById<TextView>(R.id.orderPayResultTxt).setTextColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_FE3A3A))

            // count down once per second and close the page when it reaches zero
            timer = CountdownTimer()
            timer?.schedule(object : ScheduledTask{
                override fun run() {
                    countdown--
                    if(countdown == 0 )
                    {
                        timer!!.cancel()
                        closeOpration()
                    }
                    findViewById<TextView>(R.id.daojishi).text = "${countdown}s自动返回"
                }
            }, 0,1000L,IScheduler.ThreadType.UI)
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener (this::onBackImgClick)
        findViewById<TextView>(R.id.backBigBtn).setOnClickListener (this::onBackBigBtnClick)
        findViewById<TextView>(R.id.backsmallBtn).setOnClickListener (this::onBackSmallBtnClick)
        findViewById<TextView>(R.id.toOrder).setOnClickListener (this::onToOrderClick)
    }

    override fun initView() {
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // Clearing the reference after cancelling means a later access finds no timer to act on.
        timer = null
    }

    private fun onBackImgClick(view: View){
        closeOpration()
    }

    private fun onBackBigBtnClick(view: View){
        closeOpration()
    }

    private fun onBackSmallBtnClick(view: View){
        closeOpration()
    }

    private fun onToOrderClick(view: View){
        // Sends the order's id under the "ProductOrder" key. Unlike PayResultActivity, this
        // handler does not call closeOpration afterwards.
        val intent = Intent(this,ProductOrderDetailsActivity::class.java)
        startActivity(intent.putExtra("ProductOrder",order!!.id))
    }
}
