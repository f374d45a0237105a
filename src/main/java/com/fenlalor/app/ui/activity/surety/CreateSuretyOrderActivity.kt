/*
 * Lets the user pay a service deposit, the ensureFeeLimit of a UserVO passed in the intent, by
 * WeChat or Alipay. The pay button calls presenter.createOrder, and showPayParams stores the
 * returned "oid" as orderId. The presenter then fetches parameters for the chosen method. Alipay
 * runs PayTask on a worker thread and posts its result to payHandler, while WeChat sends a PayReq
 * and reports back through the "wxpay" LiveEventBus event. A successful result queries the order
 * state and a failed one cancels the payment. When the server confirms the order or finishes the
 * cancellation, the screen closes and posts "1" on "ensureFeeLimit".
 */
package com.fenlalor.app.ui.activity.surety

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.ali.PayResult
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.payresult.PayResultActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.WxPayVOWxPayVO
import app.surety.PayView
import logging.Logger
import io.swagger.client.OrderPayStateVo
import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo
import kotlinx.android.synthetic.main.activity_surety_cre_order.*
import statusbar.StatusBarUtils

class CreateSuretyOrderActivity : BaseActivity<PayView, CreateSuretyOrderPresenter>(), PayView{
    /**
     * The adapter wraps this same list, so initData refills it in place and then notifies the
     * adapter.
     */
    private val userTypeimgsLazy = lazy { arrayListOf<ImageInfo>() }
    private val imgsAdapterLazy = lazy { ImageSAdapter(userTypeimgs) }
    val imgsAdapter by imgsAdapterLazy
    val userTypeimgs by userTypeimgsLazy

    private var userInfo:UserVO? = null;
    /**
     * Starts at 0, and showPayParams sends every value other than payTypeAli to WeChat, so with no
     * method picked the payment goes through WeChat.
     */
    private var payType = 0//1：微信，2：支付宝
    var orderId:String? = null
    private val payTypeWx = 1
    private val payTypeAli = 2
    /**
     * This is the message tag that the Alipay worker thread sets, and payHandler ignores messages
     * with any other what value.
     */
    var requestCode = 65792

    /**
     * Built with the default constructor while the activity is being created, so it is bound to
     * the main looper and handleMessage runs on the UI thread.
     */
    private val payHandler:Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            if (msg.what == requestCode){
                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as Map<String?,String?>)
                val resultInfo = payResult.result
                val resultStatus = payResult.resultStatus
                // Only status "9000" goes on to confirm the order with the server; any other
                // status cancels the payment.
                if (TextUtils.equals(resultStatus,"9000")){
                    queryOrderState()
                }else{
                    presenter?.canclePay(orderId!!)
                }
            }
        }
    }
    override fun initData() {
        val str = intent.getSerializableExtra("userVo")
        // A missing or wrong-typed extra closes the screen before any view is filled.
        if (str == null || str !is UserVO){
            closeOpration()
            return
        }
        userInfo = str
        ImageLoader.getInstance().showImage(this,userInfo!!.avataUrl,userHeaderView)
        userNameView.text = userInfo!!.nickname.toString()

        // Club users never see the identity list. Other users see it only if they are a coach, a
        // photographer or a true partner, and in every other case the title keeps its layout
        // value.
        if (userInfo!!.isClub){
            shenfenList.visibility = View.GONE
            orderTitle.text = "俱乐部活动服务保证金"
        }else{
            if (userInfo!!.isCoach || userInfo!!.isPhotographer || userInfo!!.isTruePartner){
                shenfenList.visibility = View.VISIBLE
                userTypeimgs.clear()
                userTypeimgs.addAll(userInfo!!.userTypeImgList)
                imgsAdapter.notifyDataSetChanged()
                orderTitle.text = "服务保证金"
            } else {
                shenfenList.visibility = View.GONE
            }
        }

        // The same fee fills the price label, the order total and the pay button.
        price.text = "￥${userInfo!!.ensureFeeLimit}"
        orderPrice.text = userInfo!!.ensureFeeLimit.toString()
        payBtn.text = "￥${userInfo!!.ensureFeeLimit} 立即支付"
    }

    override fun initEvent() {
        backImg.setOnClickListener(this::onBackClicked)
        selectWx.setOnClickListener(this::onWxSelected)
        selectAli.setOnClickListener(this::onAliSelected)
        payBtn.setOnClickListener(this::onPayClicked)
    }

    override fun initView() {
        val topHeight = StatusBarUtils.getStatusBarHeight((this))
        topView.layoutParams.height = topHeight
        shenfenList.adapter = imgsAdapter
        shenfenList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
    }

    override fun start() {
        // Tied to this activity's lifecycle, and this is the only route by which a WeChat payment
        // result reaches the screen.
        LiveEventBus.get<Boolean>("wxpay").observe(this, this::onWxPayResult)
    }

    override fun createPresenter(): CreateSuretyOrderPresenter {
        return CreateSuretyOrderPresenter(this)
    }

    private fun onBackClicked(view: View){
        closeOpration()
    }

    private fun onWxSelected(view: View){
        payType = payTypeWx
        updatePayTypeImages()
    }

    private fun onAliSelected(view: View){
        payType = payTypeAli
        updatePayTypeImages()
    }

    private fun onPayClicked(view: View){
        presenter?.createOrder(userInfo!!.ensureFeeLimit)
    }

    private fun updatePayTypeImages(){
        if (payType == payTypeWx){
            selectWxImg.setImageResource(R.drawable.icon_v1_pay_selector)
            selectAliImg.setImageResource(R.drawable.icon_v1_pay_selectun)
        }else{
            selectWxImg.setImageResource(R.drawable.icon_v1_pay_selectun)
            selectAliImg.setImageResource(R.drawable.icon_v1_pay_selector)
        }
    }

    override fun showPayParams(map: Map<String, String>?) {
        if (map == null){
            onPayCancel()
            return
        }
        if (map != null){
            this.orderId = map["oid"]
        }
        Logger.log("payType = $payType")
        if (payType == payTypeAli){
            presenter?.getPayForAli(orderId)
        }else{
            presenter?.getPayForWx(orderId)
        }
    }

    override fun onGetPayAli(vo: AlipayVO?) {
        if (vo == null){
            showMessage("服务器错误")
            return
        }

        // payV2 blocks until Alipay returns, so it runs on a new thread and hands its result map
        // back through payHandler.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            // 调用支付接口，获取支付结果 获得支付宝返回结果
            val result = alipay.payV2(vo.body, true)
            val msg = Message()
            msg.what = requestCode
            msg.obj = result
            payHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    override fun onGetPayWx(vo: WxPayVOWxPayVO?) {
        if (vo == null){
            showMessage("服务器错误")
            return
        }
        val appid = vo.appid
        val partnerid = vo.partnerid
        val prepayid = vo.prepayid
        val noncestr = vo.nonceStr
        val packageValue = vo.packAge
        val timestamp = vo.timeStamp
        val sign = vo.sign

        // The app is registered with the server-supplied appid before the request is sent; the
        // outcome arrives later through the "wxpay" event.
        val msgApi = WXAPIFactory.createWXAPI(this, appid)
        msgApi.registerApp(appid)
        val req = PayReq()
        req.appId = appid
        req.partnerId = partnerid
        req.prepayId = prepayid
        req.nonceStr = noncestr
        req.timeStamp = timestamp
        req.packageValue = packageValue
        req.sign = sign
        req.extData = "APP"
        msgApi.sendReq(req)

    }

    override fun onPayCancel(){}

    /**
     * A failed WeChat payment cancels the order and also opens PayResultActivity.
     */
    private fun onWxPayResult(payResult:Boolean){
        if (payResult){
            queryOrderState()
        }else{
            presenter?.canclePay(orderId!!)

            val intent = Intent(this, PayResultActivity::class.java)
            intent.putExtra("from", "WebActivity")
            startActivity(intent)
        }
    }

    private fun queryOrderState(){
        presenter?.getOrderGetOrderState(orderId!!)
    }

    /**
     * The returned state is not read, so any code-200 reply closes the screen.
     */
    override fun onOrderGetOrderSuc(vo: OrderPayStateVo?) {
        closeOpration()
        LiveEventBus.get<String>("ensureFeeLimit").post("1")
    }

    override fun onGetPayFail() {
    }

    /**
     * The presenter also calls this after a completed cancellation, so a cancel ends the screen
     * the same way a success does.
     */
    override fun onPayParamsFail() {
        closeOpration()
        LiveEventBus.get<String>("ensureFeeLimit").post("1")
    }

    override fun onOrderGetOrderFail() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_surety_cre_order
    }

}
