/*
 * Shows one service order to the provider who received it and moves it through its states. start()
 * triggers the pull-to-refresh, and its onRefresh asks OrderDetailPresenter for the detail.
 * onOrderDetailSuc stores the result in info, and setData redraws the header, price rows, progress
 * strip, action buttons, countdown and site-fee ticket card. Each action button sends a status
 * code or a cancel through the presenter, and every successful action reloads the detail. The
 * screen is therefore rebuilt from the server's answer, not patched in place. The click handlers,
 * the timer ticks and setData share info and countdownTimer.
 */
package com.fenlalor.partnerorderv2

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.CallPoliceDialog
import com.fenlalor.app.dialog.CancleOrderDialog
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.CustomAlertDialog
import com.fenlalor.app.dialog.CustomAlertNewDialog
import com.fenlalor.app.dialog.LogoutDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.activity.order.OrderDetailsAdapter
import com.fenlalor.app.ui.activity.order.OrderStateAdapter
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.utils.UtilsTime
import com.fenlalor.app.view.CustomScrollView
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.OrderStateBean
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import com.fenlalor.sitefee.SiteFeeInfoAdater
import app.order.detail.OrderDetailView
import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.UserVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import statusbar.StatusBarUtils

/**
 * Acts both as the view the presenter reports to and as the refresh listener of
 * mSmartRefreshLayout. A manual pull, start() and a countdown expiry therefore all take the same
 * load path.
 */
class OrderDetailActivity : BaseActivity<OrderDetailView,OrderDetailPresenter>(), OrderDetailView,OnRefreshListener{

    /**
     * Last loaded order detail. It is null until the first successful load and is replaced whole
     * on every reload. Click handlers dereference it with !!, so they rely on a load having
     * finished.
     */
    var info: MyOrderDetilVO? = null
    /**
     * Numeric state copied from info in setData. It selects the branch of the when there and is
     * handed to stateAdapter.
     */
    private var orderState: Int = 0
    var longTxtDialog: LongTxtDialog? = null
    private var alertNewDialog: CustomAlertNewDialog?=null
    var logoutDialog:LogoutDialog?=null
    var dialog: CallPoliceDialog? = null
    private var callPhoneDialog: CallPhoneDialig? = null
    var cancelOrderDialog: CancleOrderDialog? = null
    private var cancelExplainDialog: LongTxtDialog? = null
    /**
     * Timer behind the accept deadline (state 10) or the user-confirm deadline (state 22). setData
     * cancels and clears it before redrawing, and onDestroy cancels it, so at most one runs at a
     * time.
     */
    private var countdownTimer: CountdownTimer? = null
    /**
     * Five progress steps filled once in initData; stateAdapter is built lazily over this same
     * list.
     */
    val states: ArrayList<OrderStateBean> by lazy { ArrayList() }
    val stateAdapter: OrderStateAdapter by lazy { OrderStateAdapter(states) }
    /**
     * Label/value rows copied from info.jsonArray on each setData and shown by adapter in
     * courseOrderInfoListView.
     */
    val list:ArrayList<MyOrderDetilVO.DataBen> by lazy{ ArrayList() }
    val adapter:OrderDetailsAdapter by lazy{ OrderDetailsAdapter(list) }
    /**
     * Read from the launch intent extra "orderId" on first use; null if the extra is absent. It is
     * passed unchanged to every presenter call.
     */
    val orderId:String? by lazy{ intent.getStringExtra("orderId") }

    /**
     * subSiteFeeList holds four fee rows (rink, duration, date, amount) for partnerOrderSiteList.
     * siteFeeList repeats them between the order number and the name and phone rows, for
     * mQRCodeInfoList.
     */
    val subSiteFeeList:ArrayList<MyOrderDetilVO.DataBen> by lazy{ ArrayList() }
    val subSiteFeeAdapter:SiteFeeInfoAdater by lazy{ SiteFeeInfoAdater(subSiteFeeList) }
    val siteFeeList:ArrayList<MyOrderDetilVO.DataBen> by lazy{ ArrayList() }
    val siteFeeAdapter:SiteFeeInfoAdater by lazy{ SiteFeeInfoAdater(siteFeeList) }


    /**
     * Every refresh reloads the whole detail. The result returns through onOrderDetailSuc or
     * onOrderDetailFail, and both end the refresh animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadOrderDetail(orderId)
    }

    /**
     * Builds the fixed five-step strip: waiting, departed, arrived, in progress, completed. Each
     * step carries the shared completed icon plus its own icon, and stateAdapter receives the
     * current state from setData.
     */
    override fun initData() {
        val completeIcon = R.drawable.icon_v1_order_set_complete
        states.add(OrderStateBean("待接单", arrayOf(completeIcon, R.drawable.icon_v1_order_state_1)))
        states.add(OrderStateBean("已出发", arrayOf(completeIcon, R.drawable.icon_v1_order_state_2)))
        states.add(OrderStateBean("已到达", arrayOf(completeIcon, R.drawable.icon_v1_order_state_3)))
        states.add(OrderStateBean("进行中", arrayOf(completeIcon, R.drawable.icon_v1_order_state_4)))
        states.add(OrderStateBean("已完成", arrayOf(completeIcon, R.drawable.icon_v1_order_state_5)))
        stateAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        // Gives topView the status bar height so the content starts below it.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // Only pull-to-refresh is used; the page has no paging.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        // The progress strip scrolls horizontally, while the three info lists are vertical and use
        // FullyLinearLayoutManager.
        findViewById<RecyclerView>(R.id.stateRecyclerView).adapter = stateAdapter
        findViewById<RecyclerView>(R.id.stateRecyclerView).layoutManager = FullyLinearLayoutManager(this,LinearLayout.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.mQRCodeInfoList).layoutManager = FullyLinearLayoutManager(this,LinearLayout.VERTICAL,false)
        findViewById<RecyclerView>(R.id.partnerOrderSiteList).layoutManager = FullyLinearLayoutManager(this,LinearLayout.VERTICAL,false)
        findViewById<RecyclerView>(R.id.mQRCodeInfoList).adapter = siteFeeAdapter
        findViewById<RecyclerView>(R.id.partnerOrderSiteList).adapter = subSiteFeeAdapter
        findViewById<RecyclerView>(R.id.courseOrderInfoListView).layoutManager = FullyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.courseOrderInfoListView).adapter = adapter
        // The agreement starts unchecked, and accepting (jiedanBtn) requires it to be checked.
        findViewById<ImageView>(R.id.mCheckBox).isSelected = false
        // pageLayout stays INVISIBLE until the first successful load makes it visible. The scroll
        // icon and cancel controls stay GONE until setData decides them from the loaded state.
        findViewById<LinearLayout>(R.id.pageLayout).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.scrollImg).visibility = View.GONE
        findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
        findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
    }

    override fun createPresenter(): OrderDetailPresenter = OrderDetailPresenter(this)

    override fun initEvent() {
        // The help icon beside the site fee opens a web page. Its URL is read from the cached
        // "AppConfig3" object at click time.
        this.findViewById<ImageView>(R.id.changdifeiWenHao).setOnClickListener {
            var configVO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("activity_title","Alpine Buddy")
            intent.putExtra("activity_url", configVO.service_detail_field_site_fee_info_h5_url)
            startActivity(intent)
        }
        // Agreement checkbox. Turning it on for a type-20 order with isFirst set first shows the
        // agreement text from the cached "AppConfig", and the box toggles only when that dialog is
        // confirmed. Every other click, including turning it off, toggles at once. The alert
        // dialog is created once and reused.
        this.findViewById<ImageView>(R.id.mCheckBox).setOnClickListener {
            if(!findViewById<ImageView>(R.id.mCheckBox).isSelected && info!!.orderListV3VO.type == 20 && info!!.isFirst){
                    if (alertNewDialog==null) alertNewDialog = CustomAlertNewDialog(this@OrderDetailActivity)
                    var configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                    alertNewDialog?.setTitle("温馨提示")?.setMessage(configVO.orderReceiveAgreement)?.setClickListener(object : ConfirmDialog.MyListener {
                        override fun onConfrimClickListener() {
                            findViewById<ImageView>(R.id.mCheckBox).isSelected = !findViewById<ImageView>(R.id.mCheckBox).isSelected
                        }
                    })?.show()
            }else{
                findViewById<ImageView>(R.id.mCheckBox).isSelected = !findViewById<ImageView>(R.id.mCheckBox).isSelected
            }
        }
        //同意接单
        this.findViewById<LinearLayout>(R.id.agreelayout).setOnClickListener {
            // Same rule as the checkbox itself, so tapping the whole agreement row behaves exactly
            // like tapping the box.
            if(!findViewById<ImageView>(R.id.mCheckBox).isSelected && info!!.orderListV3VO.type == 20 && info!!.isFirst){
                if (alertNewDialog==null) alertNewDialog = CustomAlertNewDialog(this@OrderDetailActivity)
                var configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                alertNewDialog?.setTitle("温馨提示")?.setMessage(configVO.orderReceiveAgreement)?.setClickListener(object : ConfirmDialog.MyListener {
                    override fun onConfrimClickListener() {
                        findViewById<ImageView>(R.id.mCheckBox).isSelected = !findViewById<ImageView>(R.id.mCheckBox).isSelected
                    }
                })?.show()
            }else{
                findViewById<ImageView>(R.id.mCheckBox).isSelected = !findViewById<ImageView>(R.id.mCheckBox).isSelected
            }
        }
        this.findViewById<ImageView>(R.id.scrollImg).setOnClickListener {
            // Scrolls so the ticket card's top offset reaches the top of the scroll view.
            var scrollY: Int = findViewById<CardView>(R.id.partnerOrderXuepiao).getTop()
            findViewById<CustomScrollView>(R.id.scrollView).smoothScrollTo(0,scrollY)
        }
        //call police
        this@OrderDetailActivity.findViewById<ImageView>(R.id.actionCallPolice).setOnClickListener {
            // The emergency dialog is created once; its listener is set again on each open before
            // show().
            if (dialog == null) {
                dialog = CallPoliceDialog(this@OrderDetailActivity)
            }
            dialog!!.listener = callPoliceListener
            dialog!!.show()
        }
        //聊天
        this.findViewById<TextView>(R.id.yueta).setOnClickListener {
            // Asks the server whether both sides may use IM with the order's serverId; the answer
            // arrives in onUserBehaviorStateIMSuc.
            if (presenter != null) presenter?.getUserBehaviorStateIm(info!!.orderListV3VO.serverId)
        }
        //用户头像点击
        this.findViewById<RoundImageView>(R.id.userHeader).setOnClickListener {
            // Fetches user info, then onUserBehaviorInfoSuc picks which profile page to open;
            // serverId is carried through as partnerId.
            if (presenter != null) presenter?.getUserInfo(info!!.orderListV3VO.serverId)
        }
        //返回
        this.findViewById<ImageView>(R.id.backImg).setOnClickListener {
            closeOpration()
        }
        //接单
        this.findViewById<TextView>(R.id.jiedanBtn).setOnClickListener {
            // Accept sends status 11 only when the agreement is checked; otherwise only a toast
            // appears and nothing is sent.
            if(findViewById<ImageView>(R.id.mCheckBox).isSelected){
                presenter?.changeOrderStatus(orderId,11)
            }else{
                showMessage("请先同意《ALPINEBUDDY接单协议》")
            }
        }
        //拒绝
        this.findViewById<TextView>(R.id.jujueBtn).setOnClickListener {
            // Reject asks for confirmation and then calls cancelOrder, the same request the cancel
            // button uses. On success the presenter reloads the detail and the screen redraws for
            // the new state.
            if (logoutDialog==null) logoutDialog = LogoutDialog(this@OrderDetailActivity)
            logoutDialog?.setMessage("确认拒绝本单吗？多次拒绝将会影响你的下次接单哦~")
            logoutDialog?.setConfirmBtn("确定")
            logoutDialog?.setListener(object :LogoutDialog.MyListener{
                override fun onConfirmClickListener() {
                    logoutDialog?.dismiss()
                    presenter?.cancelOrder(orderId)
                }
            })
            logoutDialog?.show()
        }
        //出发
        this.findViewById<TextView>(R.id.chufaBtn).setOnClickListener {
            // Status 14 marks the provider as departed; the reload then shows the arrive button.
            presenter?.changeOrderStatus(orderId,14)
        }
        //到达
        this.findViewById<TextView>(R.id.daodaBtn).setOnClickListener {
            // Status 17 marks arrival; the reload then shows the start button.
            presenter?.changeOrderStatus(orderId,17)
        }
        //开始
        this.findViewById<TextView>(R.id.kaishiBtn).setOnClickListener {
            // Nothing happens before the first load.
            if (info == null) return@setOnClickListener
            val fieldFeeVO = info!!.fieldFeeVO
            // For a type-20 order with a non-empty site fee, start is not sent from here. A dialog
            // tells the provider to have the fee verified at the ski school, and its text says
            // timing then starts on its own. Other orders send status 20.
            if (info!!.orderListV3VO.type == 20 && fieldFeeVO != null && !StringUtils.isEmpty(fieldFeeVO.fee)){
                CustomAlertDialog(this@OrderDetailActivity)?.setTitle("提示")?.setMessage("请前往雪场滑雪学校进行此订单场地费核销"+"场地费核销成功后此订单自动开始教学计时")?.show()
                return@setOnClickListener
            }
            presenter?.changeOrderStatus(orderId,20)
        }
        //完成
        this.findViewById<TextView>(R.id.completeBtn).setOnClickListener {
            // Status 22 asks the user to confirm completion; the reload then shows the confirm
            // countdown.
            presenter?.changeOrderStatus(orderId,22)
        }
        //修改教学费
        this.findViewById<TextView>(R.id.tojiedanxieyi).setOnClickListener {
            // Opens the fee-editing web page; its URL comes from the cached "AppConfig3" object.
            var configVO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("activity_title","Alpine Buddy")
            intent.putExtra("activity_url", configVO.zdy_service_edit_money_h5_url)
            startActivity(intent)
        }
        //取消订单
        this@OrderDetailActivity.findViewById<TextView>(R.id.cancleOrderBtn).setOnClickListener {
            // The cancel dialog is created once and its message and listener are rebuilt on each
            // open.
            if (cancelOrderDialog == null) cancelOrderDialog = CancleOrderDialog(this@OrderDetailActivity)
            val times = info!!.orderListV3VO.times
            try {
                // times decides the warning text. For example, "2" gives the message that one
                // cancellation remains this month. "0", a negative value or any value toInt()
                // rejects lands in the branch or catch that says the monthly chances are used up.
                if (times.toInt()>0){
                    cancelOrderDialog?.setMessageStr("\"您已接单，请确认已和用户协商后再取消订单；本月你还有1次取消机会，一年内超过5次将扣除全部保证金。\"")
                }else{
                    cancelOrderDialog?.setMessageStr("您本月取消订单机会已用完，请确保已和用户协商同意取消订单；如订单取消后发生客户投诉，平台将扣取您100%的保证金。")
                }
            }catch (e : Exception){
                cancelOrderDialog?.setMessageStr("您本月取消订单机会已用完，请确保已和用户协商同意取消订单；如订单取消后发生客户投诉，平台将扣取您100%的保证金。")
            }
            cancelOrderDialog?.setListener(object :CancleOrderDialog.MyListener{
                override fun onContactClick() {
                    // Opens the dialer prefilled with the user's tel, without placing the call; if
                    // tel is null the dialer gets "tel:null".
                    val uri = Uri.parse("tel:"+info?.orderListV3VO?.tel)
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    startActivity(intent)
                    cancelOrderDialog?.dismiss()
                }

                override fun onConfirmCancleOrderBtnClick() {
                    // Confirming sends the cancel; the presenter reloads the detail on success.
                    presenter?.cancelOrder(orderId)
                    cancelOrderDialog?.dismiss()
                }
            })
            cancelOrderDialog?.show()
        }

        this.findViewById<LinearLayout>(R.id.cancleTxt).setOnClickListener {
            // The explanation text is read from the cached "AppConfig" each time the dialog opens.
            if (cancelExplainDialog == null) cancelExplainDialog = LongTxtDialog(this@OrderDetailActivity)
            var configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            cancelExplainDialog!!.setTitle("取消订单").setMessage(configVO.coachCancelOrderExplain)
            cancelExplainDialog!!.show()
        }


    }

    override fun start() {
        // Starts a refresh after 150 ms. This fires onRefresh and so loads the detail through the
        // same path as a manual pull.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
    }

    override fun onDestroy() {
        // Cancels the countdown so no tick touches views or refreshes after the activity is gone.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }

    override fun onOrderDetailSuc(info: MyOrderDetilVO?) {
        // Ends the refresh, reveals pageLayout on the first success and redraws everything from
        // the new detail.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        findViewById<LinearLayout>(R.id.pageLayout).visibility = View.VISIBLE
        this.info = info
        setData()
    }

    override fun onOrderDetailFail() {
        // A failed load only ends the refresh as failed; the previous info and views stay as they
        // were.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(false)
    }

    override fun onUserBehaviorStateIMSuc(vo: UserBehaviorStateVO?) {
        // The order checked is: own IM permission, then the other side's. Each failure shows its
        // own toast and stops before any chat starts.
        if(vo == null) return
        if(!vo.isImMy){
            showMessage("您没有该权限，请联系客服！")
            return
        }
        if(!vo.isImOther){
            showMessage("对方没有该权限")
            return
        }
        // The loading indicator is dismissed only from toChatSuccess.
        showLoading()
        ToChatUtils().apply {
            setListener(object :ToChatListener{
                override fun toChatSuccess() {
                    dimissLoading()
                }
            })
        }.addFriend(this,info!!.orderListV3VO!!.serverId,false)
    }

    /**
     * IM check failures end here silently; the presenter shows no message for them either.
     */
    override fun onUserBehaviorStateIMFail() {

    }

    /**
     * The presenter calls onLikeFail, onFollowFail and onFollowSuc after failed status changes,
     * cancels and user lookups. Here they do nothing, so the presenter's toast is the only
     * feedback.
     */
    override fun onLikeFail() {
    }

    override fun onFollowSuc(pos: Int) {
    }

    override fun onFollowFail() {
    }

    /**
     * Redraws the whole page from info. The order matters: the header and price rows come first,
     * then the state branch sets buttons and card visibility, and finally the site-fee section
     * reads the card visibility the branch left.
     */
    fun setData(){
        // Cancels any timer from a previous load so a reload never leaves two countdowns ticking
        // on the same label.
        if (countdownTimer!=null) countdownTimer!!.cancel()
        countdownTimer = null
        val orderListV3VO = info!!.orderListV3VO
        orderState = orderListV3VO.state
        ImageLoader.getInstance().showImage(this, orderListV3VO!!.avataUrl,findViewById<RoundImageView>(R.id.userHeader))
        findViewById<TextView>(R.id.userName).text = orderListV3VO!!.nickName.toString()
        findViewById<TextView>(R.id.serviceContent).text = "服务内容："+orderListV3VO!!.serviceTitle
        findViewById<TextView>(R.id.serviceField).text = "服务雪场："+orderListV3VO!!.fieldName
        findViewById<TextView>(R.id.serviceTime).text = "服务时间："+orderListV3VO!!.subStartTime
        findViewById<TextView>(R.id.priceOrigin).text = orderListV3VO!!.priceOrigin.toString()
        // The voucher row shows only for a non-empty value other than the exact strings "0", "0.0"
        // and "0.00". For example, "12.5" shows as -￥12.5, while "0.00" or an empty value hides
        // the row.
        if (StringUtils.isNotEmpty(orderListV3VO!!.priceVoucher)&&!(orderListV3VO.priceVoucher == "0"|| orderListV3VO.priceVoucher=="0.0"||orderListV3VO.priceVoucher=="0.00")){
            findViewById<RelativeLayout>(R.id.hasYouHui).visibility = View.VISIBLE
            findViewById<TextView>(R.id.priceVoucher).text = "-￥${orderListV3VO!!.priceVoucher}"
        }else{
            findViewById<RelativeLayout>(R.id.hasYouHui).visibility = View.GONE
        }
        findViewById<TextView>(R.id.pricePay).text = orderListV3VO.pricePay.toString()
        // Rows are replaced, not appended, so reloads do not duplicate them.
        list.clear()
        list.addAll(info!!.jsonArray)
        adapter.notifyDataSetChanged()
        // stateAdapter gets the raw state code and redraws the progress strip from it.
        stateAdapter.state = orderState
        stateAdapter.notifyDataSetChanged()
        // Each branch sets the title and shows the buttons for the next step. State 10 shows
        // accept and reject, 11 depart, 14 arrive, 17 start and 20 complete. State 22 shows
        // completeTxt and the confirm countdown. 99, 90, 91, 92 and any other value show no action
        // button.
        when(orderState){
            10->{
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTxt).text = "待接单"
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.VISIBLE
                // cancelTime is taken as seconds left to accept the order.
                countdown = info!!.cancelTime.toInt()
                countdownTimer = CountdownTimer()
                // Ticks run every 1000 ms with the UI thread type, which lets the task write views
                // and refresh directly.
                countdownTimer!!.schedule(object:ScheduledTask{
                    override fun run() {
                        // Each tick decrements before displaying. With cancelTime 3, the immediate
                        // first tick shows 2 s, then 1 s, then 0 s. The fourth tick reaches -1,
                        // stops the timer and triggers a refresh so the server's new state is
                        // shown.
                        countdown--
                        if (countdown < 0) {
                            countdownTimer!!.cancel()
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
                        } else {
                            val str = UtilsTime.formatTimeToStr(countdown * 1000L)
                            // A formatted time without ':' stops the timer; the label keeps its
                            // last text and no refresh is triggered.
                            if (str.contains(":")) {
                                val c = str.split(":".toRegex()).toTypedArray()
                                findViewById<TextView>(R.id.orderStateDaijiedan).text = "剩余接单时间"+str
                            }else{
                                countdownTimer!!.cancel()
                            }
                        }
                    }
                }, 0,1000,IScheduler.ThreadType.UI)

                // orderStateDaijiedan is the label the countdown writes into, so it is shown only
                // in the two timed states.
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.VISIBLE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                //如果是待接单的订单，显示雪场服务费，将雪票信息页面及入口隐藏
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.VISIBLE
                findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.GONE
            }
            11->{
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "已接单"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                // Cancelling is offered unless the order is for today, is type 20 and has a
                // non-empty site fee. In that one case both the cancel button and its explanation
                // link are hidden.
                if (info!!.isTodayServiceOrder==1){
                    if (orderListV3VO!!.type == 20&&info!!.fieldFeeVO != null&&StringUtils.isNotEmpty(info!!.fieldFeeVO!!.fee)){
                        findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                    }else{
                        findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.VISIBLE
                    }
                }else{
                    findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.VISIBLE
                }

                // Keeps the explanation link's visibility identical to the cancel button's.
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = findViewById<TextView>(R.id.cancleOrderBtn).visibility
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.VISIBLE

            }
            14->{
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "我已出发"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                if (info!!.isTodayServiceOrder==1){
                    if (orderListV3VO!!.type == 20&&info!!.fieldFeeVO != null&&StringUtils.isNotEmpty(info!!.fieldFeeVO!!.fee)){
                        findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                    }else{
                        findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.VISIBLE
                    }
                }else{
                    findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.VISIBLE
                }

                findViewById<LinearLayout>(R.id.cancleTxt).visibility = findViewById<TextView>(R.id.cancleOrderBtn).visibility
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.VISIBLE
            }
            // Same cancel rule as states 11 and 14; here the start button is the only action.
            17->{
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "我已到达"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                if (info!!.isTodayServiceOrder==1){
                    if (orderListV3VO!!.type == 20&&info!!.fieldFeeVO != null&&StringUtils.isNotEmpty(info!!.fieldFeeVO!!.fee)){
                        findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                    }else{
                        findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.VISIBLE
                    }
                }else{
                    findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.VISIBLE
                }
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.VISIBLE
            }
            // Once service is running, cancelling is no longer offered; only complete and the
            // emergency button remain.
            20->{
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "服务进行中"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.VISIBLE
            }
            22->{
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "已发起完成服务，待用户确认"
                // confirmTime is taken as seconds left for the user to confirm completion. Expiry
                // refreshes the page just as in state 10, and the label prefix here reads
                // remaining time instead of remaining accept time.
                countdown = info!!.confirmTime.toInt()
                // setData cleared countdownTimer at its top, so a fresh timer is created here on
                // every redraw.
                if (countdownTimer == null) countdownTimer = CountdownTimer()
                countdownTimer?.schedule(object:ScheduledTask{
                    override fun run() {
                        countdown--
                        if (countdown < 0) {
                            countdownTimer!!.cancel()
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
                        } else {
                            val str = UtilsTime.formatTimeToStr((countdown * 1000).toLong())
                            if (str.contains(":")) {
                                val c = str.split(":".toRegex()).toTypedArray()
                                findViewById<TextView>(R.id.orderStateDaijiedan).text = "剩余时间"+str
                            }else{
                                countdownTimer!!.cancel()
                            }
                        }
                    }
                }, 0,1000,IScheduler.ThreadType.UI)
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.VISIBLE
                // The countdown label is made visible after the timer is scheduled. The first tick
                // has already written its text, because it runs on the same UI thread type.
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.VISIBLE
            }
            // Completed orders drop the emergency button and mark both the cancel-reason text and
            // the ticket state as completed. The site-fee section below overwrites cancleReTxt
            // with the cancel reason when qrcodeState is 3 or 4.
            99->{
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "订单已完成"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.VISIBLE
                findViewById<TextView>(R.id.cancleReTxt).text = "订单已完成"
                findViewById<TextView>(R.id.xuepiaoOrderState).text = "订单已完成"
            }
            // States 90, 91 and 92 put the refund status in the title, mark the ticket state text
            // as cancelled and show no actions or emergency button.
            90->{
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "退款中"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                findViewById<TextView>(R.id.xuepiaoOrderState).text = "订单已取消"
            }
            91->{
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "退款完成"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                findViewById<TextView>(R.id.xuepiaoOrderState).text = "订单已取消"
            }
            92->{
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "退款失败"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<CardView>(R.id.daijiedanSiteFeeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                findViewById<TextView>(R.id.xuepiaoOrderState).text = "订单已取消"
            }
            else->{
                // Any unlisted state is treated as cancelled. cancelReason fills both the notice
                // (tishi) and the cancel-reason text, and the ticket card is hidden.
                findViewById<LinearLayout>(R.id.agreelayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTxt).text = "订单已取消"
                findViewById<TextView>(R.id.orderStateDaijiedan).visibility = View.GONE
                findViewById<TextView>(R.id.jiedanBtn).visibility = View.GONE
                findViewById<TextView>(R.id.jujueBtn).visibility = View.GONE
                findViewById<TextView>(R.id.chufaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.daodaBtn).visibility = View.GONE
                findViewById<TextView>(R.id.kaishiBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeBtn).visibility = View.GONE
                findViewById<TextView>(R.id.completeTxt).visibility = View.GONE
                findViewById<TextView>(R.id.tishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tishi).text = orderListV3VO.cancelReason.toString()
                findViewById<TextView>(R.id.cancleReTxt).text = orderListV3VO.cancelReason.toString()
                findViewById<TextView>(R.id.xuepiaoOrderState).text = "订单已取消"
                findViewById<TextView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cancleTxt).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.GONE
            }
        }
        // This section runs after the state branch because the scroll icon below copies
        // partnerOrderXuepiao's visibility as that branch set it.
        var fieldFeeVO = info!!.fieldFeeVO
        // The ticket card content is filled only when a fee object exists and its fee string is
        // non-empty; otherwise the else branch hides the card.
        if (fieldFeeVO != null&&!StringUtils.isEmpty(fieldFeeVO.fee)) {
            findViewById<TextView>(R.id.partnerOrderSiteTitle).text = fieldFeeVO.title.toString()
            findViewById<TextView>(R.id.partnerOrderSiteContent).text = fieldFeeVO.content.toString()
            findViewById<TextView>(R.id.partnerOrderSiteTishi).text = fieldFeeVO.notice.toString()
          ImageLoader.getInstance().showImage(this, fieldFeeVO.qrcode, findViewById<ImageView>(R.id.mQRCodeImg))
            var color = ""
            var stateTxt = ""
            // Only codes 1 to 4 are handled. Any other value leaves color and stateTxt empty and
            // leaves the QR and cancel layouts as they were.
            when( fieldFeeVO.qrcodeState){
                //1（未报到未换卡）
                //2（已报到已换卡）
                //3（超时过期）
                //4（已取消）
                1->{
                    // In states 1 and 2 the QR code block is shown and the cancelled block hidden;
                    // states 3 and 4 do the reverse.
                    findViewById<LinearLayout>(R.id.infoQrcodeLayout).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.siteStateCancleLayout).visibility = View.GONE
                    color = "#FF0000"
                    stateTxt = "未报到未换卡"
                    // 雪票 scrolls to the ticket card: shown only where the card is (not on a waiting order)
                    findViewById<ImageView>(R.id.scrollImg).visibility = findViewById<CardView>(R.id.partnerOrderXuepiao).visibility
                }
                2->{
                    findViewById<LinearLayout>(R.id.infoQrcodeLayout).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.siteStateCancleLayout).visibility = View.GONE
                    color = "#34C759"
                    stateTxt = "已报到已换卡"
                    findViewById<ImageView>(R.id.scrollImg).visibility = findViewById<CardView>(R.id.partnerOrderXuepiao).visibility
                }
                3->{
                    // An expired or cancelled ticket shows the order's cancelReason and hides the
                    // scroll icon, since there is no code to scroll to.
                    findViewById<TextView>(R.id.cancleReTxt).text = orderListV3VO.cancelReason.toString()
                    findViewById<ConstraintLayout>(R.id.siteStateCancleLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.infoQrcodeLayout).visibility = View.GONE
                    color = "#777777"
                    stateTxt = "超时过期"
                    findViewById<ImageView>(R.id.scrollImg).visibility = View.GONE
                }
                4->{

                    findViewById<TextView>(R.id.cancleReTxt).text = orderListV3VO.cancelReason.toString()
                    findViewById<ConstraintLayout>(R.id.siteStateCancleLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.infoQrcodeLayout).visibility = View.GONE
                    color = "#777777"
                    stateTxt = "已取消"
                    findViewById<ImageView>(R.id.scrollImg).visibility = View.GONE
                }
            }

            // The status line is dark text followed by the state in its color. For qrcodeState 2
            // it reads the fixed prefix and then 已报到已换卡 in #34C759 green; for 3 and 4 the state is
            // grey.
            var statuHtml = "<font color='#1C1C1C'>当前状态：</font>" + "<font color='${color}'>$stateTxt</font>"
            findViewById<TextView>(R.id.mQRCodeState).text = Html.fromHtml(statuHtml)

            findViewById<TextView>(R.id.mQRCodeDate).text = "限使用期限："+fieldFeeVO.date+"当日"
            findViewById<TextView>(R.id.mQRCodeContent).text = fieldFeeVO.entrance.toString()
            // Both lists are rebuilt from scratch. subSiteFeeList gets 4 rows: rink, duration,
            // date, and the fee prefixed with ¥. siteFeeList gets 7: the order number, the same 4
            // row objects, then name and phone.
            siteFeeList.clear()
            subSiteFeeList.clear()
            siteFeeList.add(MyOrderDetilVO.DataBen().apply { setLabel("订单编号:");setValue(fieldFeeVO.orderNo) })
            subSiteFeeList.add(MyOrderDetilVO.DataBen().apply { setLabel("服务雪场:");setValue(fieldFeeVO.field) })
            subSiteFeeList.add(MyOrderDetilVO.DataBen().apply { setLabel("服务时长:");setValue(fieldFeeVO.time) })
            subSiteFeeList.add(MyOrderDetilVO.DataBen().apply { setLabel("服务时间:");setValue(fieldFeeVO.date) })
            subSiteFeeList.add(MyOrderDetilVO.DataBen().apply { setLabel("缴纳金额:");setValue("¥${fieldFeeVO.fee.toString()}") })
            // The same DataBen instances are shared by both lists rather than copied.
            siteFeeList.addAll(subSiteFeeList)
            siteFeeList.add(MyOrderDetilVO.DataBen().apply { setLabel("实名信息:");setValue(fieldFeeVO.name) })
            siteFeeList.add(MyOrderDetilVO.DataBen().apply { setLabel("预留电话:");setValue(fieldFeeVO.phone) })
            siteFeeAdapter.notifyDataSetChanged()
            subSiteFeeAdapter.notifyDataSetChanged()
        }else{
            // Without a site fee the ticket card and its scroll icon are hidden whatever the order
            // state.
            findViewById<CardView>(R.id.partnerOrderXuepiao).visibility = View.GONE
            findViewById<ImageView>(R.id.scrollImg).visibility = View.GONE
        }
    }

    /**
     * A user with any of the coach, partner or photographer flags opens PartnerPageV2Activity; any
     * other user opens PersonalPageNewActivity. The former receives partnerId as an Int extra and
     * the latter as a String. The role flags come from the UserVO the presenter returns, and
     * partnerId is the serverId passed through unchanged.
     */
    override fun onUserBehaviorInfoSuc(detil: UserVO?, partnerId: Int) {
        if (detil!!.isCoach || detil!!.isTruePartner || detil!!.isPhotographer) {
            val intent = Intent(this, PartnerPageV2Activity::class.java).putExtra("partnerId", partnerId)
            startActivity(intent)
        }else{
            val intent = Intent(this, PersonalPageNewActivity::class.java).putExtra("partnerId", "$partnerId")
            startActivity(intent)
        }
    }

    /**
     * Seconds left on the active countdown. The initial 3 is overwritten from cancelTime or
     * confirmTime before any timer starts.
     */
    private var countdown = 3

    override fun setLayout(): Int = R.layout.activity_partner_order_detail

    /**
     * tel is the number dialed, and rotation is the drawable resource the caller picks for the
     * dialog. When tel equals onlineServiceTel, the dialog shows a customer-service label instead
     * of the number, but the dialer still gets the real number.
     */
    fun callPhone(tel: String,rotation:Int,onlineServiceTel:String){
        if (callPhoneDialog==null)  callPhoneDialog = CallPhoneDialig(this@OrderDetailActivity)
        if (tel==onlineServiceTel){
            callPhoneDialog!!.setPhone("客服电话")
        }else{
            callPhoneDialog!!.setPhone(tel)
        }
        // The listener is replaced on each call so the dialer always gets the tel of the latest
        // request.
        callPhoneDialog!!.setType(rotation).setMyListener(CallPhoneListener(tel,this))
        callPhoneDialog!!.show()
    }

    /**
     * Handles the emergency dialog's three choices. Each reads the cached "AppConfig" at click
     * time, so numbers and text follow the latest stored config.
     */
    private var callPoliceListener : CallPoliceDialog.MyCallPoliceListener = object : CallPoliceDialog.MyCallPoliceListener{
        override fun onClickCallMe() {
            var configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            // The customer-service number is passed as both tel and onlineServiceTel, so the
            // dialog shows the label instead of the number.
            callPhone(configVO.customerServiceTel,R.drawable.icon_v1_call_we_img,configVO.customerServiceTel)
            dialog?.dismiss()
        }

        override fun onClickCallPolice() {
            var configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            // The police number differs from the service number, so the dialog shows it as is.
            callPhone(configVO.policeTel,R.drawable.icon_v1_call_police_img,configVO.customerServiceTel)
            dialog?.dismiss()
        }

        override fun onClickShuoMing() {
            // The explanation dialog is created once and refilled with callPoliceExplain on every
            // open.
            if (longTxtDialog==null) longTxtDialog = LongTxtDialog(this@OrderDetailActivity)
            var configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            longTxtDialog!!.setMessage(configVO.callPoliceExplain)
            longTxtDialog!!.setTitle("说明")
            longTxtDialog!!.show()
        }
    }
}

// Opens the dialer with the given phone number when the call button is clicked
internal class CallPhoneListener(private val phone: String, private val activity: OrderDetailActivity) : CallPhoneDialig.MyListener {

    override fun onCallBtnClick() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }
}
