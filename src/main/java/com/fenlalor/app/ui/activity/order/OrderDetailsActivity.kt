/*
 * Shows one order's details and the actions a customer can take on it. The order id comes from the
 * launching intent. A refresh asks OrderDetailsPresenter for the detail; it can be started by
 * start, by two LiveEventBus channels or by an expiring countdown. onOrderDetailSuc stores the
 * result in orderDetail and calls setData, which fills the views and switches button visibility on
 * orderListV3VO.state. Click handlers read orderDetail and orderState, so most of them need a
 * loaded detail; they open dialogs or other activities, or make presenter calls whose results come
 * back through the OrderDetailsView callbacks. setData cancels any running CountdownTimer before a
 * state may start a new one, and onDestroy cancels it too.
 */
package com.fenlalor.app.ui.activity.order

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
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
import com.fenlalor.app.dialog.FeildFeeOrderCancleDialog
import com.fenlalor.app.dialog.LianXikefuDialog
import com.fenlalor.app.dialog.LogoutDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.activity.evaluate.EvalueDetailActivity
import com.fenlalor.app.ui.activity.sendevalute.SendEvaluteActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.utils.UtilsTime
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.OrderStateBean
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.invoice.EditInvoiceInfoActivity
import com.fenlalor.invoice.InvoiceDetailActivity
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import statusbar.StatusBarUtils

/**
 * Implements OrderDetailsView so the presenter can push results back here. Implements
 * OnRefreshListener so both the pull gesture and autoRefresh calls on mSmartRefreshLayout end in
 * onRefresh.
 */
class OrderDetailsActivity : BaseActivity<OrderDetailsView, OrderDetailsPresenter>(),
    OrderDetailsView, OnRefreshListener {

    /**
     * Hands the presenter this activity as its view; every request below goes through presenter
     * with a safe call.
     */
    override fun createPresenter(): OrderDetailsPresenter {
        return OrderDetailsPresenter(this)
    }

    /**
     * Read from the intent in initData and passed to each presenter request for this order:
     * detail, confirm, cancel and delete. It can be set only inside the class.
     */
    var orderId: String? = null
        private set
    /**
     * Copy of orderListV3VO.state, taken in setData. The completion/evaluate button and the cancel
     * guard read it, so it stays 0 until the first detail arrives.
     */
    private var orderState: Int = 0


    /**
     * Each dialog field below is built on first use and then reused; later taps only reset its
     * text and listener before showing it.
     */
    var dialog: CallPoliceDialog? = null
        private set
    private var dialog2: CallPhoneDialig? = null
    /**
     * Shared by the call-police explanation and the cancel explanation. Each caller sets its own
     * title and message before show, so the text of the latest caller is shown.
     */
    var longTxtDialog: LongTxtDialog? = null
    private var lianXikefuDialog: LianXikefuDialog? = null
    var logoutDialog: LogoutDialog? = null
        private set
    var feildFeeOrderCancleDialog: FeildFeeOrderCancleDialog? = null
        private set
    var confirmDialog: ConfirmDialog? = null
        private set

    /**
     * 呼叫警察和客服的回调
     */
    private val callPoliceListener = object : CallPoliceDialog.MyCallPoliceListener {
        // Reads the ConfigVO cached under the key AppConfig at the moment of the tap. Passing the
        // service number both as phone and as the comparison value makes callPhone show the 客服电话
        // label instead of the digits.
        override fun onClickCallMe() {

            val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            callPhone(
                obj.customerServiceTel,
                R.drawable.icon_v1_call_we_img,
                obj.customerServiceTel
            )

            // The police dialog is dismissed after the dial dialog has been shown, so only the
            // dial dialog stays on screen.
            dialog?.dismiss()
        }

        // Dials policeTel but compares it with customerServiceTel, so the dial dialog shows the
        // police number itself unless the two configured numbers are equal.
        override fun onClickCallPolice() {
            val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            callPhone(
                obj.policeTel,
                R.drawable.icon_v1_call_police_img,
                obj.customerServiceTel
            )

            dialog?.dismiss()
        }

        // Opens the explanation text on top of the call-police dialog without dismissing it,
        // unlike the two call actions above.
        override fun onClickShuoMing() {
            if (longTxtDialog == null) {
                longTxtDialog = LongTxtDialog(this@OrderDetailsActivity)
            }
            val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            longTxtDialog!!.setMessage(obj.callPoliceExplain)
            longTxtDialog!!.setTitle("说明")
            longTxtDialog!!.show()
        }
    }

    /**
     *  打电话
     */
    fun callPhone(phone: String, type: Int, customerServiceTel: String) {
        // The dial dialog is built once. Its label and its dial target can differ: when phone
        // equals customerServiceTel only the text 客服电话 is displayed, yet DialCallListener still
        // receives phone. Example: lxkfBtn passes an empty string as customerServiceTel, so the
        // number itself is shown unless that number is empty too.
        if (dialog2 == null) {
            dialog2 = CallPhoneDialig(this)
        }
        dialog2!!.apply {
            if (phone == customerServiceTel) {
                setPhone("客服电话")
            } else {
                setPhone(phone)
            }
            // setType receives a drawable id here, either the call-us or the call-police icon. A
            // new DialCallListener replaces the previous one on each call, so the reused dialog
            // dials the latest number.
            setType(type).setMyListener(DialCallListener(phone, this@OrderDetailsActivity))
        }.show()
    }

    /**
     * Nested rather than inner, so it reaches the activity only through the reference passed to
     * its constructor.
     */
    class DialCallListener(val phone: String, val activity: OrderDetailsActivity) :
        CallPhoneDialig.MyListener {
        override fun onCallBtnClick() {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call, so no call permission is requested here.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            activity.startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_order_details
    }

    /**
     * The five progress steps shown in stateRecyclerView. They are filled once in initData, and
     * stateAdapter gets the raw order state in setData.
     */
    val states: ArrayList<OrderStateBean> by lazy {
        ArrayList<OrderStateBean>(5)
    }
    val stateAdapter: OrderStateAdapter by lazy {
        OrderStateAdapter(states)
    }
    /**
     * Detail rows from orderDetail.jsonArray. setData clears and refills the list on every
     * successful load, so repeated refreshes do not pile up duplicate rows.
     */
    val list: ArrayList<MyOrderDetilVO.DataBen> by lazy {
        ArrayList<MyOrderDetilVO.DataBen>()
    }
    val adapter: OrderDetailsAdapter by lazy {
        OrderDetailsAdapter(list)
    }

    /**
     * Each step carries two drawables: a completed icon shared by all five steps and a
     * step-specific icon. The adapter is notified once, after all five are added, and the
     * insertion order is the order the list holds them in.
     */
    override fun initData() {
        states.add(
            OrderStateBean(
                "待接单",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_1
                )
            )
        )
        states.add(
            OrderStateBean(
                "指导员已出发",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_2
                )
            )
        )
        states.add(
            OrderStateBean(
                "指导员已到达",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_3
                )
            )
        )
        states.add(
            OrderStateBean(
                "进行中",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_4
                )
            )
        )
        states.add(
            OrderStateBean(
                "已完成",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_5
                )
            )
        )
        stateAdapter.notifyDataSetChanged()

        // The id comes only from the extra named orderId; a null or empty value triggers an error
        // message and closeOpration.
        orderId = intent.getStringExtra("orderId")

        if (StringUtils.isEmpty(orderId)) {
            showMessage("订单发生错误")
            closeOpration()
        }
        Log.e("orderId", "orderId = $orderId")
        // A post on orderdetialsrefresh, observed with this activity as lifecycle owner, runs the
        // refresh again, which ends in onRefresh and a new detail request.
        LiveEventBus.get<String>("orderdetialsrefresh").observe(this) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        }
    }

    override fun initEvent() {
        // Asks the presenter whether chatting is allowed with the order's serverId. The answer
        // arrives in onUserBehaviorStateIMSuc, which opens the chat.
        findViewById<TextView>(R.id.yueta).setOnClickListener {
            presenter?.getUserBehaviorStateIm(orderDetail!!.orderListV3VO.serverId)
        }
        findViewById<ImageView>(R.id.actionCallPolice).setOnClickListener {

            // The listener is assigned again before every show, so the reused dialog always
            // reports to callPoliceListener.
            if (dialog == null) {
                dialog = CallPoliceDialog(this@OrderDetailsActivity)
            }
            dialog!!.listener = callPoliceListener
            dialog!!.show()
        }
        // Shows userCancelOrderExplain from the cached AppConfig in the shared long-text dialog.
        findViewById<LinearLayout>(R.id.cancleShuoming).setOnClickListener {
            if (longTxtDialog == null) {
                longTxtDialog = LongTxtDialog(this@OrderDetailsActivity)
            }
            val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            longTxtDialog!!.setMessage(obj.userCancelOrderExplain)
            longTxtDialog!!.setTitle("取消订单").show()
        }
        // One button with two roles, chosen by orderState. In state 22 it confirms completion
        // through the presenter. Otherwise it opens the evaluation screen; setData makes the
        // button visible only in states 22 and 99. The evaluation target is SendEvaluteActivity
        // when evaluateState is 0 and EvalueDetailActivity otherwise, and both receive
        // orderListV3VO as orderVo.
        findViewById<LinearLayout>(R.id.querenwancheng).setOnClickListener {
            if (orderState == 22) {
                if (confirmDialog == null) {
                    confirmDialog = ConfirmDialog(this@OrderDetailsActivity)
                }
                confirmDialog!!.setTitle("确认服务完成").setMessage("请确认指导员已完成服务")
                    .setConfirm("确认完成").setClickListener(
                        object : ConfirmDialog.MyListener {
                            override fun onConfrimClickListener() {
                                // The dialog is dismissed first, then the presenter is asked to
                                // confirm this orderId.
                                confirmDialog?.dismiss()
                                presenter?.confirmOrder(orderId)
                            }
                        }
                    ).show()
            } else {
                //评价 查看
                if (orderDetail!!.orderListV3VO.evaluateState == 0) {
                    val intent = Intent(this, SendEvaluteActivity::class.java)
                    intent.putExtra("orderVo", orderDetail!!.orderListV3VO)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, EvalueDetailActivity::class.java)
                    intent.putExtra("orderVo", orderDetail!!.orderListV3VO)
                    startActivity(intent)
                }
            }
        }
        findViewById<ImageView>(R.id.backImg).setOnClickListener { closeOpration() }

        // Opens the partner page, with the order's serverId passed as partnerId.
        findViewById<RoundImageView>(R.id.userHeader).setOnClickListener {
            startActivity(
                Intent(this, PartnerPageV2Activity::class.java).putExtra(
                    "partnerId",
                    orderDetail!!.orderListV3VO.serverId
                )
            )
        }
        findViewById<TextView>(R.id.cancleOrderBtn).setOnClickListener {
            // States 22 and above, such as 22 or 99, are refused with a message. This check runs
            // before the null check below. Before any detail has loaded, orderState is still 0, so
            // the tap passes here and stops at that return.
            if (orderState >= 22) {
                showMessage("服务中的订单不可以取消")
                return@setOnClickListener
            }
            val p = orderDetail ?: return@setOnClickListener

            val detailBen = p.orderListV3VO ?: return@setOnClickListener
            // The field-fee dialog needs all of these: isTodayServiceOrder is 1, the order type is
            // 20, the state lies in [11, 20), and fieldFeeVO has a non-empty fee. Example: state
            // 14 with fee 80 shows ￥80. State 10 or state 20 gets the plain confirmation instead.
            if (orderDetail!!.isTodayServiceOrder == 1
                && detailBen.type == 20
                && detailBen.state >= 11 && detailBen.state < 20
                && orderDetail!!.fieldFeeVO != null
                && StringUtils.isNotEmpty(orderDetail!!.fieldFeeVO.fee)
            ) {
                //展示雪场费退款
                if (feildFeeOrderCancleDialog == null) {
                    feildFeeOrderCancleDialog =
                        FeildFeeOrderCancleDialog(this@OrderDetailsActivity)
                }
                // The fee string is shown after a ￥ sign as received. The listener type is
                // LogoutDialog.MyListener, the same type the plain cancel dialog uses.
                feildFeeOrderCancleDialog?.setMessagePrice("￥${orderDetail!!.fieldFeeVO.fee}")
                    ?.setCancleBtn("取消")?.setConfirmBtn("确定")?.setListener(
                        object : LogoutDialog.MyListener {
                            override fun onConfirmClickListener() {
                                presenter?.getOrderUserCancle(orderId)
                                feildFeeOrderCancleDialog?.dismiss()
                            }
                        })
                feildFeeOrderCancleDialog?.show()
                return@setOnClickListener
            } else {
                // Plain cancel confirmation. Both cancel paths send the same
                // getOrderUserCancle(orderId) request and then dismiss their dialog.
                if (logoutDialog == null) {
                    logoutDialog = LogoutDialog(this)
                }
                logoutDialog?.setMessage("确定要取消订单吗？订单取消后将不可恢复哦！")?.setCancleBtn("取消")
                    ?.setConfirmBtn("确定")?.setListener(object : LogoutDialog.MyListener {
                        override fun onConfirmClickListener() {
                            presenter?.getOrderUserCancle(orderId)
                            logoutDialog?.dismiss()
                        }
                    })
                logoutDialog?.show()
            }
        }

        findViewById<CardView>(R.id.chakanfapiaoLayout).setOnClickListener {

        }

        // Toggles hideBtnLayout. VISIBLE becomes GONE; any other visibility, INVISIBLE included,
        // becomes VISIBLE.
        findViewById<RelativeLayout>(R.id.moreBtn).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.hideBtnLayout).visibility != View.VISIBLE) {
                findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            }
        }


        // A tap on the open layout itself closes it.
        findViewById<LinearLayout>(R.id.hideBtnLayout).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.hideBtnLayout).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            }
        }
        // Closes the menu first, then acts on invoiceState. Values other than 0, 1 and 2 fall
        // through the when without any action.
        findViewById<CardView>(R.id.kaifapiaoBtn).setOnClickListener {

            findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            val text = findViewById<TextView>(R.id.kaifapiaoTxt).text.toString()

            // Nothing happens before a detail has loaded.
            val p = orderDetail ?: return@setOnClickListener

            when (orderDetail!!.invoiceState) {
                0 -> {
                    ////未开具 0跳转，1 就弹提示 ，2就是已开具
                    if (orderDetail!!.isInvoice) {
                        val intent = Intent(this@OrderDetailsActivity, EditInvoiceInfoActivity::class.java)
                        intent.putExtra("oid", orderDetail!!.orderListV3VO.recordId)
                        startActivity(intent)

                    } else {
                        showMessage("请联系客服")
                    }
                }
                1 -> {
                    showMessage("正在开票，请等待开票结果!")
                }
                2 -> {
                    // An issued invoice opens the detail screen with recordId under oid and the
                    // invoiceVO object under invoiceInfo.
                    val intent = Intent(this@OrderDetailsActivity, InvoiceDetailActivity::class.java)
                    intent.putExtra("oid", orderDetail!!.orderListV3VO.recordId)
                    intent.putExtra("invoiceInfo", orderDetail!!.invoiceVO)
                    startActivity(intent)
                }
            }
        }
        // Hides the menu and requests deletion; success comes back in onOrderDeleteSuc.
        findViewById<CardView>(R.id.deleteOrderBtn).setOnClickListener {
            findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            presenter?.deleteOrder(orderId!!)
        }
        findViewById<TextView>(R.id.lxkfBtn).setOnClickListener {

            // While the menu is open, the first tap only closes it; a second tap then contacts
            // service.
            if (findViewById<LinearLayout>(R.id.hideBtnLayout).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
                return@setOnClickListener
            }

            //有企业微信二维码就弹出二维码，没有就判断有没有客服腾讯id，有客服腾讯id就客服腾讯id 没有就直接拨打客服电话
            val obj = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)

            // The QR code is read from AppConfig3, while the chat id and the phone number come
            // from the separate AppConfig entry. serviceChatId is converted with toInt, so it has
            // to hold a plain integer.
            if (StringUtils.isEmpty(obj.enterprise_wechat_customer_service_QR_code)) {
                val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                if (StringUtils.isNotEmpty(obj.serviceChatId)) {
                    // The loading indicator stays up until ToChatListener.toChatSuccess dismisses
                    // it.
                    showLoading()
                    val toChatUtils = ToChatUtils()
                    toChatUtils.setListener(object : ToChatListener {
                        override fun toChatSuccess() {
                            dimissLoading()
                        }
                    })
                    toChatUtils.addFriend(mContext, obj.serviceChatId.toInt(), false)
                } else {
                    // Passing an empty string as customerServiceTel makes the dial dialog show the
                    // real number rather than the 客服电话 label.
                    callPhone(
                        obj.customerServiceTel,
                        R.drawable.icon_v1_call_we_img,
                        ""
                    )
                }
            } else {

                // The QR dialog is built once, with the QR string read on the first tap. Later
                // taps reuse it even if the cached config has changed since.
                if (lianXikefuDialog == null) {
                    lianXikefuDialog = LianXikefuDialog(obj.enterprise_wechat_customer_service_QR_code, mContext)
                }
                lianXikefuDialog?.show()
            }
        }
    }


    /**
     * Starts the first load through autoRefresh after a 150 ms delay. The bottom layout stays
     * hidden until setData decides on it.
     */
    override fun start() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
        findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
    }

    /**
     * topView is sized to the status bar height so the content starts below it. The rest sets up
     * what setData relies on: both adapters attached, load-more disabled, and pageLayout INVISIBLE
     * so nothing shows before the first detail.
     */
    override fun initView() {
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.stateRecyclerView).adapter = stateAdapter
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            FullyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        findViewById<LinearLayout>(R.id.pageLayout).visibility = View.INVISIBLE

        findViewById<CardView>(R.id.chakanfapiaoLayout).visibility = View.GONE
        findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE


        // A post on the fapiao channel reloads the detail, so the invoice label and invoiceState
        // are read again.
        LiveEventBus.get<String>("fapiao").observe(this) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        }
    }

    override fun onPageLoaded() {

    }

    override fun onPageReset() {

    }

    /**
     * Only stops the refresh indicator. pageLayout stays INVISIBLE as onRefresh left it, and the
     * previous orderDetail is kept.
     */
    override fun onOrderDetailFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()

    }


    /**
     * Stores the result even when it is null. setData then makes pageLayout visible and returns
     * early without filling the views.
     */
    override fun onOrderDetailSuc(p: MyOrderDetilVO?) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()

        this.orderDetail = p
        setData()
    }

    override fun onOrderUserCancleSuc() {
        showMessage("订单取消成功")
    }

    override fun onOrderUserCancleFail() {

    }

    /**
     * Hides the page while loading; the response is delivered to onOrderDetailSuc or
     * onOrderDetailFail.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        findViewById<LinearLayout>(R.id.pageLayout).visibility = View.INVISIBLE
        presenter?.getOrderUserDetail(orderId)
    }

    /**
     * Both permission flags must be true. isImMy is checked first, then isImOther, and each stops
     * with its own message. A null vo does nothing.
     */
    override fun onUserBehaviorStateIMSuc(vo: UserBehaviorStateVO?) {
        if (vo != null) {
            if (!vo.isImMy) {
                showMessage("您没有该权限，请联系客服！")
                return
            }
            if (!vo.isImOther) {
                showMessage("对方没有该权限")
                return
            }

            showLoading()
            val toChatUtils = ToChatUtils()
            toChatUtils.setListener(object : ToChatListener {
                override fun toChatSuccess() {
                    dimissLoading()
                }
            })
            // Opens the chat with the order's serverId, passing true where the customer-service
            // path in lxkfBtn passes false.
            toChatUtils.addFriend(this, orderDetail!!.orderListV3VO.serverId, true)
        }
    }

    override fun onUserBehaviorStateIMFail() {

    }

    /**
     * Posts the orderId on the orderDelete channel before the confirmation message and closing.
     */
    override fun onOrderDeleteSuc() {
        LiveEventBus.get<String>("orderDelete").post(orderId)
        showMessage("删除成功")
        closeOpration()
    }

    /**
     * Redraws the whole page from orderDetail in a fixed order. It shows the page, cancels any
     * running countdown and records orderState. Then it fills the shared fields and both lists,
     * switches on the state, and last chooses the invoice label.
     */
    fun setData() {
        findViewById<LinearLayout>(R.id.pageLayout).visibility = View.VISIBLE
        if (orderDetail == null) {
            return
        }
        // Cancelling here stops a timer from an earlier load from ticking on after the state has
        // changed.
        if (countdownTimer != null) {
            countdownTimer?.cancel()
        }
        countdownTimer = null

        // Set here, before the per-state views are shown, so click handlers always read the state
        // of the detail on screen.
        orderState = orderDetail!!.orderListV3VO.state

        val userHeader = findViewById<RoundImageView>(R.id.userHeader)
        ImageLoader.getInstance().showImage(this, orderDetail!!.orderListV3VO.avataUrl, userHeader)
        findViewById<TextView>(R.id.userName).text = orderDetail!!.orderListV3VO.nickName.toString()

        // times is appended after two spaces only when it is non-empty.
        findViewById<TextView>(R.id.serviceContent).text =
            "服务内容：${orderDetail!!.orderListV3VO.serviceTitle}  ${if (StringUtils.isNotEmpty(orderDetail!!.orderListV3VO.times)) orderDetail!!.orderListV3VO.times else ""}"
        findViewById<TextView>(R.id.serviceField).text =
            "服务雪场：${orderDetail!!.orderListV3VO.fieldName}"
        findViewById<TextView>(R.id.serviceTime).text =
            "服务时间：${orderDetail!!.orderListV3VO.subStartTime}"
        findViewById<TextView>(R.id.priceOrigin).text =
            orderDetail!!.orderListV3VO.priceOrigin.toString()
        val priceVoucher = orderDetail!!.orderListV3VO.priceVoucher
        // The voucher row appears only for a non-empty value other than the three zero spellings.
        // Example: 5 shows -￥5 and 0.00 hides the row, but 0.000 would still show it.
        if (!StringUtils.isEmpty(priceVoucher) && priceVoucher != "0" && priceVoucher != "0.0" && priceVoucher != "0.00") {
            findViewById<RelativeLayout>(R.id.hasYouHui).visibility = View.VISIBLE
            findViewById<TextView>(R.id.priceVoucher).text = "-￥${priceVoucher}"
        } else {
            findViewById<RelativeLayout>(R.id.hasYouHui).visibility = View.GONE
        }

        findViewById<TextView>(R.id.pricePay).text =
            orderDetail!!.orderListV3VO.pricePay.toString()
        list.clear()
        list.addAll(orderDetail!!.jsonArray)

        adapter.notifyDataSetChanged()

        // The progress adapter receives the raw state number, such as 14 or 99, rather than a step
        // index.
        stateAdapter.state = orderDetail!!.orderListV3VO.state
        stateAdapter.notifyDataSetChanged()
        when (orderDetail!!.orderListV3VO.state) {
            // State 10: cancel and its explanation are available, the more menu is hidden, and a
            // countdown starts from cancelTime.
            10 -> {
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.VISIBLE

                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTxt).text = "待接单"

                // The task runs at once and then every 1000 ms on the UI thread, and it decrements
                // before displaying. So with a cancelTime of 60, the first text uses 59 seconds.
                // The refresh fires on the 61st run, when countdown reaches -1.
                countdown = orderDetail!!.cancelTime.toInt()
                countdownTimer = CountdownTimer()

                countdownTimer?.schedule(object : ScheduledTask {
                    override fun run() {
                        countdown--
                        if (countdown < 0) {
                            countdownTimer!!.cancel()
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
                            return
                        }
                        // Seconds are turned into milliseconds for UtilsTime. In this state, a
                        // result without a colon stops the timer without a refresh.
                        val timeStr =
                            UtilsTime.formatTimeToStr(countdown * 1000L

                            )
                        if (timeStr.contains(":")) {

                            val arry = timeStr.split(Regex(":")).toTypedArray()
                            findViewById<TextView>(R.id.orderStateDaijiedan).text =
                                "剩余接单时间${timeStr}"

                        } else {
                            countdownTimer!!.cancel()
                        }
                    }
                }, 0, 1000L, IScheduler.ThreadType.UI)


                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.orderStateYichufa).visibility = View.GONE
                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE
            }
            // State 11: like state 10 but without a countdown, and the more menu is available.
            11 -> {
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTxt).text = "指导员已接单"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility = View.GONE
                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE

                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
            }
            // State 14 is the first state that shows orderStateYichufa, and it also hides
            // wanchengjishi.
            14 -> {
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.VISIBLE

                findViewById<TextView>(R.id.orderStateTxt).text = "指导员已出发"

                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility =
                    View.VISIBLE

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wanchengjishi).visibility = View.GONE

                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
            }
            // State 17: the same controls as state 11, with its own label and orderStateYichufa
            // hidden.
            17 -> {
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.VISIBLE

                findViewById<TextView>(R.id.orderStateTxt).text = "指导员已到达"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE


                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE

                findViewById<TextView>(R.id.orderStateYichufa).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.VISIBLE

                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
            }
            // From state 20 on, the cancel button and its explanation are hidden, while the
            // call-police icon stays.
            20 -> {//服务进行中
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.VISIBLE

                findViewById<TextView>(R.id.orderStateTxt).text = "服务进行中"
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE

                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
            }
            // State 22 is the only state that shows querenwancheng with the title 确认服务完成, which
            // the click handler turns into the confirm dialog.
            22 -> {//指导员发起完成服务
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.VISIBLE

                findViewById<TextView>(R.id.orderStateTxt).text = "指导员发起完成服务"
                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE

                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility =
                    View.GONE

                findViewById<TextView>(R.id.wanchengjishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wanchengTitle).text = "确认服务完成"
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.GONE
                // Same timing as in state 10, but it counts down from confirmTime and writes to
                // wanchengjishi. Here a result without a colon also triggers a refresh.
                countdown = orderDetail!!.confirmTime.toInt()
                countdownTimer = CountdownTimer()
                countdownTimer?.schedule(object : ScheduledTask {
                    override fun run() {
                        countdown--
                        if (countdown < 0) {
                            countdownTimer!!.cancel()
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
                            return
                        }
                        val tiemstr =
                            UtilsTime.formatTimeToStr(countdown * 1000L

                            )
                        if (tiemstr.contains(":")) {

                            val arry = tiemstr.split(Regex(":")).toTypedArray()
                            findViewById<TextView>(R.id.wanchengjishi).text =
                                "剩余确认时间${tiemstr}"

                        } else {
                            countdownTimer!!.cancel()
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
                        }

                    }
                }, 0, 1000L, IScheduler.ThreadType.UI)
            }
            // States 90 and 91 set the same views. State 92 differs only by leaving the visibility
            // of stateRecyclerView unchanged. Each of them shows cancelReason in
            // orderStateYichufa, plus the bottom layout without the invoice button.
            90 -> {
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.GONE

                findViewById<TextView>(R.id.orderStateTxt).text = "订单已取消"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.GONE

                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE

                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.VISIBLE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE

                findViewById<TextView>(R.id.orderStateYichufa).text = orderDetail!!.orderListV3VO.cancelReason.toString()
            }
            91 -> {
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.GONE

                findViewById<TextView>(R.id.orderStateTxt).text = "订单已取消"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.GONE

                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE

                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.VISIBLE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE

                findViewById<TextView>(R.id.orderStateYichufa).text = orderDetail!!.orderListV3VO.cancelReason.toString()
            }
            92 -> {
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<TextView>(R.id.orderStateTxt).text = "订单已取消"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.GONE

                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE

                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.VISIBLE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE


                findViewById<TextView>(R.id.orderStateYichufa).text = orderDetail!!.orderListV3VO.cancelReason.toString()
            }
            // A completed order shows the bottom layout with the invoice button and the more menu.
            // querenwancheng is reused as the evaluation entry, titled by evaluateState.
            99 -> {//订单已完成
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.VISIBLE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE


                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.VISIBLE

                findViewById<TextView>(R.id.orderStateTxt).text = "已完成"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility = View.GONE

                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.GONE
                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<TextView>(R.id.wanchengjishi).visibility = View.GONE

                if (orderDetail!!.orderListV3VO.evaluateState == 0) {
                    findViewById<TextView>(R.id.wanchengTitle).text = "去评价"
                } else {
                    findViewById<TextView>(R.id.wanchengTitle).text = "查看我的评价"
                }
            }
            else -> {

                // Any state not listed is drawn like a cancelled order, except that the bottom
                // layout stays hidden.
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                findViewById<CardView>(R.id.chakanfapiaoLayout).visibility =
                    View.GONE

                findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.GONE

                findViewById<TextView>(R.id.orderStateTxt).text = "订单已取消"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility =
                    View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.querenwancheng).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateYichufa).text = orderDetail!!.orderListV3VO.cancelReason.toString()
                findViewById<TextView>(R.id.cancleOrderBtn).visibility =
                    View.GONE

                findViewById<LinearLayout>(R.id.cancleShuoming).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE

            }
        }

        // The label reads 查看发票 only when invoiceVO exists with both a non-empty id and a non-empty
        // pdfUrl; the early return skips the fallback label. The kaifapiaoBtn handler goes by
        // invoiceState, not by this label.
        if (orderDetail?.invoiceVO != null) {
            if (!StringUtils.isEmpty(orderDetail?.invoiceVO?.id)) {
                //详情
                if (!StringUtils.isEmpty(orderDetail?.invoiceVO?.pdfUrl)) {
                    //详情
                    findViewById<TextView>(R.id.kaifapiaoTxt).text = "查看发票"
                    return
                }
            }
        }
        findViewById<TextView>(R.id.kaifapiaoTxt).text = "开具发票"
    }


    /**
     * The detail last passed to onOrderDetailSuc. It is null until then and is the source for
     * setData and most click handlers.
     */
    private var orderDetail: MyOrderDetilVO? = null
    /**
     * Holds the running timer; setData replaces it and onDestroy cancels it.
     */
    private var countdownTimer: CountdownTimer? = null
    /**
     * Seconds left. The initial 3 is overwritten from cancelTime or confirmTime before any timer
     * is scheduled.
     */
    private var countdown: Int = 3

    /**
     * Cancelling before super.onDestroy stops further UI-thread ticks from reaching views of the
     * finished activity.
     */
    override fun onDestroy() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }
}
