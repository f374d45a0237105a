/*
 * Shows a bottom sheet where the user signs up for the community activity passed in its arguments.
 * The user picks a headcount and a payment channel, and the presenter creates the order.
 * onViewCreated reads the activity into info, fills the header and price, and sets maxSignNum;
 * initView, run from super.onViewCreated, wires the counter, phone check, channel toggles and
 * links. Once the order exists, feeType 1 skips payment, while other types request WeChat or
 * Alipay parameters and launch that SDK. A reported payment success goes through toSeccuss to an
 * order-state query, and a reported failure cancels the order through canclePay.
 */
package com.fenlalor.community.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.rx.schedule.StringUtils
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.ali.PayResult
import com.fenlalor.app.base.BaseDialogFragment
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.WxPayVOWxPayVO
import com.fenlalor.net.MMKVUtlis
import logging.Logger
import io.swagger.client.CommunityActivityVO
import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.OrderPayStateVo
import io.swagger.client.OrderVO
import io.swagger.client.UserVO
import java.math.BigDecimal
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import textchanges.textChanges

/**
 * 活动报名弹窗
 */
class SignActiviteDialog : BaseDialogFragment<SignActiviteView, SignActivitePresenter>(),
    SignActiviteView {

    companion object {

        @JvmStatic
        fun getInstance(url: CommunityActivityVO): SignActiviteDialog {
            var dialog = SignActiviteDialog()
            var buddle = Bundle()
            buddle.putSerializable("Community", url)
            dialog.arguments = buddle
            return dialog
        }
    }

    /**
     * Set only in onViewCreated from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var info: CommunityActivityVO

    /**
     * Stays 0 until initView sets it to payTpyeWx; onOrderCreateSuc reads it, and any value other
     * than payTpyeWx takes the Alipay branch.
     */
    private var payTpye = 0
    private val payTpyeWx = 1
    private val payTpyeAli = 2
    /**
     * Upper bound for the headcount counter: 1 when feeType is 1, otherwise the places left, for
     * example registerNum 20 minus registeredNum 17 gives 3; it stays 0 until the end of
     * onViewCreated.
     */
    var maxSignNum = 0
    var longContentDialog: LongTxtDialog? = null

    /**
     * Swaps the selected and unselected icons on the two channel rows; any payTpye other than
     * payTpyeWx shows Alipay as selected.
     */
    private fun setPayType() {
        if (payTpye == payTpyeWx) {
            requireView().findViewById<ImageView>(R.id.paySelectWxImg)
                .setImageResource(R.drawable.icon_v1_pay_selector)
            requireView().findViewById<ImageView>(R.id.paySelectAliImg)
                .setImageResource(R.drawable.icon_v1_pay_selectun)
        } else {
            requireView().findViewById<ImageView>(R.id.paySelectWxImg)
                .setImageResource(R.drawable.icon_v1_pay_selectun)
            requireView().findViewById<ImageView>(R.id.paySelectAliImg)
                .setImageResource(R.drawable.icon_v1_pay_selector)
        }

    }

    /**
     * Fired only by the close button, after slideDown has started.
     */
    interface OnDialogListener {
        fun onDialogClick()
    }

    private var mlistener: OnDialogListener? = null

    fun setOnDialogListener(mlistener: OnDialogListener?) {
        this.mlistener = mlistener
    }


    /**
     * Runs inside super.onViewCreated, so info is already set but maxSignNum is still 0 here; the
     * listeners read it later, when clicked.
     */
    override fun initView() {

        payTpye = payTpyeWx
        setPayType()

        // The phone must be exactly 11 characters and start with "1": "13800000000" passes, while
        // "23800000000" or a 10-character number shows an error and no order is made.
        requireView().findViewById<TextView>(R.id.toCreateOrder).setOnClickListener {
            var phone = requireView().findViewById<EditText>(R.id.phoneEdittext).text.toString()
            if (StringUtils.isEmpty(phone)) {
                showMessage("请输入手机号")
            } else if (!phone.startsWith("1") || phone.length != 11) {
                showMessage("请输入正确的手机号")
            } else {

                // The signed-in user's profile is read from MMKV under "MyUserInfo" only for its
                // nickname, which becomes stuName.
                var userInfo =
                    MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java) as UserVO

                // This local info shadows the field, so the activity itself is reached as
                // this.info in the following lines.
                var info = OrderVO()
                info.num = requireView().findViewById<TextView>(R.id.activiteCount).text.toString()
                    .toInt()
                info.activityid = this.info.id
                info.stuTel = phone

                info.stuName = userInfo.nickname

                // Original total is fee times headcount, for example a fee of 25.5 and a count of
                // 3 gives 76.5; it is computed for every fee type.
                info.sumPriceOrigin = BigDecimal(this.info.fee).multiply(BigDecimal(info.num)).toString()
                getmPresenter()?.createOrder(info)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.paySelectWx)
            .setOnClickListener {
                payTpye = payTpyeWx
                setPayType()
            }

        requireView().findViewById<LinearLayout>(R.id.paySelectAli)
            .setOnClickListener {
                payTpye = payTpyeAli
                setPayType()
            }


        // Increments the count until it equals maxSignNum, so with maxSignNum 3 the values go 1,
        // 2, 3 and then stop; text that is not a number is caught and ignored.
        requireView().findViewById<ImageView>(R.id.countAdd)
            .setOnClickListener {

                var text = requireView().findViewById<TextView>(R.id.activiteCount).text.toString()
                try {
                    var i = text.toInt()

                    if (i != maxSignNum) {
                        requireView().findViewById<TextView>(R.id.activiteCount)
                            .setText((i + 1).toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        // Decrements the count but never below 1.
        requireView().findViewById<ImageView>(R.id.countMinus)
            .setOnClickListener {

                var text = requireView().findViewById<TextView>(R.id.activiteCount).text.toString()
                try {
                    var i = text.toInt()
                    if (i != 1) {
                        requireView().findViewById<TextView>(R.id.activiteCount)
                            .setText((i - 1).toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }



        // Runs on each change of the count text to grey out the button at whichever end was
        // reached and to recompute the shown price.
        requireView().findViewById<TextView>(R.id.activiteCount).textChanges()
            .subscribe {
                var text = requireView().findViewById<TextView>(R.id.activiteCount).text.toString()
                try {
                    var num = text.toInt()

                    // A count of 1 is tested first, so when maxSignNum is also 1 the add icon
                    // keeps its active look.
                    if (num == 1) {
                        requireView().findViewById<ImageView>(R.id.countAdd)
                            .setImageResource(R.drawable.ic_v2_count_add)
                        requireView().findViewById<ImageView>(R.id.countMinus)
                            .setImageResource(R.drawable.ic_v2_count_minus_un)
                    } else if (num == maxSignNum) {
                        requireView().findViewById<ImageView>(R.id.countAdd)
                            .setImageResource(R.drawable.ic_v2_count_add_un)
                        requireView().findViewById<ImageView>(R.id.countMinus)
                            .setImageResource(R.drawable.ic_v2_count_minus)
                    } else {
                        requireView().findViewById<ImageView>(R.id.countAdd)
                            .setImageResource(R.drawable.ic_v2_count_add)
                        requireView().findViewById<ImageView>(R.id.countMinus)
                            .setImageResource(R.drawable.ic_v2_count_minus)
                    }


                    // Only feeType 2 shows a real total, for example a fee of 30 with a count of 2
                    // shows 60; every other type shows "0".
                    if (info.feeType == 2) {
                        var totalPrice = BigDecimal(info.fee).multiply(BigDecimal(num))

                        requireView().findViewById<TextView>(R.id.priceText)
                            .setText(totalPrice.toString())
                    } else {
                        requireView().findViewById<TextView>(R.id.priceText)
                            .setText("0")
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        // Starts the slide-down animation, then tells the listener the dialog was closed.
        requireView().findViewById<ImageView>(R.id.dialogCliseBtn)
            .setOnClickListener {
                slideDown()
                mlistener?.onDialogClick()
            }


        // Opens the club_activity_play_note page from the "AppConfig3" config in WebViewActivity;
        // nothing happens if the fragment is no longer attached to an activity.
        requireView().findViewById<TextView>(R.id.showrcxzDialog)
            .setOnClickListener {


                var appconfig3 = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
                var activity = activity
                if (activity != null) {
                    var intent =
                        Intent(activity, WebViewActivity::class.java)
                    intent.putExtra(
                        "activity_title",
                        "Example Club"
                    )

                    intent.putExtra(
                        "activity_url",
                        appconfig3.club_activity_play_note
                    )

                    startActivity(intent)
                }

            }
    }

    /**
     * Reuses one LongTxtDialog across calls; i == 1 shows the registration note from "AppConfig",
     * and any other value shows the play note.
     */
    private fun showTishiDialog(i: Int) {
        if (longContentDialog == null) {
            longContentDialog = LongTxtDialog(requireActivity())
        }
        var configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
        if (i == 1) {
            longContentDialog?.setMessage(configVO.clubActivityRegisterNote)
            longContentDialog?.setTitle("报名须知")
        } else {
            longContentDialog?.setMessage(configVO.clubActivityPlayNote)
            longContentDialog?.setTitle("入场须知")
        }
        longContentDialog?.show()
    }


    /**
     * The style must be set here in onCreate, before the dialog window is created, for the
     * no-title full-screen style to apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.full_screen_dialogbg)
    }

    override fun layoutId(): Int {
        return R.layout.view_sign_activitie_dialog
    }

    override fun initEvent() {
    }

    override fun lazyLoad() {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // info is read before super runs initView, whose counter listener reads it at once.
        if (arguments?.getSerializable("Community") is CommunityActivityVO) {

            info = arguments?.getSerializable("Community") as CommunityActivityVO
        } else {
            dismiss()
        }
        super.onViewCreated(view, savedInstanceState)

        // Observing with this ties the subscription to the fragment's lifecycle; each Boolean on
        // "wxpay" is treated as the WeChat result: true queries the order state, false cancels the
        // order and reports an error.
        LiveEventBus.get<Boolean>("wxpay").observe(this) { success: Boolean ->

            if (success) {
                toSeccuss()
            } else {
                getmPresenter()?.canclePay(orderId!!)
                showMessage("支付异常")
            }
        }

        // The starting price is the fee for a single seat; after this, the counter's subscription
        // keeps the shown price up to date.
        if (info.feeType == 2) {
            requireView().findViewById<TextView>(R.id.priceText).setText(BigDecimal(info.fee).toString())
        } else {
            requireView().findViewById<TextView>(R.id.priceText).setText("0")
        }

        Logger.log(info.toString())
        var activiteTitle = info.title.toString()
        var activity_time = "活动时间：" + info.time
        var activity_place = info.placeDetail.toString()

        requireView().findViewById<TextView>(R.id.dialogTitle).setText(activiteTitle)
        requireView().findViewById<TextView>(R.id.dialog_activite_time).setText(activity_time)
        requireView().findViewById<TextView>(R.id.dialog_activite_place).setText(activity_place)

        // The payment-channel rows and the total are shown only for feeType 2.
        if (info.feeType == 2) {
            requireView().findViewById<TextView>(R.id.payWayTitle).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.payWayLayout).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.tatolPrice).setVisibility(View.VISIBLE)

        } else {
            requireView().findViewById<TextView>(R.id.payWayTitle).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.payWayLayout).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.tatolPrice).setVisibility(View.GONE)
        }

        // maxSignNum is assigned last, after initView and the header setup, so the counter's bound
        // applies only from here on.
        if (info.feeType == 1) {
            maxSignNum = 1
        } else {
            maxSignNum = info.registerNum - info.registeredNum
        }
    }

    /**
     * Anchors the dialog to the bottom at full width, with its height set to the screen height
     * minus 129dp; for example, a 2340px screen at density 3 gives 2340 − 387 = 1953px.
     */
    override fun setWidow(window: WindowManager.LayoutParams) {
        window.gravity = Gravity.BOTTOM
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.height = ScreenUtils.getScreenSize(context)[1] - AutoSizeUtils.dp2px(context, 129F)

    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun createPresenter(): SignActivitePresenter? {
        return SignActivitePresenter(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun onOrderCreateFail() {

    }

    var orderId: String? = null

    /**
     * Message code that tags Alipay results, so handleMessage can tell them apart from other
     * messages.
     */
    @SuppressLint("HandlerLeak")
    var SDK_PAY_FLAG = 0x10100
    /**
     * Handler() with no looper binds to the thread that builds the fragment, so results from the
     * Alipay worker thread are handled and shown on that thread.
     */
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toSeccuss()
                    } else {

                        getmPresenter()?.canclePay(orderId!!)
                        showMessage("支付异常")
                    }

                }


            }
        }
    }


    /**
     * Does not report success by itself; it asks the presenter for the order state, and
     * onOrderGetOrderSuc or onOrderGetOrderFail gives the final outcome.
     */
    private fun toSeccuss() {
        Logger.log("orderId = $orderId")

        getmPresenter()?.getOrderGetOrderState(orderId!!)
    }


    /**
     * Keeps "oid" as orderId for the later pay, state and cancel calls; a null map does nothing,
     * and feeType 1 skips payment and goes straight to the state query.
     */
    override fun onOrderCreateSuc(data: Map<String, String>?, body: OrderVO) {
        if (data == null) {

        } else {
            orderId = data?.get("oid")

            if (this.info.feeType == 1) {
                toSeccuss()
            } else {
                // The channel chosen by the toggles at the time the order succeeds decides which
                // payment-parameter request is made.
                if (payTpye == payTpyeWx) {
                    getmPresenter()?.getPayForWx(orderId)
                } else {
                    getmPresenter()?.getPayForAli(orderId)

                }
            }
        }

    }

    /**
     * Copies the server-supplied, already signed fields into a PayReq and hands it to WeChat with
     * sendReq; the outcome comes back through the "wxpay" observer, not here.
     */
    override fun onGetPayWx(body: WxPayVOWxPayVO?) {
        if (body == null) {
            showMessage("服务器错误")
            return
        }

        val appId = body.appid
        val partnerId = body.partnerid
        val prepayId = body.prepayid
        val nonceStr = body.nonceStr
        val packAge = body.packAge
        val timeStamp = body.timeStamp
        val sig = body.sign

        val msgApi = WXAPIFactory.createWXAPI(context, appId) // 把appId注册到微信
        msgApi.registerApp(appId)
        val request = PayReq()
        request.appId = appId
        request.partnerId = partnerId
        request.prepayId = prepayId
        request.nonceStr = nonceStr
        request.timeStamp = timeStamp
        request.packageValue = packAge
        request.sign = sig
        request.extData = "APP"

        msgApi.sendReq(request)


    }

    /**
     * The order string from the server is passed to payV2, which blocks until the payment flow
     * ends, so it runs on a new thread and posts its result map to mHandler under SDK_PAY_FLAG.
     */
    override fun onGetPayAli(body: AlipayVO?) {
        if (body == null) {
            showMessage("服务器错误")
            return
        }
        val orderInfo = body.body // 订单信息
        Thread {
            val alipay = PayTask(requireActivity())
            val result: Map<String, String> = alipay.payV2(orderInfo, true) // 调用支付接口，获取支付结果
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }.start()
    }


    override fun onGetPayFail() {

    }

    /**
     * On success it closes the whole hosting activity, not just this dialog.
     */
    override fun onOrderGetOrderSuc(info: OrderPayStateVo?) {
        showMessage("报名成功")
        activity?.finish()
    }


    override fun onOrderGetOrderFail() {
        showMessage("报名失败")
    }

}
