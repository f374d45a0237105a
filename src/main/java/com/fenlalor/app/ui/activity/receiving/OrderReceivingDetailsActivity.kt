/*
 * Shows one order to the person who serves it and lets them move that order through its states. A
 * pull-to-refresh asks the presenter for the order detail by orderId. The success callback stores
 * the result in info, and setData fills the views and picks the visible action buttons from the
 * numeric state code. Each action button posts the code of the next state, and the branch setData
 * draws for that state decides which button comes next. While an order waits to be accepted or
 * confirmed, a once-a-second Scheduler counts mCount down and starts a new refresh when it runs
 * out; setData and onDestroy cancel that timer.
 */
package com.fenlalor.app.ui.activity.receiving

import android.content.Intent
import android.view.View

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.wankai.libaray_statusbar_utils_w.StatusBarUtil
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.OrderStateBean
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.app.dialog.CancleOrderDialog
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.CustomAlertDialog
import com.fenlalor.app.dialog.LogoutDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.activity.new_partner.NewPartnerPage1Activity
import com.fenlalor.app.ui.activity.order.OrderDetailsAdapter
import com.fenlalor.app.ui.activity.order.OrderStateAdapter
import com.fenlalor.app.ui.activity.personalpage.PersonalPageActivity
import com.fenlalor.app.utils.addFriend
import com.fenlalor.app.utils.UtilsTime
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.baseutils.ITask
import com.fenlalor.baseutils.Scheduler
import app.rx.schedule.StringUtils as UtilString
import com.fenlalor.image.ImageLoader
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.ConfigVO

import kotlinx.android.synthetic.main.activity_receving_order_detials.*

class OrderReceivingDetailsActivity : BaseActivity<OrderReceivingDetailsView, OrderReceivingDetailsPresenter>(),
    OrderReceivingDetailsView, OnRefreshListener {
    // The kotlinx synthetic import binds every view property used in this class to this layout, so
    // the two must stay in step.
    override fun setLayout(): Int {
        return R.layout.activity_receving_order_detials
    }

    // The presenter gets this activity as its view and answers through the callbacks below, such
    // as onOrderDetailSuc and onOrderDetailFail.
    override fun createPresenter(): OrderReceivingDetailsPresenter {
        return OrderReceivingDetailsPresenter(this)
    }

    // Five fixed progress steps, filled once in initData. stateAdapter holds this same list, so
    // change it in place and follow each change with notifyDataSetChanged.
    val states: ArrayList<OrderStateBean> by lazy {
        ArrayList<OrderStateBean>()
    }
    val stateAdapter: OrderStateAdapter by lazy {
        OrderStateAdapter(states)
    }
    // Detail rows of the loaded order. setData replaces the contents on every successful load
    // instead of appending to them.
    val list: ArrayList<MyOrderDetilVO.DataBen> by lazy {
        ArrayList<MyOrderDetilVO.DataBen>()
    }
    val adapter: OrderDetailsAdapter by lazy {
        OrderDetailsAdapter(list)
    }

    // Read from the launching Intent's "orderId" extra and passed to every presenter call here,
    // including the detail load and all state changes; it is null if the extra is absent.
    var orderId: String? = null
    // These dialogs are built on first use and then reused while the activity lives.
    var mCancleOrderDialog: CancleOrderDialog? = null
    var mLongTxtDialog: LongTxtDialog? = null
    var logoutDialog: LogoutDialog? = null
    var mCustomAlertDialog: CustomAlertDialog? = null
    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below the bar.
        topView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        stateRecyclerView.adapter = stateAdapter
        mSmartRefreshLayout.setOnRefreshListener(this)
        // Only pull-down refresh is used; the order detail is a single page.
        mSmartRefreshLayout.setEnableLoadMore(false)
        // Hidden until a load succeeds. setData shows it, and onRefresh hides it again, so a
        // failed refresh leaves the page hidden.
        pageLayout.visibility = View.INVISIBLE

        mRecyclerView.layoutManager = FullyLinearLayoutManager(this)
        mRecyclerView.adapter = adapter

        // The agreement starts unticked each time the screen is created, and jiedanBtn checks this
        // flag before it accepts.
        agree = false
        setAgree()
    }

    override fun initData() {
        // Steps are added in display order. Each step has a label and the same completed icon
        // paired with its own step icon.
        states.add(
            OrderStateBean(
                "待接单", arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_1
                )
            )
        )
        states.add(
            OrderStateBean(
                "陪练已出发", arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_2
                )
            )
        )
        states.add(
            OrderStateBean(
                "陪练已到达", arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_3
                )
            )
        )
        states.add(
            OrderStateBean(
                "进行中", arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_4
                )
            )
        )
        states.add(
            OrderStateBean(
                "已完成", arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_5
                )
            )
        )
        // The list was filled after the adapter was attached, so the adapter must be told to
        // redraw.
        stateAdapter.notifyDataSetChanged()

        // onRefresh sends orderId, so it must be set before the refresh requested in start() runs.
        orderId = intent.getStringExtra("orderId")

    }

    override fun start() {
        // Starts the refresh after a 150 ms delay. That calls onRefresh and so loads the order for
        // the first time; nothing else here loads it when the screen opens.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun initEvent() {
        // Asks for the chat permissions of both sides; addFriend runs only later, in
        // onUserBehaviorStateIMSuc. info must already be loaded, because it is dereferenced with
        // !!.
        yueta.setOnClickListener {
            getPresenter()?.getUserBehaviorStateIm(info!!.orderListVO.userId)
        }
        userHeader.setOnClickListener {
            // Only isPartner equal to 1 opens the partner page; null, 0 or any other value opens
            // the personal page. Both pass the other user's id as "PID".
            if (info!!.orderListVO.isPartner != null && info!!.orderListVO.isPartner == 1){
                startActivity(
                    Intent(
                        this,
                        NewPartnerPage1Activity::class.java
                    ).putExtra("PID", info!!.orderListVO.userId)

                )
            }else {
                startActivity(
                    Intent(
                        this,
                        PersonalPageActivity::class.java
                    ).putExtra("PID", info!!.orderListVO.userId)
                )
            }
        }
        backImg.setOnClickListener {
            closeOpration()
        }
        jiedanBtn.setOnClickListener {
            // Accepting posts state 11 only when the agreement is ticked; otherwise only a message
            // is shown and nothing is sent.
            if (agree) {
                getPresenter()?.postOrderPartnerUpDataState(orderId, 11)
            } else {
                showMessage("请先同意《YETICREW接单协议》")
            }
        }
        jujueBtn.setOnClickListener {
            // The analytics event is logged on every tap, before the user confirms in the dialog.
            MobclickAgent.onEvent(this,"Cut_off_order")
            // The dialog is built once. Its listener reads orderId at click time, not when the
            // dialog is built.
            if (logoutDialog == null) {
                logoutDialog = LogoutDialog(this)
                    .setTitle("请确认不接您的订单")
                    .setLeftTxt("不接单")
                    .setRightTxt("查看")
                    .setClickListener(object : LogoutDialog.OnDialogClickListener {
                        override fun onLeftClickListener() {
                            // Posts 13. setData has no branch for 13, so once an order with that
                            // state is loaded it falls into the final else branch, which shows the
                            // cancelled text and cancelReason.
                            getPresenter()?.postOrderPartnerUpDataState(orderId, 13)
                        }

                        // The right button runs no code of its own here.
                        override fun onRightClickListener() {
                        }

                    })
            }
            logoutDialog?.show()
        }
        chufaBtn.setOnClickListener {
            // Each step button posts the code of the state whose branch shows the next button. 11
            // shows chufaBtn (posts 14), 14 shows daodaBtn (posts 17), 17 shows kaishiBtn (posts
            // 20), and 20 shows completeBtn (posts 22). The event is logged before the post,
            // whatever its outcome.
            MobclickAgent.onEvent(this,"Click_SetOff")
            getPresenter()?.postOrderPartnerUpDataState(orderId, 14)
        }
        daodaBtn.setOnClickListener {
            MobclickAgent.onEvent(this,"Click_Arrived")
            getPresenter()?.postOrderPartnerUpDataState(orderId, 17)
        }
        kaishiBtn.setOnClickListener {
            MobclickAgent.onEvent(this,"Click_StartService")
            getPresenter()?.postOrderPartnerUpDataState(orderId, 20)
        }
        completeBtn.setOnClickListener {
            MobclickAgent.onEvent(this,"Click_CompleteService")
            getPresenter()?.postOrderPartnerUpDataState(orderId, 22)
        }
        tojiedanxieyi.setOnClickListener {
            if (mCustomAlertDialog == null) {
                mCustomAlertDialog = CustomAlertDialog(this)
            }
            // Title, message and listener are set again on every click, so the reused dialog
            // always shows this text.
            mCustomAlertDialog?.setTitle("温馨提示")
                ?.setMessage("请严格遵守雪场和平台管理规定，教学订单必须按规定缴纳场地管理费用以及其他设备等流程。")
                ?.setClickListener(OrderReceivingDetailsConfirmListener())
                ?.show()
        }
        cancleOrderBtn.setOnClickListener(CancelOrderClick(this))

        cancleTxt.setOnClickListener {
            if (mLongTxtDialog == null) {
                mLongTxtDialog = LongTxtDialog(this)
            }
            // The config is read from MMKV on each click, so the body follows whatever AppConfig
            // was stored last; its coachCancelOrderExplain field becomes the message.
            val appConfig = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            mLongTxtDialog!!.setTitle("取消订单")
                .setMessage(appConfig.coachCancelOrderExplain)
            mLongTxtDialog!!.show()
        }
        agreelayout.setOnClickListener {
            // Toggles the flag and redraws the tick image. That image is the only visible sign of
            // the flag.
            agree = !agree
            setAgree()
        }
    }

    // Whether the accept agreement is ticked. It lives only in memory and is reset to false in
    // initView.
    var agree = false
    fun setAgree() {
        agreeImage.setImageResource(if (agree) R.drawable.icon_v1_order_agree else R.drawable.icon_v1_order_agree_un)
    }

    // Does nothing, so after a failed state change the screen stays as it was last drawn.
    override fun onOrderUpDataStateFail() {
    }

    // Does nothing; the screen stays as it was last drawn.
    override fun onOrderCancleFail() {
    }

    override fun onOrderDetailFail() {
        // Ends the refresh spinner as failed. info and the views keep the previous load, but
        // pageLayout stays hidden because onRefresh hid it.
        mSmartRefreshLayout.finishRefresh(false)
    }

    override fun onOrderDetailSuc(data: MyOrderDetilVO?) {
        mSmartRefreshLayout.finishRefresh()
        // Only this callback sets info. If data is null, info is cleared and setData then draws
        // nothing, so the page stays hidden.
        info = data
        setData()
    }

    override fun onUserBehaviorStateIMSuc(data: UserBehaviorStateVO?) {
        if (data != null) {
            // Both flags must be true. The user's own permission is checked first, so when both
            // are false only the first message appears. A null result does nothing.
            if (!data!!.isImMy) {
                showMessage("您没有该权限，请联系客服！")
                return
            }
            if (!data!!.isImOther) {
                showMessage("对方没有该权限")
                return
            }
            // Passes the other user's id and whether that user is a partner (isPartner equal to
            // 1).
            addFriend(this, info!!.orderListVO.userId, info!!.orderListVO.isPartner == 1)

        }
    }

    override fun onUserBehaviorStateIMFail() {
    }

    // The single active countdown, or null when none is running.
    private var mScheduler: Scheduler? = null
    var info: MyOrderDetilVO? = null
    var orderState = 0
    private fun setData() {
        if (info != null) {
            pageLayout.visibility = View.VISIBLE
            // Any earlier countdown is stopped before branching. Otherwise a repeated refresh
            // would leave two timers both lowering the shared mCount, and the count would fall two
            // per second.
            mScheduler?.cancel()
            mScheduler = null

            orderState = info!!.orderListVO.state
            ImageLoader.getInstance()
                .showImage(this@OrderReceivingDetailsActivity, info!!.orderListVO.avataUrl, userHeader)
            userName.text = info!!.orderListVO.nickName.toString()
            serviceContent.text = "服务内容：" + info!!.orderListVO.serviceTitle + "  " + info!!.orderListVO.times
            serviceField.text = "服务雪场：" + info!!.orderListVO.fieldName
            serviceTime.text = "服务时间：" + info!!.orderListVO.subStartTime
            priceOrigin.text = info!!.orderListVO.priceOrigin.toString()
            // The discount row shows only when priceVoucher is not blank and is not "0", "0.0" or
            // "0.00". For example, "5" shows "-￥5", while "0.00" or a blank value hides the row.
            if (UtilString.isNotBlank(info!!.orderListVO.priceVoucher)) {
                if (!(info!!.orderListVO.priceVoucher.equals("0") || info!!.orderListVO.priceVoucher.equals("0.0") || info!!.orderListVO.priceVoucher.equals(
                        "0.00"
                    ))
                ) {
                    hasYouhui.visibility = View.VISIBLE
                    priceVoucher.text = "-￥" + info!!.orderListVO.priceVoucher
                } else {
                    hasYouhui.visibility = View.GONE
                }

            } else {
                hasYouhui.visibility = View.GONE
            }
            pricePay.text = info!!.orderListVO.pricePay.toString()

            // Clearing before addAll keeps repeated refreshes from duplicating rows.
            list.clear()
            list.addAll(info!!.jsonArray)
            adapter.notifyDataSetChanged()

            // The raw state code goes to the step adapter, which marks the steps from it.
            stateAdapter.state = info!!.orderListVO.state
            stateAdapter.notifyDataSetChanged()

            // Every branch sets each toggled view outright, because views keep the visibility a
            // previous refresh gave them. A branch that skipped one would leave the last state's
            // button on screen.
            if (info!!.orderListVO.state == 10) {
                orderStateTxt.text = "待接单"

                agreelayout.visibility = View.VISIBLE
                // cancelTime is counted in seconds, since it is multiplied by 1000 before
                // formatting. For example, with 3 the first tick runs at once (delay 0) and shows
                // 2, then 1, then 0. The fourth tick makes mCount -1, cancels the timer and
                // refreshes, and the server's new state decides what is drawn next.
                mCount = info!!.cancelTime.toInt()
                // Ticks once a second; refreshes the order when the time to accept runs out
                mScheduler = Scheduler()
                mScheduler?.schedule(object : ITask() {
                    override fun run() {
                        mCount--
                        if (mCount < 0) {
                            mScheduler!!.cancel()
                            mSmartRefreshLayout.autoRefresh()
                        } else {
                            val formatTimeToStr = UtilsTime.formatTimeToStr((mCount * 1000).toLong())
                            // When the formatted text has no ':', the timer stops without a
                            // refresh and the last text shown stays.
                            if (formatTimeToStr.contains(":")) {
                                var time = formatTimeToStr.split(":").toTypedArray()
                                orderStateDaijiedan.text = "剩余接单时间${formatTimeToStr}"
                            } else {
                                mScheduler!!.cancel()
                            }
                        }
                    }

                }, 0, 1000, IScheduler.ThreadType.UI)
                // Waiting for acceptance: only accept, reject and the countdown line are shown.
                orderStateDaijiedan.visibility = View.VISIBLE
                jiedanBtn.visibility = View.VISIBLE
                jujueBtn.visibility = View.VISIBLE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.GONE
                cancleTxt.visibility = View.GONE
            } else if (info!!.orderListVO.state == 11) {
                // Accepted: the next step button and the cancel controls show; the agreement box
                // is gone.
                agreelayout.visibility = View.GONE
                orderStateTxt.text = "已接单"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.VISIBLE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.VISIBLE
                cancleTxt.visibility = View.VISIBLE
            } else if (info!!.orderListVO.state == 14) {
                agreelayout.visibility = View.GONE
                orderStateTxt.text = "陪练已出发"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.VISIBLE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.VISIBLE
                cancleTxt.visibility = View.VISIBLE
            } else if (info!!.orderListVO.state == 17) {
                agreelayout.visibility = View.GONE
                orderStateTxt.text = "陪练已到达"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.VISIBLE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.VISIBLE
                cancleTxt.visibility = View.VISIBLE
            } else if (info!!.orderListVO.state == 20) {
                agreelayout.visibility = View.GONE
                // In service: only the complete button shows, and cancelling is no longer offered.
                orderStateTxt.text = "服务进行中"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.VISIBLE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.GONE
                cancleTxt.visibility = View.GONE
            } else if (info!!.orderListVO.state == 22) {
                agreelayout.visibility = View.GONE
                // Completion was posted and waits for the other side. The countdown runs from
                // confirmTime in the same way as the acceptance countdown.
                orderStateTxt.text = "已发起完成服务，待用户确认"

                mCount = info!!.confirmTime.toInt()
                // The block above always cleared mScheduler, so a new Scheduler is created here.
                if (mScheduler == null) {
                    mScheduler = Scheduler()
                }
                mScheduler?.schedule(object : ITask() {
                    override fun run() {
                        mCount--
                        if (mCount < 0) {
                            mScheduler!!.cancel()
                            mSmartRefreshLayout.autoRefresh()
                        } else {
                            val formatTimeToStr = UtilsTime.formatTimeToStr((mCount * 1000).toLong())
                            if (formatTimeToStr.contains(":")) {
                                var time = formatTimeToStr.split(":").toTypedArray()
                                orderStateDaijiedan.text = "剩余时间${formatTimeToStr}"
                            } else {
                                mScheduler!!.cancel()
                            }
                        }
                    }

                }, 0, 1000, IScheduler.ThreadType.UI)


                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                // No actions remain for this side; only the completion text and the remaining time
                // show.
                completeTxt.visibility = View.VISIBLE
                orderStateDaijiedan.visibility = View.VISIBLE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.GONE
                cancleTxt.visibility = View.GONE
            } else if (info!!.orderListVO.state == 90) {
                // Refund states 90, 91 and 92 and the finished state 99 differ only in their
                // status text. Every action is hidden.
                agreelayout.visibility = View.GONE
                orderStateTxt.text = "退款中"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.GONE
                cancleTxt.visibility = View.GONE
            } else if (info!!.orderListVO.state == 91) {
                agreelayout.visibility = View.GONE
                orderStateTxt.text = "退款完成"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.GONE
                cancleTxt.visibility = View.GONE
            } else if (info!!.orderListVO.state == 92) {
                agreelayout.visibility = View.GONE
                orderStateTxt.text = "退款失败"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.GONE
                cancleTxt.visibility = View.GONE
            } else if (info!!.orderListVO.state == 99) {
                agreelayout.visibility = View.GONE
                orderStateTxt.text = "订单已完成"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.GONE
                cancleOrderBtn.visibility = View.GONE
                cancleTxt.visibility = View.GONE
            } else {
                // Any code not matched above lands here, including 13 posted by reject. The cancel
                // reason is shown in tishi.
                agreelayout.visibility = View.GONE
                orderStateTxt.text = "订单已取消"
                orderStateDaijiedan.visibility = View.GONE
                jiedanBtn.visibility = View.GONE
                jujueBtn.visibility = View.GONE
                chufaBtn.visibility = View.GONE
                daodaBtn.visibility = View.GONE
                kaishiBtn.visibility = View.GONE
                completeBtn.visibility = View.GONE
                completeTxt.visibility = View.GONE
                tishi.visibility = View.VISIBLE
                tishi.text = info!!.orderListVO.cancelReason.toString()

                cancleOrderBtn.visibility = View.GONE
                cancleTxt.visibility = View.GONE
            }
        }
    }

    // This starting value is always replaced by cancelTime or confirmTime before a countdown
    // starts.
    private var mCount = 3
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hides the page while loading. The presenter answers through onOrderDetailSuc or
        // onOrderDetailFail, and both end the refresh.
        pageLayout.visibility = View.INVISIBLE
        getPresenter()?.getOrderPartnerDetail(orderId)
    }

    override fun onDestroy() {
        // The countdown is cancelled before super so no tick touches views after the activity is
        // destroyed.
        mScheduler?.cancel()
        mScheduler = null
        super.onDestroy()
    }
}
