/*
 * Shows the outcome of paying for an order. Success or failure depends only on whether the
 * launching intent carried a non-empty "orderId" extra. On success, start asks PayResultPresenter
 * for the order's payment state, and the presenter calls back onOrderGetOrderSuc to fill in the
 * vouchers, order id, time and payment method. On failure, a CountdownTimer running on the UI
 * thread updates the countdown label and calls closeOpration once the count drops below zero. The
 * "from" extra decides where the to-order button navigates, and that button, like the back
 * controls, ends in closeOpration.
 */
package com.fenlalor.app.ui.activity.payresult

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.order.OrderDetailsActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.sitefee.SiteFeeOrderDetailsActivity

import io.swagger.client.OrderPayStateVo

import statusbar.StatusBarUtils

class PayResultActivity :BaseActivity<PayResultView, PayResultPresenter>(),PayResultView {

    override fun setLayout(): Int {
        return R.layout.activity_pay_result
    }


    override fun start() {
        // A request is made only when orderId is non-empty, so the failure layout never triggers
        // an order query; orderId is assigned from the intent in initData and again in onResume.
        if(StringUtils.isNotEmpty(orderId))
        {
            presenter?.getOrderGetOrderState(orderId!!)
        }
    }

    /**
     * Created only in the failure branch of initData and null on success, in which case the cancel
     * in onDestroy does nothing.
     */
    private var timer: CountdownTimer? = null

    override fun createPresenter(): PayResultPresenter? {
        return PayResultPresenter(this)
    }

    private var orderId:String? =null

    /**
     * Read from the intent on first access and cached; a null or empty value routes the to-order
     * button to the native order details.
     */
    val from by lazy {
        intent.getStringExtra("from")
    }

    /**
     * Counts the ticks before the failure page closes itself; each run decrements before writing
     * the label, so the first label reads 4s.
     */
    private var countdown = 5
    override fun initData() {
        // This value alone selects the layout below, and an absent extra leaves it null, which
        // shows the failure layout.
        orderId = intent.getStringExtra("orderId")
        if(StringUtils.isNotEmpty(orderId)){
            findViewById<ImageView>(R.id.pay_result_fail).visibility = View.GONE
            findViewById<LinearLayout>(R.id.orderPayResultFailLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.pay_result_suc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.orderPayResultSucLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.orderPayResultTxt).setText("下单成功")
            findViewById<TextView>(R.id.orderPayResultTxt).setTextColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_00af66))
            findViewById<TextView>(R.id.titleTxt).setText("支付成功")
        } else {
            findViewById<LinearLayout>(R.id.orderPayResultFailLayout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.pay_result_fail).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.pay_result_suc).visibility = View.GONE
            findViewById<LinearLayout>(R.id.orderPayResultSucLayout).visibility = View.GONE
            findViewById<TextView>(R.id.orderPayResultTxt).setText("下单失败")
            findViewById<TextView>(R.id.titleTxt).setText("支付失败")
            findViewById<TextView>(R.id.orderPayResultTxt).setTextColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_FE3A3A))

            // count down once per second and close the page when it runs out
            timer = CountdownTimer()
            timer?.schedule(object : ScheduledTask{
                override fun run() {
                    // Because the decrement comes first, runs starting from 5 show 4, 3, 2, 1 and
                    // 0, and the sixth run reaches -1, cancels the timer and calls closeOpration.
                    countdown--
                    if(countdown < 0 )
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
        // Cancelling here stops further runs from updating views or calling closeOpration after
        // the activity is destroyed.
        timer?.cancel()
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
        // Branches are tried in order, so a from value containing both markers opens the web page;
        // a non-empty from that matches neither opens nothing.
        when {
            StringUtils.isEmpty(from) -> {
                val intent = Intent(this, OrderDetailsActivity::class.java)
                startActivity(intent.putExtra("orderId", orderId!!))
            }
            from?.contains("WebActivity") == true -> {
                // Hands the order to a web order-details page, appending orderId as a query
                // parameter and passing a fixed title.
                startActivity(Intent(this, WebViewActivity::class.java).putExtra("activity_url", "https://ac.app.example/skifield/#/pages/my/myOrderDetails?orderId=" + orderId)
                        .putExtra("activity_title", "Example官方"))
            }
            from?.contains("ConfirmPaySiteFeeActivity") == true -> {
                val intent = Intent(this, SiteFeeOrderDetailsActivity::class.java)
                startActivity(intent.putExtra("orderId",orderId!!))
            }
        }
        // Runs after whichever branch was taken, including the case where no branch matched.
        closeOpration()
    }

    override fun onOrderGetOrderSuc(data: OrderPayStateVo) {
        // A zero voucher count blanks the banner; otherwise the count is embedded in the text, so
        // vouchers of 3 gives a message announcing 3 coupons.
        if(data.vouchers == 0 ){
            findViewById<TextView>(R.id.huodeyouhuiquan).text = ""
        }else{
            findViewById<TextView>(R.id.huodeyouhuiquan).text = "BOOM！${data.vouchers}张优惠券已经砸向你的账户，记得及时使用"
        }
        // The order id shown comes from the intent, not from the response; time and payment are
        // displayed through toString exactly as received.
        findViewById<TextView>(R.id.orderIdTXT).text =orderId!!.toString()
        findViewById<TextView>(R.id.payTime).text =data.time.toString()
        findViewById<TextView>(R.id.payFrom).text =data.payment.toString()
    }

    override fun onOrderGetOrderFail() {

    }

    override fun onResume() {
        super.onResume()

        // Re-reads the extra each time the page returns to the foreground, which keeps orderId in
        // step with the activity's current intent.
        orderId = intent.getStringExtra("orderId")
    }

    override fun onPause() {
        super.onPause()
    }
}
