/*
 * Drives a checkout screen for booking a partner's service. It reads the service and an optional
 * SKU from the launching intent and prices count times unit price. The user picks a field, then a
 * date, then a time through list dialogs fed by presenter callbacks, may apply one voucher, and
 * the form is checked before an OrderVO goes to the presenter. Each presenter result arrives
 * through a PaymentView override that updates this activity's fields and views. Once the order id
 * comes back, payment runs through either the WeChat or the Alipay SDK depending on payType.
 * Selections are chained: a new field clears date and time, and a new date clears time.
 */
package com.fenlalor.app.ui.activity.confirmorder

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.order.pay.PaymentView
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ListUtils
import app.rx.schedule.PriceCalc
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenlalor.app.R
import com.fenlalor.app.ali.PayResult
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.PickeFieldlDialog
import com.fenlalor.app.dialog.SelectCoupenDialog
import com.fenlalor.app.ui.activity.payresult.PayResultActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.customedittext.CustomEdittext
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.PartnerDateField
import com.fenlalor.bean.PickeStringlDialog
import com.fenlalor.bean.Voucher
import com.fenlalor.bean.WxPayVOWxPayVO
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.OrderVO
import io.swagger.client.PartnerDateFieldVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO
import io.swagger.client.SelectTeachServiceSkuVO
import io.swagger.client.VoucherVO
import java.io.Serializable
import java.math.BigDecimal
import statusbar.StatusBarUtils
import logging.Logger as LogUtils

/**
 * Acts both as the view the presenter calls back and as the holder of all order state;
 * createPresenter hands this activity to the presenter as its view.
 */
class ConfirmOrderActivity : BaseActivity<PaymentView,ConfirmOrderPresenter>(),PaymentView {

    //1微信 2支付宝
    var payType: Int = 0
    //最大购买数量
    var maxCount: Int = 0
    //选择的场地
    var partnerDateField: PartnerDateFieldVO? = null
    /**
     * Date string picked in the date dialog; reset to null when a new field is picked, and
     * required before times can be loaded or an order sent.
     */
    var selectedDate:String?=null
    /**
     * Time string picked in the time dialog; cleared whenever the field or date changes, and
     * joined with selectedDate into subStartTime.
     */
    var selectedTime:String?=null
    /**
     * At most one voucher is applied at a time; its money is subtracted from totalPrice for the
     * shown price and for pricePay, and its id is the only entry of voucherids.
     */
    var voucher: VoucherVO? = null
    //陪练信息
    var partner: PartnerVO? = null
    //陪练id
    var partnerId: Int = 0
    /**
     * Required intent extra; its type picks the layout, orderType, and whether the unit price
     * comes from here or from teachServiceSku.
     */
    var service: PartnerServiceVO? = null
    //场地Id
    var fieldId: Int = 0
    //订单总价(未减优惠劵)
    var totalPrice: Double = 0.0
    //d单次提供的服务
    var teachServiceSku : SelectTeachServiceSkuVO? = null
    //场地弹窗
    var fieldDialog : PickeFieldlDialog? = null
    //日期选择弹窗
    var dateDialog : PickeStringlDialog? = null
    //时间选择弹窗
    var timeDialog : PickeStringlDialog? = null
    //验证码防止重复发送定时器
    var countdownTimer : CountdownTimer? = null
    //订单id
    var orderId:String? = null
    //优惠劵弹窗
    var couponDialog :SelectCoupenDialog?=null
    /**
     * Saves the typed name, phone and ID under the keys initData reads back, so the next checkout
     * is prefilled. It then takes the order id from "oid" and requests payment data for the chosen
     * channel; the answer arrives through onGetPayWx or onGetPayAli. If map is null, orderId keeps
     * its earlier value.
     */
    override fun showPartnerInfo(map: MutableMap<String, String>?) {
        //存储
        MMKVUtlis.getInstance().put("DEFAULTNAME",findViewById<CustomEdittext>(R.id.editName).text.toString())
        MMKVUtlis.getInstance().put("DEFAULTPHONE",findViewById<EditText>(R.id.editPhone).text.toString())
        MMKVUtlis.getInstance().put("DEFAULTCARDID",findViewById<EditText>(R.id.editId).text.toString())

        if (map != null){
            orderId = map.get("oid")
        }


        // Any payType other than payTypeWx goes to the Alipay request.
        if (payType == payTypeWx){
            presenter?.getPayForWx(orderId)
        }else{
            presenter?.getPayForAli(orderId)
        }

    }

    /**
     * Builds the field picker from the presenter's list, wrapping each VO in a PartnerDateField;
     * an empty or null list only shows a message.
     */
    override fun showPartnerDates(list: MutableList<PartnerDateFieldVO>?) {

        if (ListUtils.isEmpty(list)){
            showMessage("未设置服务场地");
        }else{
            val fieldDialogList = ArrayList<PartnerDateField>(list!!.size)
            list.forEach {
                fieldDialogList.add(PartnerDateField(it))
            }
            // A dialog is built only when none is held, so a dialog kept from an earlier call
            // still shows its earlier list; the listener is replaced on every call.
            if (fieldDialog == null){
                fieldDialog  = PickeFieldlDialog(this,fieldDialogList)

            }
            fieldDialog!!.setMyListener(object : PickeFieldlDialog.MyListener{
                override fun onSelectDate(partnerField: PartnerDateField?) {
                    fieldDialog!!.dismiss()
                    // Dates and times depend on the field, so both selections and their labels are
                    // cleared here, and the date must be picked again.
                    partnerDateField = partnerField!!.partnerDateFieldVO
                    findViewById<TextView>(R.id.selectChangdiTxt).text = partnerField!!.partnerDateFieldVO.fieldname
                    fieldId = partnerField!!.partnerDateFieldVO.fieldid.toInt()
                    selectedDate = null
                    selectedTime = null
                    findViewById<TextView>(R.id.selectRiqiTxt).text = ""
                    findViewById<TextView>(R.id.selectTimeTxt).text = ""
                    if (fieldDialog!=null){
                        fieldDialog!!.dismiss()
                    }
                    // Dropping the reference makes the next showPartnerDates build a fresh dialog
                    // from the new list.
                    fieldDialog  = null
                }

            })
            fieldDialog!!.show()

        }


    }

    override fun createPresenter(): ConfirmOrderPresenter {
       return ConfirmOrderPresenter(this)
    }

    /**
     * Despite the parameter name, this fills the time picker; an empty or null list only shows a
     * message.
     */
    override fun showCodeList(timeCodeList: MutableList<String>?) {
        if (ListUtils.isEmpty(timeCodeList)){
            showMessage("未设置服务时间");
        }else{

            if (timeDialog == null){
                timeDialog  = PickeStringlDialog(this,timeCodeList)
            }
            timeDialog!!.setTitle("选择时间")
            timeDialog!!.setMyListener(object : PickeStringlDialog.MyListener{
                override fun onCancle() {
                    if (timeDialog!=null){
                        timeDialog!!.dismiss()
                    }
                    timeDialog =null
                }

                // Only the time is stored here; the field and date stay as chosen.
                override fun onSelectDate(dateCode: String?) {
                    timeDialog!!.dismiss()
                    selectedTime = dateCode
                    findViewById<TextView>(R.id.selectTimeTxt).text = dateCode.toString()

                    if (timeDialog!=null){
                        timeDialog!!.dismiss()
                    }
                    timeDialog =null

                }

            })
            timeDialog!!.show()

        }
    }

    /**
     * Despite the method name, this fills the date picker; an empty or null list shows a message
     * instead.
     */
    override fun showPhoneCodes(phoneCodeList: MutableList<String>?) {
        if (ListUtils.isEmpty(phoneCodeList)){
            showMessage("未设置服务日期");
        }else{

            if (dateDialog == null){
                dateDialog  = PickeStringlDialog(this,phoneCodeList)
            }
            dateDialog!!.setTitle("选择日期")
            dateDialog!!.setMyListener(object : PickeStringlDialog.MyListener{
                override fun onCancle() {
                    if (dateDialog!=null){
                        dateDialog!!.dismiss()
                    }
                    dateDialog =null
                }

                // A new date invalidates the chosen time, so selectedTime and its label are
                // cleared.
                override fun onSelectDate(dateCode: String?) {

                    dateDialog!!.dismiss()
                    selectedDate = dateCode
                    findViewById<TextView>(R.id.selectRiqiTxt).text = dateCode.toString()
                    selectedTime = null
                    findViewById<TextView>(R.id.selectTimeTxt).text = ""
                    if (dateDialog!=null){
                        dateDialog!!.dismiss()
                    }
                    dateDialog =null
                }

            })
            dateDialog!!.show()

        }
    }

    /**
     * Expects the lists under the keys "available" and "notavailable". The dialog opens only when
     * the available list has entries; otherwise the same no-voucher message as for a null map is
     * shown.
     */
    override fun showVouchers(map: MutableMap<String, MutableList<VoucherVO>>?) {

        if (map == null){
            showMessage("暂无优惠券可用");
            return
        }

        var list = map.get("available")
        var otherList = map.get("notavailable")


        if (ListUtils.isNotEmpty(list)){

            var avaiableList = ArrayList<Voucher>(list!!.size)
            list!!.forEach {
                avaiableList.add(Voucher(it,false))

            }

            // The not-available list is read with !!, so the map must contain that key whenever
            // available vouchers exist.
            var notavaiableList = ArrayList<Voucher>(otherList!!.size)
            otherList!!.forEach {
                notavaiableList.add(Voucher(it,false))

            }
            if (couponDialog == null){
                couponDialog  = SelectCoupenDialog(this,avaiableList,notavaiableList)

            }
            couponDialog!!.setListener(object : SelectCoupenDialog.MyListener{
                override fun onCancle() {
                    if (couponDialog!=null){
                        couponDialog!!.dismiss()
                    }
                    couponDialog =null
                }

                // A null coupon means no voucher, which restores the full price on every label.
                override fun onCouponSelect(coupon: Voucher?) {
                    if (coupon!=null){
                        voucher = coupon!!.voucherVO
                    }else{
                        voucher = null
                    }
                    if (voucher!=null){

                        // Any result below zero is replaced by 0.01, the same floor pricePay gets
                        // in the pay handler. For example, a total of 300.0 with a voucher of 350
                        // gives -50.0, which is shown as 0.01.
                        var total = totalPrice
                        total = PriceCalc.subtract(total, PriceCalc.toDouble(voucher!!.money))
                        if (total<0){
                            total = 0.01
                        }
                        findViewById<TextView>(R.id.realPrice).text = formatPrice(total)
                        findViewById<TextView>(R.id.payBtn).text = "￥"+formatPrice(total)+" 立即支付"
                        findViewById<TextView>(R.id.selecCouponLayoutTxt).setTextColor(resources.getColor(R.color.color_1C1C1C))
                        findViewById<TextView>(R.id.selecCouponLayoutTxt).text = "- ￥"+voucher!!.money
                    }else{
                        findViewById<TextView>(R.id.selecCouponLayoutTxt).text = "不使用优惠券"
                        findViewById<TextView>(R.id.selecCouponLayoutTxt).setTextColor(resources.getColor(R.color.color_1C1C1C))
                        findViewById<TextView>(R.id.realPrice).text = formatPrice(totalPrice)
                        findViewById<TextView>(R.id.payBtn).text = "￥"+ formatPrice(totalPrice) +" 立即支付"
                    }
                    if (couponDialog!=null){
                        couponDialog!!.dismiss()
                    }
                    couponDialog =null
                }

            })
            couponDialog!!.show()
        }else{
            showMessage("暂无优惠券可用");
        }

    }

    /**
     * Observes the Boolean posted on the "wxpay" event channel, bound to this activity's
     * lifecycle; in this class it is the only way the WeChat payment outcome arrives. true opens
     * the result screen with orderId and false opens it without one, and both close this screen.
     */
    override fun start() {
        LiveEventBus.get<Boolean>("wxpay").observe(this, Observer {
            if (it){
                jumpToPayResult()
            }else{
                startActivity(Intent(this,PayResultActivity::class.java))
                closeOpration()
            }

        })
    }
    override fun hideLoading() {
    }

    override fun onUserInfoFail() {
    }

    /**
     * Stores the partner and fills the header. The partner must be set this way before the field,
     * date or time rows are tapped, since their handlers read it with !!.
     */
    override fun showPartner(partnerVO: PartnerVO?) {
        partner = partnerVO
        bindPartnerInfo()
    }


    /**
     * Disables + at maxCount and - at 1, keeping count within 1..maxCount; the click handlers
     * repeat the same bounds checks.
     */
    fun updateCountButtons(){
        if (count == maxCount){
            findViewById<ImageView>(R.id.jiahao).setImageResource(R.drawable.icon_v1_add_time_un)
            findViewById<ImageView>(R.id.jiahao).isClickable = false
        }else{
            findViewById<ImageView>(R.id.jiahao).setImageResource(R.drawable.icon_v1_add_time)
            findViewById<ImageView>(R.id.jiahao).isClickable = true
        }
        if (count == 1){
            findViewById<ImageView>(R.id.jianhao).setImageResource(R.drawable.icon_v1_remove_time_un)
            findViewById<ImageView>(R.id.jianhao).isClickable = false
        }else{
            findViewById<ImageView>(R.id.jianhao).setImageResource(R.drawable.icon_v1_remove_time)
            findViewById<ImageView>(R.id.jianhao).isClickable = true
        }
    }

    /**
     * Requires partner to be non-null. It picks the icon and background by whether projectAttr
     * contains the checked substring; any other value gets the second pair.
     */
    fun bindPartnerInfo(){


        //陪练头像
        ImageLoader.getInstance().showImage(this, partner!!.avataUrl, findViewById<RoundImageView>(R.id.trainintHeader))

        //陪练昵称
        findViewById<TextView>(R.id.trainingName).text = partner!!.nickname.toString()

        //绑定技能类型
        findViewById<TextView>(R.id.titleLayoutSkillType).text = partner!!.projectAttr.toString()

        if (partner!!.projectAttr.contains("单板")){
            findViewById<ImageView>(R.id.titleLayoutSkillTypeImg).setImageResource(R.drawable.icon_v1_veneer)
            findViewById<TextView>(R.id.titleLayoutSkillType).setBackgroundResource(R.drawable.icon_v1_skate_type_y)
        }else{
            findViewById<ImageView>(R.id.titleLayoutSkillTypeImg).setImageResource(R.drawable.icon_v1_doubleplate)
            findViewById<TextView>(R.id.titleLayoutSkillType).setBackgroundResource(R.drawable.icon_v1_skate_type_b)
        }

    }

    /**
     * Reads the launch extras and sets up the prices. "service" must be present and a
     * PartnerServiceVO, since the cast throws otherwise; teachServiceSku is set only when the
     * extra has that type, yet types 2 and 3 read it with !!.
     */
    override fun initData() {
        val serializableExtra: Serializable? = intent.getSerializableExtra("teachServiceSkuId")
        if (serializableExtra != null && serializableExtra is SelectTeachServiceSkuVO){
            teachServiceSku = serializableExtra
        }
        partnerId = intent.getIntExtra("info", 0)
        service = intent.getSerializableExtra("service") as PartnerServiceVO

        // Type 1 keeps the count stepper and builds the title with timeUnit. Types 2 and 3 build
        // it with the SKU title, and type 2 hides the stepper so count stays 1. A type outside
        // 1..3 leaves orderType at its default 8.
        when (service!!.type) {
            1 -> {
                findViewById<RelativeLayout>(R.id.selectServiceCountLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.timeCount).text = "1"
                orderType = 8
                findViewById<TextView>(R.id.serviceTitle).text = service!!.name.toString() + " " + service!!.timeUnit
            }
            2 -> {
                findViewById<RelativeLayout>(R.id.selectServiceCountLayout).visibility = View.GONE
                findViewById<TextView>(R.id.timeCount).text = "1"
                orderType = 20
                findViewById<TextView>(R.id.serviceTitle).text = service!!.name.toString() + " " + teachServiceSku!!.title
            }
            3 -> {
                findViewById<RelativeLayout>(R.id.selectServiceCountLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.timeCount).text = "1"
                orderType = 21
                findViewById<TextView>(R.id.serviceTitle).text = service!!.name.toString() + " " + teachServiceSku!!.title
            }
        }

        LogUtils.log("shuliang = "+service!!.limitBuyNum)
        // maxCount bounds the + button; for example, with limitBuyNum 3 the count can go 1, 2, 3.
        maxCount = service!!.limitBuyNum.toInt()
        updateCountButtons()

        //网络请求获取陪练信息
        presenter?.getPartnerInfo(partnerId)

        // count starts at 1 here, so - starts disabled, the same state updateCountButtons has just
        // set.
        if (count == 1){
            findViewById<ImageView>(R.id.jianhao).isClickable = false
            findViewById<ImageView>(R.id.jianhao).setImageResource(R.drawable.icon_v1_remove_time_un)
        }

        // The unit price comes from the service only for type 1; every other type uses the SKU
        // price, here, in totalPrice below, and in both count handlers.
        if (service!!.type == 1){
            findViewById<TextView>(R.id.price).text = "￥"+service!!.price
        }else{
            findViewById<TextView>(R.id.price).text = "￥"+teachServiceSku!!.price
        }
        findViewById<TextView>(R.id.timeCount).text = count.toString()

        //订单总价
        totalPrice = PriceCalc.multiply(count.toDouble(), if ( service!!.type==1) PriceCalc.toDouble(service!!.price) else PriceCalc.toDouble(teachServiceSku!!.price))
        findViewById<TextView>(R.id.realPrice).text = formatPrice(totalPrice)
        findViewById<TextView>(R.id.payBtn).text = "￥"+formatPrice(totalPrice)+" 立即支付"
        findViewById<TextView>(R.id.orderPrice).text = "￥"+totalPrice
        findViewById<TextView>(R.id.selecCouponLayoutTxt).text = "不使用优惠券"
        findViewById<TextView>(R.id.selecCouponLayoutTxt).setTextColor(resources.getColor(R.color.color_1C1C1C))

        //默认微信支付
        payType = payTypeWx
        // Each time the screen opens, payType starts as WeChat and the icons are set to match.
        updatePayTypeView()

        //回填上次填写的信息
        if (TextUtils.isEmpty(MMKVUtlis.getInstance().getString("DEFAULTNAME"))){
            findViewById<CustomEdittext>(R.id.editName).setText("")
        }else{
            findViewById<CustomEdittext>(R.id.editName).setText(MMKVUtlis.getInstance().getString("DEFAULTNAME"))
        }
        if (TextUtils.isEmpty(MMKVUtlis.getInstance().getString("DEFAULTPHONE"))){
            findViewById<EditText>(R.id.editPhone).setText("")
        }else{
            findViewById<EditText>(R.id.editPhone).setText(MMKVUtlis.getInstance().getString("DEFAULTPHONE"))
        }
        if (TextUtils.isEmpty(MMKVUtlis.getInstance().getString("DEFAULTCARDID"))){
            findViewById<EditText>(R.id.editId).setText("")
        }else{
            findViewById<EditText>(R.id.editId).setText(MMKVUtlis.getInstance().getString("DEFAULTCARDID"))
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_confirmorder
    }


    override fun onOrderCreateFail() {
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Sets topView to the status bar height so the content below starts under the bar.
     */
    override fun initView() {
        val topView: View = findViewById(R.id.topView)

        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }


    /**
     * A negative price is shown as "0.01", the same floor sent as pricePay after a voucher.
     * Other values print through Double.toString, e.g. 300.0 shows "300.0". BigDecimal(price)
     * compares the exact binary value of the double.
     */
    fun formatPrice(price:Double):String{
        if (BigDecimal(price) < BigDecimal.ZERO){
            return "0.01"
        }
        return price.toString()
    }

    /**
     * Exactly one of the two channel icons shows the selected state, following payType.
     */
    fun updatePayTypeView(){
        if (payType == payTypeWx){
            findViewById<ImageView>(R.id.selectWxImg).setImageResource(R.drawable.icon_v1_pay_selector)
            findViewById<ImageView>(R.id.selectAliImg).setImageResource(R.drawable.icon_v1_pay_selectun)
        }else{
            findViewById<ImageView>(R.id.selectWxImg).setImageResource(R.drawable.icon_v1_pay_selectun)
            findViewById<ImageView>(R.id.selectAliImg).setImageResource(R.drawable.icon_v1_pay_selector)
        }
    }

    override fun initEvent() {

        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            closeOpration()
        }

        findViewById<RelativeLayout>(R.id.selectWx).setOnClickListener {
            payType = payTypeWx
            updatePayTypeView()
        }
        findViewById<RelativeLayout>(R.id.selectAli).setOnClickListener {
            payType = payTypeAli
            updatePayTypeView()
        }


        // The + handler recalculates totalPrice from count. An applied voucher is kept and
        // subtracted again, and a negative result shows as "0.01" through formatPrice. For
        // example, going from 2 to 3 at 150 gives 450.0, and with a voucher of 50 realPrice shows
        // 400.0.
        findViewById<ImageView>(R.id.jiahao).setOnClickListener(View.OnClickListener {

            if (count == maxCount){
                return@OnClickListener
            }
            count++;
            findViewById<TextView>(R.id.timeCount).text = count.toString()
            updateCountButtons()

            //刷新订单总价
            totalPrice = PriceCalc.multiply(count.toDouble(), if ( service!!.type==1) PriceCalc.toDouble(service!!.price) else PriceCalc.toDouble(teachServiceSku!!.price))
            findViewById<TextView>(R.id.orderPrice).text = "￥"+totalPrice
            if (voucher!=null){
                var total = totalPrice
                total = PriceCalc.subtract(total, PriceCalc.toDouble(voucher!!.money))
                findViewById<TextView>(R.id.realPrice).text = formatPrice(total)
                findViewById<TextView>(R.id.payBtn).text = "￥"+formatPrice(total)+" 立即支付"
            }else{
                findViewById<TextView>(R.id.realPrice).text = formatPrice(totalPrice)
                findViewById<TextView>(R.id.payBtn).text = "￥"+formatPrice(totalPrice)+" 立即支付"
            }


        })


        // The - handler recalculates totalPrice and always drops the voucher, so the user must
        // pick one again; the voucher query then sends the lower total.
        findViewById<ImageView>(R.id.jianhao).setOnClickListener(View.OnClickListener {
            if (count == 1){
                return@OnClickListener
            }
            count--;
            updateCountButtons()
            findViewById<TextView>(R.id.timeCount).text = count.toString()

            //刷新订单总价
            totalPrice = PriceCalc.multiply(count.toDouble(), if ( service!!.type==1) PriceCalc.toDouble(service!!.price) else PriceCalc.toDouble(teachServiceSku!!.price))
            findViewById<TextView>(R.id.orderPrice).text = "￥"+totalPrice
            findViewById<TextView>(R.id.realPrice).text = formatPrice(totalPrice)
            findViewById<TextView>(R.id.payBtn).text = "￥"+formatPrice(totalPrice)+" 立即支付"

            //清空优惠价格信息
            voucher = null
            findViewById<TextView>(R.id.selecCouponLayoutTxt).setText("不使用优惠券")
            findViewById<TextView>(R.id.selecCouponLayoutTxt).setTextColor(resources.getColor(R.color.color_1C1C1C))



        })


        // Requests the field list; partner must already have been set by showPartner.
        findViewById<LinearLayout>(R.id.selectChangdi).setOnClickListener {
            //网络请求获取场地列表
            presenter?.getPartnerFields(partner!!.partnerid.toInt())
        }
        // A field must be chosen first, since dates are requested per partner and field.
        findViewById<LinearLayout>(R.id.selectRiqi).setOnClickListener {
            //网络请求获取日期列表
            if (partnerDateField == null){
                showMessage("请选择服务场地");
            }else{
                presenter?.getPartnerDates(partner!!.partnerid.toInt(),partnerDateField!!.fieldid.toInt())
            }
        }

        // Times need a date; the SKU id is passed only when a SKU came with the intent, and null
        // otherwise.
        findViewById<LinearLayout>(R.id.selectTime).setOnClickListener {
            if (StringUtils.isEmpty(selectedDate)){
                showMessage("请选择服务日期");
            }else{
                if (teachServiceSku == null){

                    presenter?.getPartnerTimes(partner!!.partnerid.toInt(),selectedDate!!,null)
                }else{
                    //这里还需要传skuid
                    presenter?.getPartnerTimes(partner!!.partnerid.toInt(),selectedDate!!,teachServiceSku?.skuId)

                }

            }
        }


        //获取验证码
        findViewById<TextView>(R.id.getCodeBtn).setOnClickListener {

            // The phone must be non-empty, start with "1" and be exactly 11 characters; a
            // 10-character number starting with "1" is rejected. The button stays clickable until
            // onGetCodeSuc disables it.
            var phone = findViewById<EditText>(R.id.editPhone).getText().toString()

            if (StringUtils.isEmpty(phone)){
                showMessage("请填写手机号");
                return@setOnClickListener
            }
            if (!phone!!.startsWith("1")){
                showMessage("请填写正确的手机号");
                return@setOnClickListener
            }
            if (phone!!.length != 11){
                showMessage("请填写正确的手机号");
                return@setOnClickListener
            }
            presenter?.getCode(phone!!)

        }


        //选择优惠券
        findViewById<LinearLayout>(R.id.selecCouponLayout).setOnClickListener {
            //网络请求获取优惠券
            presenter?.getVouchers(totalPrice.toString(),service!!.id.toInt())

        }


        //立即支付
        findViewById<TextView>(R.id.payBtn).setOnClickListener {
            // The checks run in order (field, date, time, name, phone, code) and stop at the first
            // missing one; an empty text field shows its own hint as the message.
            if (partnerDateField == null){
                showMessage("请选择服务场地");
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(selectedDate)){
                showMessage("请选择服务日期");
                return@setOnClickListener
            }

            if (StringUtils.isEmpty(selectedTime)){
                showMessage("请选择服务时间");
                return@setOnClickListener
            }


            var name = findViewById<CustomEdittext>(R.id.editName).getText().toString()
            if (StringUtils.isEmpty(name)){
                showMessage(findViewById<CustomEdittext>(R.id.editName).hint.toString());
                return@setOnClickListener
            }
            var phone = findViewById<EditText>(R.id.editPhone).getText().toString()
            if (StringUtils.isEmpty(phone)){
                showMessage(findViewById<EditText>(R.id.editPhone).hint.toString());
                return@setOnClickListener
            }
            var code = findViewById<EditText>(R.id.editCode).getText().toString()
            if (StringUtils.isEmpty(code)){
                showMessage(findViewById<EditText>(R.id.editCode).hint.toString());
                return@setOnClickListener
            }


            //创建订单,然后支付,最后走支付流程
            var voucherList = ArrayList<Int>()
            // voucherList holds at most the one selected voucher id.
            if (voucher!=null){
                voucherList.add(voucher!!.id)
            }

            var orderVO = OrderVO()
            orderVO.num = count
            orderVO.partnerServiceId = service!!.id
            orderVO.partnerid = partnerId
            orderVO.source = 2
            orderVO.stuTel = phone
            orderVO.stuName = name
            orderVO.verify = code
            orderVO.type=orderType
            orderVO.fieldId = partnerDateField!!.fieldid
            orderVO.fieldName = partnerDateField!!.fieldname
            // For example, a date D and the time "14:30" give "D 14:30:00", so selectedTime is
            // expected as hours and minutes.
            orderVO.subStartTime = selectedDate +" "+selectedTime+":00"
            // priceOrigin is the total before the voucher. pricePay applies the same floor as the
            // screen, so a voucher larger than the total gives "0.01".
            orderVO.priceOrigin = totalPrice.toString()
            if (ListUtils.isNotEmpty(voucherList)){
                orderVO.voucherids = voucherList
                var total = totalPrice
                total = PriceCalc.subtract(total, PriceCalc.toDouble(voucher!!.money))
                orderVO.pricePay = if (total<0) "0.01" else total.toString()
            }else{
                orderVO.pricePay = totalPrice.toString()
            }
            if (teachServiceSku!= null){
                orderVO.teachServiceSkuId = teachServiceSku!!.skuId
            }

            Log.e("orderVO",orderVO.toString())



            presenter?.createOrder(orderVO)
        }
    }

    /**
     * Tag that onGetPayAli sets on its message and payHandler matches; both read this same field,
     * so the two always agree.
     */
    var payResultWhat = 0x00101 shl 8

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so handleMessage runs there and can start activities and touch views.
     */
    @SuppressLint("HandlerLeak")
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                payResultWhat -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.getResult()
                    val resultStatus = payResult.getResultStatus()
                    // Only the result status "9000" opens the result screen with orderId; any
                    // other status opens it without one. Both paths close this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        jumpToPayResult()
                    } else {
                        startActivity(
                            Intent(
                                this@ConfirmOrderActivity,
                                PayResultActivity::class.java
                            )
                        )
                        closeOpration()
                    }
                }
            }
        }
    }

    /**
     * The values stored in payType; initData defaults to payTypeWx.
     */
    val payTypeWx = 1
    val payTypeAli = 2
    /**
     * count is the number of units ordered, kept in 1..maxCount by the stepper and sent as
     * orderVO.num.
     */
    var count = 1
    /**
     * orderType is set by initData from service.type (8, 20 or 21) and sent as orderVO.type.
     */
    var orderType=8

    /**
     * Re-enables the button so the user can request a code again.
     */
    override fun onGetCodeFail() {
        findViewById<TextView>(R.id.getCodeBtn).isClickable = true
    }
    var countdownSeconds : Int = 60
    /**
     * Disables the code button and starts a fresh countdown. Cancelling first means a second
     * success restarts the count from 60 instead of running two tasks at once.
     */
    override fun onGetCodeSuc() {
        showMessage("我们已将验证码发送至您的手机，请注意查收");
        findViewById<TextView>(R.id.getCodeBtn).isClickable = false
        if (countdownTimer == null){
            countdownTimer = CountdownTimer()
        }
        countdownTimer?.cancel()
        countdownSeconds = 60
        // Each run decrements first: the first run shows 59, the sixtieth shows 0, and the
        // sixty-first reaches -1, cancels the timer and re-enables the button. The task is
        // scheduled on the UI thread type, so it touches views directly.
        countdownTimer?.schedule(object : ScheduledTask{
            override fun run() {
                countdownSeconds--
                if (countdownSeconds<0){
                    countdownTimer!!.cancel()
                    findViewById<TextView>(R.id.getCodeBtn).text = "重新获取"
                    findViewById<TextView>(R.id.getCodeBtn).isClickable = true
                }else{
                    findViewById<TextView>(R.id.getCodeBtn).text = "("+countdownSeconds+" s)"
                    findViewById<TextView>(R.id.getCodeBtn).isClickable = false
                }
            }

        },0,1000,IScheduler.ThreadType.UI)


    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its
     * result map to payHandler, which handles it on the main thread. alipayVO must be non-null,
     * because its body is read with !!.
     */
    override fun onGetPayAli(alipayVO: AlipayVO?) {

        var alipayRunnable = Runnable {
            val alipay = PayTask(this)
            val result: Map<String, String> = alipay.payV2(alipayVO!!.body,true)
            val msg = Message()
            msg.what = payResultWhat
            msg.obj = result
            payHandler.sendMessage(msg)
        }
        val checkUpdateThread = Thread(alipayRunnable)
        checkUpdateThread.start()


    }

    /**
     * Copies the server's signed fields into a PayReq and sends it to the WeChat client; nothing
     * happens for a null value. The outcome comes back through the "wxpay" event observed in
     * start.
     */
    override fun onGetPayWx(wxPayVO: WxPayVOWxPayVO?) {
        if (wxPayVO!=null){
            //支付信息
            var appid = wxPayVO.appid
            var partnerid =  wxPayVO.partnerid
            var prepayid =   wxPayVO.prepayid
            var nonceStr =   wxPayVO.nonceStr
            var packAge =  wxPayVO.packAge
            var timeStamp =   wxPayVO.timeStamp
            var sign =  wxPayVO.sign

            val api: IWXAPI = WXAPIFactory.createWXAPI(this,appid)
            api.registerApp(appid)
            val req =  PayReq()
            req.appId = appid
            req.partnerId = partnerid
            req.prepayId = prepayid
            req.nonceStr = nonceStr
            req.timeStamp = timeStamp
            req.packageValue = packAge
            req.sign = sign
            req.extData = "APP"
            api.sendReq(req)
        }


    }

    override fun onGetPayFail() {
    }

    /**
     * Passes orderId as the "orderId" extra to PayResultActivity, then closes this screen through
     * closeOpration.
     */
    private fun jumpToPayResult(){
        startActivity(Intent(this,PayResultActivity::class.java).putExtra("orderId",orderId))
        closeOpration()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Cancels the countdown before teardown so no later tick updates this activity's views.
     */
    override fun onDestroy() {
        countdownTimer?.cancel()
        super.onDestroy()
    }

}
