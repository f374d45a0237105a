/*
 * Shows one site-fee order. The order id comes from the launching Intent, and a pull-to-refresh
 * asks SiteFeeOrderDetailsPresenter for the detail; initEvent also starts that refresh by itself.
 * onGetSuc then fills the QR code, a coloured status line, the notice text and an eight-row info
 * list held in a list that SiteFeeInfoAdater reads. The loaded FeedSiteDetailVo is kept in detail,
 * and the invoice button later uses it to pick between the invoice editor, a wait message and the
 * invoice viewer. Most click handlers take the activity as a parameter, and a button panel
 * (hideBtnLayout) is toggled by the more button and closed by the other taps.
 */
package com.fenlalor.sitefee

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.StringUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.CallPoliceDialog
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.LianXikefuDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.invoice.EditInvoiceInfoActivity
import com.fenlalor.invoice.InvoiceDetailActivity
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.sitefee.p.SiteFeeOrderDetailsPresenter
import com.fenlalor.sitefee.v.SiteFeeOrderDetailsView

import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.FeedSiteDetailVo

import statusbar.StatusBarUtils

/**
 * Serves as the presenter's view, receiving the detail and cancel callbacks, and as the refresh
 * listener of mSmartRefreshLayout, so every pull, manual or automatic, sends a new detail request.
 */
class SiteFeeOrderDetailsActivity :
    BaseActivity<SiteFeeOrderDetailsView, SiteFeeOrderDetailsPresenter>(),
    OnRefreshListener, SiteFeeOrderDetailsView {
    /**
     * 拨打电话弹框
     */
    private var policeDialog: CallPoliceDialog? = null
    /**
     * Created on the first callPhone and then reused; its phone text, icon and listener are
     * replaced on every call.
     */
    private var phoneDialog: CallPhoneDialig? = null

    /**
     * callPoliceListener dismisses the police dialog through this getter after the user picks a
     * number.
     */
    fun getDialog():CallPoliceDialog? {
        return policeDialog
    }

    /**
     * Shared by the cancel-description handler and onClickShuoMing; both set title and message
     * before show, so the reused dialog never keeps the other path's text.
     */
    private var longTxtDialog: LongTxtDialog? = null
    fun getLongTxtDialog(): LongTxtDialog? {
        return longTxtDialog
    }

    fun setLongTxtDialog(longTxtDialog: LongTxtDialog?) {
        this.longTxtDialog = longTxtDialog
    }


    /**
     * Built once with the QR code value read at first use; later changes to the stored config do
     * not reach an existing dialog.
     */
    private var serviceDialog: LianXikefuDialog? = null
    /**
     * Null until the first successful load; each non-null result replaces it, while a null result
     * leaves the previous value in place.
     */
    private var detail: FeedSiteDetailVo? = null

    companion object {
        @JvmStatic
        private fun onInvoiceButtonClick(activity: SiteFeeOrderDetailsActivity, view: View?) {
            activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            val kaifapiaoStr = activity.findViewById<TextView>(R.id.kaifapiaoTxt).text.toString()
            val status = activity.detail!!.invoiceState
            when (status) {
                    //未开票：可编辑发票，并开具
                0 -> {
                    if (activity.detail!!.isInvoice) {
                        val intent = Intent(activity, EditInvoiceInfoActivity::class.java)
                        intent.putExtra("oid", activity.detail!!.orderId)
                        // invoiceInfo is attached only when an invoice object exists and its
                        // pdfUrl is non-empty, e.g. an invoiceVO with an empty pdfUrl sends just
                        // "oid".
                        if (activity.detail!!.invoiceVO != null && StringUtils.isNotEmpty(activity.detail!!.invoiceVO!!.pdfUrl)) {

                            intent.putExtra("invoiceInfo",activity.detail!!.invoiceVO)
                        }
                        activity.startActivity(intent)
                    } else {
                        activity.showMessage("请联系客服")
                    }
                }
                    //开票中
                1 -> {
                    activity.showMessage("正在开票，请等待开票结果!")
                }
                    //已开票、可查看发票
                2 -> {
                    // Same extras rule as the editor path: "oid" always, "invoiceInfo" only with a
                    // non-empty pdfUrl.
                    val intent = Intent(activity, InvoiceDetailActivity::class.java)
                    intent.putExtra("oid", activity.detail!!.orderId)
                    if (activity.detail!!.invoiceVO != null && StringUtils.isNotEmpty(activity.detail!!.invoiceVO!!.pdfUrl)) {

                        intent.putExtra("invoiceInfo",activity.detail!!.invoiceVO)
                    }
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * The event payload s is ignored; autoRefresh goes through onRefresh, so an invoice change
         * re-fetches the whole detail by the same path as a pull.
         */
        @JvmStatic
        private fun onInvoiceEvent(
            activity: SiteFeeOrderDetailsActivity,
            s: String?
        ) {
//收到发票事件后，刷新数据
            activity.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()


        }

        @JvmStatic
        private fun onDeleteOrderClick(activity: SiteFeeOrderDetailsActivity, view: View?) {
            // Only closes the button panel.
            activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
        }

        @JvmStatic
        private fun onHideBtnLayoutClick(activity: SiteFeeOrderDetailsActivity, view: View?) {
            // Tapping the panel's own background closes it, so it behaves like a dismissible
            // overlay.
            if (activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility == View.VISIBLE) {
                activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            }
        }

        @JvmStatic
        private fun onMoreBtnClick(activity: SiteFeeOrderDetailsActivity, view: View?) {
            // Toggles the panel: anything not VISIBLE (GONE or INVISIBLE) becomes VISIBLE,
            // otherwise it is hidden.
            if (activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility != View.VISIBLE) {
                activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.VISIBLE
            } else {
                activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            }
        }

        @JvmStatic
        private fun onBackClick(activity: SiteFeeOrderDetailsActivity, view: View?) {

            activity.closeOpration()
        }

        @JvmStatic
        private fun onCancelOrderClick(activity: SiteFeeOrderDetailsActivity, view: View?) {
            // Builds a fresh confirmation dialog per tap with white buttons and a red confirm
            // text.
            val dialog = ConfirmDialog(activity)
            dialog.setCancle("取消").setConfirm("确认").setTitle("确定要取消订单么？")
                .setConfirmBg(R.color.white)
                .setCancleBg(R.color.white)
                .setMessage("订单取消后将不可恢复哦！")
                .setConfirmTextColor(com.tencent.qcloud.tim.uikit.R.color.color_ff3d44)
                .setClickListener(object : ConfirmDialog.MyListener {
                    override fun onConfrimClickListener() {
                        // Sends the cancel request for the Intent's orderId and closes the dialog
                        // at once; the result arrives later through onOrderUserCancleSuc or
                        // onOrderUserCancleFail.
                        activity.presenter?.getOrderUserCancle(activity.orderId!!)
                        dialog.dismiss()

                    }
                })
                .show()
        }

        @JvmStatic
        private fun onCancelDescriptionClick(activity: SiteFeeOrderDetailsActivity, view: View?) {
            // Reuses the shared long-text dialog if one exists, then overwrites its title and the
            // fixed explanation text.
            if (activity.longTxtDialog == null) {
                activity.longTxtDialog = LongTxtDialog(activity)
            }
            activity.longTxtDialog?.setTitle("教学场地费取消说明")
            activity.longTxtDialog?.setMessage("社会指导员需持教学码前往滑雪学校前台指定窗口，凭此码兑换纸制教学凭证两张（社会指导员留存一张，滑雪学校留存一张）并领取教学标识和电子教学卡，凭电子教学卡入场教学，教学期间必须按照规定佩戴教学标识。教学起始时间以领取电子卡时间为准。预设的教学时间到时后，请指导员停止教学，归还教学标识和电子教学卡，并有序退场。此码在教学开始前一天可退，教学当天以及过期后，不可退换。\n（当日教学场地费不包含当日雪票，请指导员自行购买雪票入场）")
            activity.longTxtDialog?.show()
        }
    }

    /**
     * When the panel is open, the first tap only closes it and returns. Otherwise the contact
     * route is chosen in order: enterprise WeChat QR dialog, then in-app chat with serviceChatId,
     * then a phone call.
     */
    private fun onContactClick(activity: SiteFeeOrderDetailsActivity, view: View?) {
        if (activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility == View.VISIBLE) {
            activity.findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            return
        }
        // The QR code comes from the object stored under "AppConfig3", while chat id and phone
        // come from "AppConfig".
        val customerServiceTel = MMKVUtlis.getInstance()
            .getObj("AppConfig3", Config3VO::class.java)
        if (StringUtils.isEmpty(customerServiceTel.enterprise_wechat_customer_service_QR_code)) {
            // 没有企业微信二维码时，优先在线客服，否则拨打客服电话
            val SiteRulesVO = MMKVUtlis.getInstance()
                .getObj("AppConfig", ConfigVO::class.java)
            if (StringUtils.isNotEmpty(SiteRulesVO.serviceChatId)) {
                // A loading indicator covers the chat setup; the listener's toChatSuccess removes
                // it.
                activity.showLoading()
                val toChat =
                    ToChatUtils()
                toChat.setListener(object :
                    ToChatListener {
                    override fun toChatSuccess() {
                        activity.dimissLoading()
                    }
                })
                // serviceChatId is stored as a string and parsed to an Int because addFriend takes
                // a numeric id.
                toChat.addFriend(
                    mContext,
                    Integer.parseInt(SiteRulesVO.serviceChatId),
                    false
                )

            } else {
                // Passing "" as the comparison value makes callPhone show the actual number rather
                // than the customer-service label, unless the number itself is empty.
                activity.callPhone(SiteRulesVO.customerServiceTel,  com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_call_we_img , "")

            }
        } else {
            if (serviceDialog == null) {
                serviceDialog = LianXikefuDialog(
                    customerServiceTel.enterprise_wechat_customer_service_QR_code,
                    mContext
                )
            }
            // Shows the cached QR dialog; later taps show the same instance again.
            if (serviceDialog != null) {
                serviceDialog!!.show()
            }
        }

    }

    /**
     * Shared by reference with the adapter; onGetSuc clears and refills it in place, so the
     * adapter never needs rebuilding.
     */
    val list: ArrayList<MyOrderDetilVO.DataBen> by lazy { ArrayList<MyOrderDetilVO.DataBen>() }
    private var adapter: SiteFeeInfoAdater? = null
    /**
     * Creates the adapter on first call around list, so initView and onGetSuc always work on the
     * same instance.
     */
    fun getInfoAdapter(): SiteFeeInfoAdater {

        if (adapter == null) {
            adapter =
                SiteFeeInfoAdater(list)
        }
        return adapter as SiteFeeInfoAdater
    }


    /**
     * Read lazily from the "orderId" extra; the first read happens in onRefresh or when a cancel
     * is confirmed.
     */
    val orderId: String? by lazy { intent.getStringExtra("orderId") }

    /**
     * 报警弹框的按钮回调
     */
    private var callPoliceListener: CallPoliceDialog.MyCallPoliceListener =
        object : CallPoliceDialog.MyCallPoliceListener {
            override fun onClickCallMe() {
                val appConfig = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                // Passes customerServiceTel as both the number and the comparison value, so the
                // call dialog shows the service label instead of digits.
                callPhone(
                    appConfig.customerServiceTel,
                    com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_call_we_img,
                    appConfig.customerServiceTel
                )
                getDialog()?.dismiss()
            }

            override fun onClickCallPolice() {
                val appConfig = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                // Dials policeTel; the label replaces the digits only if policeTel equals
                // customerServiceTel, otherwise the police number is shown.
                callPhone(
                    appConfig.policeTel,
                    com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_call_police_img,
                    appConfig.customerServiceTel
                )
                getDialog()?.dismiss()
            }

            override fun onClickShuoMing() {
                // Creates the shared long-text dialog on demand and fills it with
                // callPoliceExplain from the stored config.
                if (getLongTxtDialog() == null) {
                    setLongTxtDialog(LongTxtDialog(this@SiteFeeOrderDetailsActivity))
                }
                val appConfig = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                getLongTxtDialog()!!.setMessage(appConfig.callPoliceExplain)
                getLongTxtDialog()!!.setTitle("说明")
                getLongTxtDialog()!!.show()
            }
        }


    override fun createPresenter(): SiteFeeOrderDetailsPresenter {
        return SiteFeeOrderDetailsPresenter(this)
    }

    override fun start() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_site_fee_order_details_layout
    }

    override fun initView() {
        // Sizes the placeholder view to the status bar height so content starts below it.
        findViewById<View>(R.id.topView).layoutParams.height =
            StatusBarUtils.getStatusBarHeight(this)

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        // Only pull-to-refresh is used; load-more is off because the screen shows a single order.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<RecyclerView>(R.id.orderInfoList).adapter = getInfoAdapter()

        // The bottom panel and delete button start hidden; onGetSuc shows the bottom panel only
        // for qrcodeState 2.
        findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
        findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE

        findViewById<RecyclerView>(R.id.orderInfoList).layoutManager =
            FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun initEvent() {
        // Each listener forwards to a handler with this activity, keeping handler logic out of the
        // lambdas.
        findViewById<LinearLayout>(R.id.showCancleShuoming).setOnClickListener { view ->
            onCancelDescriptionClick(
               this,
                view
            )
        }
        findViewById<TextView>(R.id.lxkfBtn).setOnClickListener { view ->
            onContactClick(
               this,
                view
            )
        }
        findViewById<CardView>(R.id.deleteOrderBtn).setOnClickListener { view ->
            onDeleteOrderClick(
               this,
                view
            )
        }
        /**
         * 收到发票事件后，刷新数据
         */
        LiveEventBus.get<String>("fapiao").observe(this,
            Observer{ s ->
                onInvoiceEvent(
                   this,
                    s
                )
            })

        /**
         * 开具发票
         */
        findViewById<CardView>(R.id.kaifapiaoBtn).setOnClickListener { view ->
            onInvoiceButtonClick(
               this,
                view
            )
        }
        //隐藏下面的按钮
        findViewById<LinearLayout>(R.id.hideBtnLayout).setOnClickListener { v ->
            onHideBtnLayoutClick(
               this,
                v
            )
        }
        findViewById<RelativeLayout>(R.id.moreBtn).setOnClickListener { v ->
            onMoreBtnClick(
               this,
                v
            )
        }
        findViewById<ImageView>(R.id.imageViewBack1).setOnClickListener { v ->
            onBackClick(
               this,
                v
            )
        }

        findViewById<TextView>(R.id.orderCancleBtn).setOnClickListener { v ->
            onCancelOrderClick(
               this,
                v
            )
        }
        // Starts the first load after a 150 ms delay; the refresh calls onRefresh, which issues
        // the detail request.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
    }

    /**
     * Holds the number chosen when callPhone ran, so each dialog show dials the number it was
     * configured with.
     */
    private class DialListener(private val phone: String, activity: SiteFeeOrderDetailsActivity) :
        CallPhoneDialig.MyListener {
        private val activity: SiteFeeOrderDetailsActivity
        override fun onCallBtnClick() {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            activity.startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$phone")
                )
            )
        }

        init {
            this.activity = activity
        }
    }

    /**
     * Reuses one dialog. The third argument decides the displayed text: e.g. callPhone("400…",
     * icon, "400…") shows the label, while callPhone("110", icon, "400…") shows "110".
     */
    private fun callPhone(phone: String, type: Int, customerServiceTel: String) {
        if (phoneDialog == null) {
            phoneDialog =
                CallPhoneDialig(this)
        }
        if (phone.equals(customerServiceTel)) {
            phoneDialog!!.setPhone("客服电话")
        } else {
            phoneDialog!!.setPhone(phone)

        }
        phoneDialog!!.setType(type).setMyListener(DialListener(phone, this))
        phoneDialog!!.show()
    }

    override fun initData() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Every refresh, the one from initEvent and manual pulls, fetches the detail for the
        // Intent's orderId.
        presenter?.getSiteFeeDetail(orderId!!)
    }

    override fun onGetSuc(detail: FeedSiteDetailVo?) {
        // Stops the refresh animation before the null check, so it ends even when the result is
        // null.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        if (detail != null) {
            findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
            this.detail = detail

            ImageLoader.getInstance().showImage(this, detail.qrcode, findViewById<ImageView>(R.id.mQRCodeImg))
            var ztcolor = ""
            var ztStr = ""
            // State 0 and any unlisted value change no layout visibility and leave the status
            // colour and text empty, so the line shows only its label.
            when (detail.qrcodeState) {
                0 -> {

                }
                //已报到已换卡
                2 -> {
                    findViewById<RelativeLayout>(R.id.unUseLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.VISIBLE
                    ztcolor = "#34C759"
                    ztStr = "已报到已换卡"

                }
                //未报到未换卡
                1 -> {
                    findViewById<RelativeLayout>(R.id.unUseLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                    ztcolor = "#FF0000"
                    ztStr = "未报到未换卡"

                }
                //超时过期
                3 -> {
                    findViewById<RelativeLayout>(R.id.unUseLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                    ztcolor = "#777777"
                    ztStr = "超时过期"

                }
                //已取消
                4 -> {
                    findViewById<RelativeLayout>(R.id.unUseLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                    ztcolor = "#777777"
                    ztStr = "已取消"

                }
            }

            // Two font tags give the label a fixed dark colour and the status its own colour, e.g.
            // state 3 renders grey "超时过期".
            val feildAryStr =
                "<font color='#1C1C1C'>当前状态：</font><font color='$ztcolor'>$ztStr</font>"

            findViewById<TextView>(R.id.cardState)?.text = Html.fromHtml(feildAryStr)
            findViewById<TextView>(R.id.cardTime)?.text =
                "限使用期限：${detail.date}当日"

            findViewById<TextView>(R.id.feildShuoming)?.text =
                "${detail.entrance}\n${detail.notice}"

            // Clearing first keeps repeated refreshes from adding duplicate rows; the list always
            // ends with exactly eight entries.
            this@SiteFeeOrderDetailsActivity.list.clear()
            val labelBen1 = MyOrderDetilVO.DataBen()
            labelBen1.label = "订单编号:"
            labelBen1.value = detail.orderNo
            this@SiteFeeOrderDetailsActivity.list.add(labelBen1)
            val labelBen2 = MyOrderDetilVO.DataBen()
            labelBen2.label = "服务雪场:"
            labelBen2.value = detail.field
            this@SiteFeeOrderDetailsActivity.list.add(labelBen2)


            val labelBen3 = MyOrderDetilVO.DataBen()
            labelBen3.label = "课程类型:"
            labelBen3.value = detail.type
            this@SiteFeeOrderDetailsActivity.list.add(labelBen3)

            val labelBen4 = MyOrderDetilVO.DataBen()
            labelBen4.label = "服务时长:"
            labelBen4.value = detail.time
            this@SiteFeeOrderDetailsActivity.list.add(labelBen4)

            val labelBen5 = MyOrderDetilVO.DataBen()
            labelBen5.label = "服务时间:"
            labelBen5.value = detail.date
            this@SiteFeeOrderDetailsActivity.list.add(labelBen5)

            val labelBen6 = MyOrderDetilVO.DataBen()
            labelBen6.label = "缴纳金额:"
            // The fee is shown with a yuan sign prepended, e.g. fee 200 becomes "¥200".
            labelBen6.value = "¥" + detail.fee
            this@SiteFeeOrderDetailsActivity.list.add(labelBen6)

            val labelBen7 = MyOrderDetilVO.DataBen()
            labelBen7.label = "实名信息:"
            labelBen7.value = detail.name
            this@SiteFeeOrderDetailsActivity.list.add(labelBen7)

            val labelBen8 = MyOrderDetilVO.DataBen()
            labelBen8.label = "预留电话:"
            labelBen8.value = detail.phone
            this@SiteFeeOrderDetailsActivity.list.add(labelBen8)
            // One full-data notification after all eight rows are added, since the whole list is
            // replaced each time.
            this@SiteFeeOrderDetailsActivity.getInfoAdapter().notifyDataSetChanged()

        }

    }

    override fun onGetFail() {

    }


    override fun onOrderUserCancleSuc() {
    }

    override fun onOrderUserCancleFail() {

    }
}
