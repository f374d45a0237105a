/*
 * Shows the detail screen for one activity order and lets the user cancel it, view its invoice or
 * reach customer service or the police. Loading is driven by the pull-to-refresh layout: initData
 * triggers a refresh, onRefresh asks the presenter for the order by orderId, and the presenter
 * answers through onOrderDetailSuc or onOrderDetailFail. onOrderDetailSuc picks labels and view
 * visibility from the order state, fills the ticket, item list and price rows, and stores the
 * order for the invoice button. A successful cancel triggers another refresh, so the reloaded
 * state redraws the page. The call dialogs read their phone numbers and explanation text from the
 * config object cached under "AppConfig".
 */
package com.fenlalor.order.activite

import android.content.Intent
import android.net.Uri
import android.view.View

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.CallPoliceDialog
import com.fenlalor.app.dialog.LogoutDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.activity.order.OrderDetailsAdapter
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.invoice.InvoiceImageDetailActivity
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.ConfigVO

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_activite_order.*

import statusbar.StatusBarUtils

import app.rx.schedule.StringUtils

/**
 * Acts as the view half of its presenter pair and as the listener for its own refresh layout.
 */
class ActiviteOrderActivity : BaseActivity<ActiviteOrderView, ActiviteOrderPresenter>(), ActiviteOrderView, OnRefreshListener {

    /**
     * Created on the first tap and reused afterwards; the listener is reattached before each show.
     */
    var dialog: CallPoliceDialog? = null
    /**
     * Set only by onOrderDetailSuc; the invoice button dereferences it with !!, so it must not be
     * tapped before a load succeeds.
     */
    var orderinfo: MyOrderDetilVO? = null
    /**
     * The adapter holds this same list instance, so clearing and refilling it and then notifying
     * the adapter updates the rows.
     */
    val list: ArrayList<MyOrderDetilVO.DataBen> by lazy { arrayListOf() }
    val adapter: OrderDetailsAdapter by lazy { OrderDetailsAdapter(list) }
    /**
     * Read once from the launching intent; refresh and cancel both use it with !!, so a missing
     * extra throws there.
     */
    val orderId: String? by lazy { intent.getStringExtra("orderId") }
    var callDialog: CallPhoneDialig? = null
    var logoutDialog: LogoutDialog? = null
    var longTxtDialog: LongTxtDialog? = null

    override fun initData() {
        // Starts the refresh animation after 150 ms, which calls onRefresh and so loads the order.
        mSmartRefreshLayout.autoRefresh(150);
    }

    override fun initEvent() {
        imageViewBack1.setOnClickListener {
            closeOpration()
        }

        actionCallPolice.setOnClickListener {
            if (dialog == null) {
                dialog = CallPoliceDialog(this@ActiviteOrderActivity)
            }
            dialog!!.listener = callDialogListener
            dialog!!.show()
        }

        cancleBtn.setOnClickListener {
            // One button does two jobs, and its current label decides which: state 99 with an
            // invoice sets this invoice label, and state 10 sets the cancel label.
            if (cancleBtn.text.toString() == "查看发票"){
                startActivity(Intent(this, InvoiceImageDetailActivity::class.java).putExtra("invoice",orderinfo!!.invoice))
            }else{
                if (logoutDialog == null) {
                    logoutDialog = LogoutDialog(this@ActiviteOrderActivity)
                }

                // The message, button labels and listener are reapplied on every tap, including
                // when the dialog is reused.
                logoutDialog?.setMessage("确定要取消订单吗？订单取消后将不可恢复哦！")
                    ?.setCancleBtn("取消")?.setConfirmBtn("确定")
                    ?.setListener(object : LogoutDialog.MyListener {
                    override fun onConfirmClickListener() {

                        // On success the presenter calls onOrderUserCancleSuc, which reloads the
                        // order.
                        presenter?.getOrderUserCancle(orderId!!)

                        if (logoutDialog != null) {
                            logoutDialog!!.dismiss()
                        }
                    }
                })

                logoutDialog?.show()
            }

        }
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        mSmartRefreshLayout.setOnRefreshListener(this)
        // Only pull-to-refresh is used; the page shows a single order.
        mSmartRefreshLayout.setEnableLoadMore(false)

        courseOrderInfoListView.layoutManager =
            FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false)
        courseOrderInfoListView.adapter = adapter


        // The page stays hidden until the first successful load makes it visible; yueta stays
        // invisible but keeps its space.
        pagelayout.visibility = View.GONE
        yueta.visibility = View.INVISIBLE


    }

    override fun createPresenter(): ActiviteOrderPresenter {
        return ActiviteOrderPresenter(this)
    }

    override fun start() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_activite_order
    }

    /**
     * Shows the call dialog for phone. When phone equals customerPhone, the dialog shows a fixed
     * label instead of the digits, but dialing still uses phone. For example, onClickCallMe passes
     * the customer number twice, so the label appears, while onClickCallPolice shows the police
     * number unless it matches the customer number.
     */
    private fun callPhone(phone: String, iconRes: Int, customerPhone: String) {
        if (callDialog == null) {
            callDialog = CallPhoneDialig(this)
        }
        if (phone == customerPhone) {
            callDialog!!.setPhone("客服电话")
        } else {
            callDialog!!.setPhone(phone)
        }
        callDialog!!
            .setType(iconRes)
            .setMyListener(object : CallPhoneDialig.MyListener {
            override fun onCallBtnClick() {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                startActivity(intent)
            }
        })
        callDialog!!.show()
    }

    override fun onOrderDetailSuc(data: MyOrderDetilVO?) {
        mSmartRefreshLayout.finishRefresh();
        pagelayout.visibility = View.VISIBLE
        // A null response throws here, after the spinner has already been stopped.
        val bean = data!!.orderListV3VO
        orderinfo = data
        // Each branch of the when below reassigns this, so the initial text is never shown.
        var orderStateText = "订单已取消"
        // Each branch sets the hint, ticket block and action button for one order state. A view
        // that a branch does not set keeps its earlier visibility; for example, state 0 leaves
        // piaowu_layout as it was.
        when(bean.state) {
            0 -> {
                orderStateTishi.visibility = View.GONE
                wanchengTitle.visibility = View.GONE
                cancleBtn.visibility = View.GONE
                orderStateText = ""
            }
            10 -> {
                orderStateTishi.visibility = View.VISIBLE
                orderStateTishi.setText("到场后请验证票券")

                wanchengTitle.visibility = View.GONE
                piaowu_layout.visibility = View.VISIBLE
                cancleBtn.visibility = View.VISIBLE
                cancleBtn.setText("取消订单")

                orderStateText = "报名成功"
            }
            20 -> {
                orderStateTishi.visibility = View.VISIBLE
                orderStateTishi.setText("已参加活动")

                wanchengTitle.visibility = View.GONE
                piaowu_layout.visibility = View.VISIBLE
                cancleBtn.visibility = View.GONE

                orderStateText = "报名成功"
            }

            98 -> {
                val params =
                    StringBuilder()
                // The hint for this state is the server's cancel reason.
                params.append(bean.cancelReason)

                orderStateTishi.visibility = View.VISIBLE
                orderStateTishi.setText(params.toString())

                wanchengTitle.visibility = View.GONE
                piaowu_layout.visibility = View.GONE
                cancleBtn.visibility = View.GONE

                orderStateText = "已取消"
            }

            99 -> {
                val params =
                    StringBuilder()
                params.append("已参加活动")

                orderStateTishi.text = params.toString()
                // The button becomes the invoice button, and the ticket block is shown, only when
                // an invoice value is present.
                if (StringUtils.isNotEmpty(data.invoice)){
                    cancleBtn.visibility = View.VISIBLE
                    cancleBtn.setText("查看发票")
                    wanchengTitle.visibility = View.GONE
                    orderStateTishi.visibility = View.VISIBLE
                    piaowu_layout.visibility = View.VISIBLE
                }else{
                    cancleBtn.visibility = View.GONE
                }


                orderStateText = "报名成功"
            }

            90 -> {
                orderStateTishi.visibility = View.VISIBLE
                orderStateTishi.setText("退款中，请耐心等待1-3个工作日内退款")

                wanchengTitle.visibility = View.GONE
                piaowu_layout.visibility = View.GONE
                cancleBtn.visibility = View.GONE

                orderStateText = "订单已取消"
            }
            91 -> {
                orderStateTishi.visibility = View.VISIBLE
                orderStateTishi.setText("退款已完成")
                wanchengTitle.visibility = View.GONE
                piaowu_layout.visibility = View.GONE
                cancleBtn.visibility = View.GONE
                orderStateText = "订单已取消"
            }

            92 -> {
                orderStateTishi.visibility = View.VISIBLE
                orderStateTishi.setText("请联系客服")
                wanchengTitle.visibility = View.GONE
                piaowu_layout.visibility = View.GONE
                cancleBtn.visibility = View.GONE
                orderStateText = "退款失败"
            }

            else -> {
                orderStateTishi.visibility = View.GONE
                wanchengTitle.visibility = View.GONE
                piaowu_layout.visibility = View.GONE
                cancleBtn.visibility = View.GONE
                orderStateText = ""
            }
        }

        // Refers to the synthetic view of the same name, which the local variable shadows.
        this.orderStateText.setText(orderStateText)

        ImageLoader.getInstance().showImage(this, bean.avataUrl, userHeader)

        userName.setText(bean.nickName.toString())

        serviceContent.setText(bean.serviceTitle.toString())

        serviceField.setText(bean.fieldName.toString())

        serviceTime.setText(bean.subStartTime.toString())


        // The ticket block is filled only when ticket data is present; otherwise its views keep
        // their previous content.
        if (data.orderQRCodeVO != null) {
            piaowuUserInfo.setText(data.orderQRCodeVO.name+"("+data.orderQRCodeVO.phone+")")

            if (StringUtils.isNotEmpty(data.orderQRCodeVO.qrcode)) {
                ImageLoader.getInstance().showImage(
                    this,
                    data.orderQRCodeVO.qrcode,
                    mQRCodeImg
                )
            }else{
                // With no QR code URL, a plain color is shown in place of the image.
                mQRCodeImg.setImageResource(com.tencent.qcloud.tim.uikit.R.color.color_eeeeee)
            }
            val mState: Int = data.orderQRCodeVO.qrcodeState
            // qrcodeState 1 and 2 have their own labels, and every other value falls through to
            // the third label.
            piaowuInfoState.setText(if (mState == 1) "未验票" else if (mState == 2) "已验票" else "已过期")
        }

        // The item rows are replaced wholesale on every load, not merged.
        list.clear()
        list.addAll(data.jsonArray)
        adapter.notifyDataSetChanged()

        priceOrigin.setText(data.orderListV3VO.priceOrigin.toString())

        // The voucher row is hidden when the value is empty or exactly "0", "0.0" or "0.00"; any
        // other text, for example "5.00", shows the row as "-￥5.00".
        if (StringUtils.isEmpty(data.orderListV3VO.priceVoucher) || data.orderListV3VO.priceVoucher.equals("0") || data.orderListV3VO.priceVoucher.equals("0.0") || data.orderListV3VO.priceVoucher.equals("0.00")) {
            hasYouHui.visibility = View.GONE
        } else {
            hasYouHui.visibility = View.VISIBLE
            priceVoucher.setText("-￥" + data.orderListV3VO.priceVoucher)
        }

        pricePay.setText(data.orderListV3VO.pricePay.toString())

        // Runs after the state branches, so this title always ends up invisible but still
        // occupying space, whatever the branch set.
        wanchengTitle.visibility = View.INVISIBLE
    }

    override fun onOrderUserCancleSuc() {
        // Reloads the order so the cancelled state drives the view.
        mSmartRefreshLayout.autoRefresh();
    }

    override fun onOrderDetailFail() {
        // Ends the refresh as failed; the page keeps whatever it showed before, or stays hidden on
        // a first load.
        mSmartRefreshLayout.finishRefresh(false)

    }

    override fun onOrderUserCancleFail() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Runs on every pull and on each autoRefresh call.
        presenter?.getOrderUserDetail(orderId!!)
    }


    /**
     * Handles the three actions of the police dialog; each one reads the cached config at the
     * moment of the tap.
     */
    var callDialogListener: CallPoliceDialog.MyCallPoliceListener = object :
        CallPoliceDialog.MyCallPoliceListener {
        override fun onClickCallMe() {
            val config = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            callPhone(
                config.customerServiceTel,
                com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_call_we_img,
                config.customerServiceTel
            )
            // The police dialog is closed once the call dialog has been opened over it.
            if(dialog != null){
                dialog!!.dismiss()
            }
        }

        override fun onClickCallPolice() {
            val config = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            callPhone(
                config.policeTel,
                com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_call_police_img,
                config.customerServiceTel
            )
            if(dialog != null){
                dialog!!.dismiss()
            }
        }

        override fun onClickShuoMing() {
            if (longTxtDialog == null) {
                // Created once and reused; its message is reloaded from the config on every tap.
                longTxtDialog = LongTxtDialog(mContext)
            }
            val config = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            longTxtDialog!!.setMessage(config.callPoliceExplain)
            longTxtDialog!!.setTitle("说明")
            longTxtDialog!!.show()
        }
    }

}
