/*
 * Runs course booking in a bottom dialog where choices are made in order: time slot, size, date,
 * then session. Each click stores its choice, clears every level below it through clearAfter, and
 * asks the presenter for the next level's options; the matching success callback then fills that
 * level's list. Sizes are cached per time slot in map, so picking a slot again skips the request.
 * createOrder checks the session, phone and code, builds an OrderVO and opens the team-type
 * dialog. Once the order exists, onOrderCreateSuc requests WeChat or Alipay payment, and both
 * payment paths end in onPayResult.
 */
package com.fenlalor.home.course

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.StringUtils
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenlalor.app.R
import com.fenlalor.app.ali.PayResult
import com.fenlalor.app.base.BaseDialogFragment
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.CourseCoupon
import com.fenlalor.bean.WxPayVOWxPayVO
import com.fenlalor.bean.CourseVoucher
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.pay.CoursePaySuccessActivity
import com.fenlalor.voucher.SelectVoucherActivity
import io.swagger.client.CourseHourSelectVO
import io.swagger.client.CourseHourVO
import io.swagger.client.CourseVO
import io.swagger.client.DateAndPriceSelectVO
import io.swagger.client.DateAndPriceVO
import io.swagger.client.OrderVO
import io.swagger.client.StringSelectVo
import io.swagger.client.UserVO
import kotlin.jvm.internal.Ref

/**
 * 课程预约弹窗: time slot, then size, date and session (each loaded for the choice before it),
 * phone with SMS code, team type, then the order is created and paid by WeChat or Alipay.
 */
class BuyCourseDialog : BaseDialogFragment<BuyCourseView, BuyCoursePresenter>(), BuyCourseView {

    companion object {
        @JvmStatic
        fun getInstance(info: CourseVO): BuyCourseDialog = BuyCourseDialog().apply {
            arguments = Bundle().apply { putSerializable("course", info) }
        }
    }

    /**
     * Set in initView from the arguments.
     */
    lateinit var info: CourseVO
    val teamTypeFriend = 1
    val teamTypeSystem = 2
    /**
     * Starts at the system team type and is passed to the success screen as TEAMTYPE.
     */
    var teamType = teamTypeSystem
    var selectTeamTypeDialog: SelectTeamTypeDialog? = null

    private val shiduanList by lazy(ShiduanListInit)
    private val guigeList by lazy(GuigeListInit)
    /**
     * Maps each time slot to its size options; getGuiGeSuc fills it and the time click reads it.
     */
    private val map by lazy(MapInit)
    private val baseDateList by lazy(BaseDateListInit)
    private val dateSkuList by lazy(DateSkuListInit)
    private val timeAdapter by lazy { TimeAdapter(shiduanList) }
    private val guigeAdapter by lazy { GuigeAdapter(guigeList) }
    private val dateAdapter by lazy { DateAdapter(baseDateList) }
    private val skuAdapter by lazy { SkuListAdapter(dateSkuList) }

    /**
     * The current choice at each level, where null means not chosen. clearAfter nulls every level
     * below the one that changed.
     */
    private var time: String? = null
    private var size: String? = null
    private var date: DateAndPriceVO? = null
    private var sku: CourseHourVO? = null
    private var payWx = true
    private var orderId: String? = null
    private var voucher: CourseVoucher? = null

    /**
     * Looks up views in the dialog's root on each call; requireView throws before the view exists
     * or after it is destroyed.
     */
    private fun <T : View> v(id: Int): T = requireView().findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.full_screen_dialogbg)
    }

    override fun layoutId(): Int = R.layout.dialog_buy_course

    override fun createPresenter(): BuyCoursePresenter = BuyCoursePresenter(this)

    override fun setWidow(layoutParams: WindowManager.LayoutParams) {
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        info = requireArguments().getSerializable("course") as CourseVO
        v<TextView>(R.id.dialogTitle).text = info.title
        setList(R.id.timeRecyclerView, timeAdapter, 3)
        setList(R.id.guigeRecyclerView, guigeAdapter, 3)
        setList(R.id.dateRecyclerView, dateAdapter, 0)
        setList(R.id.skuRecyclerView, skuAdapter, 0)
        setPayType(true)
    }

    private fun setList(id: Int, adapter: RecyclerView.Adapter<*>, span: Int) {
        // A span of 3 gives a three-column grid, and 0 gives a single horizontal row.
        v<RecyclerView>(id).layoutManager = if (span > 0) GridLayoutManager(context, span)
        else LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        v<RecyclerView>(id).adapter = adapter
    }

    private fun setPayType(wx: Boolean) {
        // payWx decides which payment request onOrderCreateSuc makes; the two images only show
        // which one is picked.
        payWx = wx
        v<ImageView>(R.id.paySelectWxImg).setImageResource(if (wx) R.drawable.icon_v1_pay_selector else R.drawable.icon_v1_pay_selectun)
        v<ImageView>(R.id.paySelectAliImg).setImageResource(if (wx) R.drawable.icon_v1_pay_selectun else R.drawable.icon_v1_pay_selector)
    }

    /** Clears the choices after a level (0 time, 1 size, 2 date, 3 session) whose value changed. */
    private fun clearAfter(level: Int) {
        // A new time slot (level 0) clears size, date and session, while a new date (level 2)
        // clears only the session. Price and voucher are cleared at every level because both
        // belong to a session.
        if (level < 1) { size = null; guigeList.clear(); guigeAdapter.notifyDataSetChanged() }
        if (level < 2) { date = null; baseDateList.clear(); dateAdapter.notifyDataSetChanged() }
        if (level < 3) { sku = null; dateSkuList.clear(); skuAdapter.notifyDataSetChanged() }
        v<TextView>(R.id.priceText).text = ""
        v<TextView>(R.id.voucherTxt).text = ""
        voucher = null
    }

    override fun initEvent() {
        v<View>(R.id.dialogCloseBtn).setOnClickListener { slideDown() }
        v<View>(R.id.paySelectWx).setOnClickListener { setPayType(true) }
        v<View>(R.id.paySelectAli).setOnClickListener { setPayType(false) }
        timeAdapter.setOnItemClickListener { _, _, position ->
            shiduanList.forEachIndexed { i, it -> it.selector = i == position }
            timeAdapter.notifyDataSetChanged()
            time = shiduanList[position].item
            clearAfter(0)
            // A slot seen before takes its sizes from the cache without a request.
            val cached = map[time]
            if (cached != null) getGuiGeSuc(cached.map { it.item }, time!!)
            else getmPresenter()?.getCourseSize(info.id, time!!)
        }
        guigeAdapter.setOnItemClickListener { _, _, position ->
            if (!guigeList[position].enSelect) return@setOnItemClickListener
            guigeList.forEachIndexed { i, it -> it.selector = i == position }
            guigeAdapter.notifyDataSetChanged()
            size = guigeList[position].item
            clearAfter(1)
            getmPresenter()?.getCourseDate(info.id, time!!, size!!)
        }
        dateAdapter.setOnItemClickListener { _, _, position ->
            if (!baseDateList[position].enSelect) return@setOnItemClickListener
            baseDateList.forEachIndexed { i, it -> it.selector = i == position }
            dateAdapter.notifyDataSetChanged()
            date = baseDateList[position].vo
            clearAfter(2)
            getmPresenter()?.getHour(info.id, time!!, size!!, date!!.date, date!!.holidayId)
        }
        skuAdapter.setOnItemClickListener { _, _, position ->
            if (!dateSkuList[position].enSelect) return@setOnItemClickListener
            dateSkuList.forEachIndexed { i, it -> it.selector = i == position }
            skuAdapter.notifyDataSetChanged()
            sku = dateSkuList[position].vo
            // Shows the session price, drops any chosen voucher, and asks which vouchers apply to
            // this price, session, date and course.
            v<TextView>(R.id.priceText).text = "¥" + sku!!.price
            voucher = null
            getmPresenter()?.getVoucher(sku!!.price, sku!!.skuId, date!!.date, info.id)
        }
        v<View>(R.id.getCodeBtn).setOnClickListener {
            val phone = phone() ?: return@setOnClickListener
            getmPresenter()?.getCode(phone)
        }
        v<View>(R.id.toCreateOrder).setOnClickListener { createOrder() }
        v<View>(R.id.voucherTxt).setOnClickListener {
            val sku = sku ?: return@setOnClickListener showMessage("请选择课时")
            // The current voucher goes along as coupon. The new choice comes back through the
            // CourseVoucher event observed in onViewCreated.
            startActivity(Intent(requireContext(), SelectVoucherActivity::class.java).putExtra("money", sku.price)
                .putExtra("skuId", sku.skuId).putExtra("courseId", info.id).putExtra("date", date!!.date).putExtra("coupon", voucher))
        }
    }

    /** The entered phone number, or null after telling the user what is wrong with it. */
    private fun phone(): String? {
        val phone = v<EditText>(R.id.phoneEdittext).text.toString()
        // Accepts only 11 characters starting with 1. A 10-digit entry starting with 1, or any
        // entry starting with another digit, is rejected with a message.
        if (StringUtils.isEmpty(phone)) showMessage("请输入手机号")
        else if (!phone.startsWith("1") || phone.length != 11) showMessage("请输入正确的手机号")
        else return phone
        return null
    }

    private fun createOrder() {
        val sku = sku ?: return showMessage("请选择课时")
        val phone = phone() ?: return
        val code = v<EditText>(R.id.codeEdittext).text.toString()
        if (StringUtils.isEmpty(code)) return showMessage("请输入验证码")
        // The order travels to BuyCourseDialogTeamListener inside a Ref.ObjectRef holder, together
        // with this dialog.
        val order = Ref.ObjectRef<OrderVO>()
        order.element = OrderVO().apply {
            num = 1
            courseId = info.id
            skuId = sku.skuId
            subStartTime = date!!.date
            stuTel = phone
            verify = code
            // stuName is null when the cached user lookup gives null.
            stuName = MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java)?.nickname
            priceOrigin = sku.originPrice
            pricePay = sku.price
            // vouchers (type 1) go with the order; an empty pick means none
            voucherids = voucher?.takeIf { it.voucherType == 1 && !it.id.isNullOrEmpty() }?.let { listOf(it.id.toInt()) }
        }
        // systemDoc and selfDoc become the hint texts of the two team types; each is empty when
        // missing.
        selectTeamTypeDialog = SelectTeamTypeDialog(requireContext())
            .setSystemTypeTishi(sku.systemDoc ?: "").setFriendTypeTishi(sku.selfDoc ?: "")
        selectTeamTypeDialog!!.listener = BuyCourseDialogTeamListener(this, order)
        selectTeamTypeDialog!!.show()
    }

    override fun lazyLoad() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WeChat result arrives as a Boolean on the wxpay event and goes through the same
        // onPayResult as the Alipay result.
        LiveEventBus.get<Boolean>("wxpay").observe(this) { success -> onPayResult(success) }
        LiveEventBus.get<CourseVoucher>("CourseVoucher").observe(this) {
            // A voucher with an empty id counts as no voucher.
            voucher = it.takeIf { v -> !v.id.isNullOrEmpty() }
            // A voucher with money 20 shows its title followed by -¥20; a voucher without money
            // shows only its title.
            v<TextView>(R.id.voucherTxt).text = voucher?.let { v -> v.title + (if (v.money != null) " -¥" + v.money else "") } ?: "不使用优惠券"
        }
        // Loads the time slots, which are the first level of the chain.
        getmPresenter()?.getCourseTime(info.id)
    }

    private fun onPayResult(success: Boolean) {
        // On success, opens the success screen with the order id and team type, then closes the
        // dialog. On failure, passes the order id, if there is one, to canclePay and reports the
        // error.
        if (success) {
            startActivity(Intent(requireContext(), CoursePaySuccessActivity::class.java).putExtra("from", "CourseDetailsActivity")
                .putExtra("orderId", orderId).putExtra("TEAMTYPE", teamType))
            dismiss()
        } else {
            orderId?.let { getmPresenter()?.canclePay(it) }
            showMessage("支付异常")
        }
    }

    override fun getShiduanSuc(shiduanList: List<String>) {
        this.shiduanList.clear()
        // Every time slot starts enabled.
        shiduanList.forEach { this.shiduanList.add(StringSelectVo().apply { item = it; enSelect = true }) }
        timeAdapter.notifyDataSetChanged()
    }

    override fun getShiduanFail() {}

    override fun getGuiGeSuc(guigeList: List<String>, guige: String) {
        val list = ArrayList(guigeList.map { StringSelectVo().apply { item = it; enSelect = true } })
        // Cached under the slot the sizes were requested for, even when the user has picked
        // another slot since.
        map[guige] = list
        // A reply for a slot that is no longer selected only fills the cache, so a late reply
        // cannot replace the current slot's list.
        if (guige != time) return
        this.guigeList.clear()
        this.guigeList.addAll(list)
        guigeAdapter.notifyDataSetChanged()
    }

    override fun getGuiGeFail() {}

    override fun getDateSuc(dateList: List<DateAndPriceVO>) {
        baseDateList.clear()
        dateList.forEach { baseDateList.add(DateAndPriceSelectVO().apply { vo = it; enSelect = true }) }
        dateAdapter.notifyDataSetChanged()
    }

    override fun getDateFail() {}

    override fun getDateSkuSuc(dateSkuList: List<CourseHourVO>) {
        this.dateSkuList.clear()
        // Sessions with no stock stay listed but cannot be picked, because the click handler skips
        // items whose enSelect is false.
        dateSkuList.forEach { this.dateSkuList.add(CourseHourSelectVO().apply { vo = it; enSelect = it.stock > 0 }) }
        skuAdapter.notifyDataSetChanged()
    }

    override fun getDateSkuFail() {}

    override fun getVoucherSuc(coupon: CourseCoupon) {
        val n = coupon.validVoList?.size ?: 0
        // Shows how many valid coupons there are, so three coupons show the count 3. An empty or
        // null list gives the no-coupon text.
        v<TextView>(R.id.voucherTxt).text = if (n > 0) "${n}张优惠券可用" else "暂无可用优惠券"
    }

    override fun getVoucherError() {}

    override fun onGetCodeSuc() = showMessage("验证码已发送")

    override fun onGetCodeFail() {}

    override fun onOrderCreateSuc(params: Map<String, String>, order: OrderVO) {
        // The oid is kept for the success screen and for cancelling after a failed payment; a
        // missing key gives null.
        orderId = params["oid"]
        if (payWx) getmPresenter()?.getPayForWx(orderId) else getmPresenter()?.getPayForAli(orderId)
    }

    override fun onOrderCreateFail() {}

    override fun onGetPayWx(wxPay: WxPayVOWxPayVO) {
        // The server's app id both creates and registers the WeChat API before the request is
        // sent. The result comes back later through the wxpay event.
        val api = WXAPIFactory.createWXAPI(context, wxPay.appid)
        api.registerApp(wxPay.appid)
        api.sendReq(PayReq().apply {
            appId = wxPay.appid
            partnerId = wxPay.partnerid
            prepayId = wxPay.prepayid
            nonceStr = wxPay.nonceStr
            timeStamp = wxPay.timeStamp
            packageValue = wxPay.packAge
            sign = wxPay.sign
            extData = "APP"
        })
    }

    override fun onGetPayAli(alipay: AlipayVO) {
        val activity = requireActivity()
        val main = Handler(Looper.getMainLooper())
        // payV2 blocks, so it runs on a new thread. The result is posted to the main looper before
        // onPayResult touches views. Only resultStatus 9000 counts as success, and every other
        // status takes the failure path.
        Thread {
            val result = PayTask(activity).payV2(alipay.body, true)
            main.post { onPayResult(TextUtils.equals(PayResult(result).resultStatus, "9000")) }
        }.start()
    }

    override fun onGetPayFail() {}
}
