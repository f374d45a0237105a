/*
 * Shows the details of one course order and handles the actions a user can take on it. The order
 * id comes from the launching intent. A pull-to-refresh asks the presenter for the order; it
 * starts in start() and again whenever the "orderdetialsrefresh" or "fapiao" bus events fire.
 * onOrderDetailSuc stores the result in info and calls setData, which fills every section and then
 * shows or hides views according to the order state code. The click handlers set up in initEvent
 * read info and orderId to cancel, delete, share, invoice, evaluate or reach support, using the
 * presenter, other activities or dialogs, and presenter results return through the view callbacks
 * near the end of the class.
 */
package com.fenlalor.course.usercourseorder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.CallPoliceDialog
import com.fenlalor.app.dialog.LianXikefuDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.activity.evaluate.EvalueDetailActivity
import com.fenlalor.app.ui.activity.order.OrderDetailsAdapter
import com.fenlalor.app.ui.activity.sendevalute.SendEvaluteActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.OrderStateBean
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.invoice.EditInvoiceInfoActivity
import com.fenlalor.invoice.InvoiceDetailActivity
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.web.MyWebX5Activity

import html.HtmlUtils

import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.FriendsInfo

import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.HashMap

import listener.RefreshListener

import statusbar.StatusBarUtils

/**
 * The activity is both the presenter's view and the SmartRefreshLayout's refresh listener, so
 * presenter results and the pull gesture are both handled in this class.
 */
class CourseOrderDetailsActivity : BaseActivity<CourseOrderDetailView, CourseOrderDetailPresenter>(),
    CourseOrderDetailView, RefreshListener {
    var orderState: Int = 0

    /**
     * Holds the order's line items. The adapter keeps a reference to this same list, so setData
     * clears and refills it in place and then notifies, instead of replacing the list.
     */
    val list = ArrayList<MyOrderDetilVO.DataBen>()
    val adapter = OrderDetailsAdapter(list)
    /**
     * Holds four fixed progress steps added once in initData. setData passes the order state to
     * stateAdapter.setState, and the adapter decides how each step is drawn.
     */
    val states = ArrayList<OrderStateBean>()
    val stateAdapter = CourseOrderStateAdapter(states)
    /**
     * Holds the latest order from the presenter and stays null until the first successful load.
     * setData and most click handlers dereference it with !!, while pageLayout stays INVISIBLE
     * until onOrderDetailSuc has set this field.
     */
    var info: MyOrderDetilVO? = null
    /**
     * Read from the launching intent on first access and cached after that. Every presenter call
     * unwraps it with !!, so the activity must be started with an "orderId" string extra.
     */
    val orderId: String? by lazy { intent.getStringExtra("orderId") }
    /**
     * Filled in setData from the team info's usersHead and cleared on each load, so avatars from
     * earlier refreshes do not pile up.
     */
    val headers = ArrayList<String>()
    /**
     * Backs the invite list (firendStuList). It holds the friends who have already joined plus
     * empty FriendsInfo placeholders, one for each open seat.
     */
    private val friendsInfoList = ArrayList<FriendsInfo>()
    /**
     * Backs the team list (courseStudents) shown in states 10, 11 and 20. It holds only the
     * members who joined, with no placeholders.
     */
    private val allUserList = ArrayList<FriendsInfo>()
    /**
     * Passed to both TeamAdapter instances. Because they are created lazily, each adapter uses the
     * value held when it is first accessed, which happens in initView.
     */
    var maxNum = 2
    private val teamAdapter: TeamAdapter by lazy {
        TeamAdapter(allUserList, maxNum)
    }
    private val tempTeamAdapter: TeamAdapter by lazy {
        TeamAdapter(friendsInfoList, maxNum)
    }

    /**
     * Created on the first tap of actionCallPolice and reused afterwards. The listener below
     * dismisses it once the user chooses whom to call.
     */
    var dialog: CallPoliceDialog? = null
    /**
     * The dial confirmation dialog. callPhone builds it once and reconfigures it on every call.
     */
    var callDialog: CallPhoneDialig? = null
    /**
     * Assigned in the init block, so it already exists before any click handler can attach it to
     * the police dialog.
     */
    lateinit var callDialogListener: CallPoliceDialog.MyCallPoliceListener


    /**
     * Runs during construction, before the activity has views. The listener only reads storage and
     * touches dialogs later, when its callbacks fire.
     */
    init {
        callDialogListener = object : CallPoliceDialog.MyCallPoliceListener {
            // The explanation dialog, created on the first press and reused for later presses
            // through this same listener object.
            var longTxtDialog: LongTxtDialog? = null

            override fun onClickCallMe() {
                // Reads the support number from the cached "AppConfig" object. Passing the same
                // number as the comparison value makes callPhone show the fixed support label
                // instead of the raw number.
                var obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                callPhone(obj.customerServiceTel, R.drawable.icon_v1_call_we_img, obj.customerServiceTel)
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }

            // Dials the police number. customerServiceTel is the comparison value, so the dialog
            // shows the police number itself unless the two configured numbers are equal.
            override fun onClickCallPolice() {
                var obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                callPhone(obj.policeTel, R.drawable.icon_v1_call_police_img, obj.customerServiceTel)
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }

            // Shows the configured call explanation text under the fixed title "说明".
            override fun onClickShuoMing() {
                if (longTxtDialog == null) {
                    longTxtDialog = LongTxtDialog(this@CourseOrderDetailsActivity)
                }
                // The text is read from storage again on each press, so a changed config shows
                // without building a new dialog.
                val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                longTxtDialog!!.setMessage(obj.callPoliceExplain)
                longTxtDialog!!.setTitle("说明")
                longTxtDialog!!.show()

            }
        }
    }


    /**
     * The support QR dialog, built on the first lxkfBtn tap with the URL read at that moment and
     * reused on later taps.
     */
    var mLianXikefuDialog: LianXikefuDialog? = null
    /**
     * Shows the dial dialog for number s with icon i. When s equals customerServiceTel, the dialog
     * shows a fixed support label instead of the number. For example, lxkfBtn passes "" as the
     * comparison value, so the number itself is shown unless it is empty. Confirming opens the
     * dialer through ACTION_DIAL with tel:s, which fills in the number without placing the call.
     */
    private fun callPhone(s: String, i: Int, customerServiceTel: String) {
        if (callDialog == null) {
            callDialog = CallPhoneDialig(this)
        }
        if (s.equals(customerServiceTel)) {
            callDialog!!.setPhone("客服电话")
        } else {
            callDialog!!.setPhone(s)
        }
        // The listener is replaced on every call, so the dial action always uses the number passed
        // most recently.
        callDialog!!.setType(i).setMyListener(object : CallPhoneDialig.MyListener {
            override fun onCallBtnClick() {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$s")))
            }
        })
        callDialog!!.show()
    }

    /**
     * Renders the whole page from info, so callers must set info first, as onOrderDetailSuc does.
     * Sections are filled in this order: progress steps, group type, appointment, coach, team
     * info, line items, ticket offer, prices, the state switch, and finally the invoice label. The
     * state switch runs after the group-type block, so any visibility it sets overrides that
     * block.
     */
    private fun setData() {
        stateAdapter.setState(info!!.orderListV3VO.state)
        stateAdapter.notifyDataSetChanged()
        // Set visible first so that a refresh moving out of state 90, 91, 92 or 98 brings the
        // steps back. Those four states then hide them again.
        findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.VISIBLE
        if (info!!.orderListV3VO.state == 90) {
            findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.GONE
        } else if (info!!.orderListV3VO.state == 91) {
            findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.GONE
        } else if (info!!.orderListV3VO.state == 92) {
            findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.GONE
        } else if (info!!.orderListV3VO.state == 98) {
            findViewById<RecyclerView>(R.id.stateRecyclerView).visibility = View.GONE
        }

        //course info
        var courseInfo = info!!.orderListV3VO
        var joinCourseTypeVO = info!!.joinCourseTypeVO
        // This group tip is later made visible in states 1 and 10, hidden in 11, 20 and the closed
        // states, and left unchanged for state 0 and for unknown codes.
        findViewById<TextView>(R.id.pinkesmTxt).text = joinCourseTypeVO?.tip.toString()
        // Group type 1 shows the invite layout with remaining seats and a deadline. Any other type
        // shows the system team block with the user's own avatar.
        if (courseInfo.courseGroupType == 1) {//好友组成
            findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
            findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.VISIBLE
            findViewById<CircleImageView>(R.id.systemTypeUserHeader).visibility = View.GONE
            findViewById<TextView>(R.id.firendTypeTishi).visibility = View.VISIBLE
            findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.firendStuList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.seatCount).text = "剩余席位：" + joinCourseTypeVO.remain
            // registerEnd becomes the highlighted deadline in the sentence below.
            // HtmlUtils.fromHtml renders the font tag that colours it.
            val cuowuDate = joinCourseTypeVO.registerEnd

            findViewById<TextView>(R.id.firendTypeTimeTishi).text =
                HtmlUtils.fromHtml("请注意让好友在<font color='#FA6400'>" + cuowuDate + "</font>前，参与拼团")
            // Refilled on every load, so rows and placeholders from earlier loads never
            // accumulate.
            friendsInfoList.clear()
            friendsInfoList.addAll(joinCourseTypeVO.friendsInfoList)
            if (joinCourseTypeVO.friendsInfoList.size < joinCourseTypeVO.needNum) {
                // Pads the list to needNum rows with empty FriendsInfo placeholders. The loop
                // 0..mapCount runs mapCount + 1 times, which equals needNum minus the friend
                // count. For example, with needNum 3 and one friend, mapCount is 1 and two
                // placeholders are added, giving three rows. If the friends already reach needNum,
                // nothing is added.
                var mapCount = joinCourseTypeVO.needNum - joinCourseTypeVO.friendsInfoList.size - 1
                if (mapCount >= 0) {
                    for (i in 0..mapCount) {
                        friendsInfoList.add(FriendsInfo())
                    }
                }
            }
            // tempTeamAdapter holds friendsInfoList itself, so notifying it is enough to show the
            // new rows.
            tempTeamAdapter.notifyDataSetChanged()
        } else {//系统组团
            findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
            findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
            findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
            findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
            findViewById<CircleImageView>(R.id.systemTypeUserHeader).visibility = View.VISIBLE
            // The avatar URL comes from local storage under "APP_USERHEADER", not from the order
            // data.
            ImageLoader.getInstance()
                .showImage(
                    this,
                    MMKVUtlis.getInstance().getString("APP_USERHEADER"),
                    findViewById<CircleImageView>(R.id.systemTypeUserHeader)
                )
        }


        //预约
        var userRegistInfoVO = info!!.userRegistInfoVO
        // The appointment card is shown only when the registration exists and both its name and
        // its phone are non-empty. Otherwise it is hidden.
        if (userRegistInfoVO == null) {
            findViewById<CardView>(R.id.orderAppointmentLayout).visibility = View.GONE
        } else if (StringUtils.isEmpty(userRegistInfoVO.name) || StringUtils.isEmpty(userRegistInfoVO.phone)) {
            findViewById<CardView>(R.id.orderAppointmentLayout).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.appointmentName).text =
                "${if (StringUtils.isEmpty(userRegistInfoVO.name)) MMKVUtlis.getInstance()
                    .getString("APP_USERNAME") else userRegistInfoVO.name}"
            findViewById<TextView>(R.id.appointmentPhone).text =
                "${if (StringUtils.isEmpty(userRegistInfoVO.phone)) "" else userRegistInfoVO.phone}"
            findViewById<CardView>(R.id.orderAppointmentLayout).visibility = View.VISIBLE
        }
        //coach info
        ImageLoader.getInstance().showImage(this, courseInfo.avataUrl, findViewById<RoundImageView>(R.id.userHeader))
        findViewById<TextView>(R.id.userName).text = courseInfo.nickName.toString()
        findViewById<TextView>(R.id.serviceTitle).text = "服务内容："
        // Joins the service title, times and quantity into one line. For example, title T, times 2
        // and num 3 give "T 2 x3".
        findViewById<TextView>(R.id.serviceContent).text =
            courseInfo.serviceTitle + " " + courseInfo.times + " x" + courseInfo.num
        findViewById<TextView>(R.id.serviceField).text = "服务雪场：" + courseInfo.fieldName
        findViewById<TextView>(R.id.serviceTime).text = "服务时间：" + courseInfo.subStartTime

        //组队信息
        var infoForOrderDetailVO = info!!.getCourseInfoForOrderDetailVO()
        // Without team info, this block is skipped, and the rally-code row and partner fields keep
        // what they showed before. With team info, the rally-code row follows courseGroupNo, but
        // the state switch below overrides that again.
        if (infoForOrderDetailVO != null) {
            if (StringUtils.isNotEmpty(infoForOrderDetailVO.courseGroupNo)) {
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.GONE
            }
            findViewById<TextView>(R.id.cousreOrderInfoCode).text =
                if (StringUtils.isNotEmpty(infoForOrderDetailVO.courseGroupNo)) infoForOrderDetailVO.courseGroupNo else ""
            findViewById<TextView>(R.id.coursePartner).text =
                if (StringUtils.isNotEmpty(infoForOrderDetailVO.name)) infoForOrderDetailVO.name else ""
            // Any joinCoachCount above zero colours the partner name, the phone and their titles
            // red and shows the change notice. Zero restores the normal colour and hides the
            // notice, so the look resets on each refresh.
            if (info!!.joinCoachCount > 0) {//红色
                findViewById<TextView>(R.id.coursePartner).setTextColor(resources.getColor(R.color.app_color_red))
                findViewById<TextView>(R.id.coursePartnerPhone).setTextColor(resources.getColor(R.color.app_color_red))
                findViewById<TextView>(R.id.coursePartnerTitle).setTextColor(resources.getColor(R.color.app_color_red))
                findViewById<TextView>(R.id.coursePartnerPhoneTitle).setTextColor(resources.getColor(R.color.app_color_red))
                findViewById<TextView>(R.id.coursePartnerChangeTitle).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.coursePartner).setTextColor(resources.getColor(R.color.color_1C1C1C))
                findViewById<TextView>(R.id.coursePartnerPhone).setTextColor(resources.getColor(R.color.color_1C1C1C))
                findViewById<TextView>(R.id.coursePartnerTitle).setTextColor(resources.getColor(R.color.color_1C1C1C))
                findViewById<TextView>(R.id.coursePartnerPhoneTitle).setTextColor(resources.getColor(R.color.color_1C1C1C))
                findViewById<TextView>(R.id.coursePartnerChangeTitle).visibility = View.GONE
            }
            findViewById<TextView>(R.id.coursePartnerPhone).text =
                if (StringUtils.isNotEmpty(infoForOrderDetailVO.phone)) infoForOrderDetailVO.phone else ""
            findViewById<TextView>(R.id.courseJHplace).text =
                if (StringUtils.isNotEmpty(infoForOrderDetailVO.joinAssemblePlace)) infoForOrderDetailVO.joinAssemblePlace else ""
            // Cleared before refilling so the avatars always match the current load. When
            // usersHead is empty, the list stays empty.
            headers.clear()
            if (ListUtils.isNotEmpty(infoForOrderDetailVO.usersHead)) {
                headers.addAll(infoForOrderDetailVO.usersHead)
            }
        }
        // Line items are cleared on each load. The adapter is notified only when the new data
        // contains items.
        list.clear()
        if (ListUtils.isNotEmpty(info!!.jsonArray)) {
            list.addAll(info!!.jsonArray)
            adapter.notifyDataSetChanged()

        }

        // The snow-ticket offer is shown only when specialVO has a serveName and the order state
        // is below 20, which means states 0, 1, 10 and 11. State 20 and every state from 90 to 99
        // hide it.
        var specialVO = info!!.specialVO
        if (specialVO == null || StringUtils.isEmpty(specialVO.serveName)) {//无雪票
            findViewById<LinearLayout>(R.id.hasXuepiaoLayout).visibility = View.GONE
        } else {
            if (info!!.orderListV3VO.state >= 20) {
                findViewById<LinearLayout>(R.id.hasXuepiaoLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.hasXuepiaoLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.xuepiaoTitleText).text = specialVO.title.toString()
                findViewById<TextView>(R.id.xuepiaoContentText).text = specialVO.content.toString()
                findViewById<TextView>(R.id.feildName).text = specialVO.serveName.toString()
                findViewById<TextView>(R.id.feildPlace).text = specialVO.place.toString()
            }

        }

        //pirce info
        findViewById<TextView>(R.id.priceOrigin).text = info!!.orderListV3VO.priceOrigin.toString()
        // The voucher text uses exact string matches. Empty, "0", "0.0" and "0.00" all show "-￥0".
        // Any other value is appended as it is, so "15.5" shows "-￥15.5" and "0.000" shows
        // "-￥0.000".
        if (StringUtils.isEmpty(info!!.orderListV3VO.priceVoucher)) {
            findViewById<TextView>(R.id.priceVoucher).text = "-￥0"
        } else if (info!!.orderListV3VO.priceVoucher.equals("0")) {
            findViewById<TextView>(R.id.priceVoucher).text = "-￥0"
        } else if (info!!.orderListV3VO.priceVoucher.equals("0.0")) {
            findViewById<TextView>(R.id.priceVoucher).text = "-￥0"
        } else if (info!!.orderListV3VO.priceVoucher.equals("0.00")) {
            findViewById<TextView>(R.id.priceVoucher).text = "-￥0"
        } else {
            findViewById<TextView>(R.id.priceVoucher).text =
                "-￥" + info!!.orderListV3VO.priceVoucher.toString()
        }

        // The paid amount is shown as the server value's toString, with no formatting.
        findViewById<TextView>(R.id.pricePay).text = info!!.orderListV3VO.pricePay.toString()
        //order state
        when (info!!.orderListV3VO.state) {
            // State 0 offers cancel and insurance and hides the more menu. This branch does not
            // change the team sections, so they keep what the group-type block set.
            0 //待支付
            -> {
                findViewById<TextView>(R.id.orderStateText).text = "待支付"
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.GONE

                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.VISIBLE

            }
            1 //预定成功
            -> {
                // In state 1 no team exists yet, so the partner rows, divider and team list are
                // hidden below. Only system grouping shows the share button.
                if (courseInfo.courseGroupType == 1) {//好友组成
                    findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.orderStateText).text = "预定成功，邀请组团中"
                    findViewById<TextView>(R.id.firendTypeTishi).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.firendStuList).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.shareOrderBtn).visibility = View.GONE
                    findViewById<TextView>(R.id.shareTxt).visibility = View.GONE
                    findViewById<TextView>(R.id.pinkesmTxt).visibility = View.VISIBLE
                } else {//系统组团
                    findViewById<TextView>(R.id.orderStateText).text = "预定成功，系统组团中"
                    findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                    findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                    findViewById<TextView>(R.id.pinkesmTxt).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.shareOrderBtn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.shareTxt).visibility = View.VISIBLE

                }
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).text = "请保持预留电话畅通"
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility =
                    View.VISIBLE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.GONE
                findViewById<View>(R.id.dividerLine).visibility = View.GONE

                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.GONE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.GONE

                findViewById<CardView>(R.id.shareOrderBtn).tag = 1
            }
            // In state 10 the team has formed: the joined members fill allUserList for the team
            // list, and the invite and system blocks are hidden in its place.
            10 //组团成功，等待安排教练
            -> {

                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateText).text = "组团成功，等待安排教练"
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).text = "请保持预留电话畅通"
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.VISIBLE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility =
                    View.VISIBLE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.VISIBLE
                // States 10, 11 and 20 all refill this list from friendsInfoList. It holds only
                // real members, unlike the padded invite list.
                allUserList.clear()
                allUserList.addAll(joinCourseTypeVO.friendsInfoList)
                teamAdapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.GONE
                findViewById<View>(R.id.dividerLine).visibility = View.GONE

                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pinkesmTxt).visibility = View.VISIBLE
                findViewById<CardView>(R.id.shareOrderBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.shareTxt).visibility = View.VISIBLE
                findViewById<CardView>(R.id.shareOrderBtn).tag = 1

            }
            // In state 11 scheduling is done: the partner, phone, place and divider rows appear,
            // while cancel and the more menu are removed.
            11 //排课完成，等待上课
            -> {
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateText).text = "排课完成,等待上课"
                findViewById<TextView>(R.id.orderStateTishi).text = "课程开始前请在指定地点与教练集合"
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).text = "课程开始前请在指定地点与教练集合"
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).text = "课程开始前请在指定地点与教练集合"

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.VISIBLE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility =
                    View.GONE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.VISIBLE
                allUserList.clear()
                allUserList.addAll(joinCourseTypeVO.friendsInfoList)
                teamAdapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.dividerLine).visibility = View.VISIBLE

                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pinkesmTxt).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.shareTxt).visibility = View.VISIBLE
                findViewById<CardView>(R.id.shareOrderBtn).tag = 1
            }
            // State 20 shows the same sections as 11 but also hides the insurance entry.
            20 //服务进行中
            -> {
                findViewById<TextView>(R.id.orderStateText).text = "服务进行中"
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.VISIBLE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility = View.GONE
                allUserList.clear()
                allUserList.addAll(joinCourseTypeVO.friendsInfoList)
                teamAdapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.dividerLine).visibility = View.VISIBLE

                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pinkesmTxt).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.shareTxt).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).tag = 1
            }
            // In state 98 almost everything is hidden. moreBtn is written three times in this
            // branch, and the last write leaves it visible.
            98 //已取消
            -> {
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateText).text = "订单已取消"
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.GONE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.GONE
                findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.GONE
                findViewById<View>(R.id.dividerLine).visibility = View.GONE
                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.GONE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.GONE

                findViewById<TextView>(R.id.pinkesmTxt).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).visibility = View.GONE
                findViewById<TextView>(R.id.shareTxt).visibility = View.GONE
            }
            // In state 90 the heading says the order is cancelled, the hint shows the refund
            // notice, and the support button stays visible.
            90 //退款中
            -> {
                findViewById<TextView>(R.id.orderStateText).text = "订单已取消"
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).text = "退款中，请耐心等待1-3个工作日内退款"

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.VISIBLE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.GONE
                findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.GONE
                findViewById<View>(R.id.dividerLine).visibility = View.GONE
                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.GONE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.GONE
                findViewById<TextView>(R.id.pinkesmTxt).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).visibility = View.GONE
                findViewById<TextView>(R.id.shareTxt).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).tag = 1
            }
            // State 99 shows the evaluation link and the invoice button. coursePartnerPhoneLayout
            // is set to GONE twice and ends hidden. evaluateState sets the link text here and also
            // picks the target screen in the wanchengTitle click handler.
            99 //已完成
            -> {
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateText).text = "已完成"
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.VISIBLE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.VISIBLE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.dividerLine).visibility = View.VISIBLE
                findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                findViewById<View>(R.id.stateInfoLine).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.GONE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.GONE
                findViewById<TextView>(R.id.pinkesmTxt).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.shareTxt).visibility = View.VISIBLE
                findViewById<CardView>(R.id.shareOrderBtn).tag = 1
                // Zero selects the prompt to write an evaluation. Any other value selects the link
                // to the user's existing evaluation.
                if (info!!.orderListV3VO.evaluateState == 0) {
                    findViewById<TextView>(R.id.wanchengTitle).text = "去评价"
                } else {
                    findViewById<TextView>(R.id.wanchengTitle).text = "查看我的评价"
                }
            }
            // State 91 matches 90, except that the support button is hidden and the hint says the
            // refund has finished.
            91 //退款完成
            -> {
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).text = "退款已完成"

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateText).text = "订单已取消"
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.GONE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.GONE
                findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.GONE
                findViewById<View>(R.id.dividerLine).visibility = View.GONE
                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.GONE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.GONE
                findViewById<TextView>(R.id.pinkesmTxt).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).visibility = View.GONE
                findViewById<TextView>(R.id.shareTxt).visibility = View.GONE

            }
            // In state 92 the support button stays visible. moreBtn is hidden first and set
            // visible later in this branch, so it ends visible.
            92 //退款失败
            -> {
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.jihemaContentLayout).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderStateTishi).text = "退款失败"

                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateText).text = "订单已取消"
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.VISIBLE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.GONE
                findViewById<TextView>(R.id.systeamTypeTitle).visibility = View.GONE
                findViewById<LinearLayout>(R.id.systemTeamLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.friendTypeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTishi).visibility = View.GONE
                findViewById<TextView>(R.id.firendTypeTimeTishi).visibility = View.GONE
                findViewById<RecyclerView>(R.id.firendStuList).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePartnerPhoneLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.coursePlaceLayout).visibility = View.GONE
                findViewById<View>(R.id.dividerLine).visibility = View.GONE
                findViewById<TextView>(R.id.courseStudentsTitle).visibility = View.GONE
                findViewById<RecyclerView>(R.id.courseStudents).visibility = View.GONE
                findViewById<TextView>(R.id.pinkesmTxt).visibility = View.GONE
                findViewById<CardView>(R.id.shareOrderBtn).visibility = View.GONE
                findViewById<TextView>(R.id.shareTxt).visibility = View.GONE
            }
            else -> {
                // Any other state code blanks the heading and hides the action buttons. Section
                // visibility set earlier in setData is left unchanged.
                findViewById<ImageView>(R.id.actionCallPolice).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateTishi).visibility = View.GONE
                findViewById<TextView>(R.id.orderStateText).text = ""
                findViewById<TextView>(R.id.wanchengTitle).visibility = View.GONE
                findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
                findViewById<CardView>(R.id.kaifapiaoBtn).visibility = View.GONE
                findViewById<CardView>(R.id.cancleOrderBtn).visibility = View.GONE
                findViewById<TextView>(R.id.lxkfBtn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.moreBtn).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).visibility = View.GONE
            }
        }
        // The label reads "查看发票" only when invoiceVO exists with both an id and a pdfUrl.
        // Otherwise it reads "开具发票". The tap handler itself goes by invoiceState, not by this
        // label.
        if (info != null && info!!.invoiceVO != null && (!StringUtils.isEmpty(info!!.invoiceVO.id) && !StringUtils.isEmpty(
                info!!.invoiceVO.pdfUrl
            )
                    )
        ) {
            findViewById<TextView>(R.id.kaifapiaoTxt).text = "查看发票"
        } else {
            findViewById<TextView>(R.id.kaifapiaoTxt).text = "开具发票"
        }

    }


    /**
     * Builds the four progress steps once; each step has a title and two drawables. It also
     * reloads the order whenever anything posts on the "fapiao" channel. That observation follows
     * this activity's lifecycle.
     */
    override fun initData() {
        states.add(
            OrderStateBean(
                "已预定排课中",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_1
                )
            )
        )
        states.add(
            OrderStateBean(
                "排课成功",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_2
                )
            )
        )
        states.add(
            OrderStateBean(
                "进行中",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_3
                )
            )
        )
        states.add(
            OrderStateBean(
                "已完成",
                arrayOf(
                    R.drawable.icon_v1_order_set_complete,
                    R.drawable.icon_v1_order_state_4
                )
            )
        )
        // Notifies the adapter so the steps are drawn before any order data arrives.
        stateAdapter.notifyDataSetChanged()

        LiveEventBus.get<Any>("fapiao").observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        })
    }


    /**
     * Share channel codes. Each is sent to the presenter with its share request and returned in
     * onGetShareDateSuc to pick the matching handler.
     */
    private var SHAREMINIPROGRAM = 1
    private var SHAREWEBURL = 2

    /**
     * Sets up all click handlers. Handlers that call the presenter use orderId!!. Handlers that
     * read order data use info, which is set only after the first successful load.
     */
    override fun initEvent() {
        // Tapping an open slot's add card in the invite list shares through the mini-program channel.
        tempTeamAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Only the add card inside an item starts sharing. Taps on other child views do
                // nothing.
                R.id.card_add -> {
                    presenter?.shareOrderToMiniPro(orderId!!, SHAREMINIPROGRAM)
                }
            }
        }
        // Requests share data for the web-URL channel. The reply arrives in onGetShareDateSuc with
        // code 2.
        findViewById<CardView>(R.id.shareOrderBtn).setOnClickListener { v ->
            presenter?.shareCourseOrder(orderId!!, SHAREWEBURL)
        }

        // Opens the evaluation form when evaluateState is 0, and the existing evaluation
        // otherwise. Both screens receive orderListV3VO under "orderVo".
        findViewById<TextView>(R.id.wanchengTitle).setOnClickListener { v ->
            if (info!!.orderListV3VO.evaluateState == 0) {
                val intent = Intent(this, SendEvaluteActivity::class.java)
                intent.putExtra("orderVo", info!!.orderListV3VO)
                startActivity(intent)
            } else {
                val intent = Intent(this, EvalueDetailActivity::class.java)
                intent.putExtra("orderVo", info!!.orderListV3VO)
                startActivity(intent)
            }
        }
        // Opens the insurance purchase page in MyWebX5Activity. The URL comes from the cached
        // "AppConfig3" object and is read on each tap.
        findViewById<ConstraintLayout>(R.id.hasBaoXianLayout).setOnClickListener { v ->
            var obj = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
            startActivity(
                Intent(
                    this,
                    MyWebX5Activity::class.java
                ).putExtra("activity_title", "保险")
                    .putExtra("activity_url", obj.insurance_buy_h5_url + "")
            )

        }
        // Tapping the expanded menu area itself closes the menu.
        findViewById<LinearLayout>(R.id.hideBtnLayout).setOnClickListener { v ->
            if (findViewById<LinearLayout>(R.id.hideBtnLayout).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            }
        }
        // Opens the menu when it is GONE or INVISIBLE, and closes it when it is visible.
        findViewById<RelativeLayout>(R.id.moreBtn).setOnClickListener { v ->
            if (findViewById<LinearLayout>(R.id.hideBtnLayout).visibility != View.VISIBLE) {
                findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            }
        }

        // Each menu action closes the menu first and then calls the presenter. Results return
        // through onOrderUserCancleSuc/Fail or onOrderDeleteSuc.
        findViewById<CardView>(R.id.cancleOrderBtn).setOnClickListener { v ->
            findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            presenter?.getOrderUserCancle(orderId!!)
        }
        findViewById<CardView>(R.id.deleteOrderBtn).setOnClickListener { v ->
            findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            presenter?.deleteOrder(orderId!!)
        }
        // Closes the menu, then returns early if no order has loaded. The local info holds the
        // order from this moment, so later checks in this handler all read the same order.
        findViewById<CardView>(R.id.kaifapiaoBtn).setOnClickListener { v ->
            findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            var fapiaoStr = findViewById<TextView>(R.id.kaifapiaoTxt).text.toString()
            var info = info ?: return@setOnClickListener
            // invoiceState 2 opens the issued invoice with the order's recordId. State 1 only
            // shows a wait message. State 0 opens the edit form when isInvoice is true and
            // otherwise asks the user to contact support. Any other value does nothing.
            when (info.invoiceState) {
                2 -> {
                    var intent = Intent(this, InvoiceDetailActivity::class.java)
                    intent.putExtra("oid", info.orderListV3VO.recordId)
                    intent.putExtra("invoiceInfo", info.invoiceVO)
                    startActivity(intent)
                }
                1 -> {
                    showMessage("正在开票，请等待开票结果!")

                }

                0 -> {
                    if (info.isInvoice) {
                        var intent = Intent(this, EditInvoiceInfoActivity::class.java)
                        intent.putExtra("oid",info.orderListV3VO.recordId)
                        startActivity(intent)
                    } else {
                        showMessage("请联系客服")
                    }
                }
            }

        }
        // Closes the page through the base class's closeOpration.
        findViewById<ImageView>(R.id.backImg).setOnClickListener { v -> closeOpration() }
        // Builds the police dialog on the first tap and attaches the listener created in init
        // before every show.
        findViewById<ImageView>(R.id.actionCallPolice).setOnClickListener { v ->
            if (dialog == null) {
                dialog = CallPoliceDialog(this)
            }
            dialog!!.listener = callDialogListener
            dialog!!.show()
        }
        // When the menu is open, the first tap only closes it. The next tap starts the support
        // flow.
        findViewById<TextView>(R.id.lxkfBtn).setOnClickListener { v ->
            if (findViewById<LinearLayout>(R.id.hideBtnLayout).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
            } else {
                //联系客服
                var code3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
                // Support options in order of preference: the QR dialog when "AppConfig3" has a QR
                // URL, then an in-app chat when serviceChatId is set, then a dial dialog for the
                // support number.
                var qrCodeUrl = code3VO.enterprise_wechat_customer_service_QR_code
                if (StringUtils.isEmpty(qrCodeUrl)) {
                    var code = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                    if (StringUtils.isNotEmpty(code.serviceChatId)) {
                        showLoading()
                        var chat = ToChatUtils()
                        chat.setListener(object : ToChatListener {
                            override fun toChatSuccess() {
                                dimissLoading()
                            }

                        })
                        // serviceChatId must be a decimal integer string, because Integer.parseInt
                        // throws NumberFormatException otherwise. The loading indicator is
                        // dismissed only when the chat helper reports success.
                        chat.addFriend(mContext, Integer.parseInt(code.serviceChatId), false)
                    } else {
                        // The comparison value is empty, so the dialog shows the number itself
                        // rather than the support label.
                        callPhone(
                            code.customerServiceTel,
                            R.drawable.icon_v1_call_we_img, ""
                        )
                    }
                } else {
                    // The dialog is built once with the URL read on the first tap, and later taps
                    // reuse it.
                    if (mLianXikefuDialog == null) {
                        mLianXikefuDialog = LianXikefuDialog(qrCodeUrl, mContext)
                    }
                    mLianXikefuDialog?.show()
                }

            }
        }

        // Does nothing until an order has loaded, because the URL and the analytics data both come
        // from info.specialVO.
        findViewById<CardView>(R.id.toBuyXuepiao).setOnClickListener { v ->
            if(info==null){
                return@setOnClickListener
            }
            var url = MMKVUtlis.getInstance().getObj("AppConfig3",Config3VO::class.java).snow_ticket_buy_h5_url.toString()
            // Appends the order number and venue id as query parameters. For example, base B,
            // order 7 and field 3 give "B?orderNO=7&fieldId=3". The base is assumed to contain no
            // query string, because "?" is always added.
            url = "${url}?orderNO=${orderId}&fieldId=${info!!.specialVO.fieldId}"
            var map:MutableMap<String,String> = HashMap()
            map.put("PageType","订单详情页")
            map.put("Place",info!!.specialVO.serveName.toString())
            // Logs the tap through MyUMengUtils, with the page type and the venue name as
            // attributes, before opening the ticket page.
            MyUMengUtils.onEventObject(mContext,"Click_SkiTicket_v3",map);
            startActivity(Intent(this,WebViewActivity::class.java).putExtra("activity_title","雪票").putExtra("activity_url",url))
        }
    }


    /**
     * Starts a chat with the order's server only when both sides have chat permission. A missing
     * own permission and a missing permission on the other side each show their own message and
     * stop. A null vo does nothing.
     */
    override fun onUserBehaviorStateIMSuc(vo: UserBehaviorStateVO?) {
        if (vo != null) {
            if (!vo.isImMy) {
                showMessage("您没有该权限，请联系客服！")
                return
            } else if (!vo.isImOther) {
                showMessage("对方没有该权限")
                return
            }
            showLoading()
            var chat = ToChatUtils()
            chat.setListener(object : ToChatListener {
                override fun toChatSuccess() {
                    dimissLoading()
                }

            })
            // The loading indicator shown above is dismissed only in toChatSuccess.
            chat.addFriend(this, info!!.orderListV3VO.serverId, false)
        }
    }

    /**
     * Failure is ignored here: no message is shown and no state changes.
     */
    override fun onUserBehaviorStateIMFail() {
    }


    /**
     * No screen update happens in this callback or in the failure callback below.
     */
    override fun onOrderUserCancleSuc() {
    }

    override fun onOrderUserCancleFail() {
    }


    /**
     * Sets up views and adapters once. The header spacer takes the status bar height, and the page
     * stays INVISIBLE until data loads.
     */
    override fun initView() {
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<ImageView>(R.id.actionCallPolice).visibility = View.VISIBLE
        // INVISIBLE still reserves the layout space. onOrderDetailSuc reveals it once info has
        // been stored.
        findViewById<LinearLayout>(R.id.pageLayout).visibility = View.INVISIBLE
        // Attaches all three list adapters here, so later notify calls in setData have a view to
        // update.
        findViewById<RecyclerView>(R.id.stateRecyclerView).adapter = stateAdapter

        findViewById<RecyclerView>(R.id.firendStuList).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.firendStuList).adapter = tempTeamAdapter

        findViewById<RecyclerView>(R.id.courseStudents).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.courseStudents).adapter = teamAdapter

        findViewById<LinearLayout>(R.id.hideBtnLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.courseOrderInfoListView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.courseOrderInfoListView).adapter = adapter
        // Disables load-more, leaving only pull-to-refresh, which this activity handles in
        // onRefresh.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        // Any post on "orderdetialsrefresh" starts a new refresh, which goes through onRefresh to
        // the presenter. The observer ends with this activity's lifecycle.
        LiveEventBus.get<Any>("orderdetialsrefresh").observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        })
        findViewById<CardView>(R.id.deleteOrderBtn).visibility = View.GONE
    }


    /**
     * The first load starts here. autoRefresh shows the refresh animation and calls onRefresh.
     */
    override fun start() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
    }


    /**
     * Stops the refresh animation first, so it also stops when the result is null. A null result
     * goes to onOrderDetailFail, which stops it again with no other effect.
     */
    override fun onOrderDetailSuc(info: MyOrderDetilVO?) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        if (info == null) {
            onOrderDetailFail()
            return
        }
        // Stored before setData runs, because setData reads the field, not the parameter.
        this.info = info
        findViewById<LinearLayout>(R.id.pageLayout).visibility = View.VISIBLE
        setData()
    }

    /**
     * Only stops the refresh animation. The page keeps its last content, or stays invisible if
     * nothing has loaded yet.
     */
    override fun onOrderDetailFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    }

    /**
     * Created with this activity as its view, so the presenter's results come back to the
     * callbacks in this class.
     */
    override fun createPresenter(): CourseOrderDetailPresenter {
        return CourseOrderDetailPresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_course_order_details2
    }


    /**
     * Every refresh, whether from a pull, start() or a bus event, fetches the order again by
     * orderId.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.getOrderUserDetail(orderId!!)
    }

    /**
     * Posts orderId on "orderDelete" for any observers, then shows a message and closes the page.
     */
    override fun onOrderDeleteSuc() {
        LiveEventBus.get<Any>("orderDelete").post(orderId)
        showMessage("删除成功")
        closeOpration()
    }


    /**
     * Code 1 (SHAREMINIPROGRAM) goes to onShareUrlSuc2. Any other code, including 2 from the share
     * button, goes to onShareUrlSuc1.
     */
    override fun onGetShareDateSuc(vo: ShareVO?, shareCode: Int) {
        if (shareCode == SHAREMINIPROGRAM) {
            onShareUrlSuc2(vo)
        } else {
            onShareUrlSuc1(vo)
        }
    }


}
