/*
 * Shows a confirmation screen for the site-fee order passed in the intent, lets the user choose
 * WeChat or Alipay, and drives payment through the presenter. Pressing pay asks the presenter to
 * create the order. onOrderCreateSuc stores the returned id and requests payment parameters for
 * the chosen method, and onGetPayWx or onGetPayAli then launches the matching SDK. WeChat outcomes
 * arrive through the "wxpay" event observed in start, and Alipay outcomes through payHandler. On
 * success either path opens the result page with the order id; on failure it asks the presenter to
 * cancel the order and opens the result page without the id.
 */
package com.fenlalor.sitefee

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.ListUtils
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
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.FieldFeeConfirmVO
import com.fenlalor.bean.WxPayVOWxPayVO
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.sitefee.p.ConfirmPaySiteFeePresenter
import com.fenlalor.sitefee.v.ConfirmPaySiteFeeView
import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo
import statusbar.StatusBarUtils

class ConfirmPaySiteFeeActivity:BaseActivity<ConfirmPaySiteFeeView, ConfirmPaySiteFeePresenter>(), ConfirmPaySiteFeeView {

    /**
     * Read lazily on first access in initData; the cast throws if the "order" extra is missing or
     * holds another type.
     */
    private val order:FieldFeeConfirmVO by lazy {
        (intent.getSerializableExtra("order") as FieldFeeConfirmVO)
    }

    /**
     * Holds the selected payment method as wxPayType or aliPayType; initView sets it to WeChat
     * before any click can arrive.
     */
    private var payType = 0 //wx /ali
    private val wxPayType = 1
    private val aliPayType =2

    /**
     * Backing list for imgsAdapter; initView replaces its contents and then notifies the adapter.
     */
    val userTypeimgs by lazy {
        ArrayList<ImageInfo>()
    }

    val imgsAdapter by lazy {
        ImageSAdapter(userTypeimgs)
    }

    override fun initData() {
        findViewById<TextView>(R.id.fieldNameTxt).text = order.fieldName.toString()
        // A ski value of "1" shows 单板; any other value, including null, shows 双板.
        findViewById<TextView>(R.id.skiTxt).text=if(order.ski.equals("1")) "单板" else "双板"
        findViewById<TextView>(R.id.timeTxt).text=order.time.toString()
        findViewById<TextView>(R.id.typeTxt).text=order.courseTypeName.toString()
        findViewById<TextView>(R.id.dateTxt).text=order.date.toString()
        // orderTempPrice and payBtn show the price with a ￥ prefix, while orderPrice shows it
        // bare.
        findViewById<TextView>(R.id.orderTempPrice).text="￥"+order.price
        findViewById<TextView>(R.id.orderPrice).text = order.price.toString()
        findViewById<TextView>(R.id.payBtn).text = "￥"+order.price+" 立即支付"
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.imageViewBack1).setOnClickListener {
            onBackClick(it)
        }
        findViewById<RelativeLayout>(R.id.selectWx).setOnClickListener {
            onSelectWxClick(it)
        }
        findViewById<RelativeLayout>(R.id.selectAli).setOnClickListener {
            onSelectAliClick(it)
        }
        findViewById<TextView>(R.id.payBtn).setOnClickListener {
            onPayBtnClick(it)
        }
    }
    /**
     * Only starts order creation. payType is read later in onOrderCreateSuc, so switching method
     * before the server replies changes which payment is requested.
     */
    private fun onPayBtnClick(view:View){
        presenter?.createOrder(order)
    }
    override fun initView() {
        findViewById<View>(R.id.topView).layoutParams.height= StatusBarUtils.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.shenfenList).adapter=imgsAdapter
        findViewById<RecyclerView>(R.id.shenfenList).layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        // Cached user profile; when it is null, the header, name, title and image list keep their
        // layout defaults.
        val user=MMKVUtlis.getInstance().getObj<UserVO>("MyUserInfo", UserVO::class.java)
        if(user!=null) {
            ImageLoader.getInstance().showImage(this, user.avataUrl, findViewById<RoundImageView>(R.id.userHeader))
            findViewById<TextView>(R.id.userName).text = user.nickname.toString()
            findViewById<TextView>(R.id.orderTitle).text ="服务场地费"
                // Club users never see the image list; other users see it only when their image
                // list is non-empty.
                if(user.isClub){
                findViewById<RecyclerView>(R.id.shenfenList).visibility=View.GONE
            }else{
                if(ListUtils.isNotEmpty(user.getUserTypeImgList())){
                    findViewById<RecyclerView>(R.id.shenfenList).visibility=View.VISIBLE
                    userTypeimgs.clear()
                    userTypeimgs.addAll( user.userTypeImgList)
                    imgsAdapter.notifyDataSetChanged()
                }else{
                    findViewById<RecyclerView>(R.id.shenfenList).visibility=View.GONE
                }
            }
        }
        // WeChat is the default selection, and updatePayTypeIcons makes the two icons match it.
        payType = wxPayType
        updatePayTypeIcons()
    }
    override fun createPresenter(): ConfirmPaySiteFeePresenter? {
       return ConfirmPaySiteFeePresenter(this)
    }

    private fun onBackClick(view: View){
        closeOpration()
    }

    private fun onSelectWxClick(view:View){
        payType = wxPayType
        updatePayTypeIcons()
    }

    private fun onSelectAliClick(view:View){
        payType = aliPayType
        updatePayTypeIcons()
    }

    /**
     * Any payType other than wxPayType marks Alipay as selected.
     */
    private fun updatePayTypeIcons(){
        if(payType == wxPayType){
            findViewById<ImageView>(R.id.selectWxImg).setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_pay_selector)
            findViewById<ImageView>(R.id.selectAliImg).setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_pay_selectun)
        }else{
            findViewById<ImageView>(R.id.selectWxImg).setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_pay_selectun)
            findViewById<ImageView>(R.id.selectAliImg).setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_pay_selector)
        }
    }

    override fun setLayout(): Int {
       return R.layout.sitefee_activity_order_payfor_sitefee
    }

    override fun onGetPayWx(wxpay: WxPayVOWxPayVO?) {
        // A null reply ends the flow with a message, and the order already created is left
        // untouched.
        if(wxpay == null){
            showMessage("服务器错误")
            return
        }

        val appId =wxpay.appid
        val partnerId =wxpay.partnerid
        val prepayId =wxpay.prepayid
        val nonceStr =wxpay.nonceStr
        val packageValue =wxpay.packAge
        val timeStamp =wxpay.timeStamp
        val sign =wxpay.sign

        // sendReq only hands the request to WeChat; the outcome comes back later through the
        // "wxpay" event observed in start.
        val api = WXAPIFactory.createWXAPI(this, appId)
        api.registerApp(appId)
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.packageValue = packageValue
        req.sign = sign
        req.extData = "APP"
        api.sendReq(req)
    }

    override fun onGetPayAli(alipay: AlipayVO?) {
        if(alipay == null){
            showMessage("服务器错误")
            return
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and reports back
        // through payHandler.
        Thread(Runnable {
            run {
               runAliPay(alipay)
            }
        }).start()
    }

    private fun runAliPay(alipay: AlipayVO){
        val alipayTask = PayTask(this)
        /**
         * alipay  orderInfo
         * true 是否开启一个loading
         * */
        val result = alipayTask.payV2(alipay.body, true)
        // The result map goes to payHandler so that it is handled on the thread that owns the
        // handler, not on the worker thread.
        val msg = Message()
        msg.what = payMsgWhat
        msg.obj = result
        payHandler.sendMessage(msg)
    }

    /**
     * Tag that payHandler matches to pick out Alipay results; messages with any other what are
     * ignored.
     */
    private val payMsgWhat = 65792
    /**
     * Handler() binds to the looper of the thread that creates it, here the one constructing the
     * activity, so handleMessage can touch views and start activities.
     */
    private val payHandler = object : Handler(){
        override fun handleMessage(msg: Message) {
            if (msg.what == payMsgWhat) {
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultInfo = payResult.result
                val resultStatus = payResult.resultStatus
                // Only resultStatus "9000" counts as success. Any other status cancels the order
                // by orderId and opens the result page without an order id, and this activity
                // stays open.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showMessage("支付成功")
                    openPayResultPage()
                } else {
                    presenter?.canclePay(orderId!!)
                    showMessage("支付异常")
                    val intent = Intent(this@ConfirmPaySiteFeeActivity, PayResultActivity::class.java)
                    intent.putExtra("from", "ConfirmPaySiteFeeActivity")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * true opens the result page with the order id and closes this screen. false cancels the
     * order, opens the result page without the id, then closes.
     */
    private fun onWxPayResult(result:Boolean){
        if(result){
            openPayResultPage()
            showMessage("支付成功")
        }else{
            presenter?.canclePay(orderId!!)
            val intent = Intent(this@ConfirmPaySiteFeeActivity, PayResultActivity::class.java)
            intent.putExtra("from", "ConfirmPaySiteFeeActivity")
            startActivity(intent)
            closeOpration()
        }
    }

    /**
     * The observer is bound to this activity's lifecycle; the payload must be a Boolean or the
     * cast throws.
     */
    override fun start() {
        LiveEventBus.get<Any>("wxpay").observe(this, Observer {
            onWxPayResult(it as Boolean)
        })
    }

    /**
     * Set only from the server's order-creation reply; both payment-result paths read it when
     * cancelling or when opening the result page.
     */
    var orderId:String? = null
        private set
    override fun onOrderCreateSuc(ordermap: Map<String, String>?, body: FieldFeeConfirmVO) {
        if(ordermap!=null){
            // Taken from the "oid" key, so a reply without that key leaves orderId null. A null
            // ordermap skips this block and requests no payment.
            orderId=ordermap["oid"]
            if(payType == wxPayType){
                presenter?.getPayForWx(orderId)
            }else{
                presenter?.getPayForAli(orderId)
            }
        }
    }

    /**
     * Passes orderId so the result page receives the paid order, then closes this screen through
     * closeOpration.
     */
    private fun openPayResultPage(){
        val intent = Intent(this, PayResultActivity::class.java)
        intent.putExtra("from", "ConfirmPaySiteFeeActivity")
        intent.putExtra("orderId",orderId)
        startActivity(intent)
        closeOpration()
    }

    override fun onOrderCreateFail() {
    }

    override fun onGetPayFail() {
    }

}
