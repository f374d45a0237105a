/*
 * Shows the result screen after a payment or booking. The "from" extra picks the page title and
 * the presenter request that loads the order state, and the "TEAMTYPE" extra picks the headline.
 * start() triggers that load, and the presenter then calls back onOrderGetOrderSuc or
 * onOrderGetOrderFail, which fill the order id, time, payment, voucher line and the optional
 * ticket panel. The loaded state is kept in orderPayState so the ticket button can build its link
 * later. Both exit buttons end in closeOpration().
 */
package com.fenlalor.pay

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx.schedule.StringUtils
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.course.usercourseorder.CourseOrderDetailsActivity
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.order.activite.ActiviteOrderActivity
import com.fenlalor.sitefee.SiteFeeOrderDetailsActivity
import com.fenlalor.web.MyWebX5Activity
import logging.Logger
import io.swagger.client.Config3VO
import io.swagger.client.OrderPayStateVo
import io.swagger.client.SpecialVo
import order.OrderView
import statusbar.StatusBarUtils

class CoursePaySuccessActivity : BaseActivity<OrderView, CoursePaySuccessPresenter>(), OrderView {

    /**
     * Read lazily from the launching Intent on first access, so it is read only once the activity
     * holds its intent; a missing "from" or "orderId" extra yields null.
     */
    private val fromExtra = lazy {
        intent.getStringExtra("from")
    }
    val from by fromExtra

    private val orderIdExtra = lazy {
        intent.getStringExtra("orderId")
    }
    val orderId by orderIdExtra

    /**
     * Defaults to 0 when the extra is absent, which falls to the else branch of both headline
     * choices.
     */
    private val teamTypeExtra = lazy {
        intent.getIntExtra("TEAMTYPE", 0)
    }
    val teamType by teamTypeExtra

    /**
     * Set only by onOrderGetOrderSuc, so it stays null until the order state has loaded
     * successfully.
     */
    var orderPayState:OrderPayStateVo? = null

    override fun initEvent() {
        // Opens the insurance purchase page, whose URL is read from the cached "AppConfig3" config
        // object at tap time.
        findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).setOnClickListener {
            val config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
            startActivity(Intent(this, MyWebX5Activity::class.java)
                .putExtra("activity_title", "保险")
                .putExtra("activity_url", config3VO.insurance_buy_h5_url.toString())
            )

        }


        findViewById<TextView>(R.id.toOrderDetail).setOnClickListener {
            // Only these three sources open a detail screen, each receiving the same orderId; an
            // empty or unknown source skips straight to closing.
            if (StringUtils.isNotEmpty(from)) {
                when(from){
                    "SignActiviteDialog" -> {
                        Logger.debug("orderId = $orderId")
                        startActivity(Intent(this,ActiviteOrderActivity::class.java).putExtra("orderId",orderId!!))
                    }
                    "CourseDetailsActivity" -> {
                        startActivity(Intent(this,CourseOrderDetailsActivity::class.java).putExtra("orderId",orderId!!))
                    }
                    "ConfirmPaySiteFeeActivity" -> {
                        startActivity(Intent(this,SiteFeeOrderDetailsActivity::class.java).putExtra("orderId",orderId!!))
                    }
                }
            }

            // Runs after any startActivity above, so this screen closes once the detail screen has
            // been launched.
            closeOpration()
        }

        findViewById<ImageView>(R.id.imageViewBack1).setOnClickListener {
            closeOpration()
        }

        findViewById<CardView>(R.id.toBuyXuepiao).setOnClickListener {
            // A tap before the order state has loaded is ignored.
            val order = orderPayState ?: return@setOnClickListener
            val config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
            // For example, with orderId "A1" and fieldId 7 the URL becomes the configured base
            // followed by "?orderNO=A1&fieldId=7".
            val url = config3VO.snow_ticket_buy_h5_url.toString() + "?orderNO=" + orderId.toString() + "&fieldId=" + order.special.fieldId
            // Analytics event parameters; Place is taken from the loaded order's special
            // serveName.
            val params = HashMap<String, String>()
            params["PageType"] = "拼课支付完成"
            params["Place"] = orderPayState!!.special.serveName.toString()
            MyUMengUtils.onEventObject(mContext, "Click_SkiTicket_v3", params)
            startActivity(Intent(this, WebViewActivity::class.java)
                .putExtra("activity_title", "雪票")
                .putExtra("activity_url", url))

        }

    }

    /**
     * On failure, puts placeholder text in the three info fields, clears the voucher line and
     * hides the ticket panel.
     */
    override fun onOrderGetOrderFail() {
        findViewById<TextView>(R.id.orderIdTXT).text = "数据异常"
        findViewById<TextView>(R.id.payTime).text = "数据异常"
        findViewById<TextView>(R.id.payFrom).text = "数据异常"
        findViewById<TextView>(R.id.huodeyouhuiquan).text = ""
        findViewById<LinearLayout>(R.id.hasXuepiao).visibility = View.GONE
    }

    override fun initData() {

    }

    override fun setLayout(): Int = R.layout.course_activity_pay_success

    override fun createPresenter(): CoursePaySuccessPresenter? {
       return CoursePaySuccessPresenter(this)
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below the status
        // bar.
        val viewLayoutParams = findViewById<View>(R.id.topView).layoutParams
        viewLayoutParams.height = StatusBarUtils.getStatusBarHeight(this)

    }



    /**
     * CourseDetailsActivity gets a booking title, and every other value, including null, gets the
     * payment title.
     */
    override fun start() {
        findViewById<TextView>(R.id.pageTitle).text = when(from){
            "CourseDetailsActivity" -> {
                "预约成功"
            }
            else -> {
                "支付成功"
            }
        }

        // Course and site-fee orders use the general order-state request and SignActiviteDialog
        // uses the activity-order request. Any other source sends no request, so the info fields
        // keep their layout defaults.
        when(from){
            "CourseDetailsActivity" -> {
                presenter?.getOrderGetOrderState(orderId!!)
            }
            "ConfirmPaySiteFeeActivity" -> {
                presenter?.getOrderGetOrderState(orderId!!)
            }
            "SignActiviteDialog" -> {
                presenter?.loadActiviteOrderState(orderId!!)
            }
        }

        // Team types 1 and 2 get team-booking headlines and any other value gets the generic one.
        // This is set again in onOrderGetOrderSuc, where the text for type 1 differs.
        findViewById<TextView>(R.id.patSuccessTitle).text = when(teamType){
            1 -> {
                "好友组团预约成功"
            }
            2 -> {
                "系统组团预约成功"
            }
            else -> {
                "支付成功"
            }
        }
    }


    override fun onOrderGetOrderSuc(data: OrderPayStateVo) {
        orderPayState = data
        val vouchers = data.vouchers
        // A voucher count of 0 clears the line; a count of 3 shows the message with "3" in it.
        if(vouchers == 0 ){
            findViewById<TextView>(R.id.huodeyouhuiquan).text = ""
        }else{
            findViewById<TextView>(R.id.huodeyouhuiquan).text = "BOOM！" + vouchers.toString() + "张优惠券已经砸向你的账户，记得及时使用"
        }

        findViewById<TextView>(R.id.orderIdTXT).text = orderId!!.toString()
        findViewById<TextView>(R.id.payTime).text = data.time.toString()
        findViewById<TextView>(R.id.payFrom).text = data.payment.toString()

        findViewById<TextView>(R.id.patSuccessTitle).text = when(teamType){
            1 -> {
                "邀请好友组团预约成功"
            }
            2 -> {
                "系统组团预约成功"
            }
            else -> {
                "支付成功"
            }
        }

        // The ticket panel is shown only when special is present and its title, content, serveName
        // and place are all non-empty; any single empty field hides it.
        val special = data.special
        if(special == null){
            findViewById<LinearLayout>(R.id.hasXuepiao).visibility = View.GONE
        }else{
            if(StringUtils.isEmpty(special.title) || StringUtils.isEmpty(special.content) || StringUtils.isEmpty(special.serveName) || StringUtils.isEmpty(special.place)){
                findViewById<LinearLayout>(R.id.hasXuepiao).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.hasXuepiao).visibility = View.VISIBLE
                showXuepiaoInfo(special)
            }
        }

    }

    /**
     * Copies the four SpecialVo fields into the ticket panel; it is called only after
     * onOrderGetOrderSuc has found them all non-empty.
     */
    fun showXuepiaoInfo(special: SpecialVo) {
        findViewById<TextView>(R.id.xuepiaoTitleText).text = special.title.toString()
        findViewById<TextView>(R.id.xuepiaoContentText).text = special.content.toString()
        findViewById<TextView>(R.id.feildName).text = special.serveName.toString()
        findViewById<TextView>(R.id.feildPlace).text = special.place.toString()
    }
}
