/*
 * Backs the course-buying dialog. Most methods show the loading state, call a course, order,
 * payment or SMS model, and turn the response code into a call on BuyCourseView. In most
 * callbacks, code 200 passes the data to a success method and 401 calls show401. Any other code
 * goes to that callback's own onError, so failure codes and transport errors reach the view the
 * same way. The SKU lookups take a growing set of earlier choices as parameters: time, then size,
 * then date. Voucher loading calls the HTTP service directly and merges two requests into one
 * combined valid and invalid list.
 */
package com.fenlalor.home.course

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.CourseModel
import com.fenlalor.app.model.CourseModelImp
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderContract
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderModel
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.CourseCoupon
import com.fenlalor.bean.CourseVoucher
import com.fenlalor.bean.WxPayVOWxPayVO
import com.fenlalor.net.HttpUtils
import app.rx.schedule.ListUtils
import io.reactivex.schedulers.Schedulers
import io.swagger.client.CourseHourVO
import io.swagger.client.DateAndPriceVO
import io.swagger.client.DeductForOrderVO
import io.swagger.client.OrderVO
import io.swagger.client.VoucherVO
import io.swagger.client.base.BaseVO
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import logging.Logger as LogUtils

/**
 * Holds the dialog both as the presenter's view target and as the argument each model is built
 * with.
 */
class BuyCoursePresenter(fragment: BuyCourseDialog) :
    BasePresenter<BuyCourseView>(fragment) {

    /**
     * Models are built lazily on first use, so ConfirmOrderModel is only created once a payment or
     * cancel call is made; each receives the dialog passed to the constructor.
     */
    private val courseModel:CourseModelImp by lazy { CourseModelImp(fragment) }
    private val confirmOrder: ConfirmOrderModel by lazy { ConfirmOrderModel(fragment) }
    /**
     * Unlike the other two models this one is public, so code holding the presenter can reach it
     * directly; it is also lazy.
     */
    val commonModel: CommonModelImp by lazy {
        CommonModelImp(
            fragment
        )
    }

    /**
     * Fetches course vouchers and school coupons in parallel and reports them to the view as one
     * CourseCoupon once both have finished.
     */
    fun getVoucher(payMoney:String, skuId:String, schoolId:String?, courseId:String){
        view?.showLoading()
        // These outer objects collect the results of both responses. The map blocks below declare
        // their own locals with the same names, so each response builds a fresh CourseCoupon that
        // onNext later copies into these lists.
        val courseCoupon = CourseCoupon()
        val validVouchers:ArrayList<CourseVoucher> = ArrayList()
        val inValidVouchers:ArrayList<CourseVoucher> = ArrayList()
        // Course vouchers are queried by the amount to pay and the course id.
        val observableCourse = HttpUtils.getInstance()
            .getService(Api::class.java)
            .getVoucherCourse(payMoney, courseId)
            .map {
                val courseCoupon = CourseCoupon()
                val validVouchers:ArrayList<CourseVoucher> = ArrayList()
                val inValidVouchers:ArrayList<CourseVoucher> = ArrayList()
                if (it.code == 200){
                    // This response carries a map whose "available" and "notavailable" keys each
                    // hold a possibly null list of VoucherVO; a missing key yields null and is
                    // skipped by the emptiness check.
                    val data = it.data as Map<String, List<VoucherVO>?>
                    val valid = data["available"]
                    if (ListUtils.isNotEmpty(valid)){
                        // Each VoucherVO is copied field by field into a CourseVoucher, with the
                        // id turned into a string. voucherType 2 marks entries from this endpoint,
                        // against 1 for the coupon endpoint below.
                        for (bean in valid!!){
                            val courseVoucher = CourseVoucher()
                            courseVoucher.id = bean.id.toString()
                            courseVoucher.title = bean.title
                            courseVoucher.number = bean.number
                            courseVoucher.type = bean.type
                            courseVoucher.money = bean.money
                            courseVoucher.moneyReq = bean.moneyReq
                            courseVoucher.expiredDate = bean.expiredDate
                            courseVoucher.useRangeIdentity = bean.useRangeIdentity
                            courseVoucher.number = bean.number
                            courseVoucher.useNote = bean.useNote
                            courseVoucher.notAvailableReason = bean.notAvailableReason
                            courseVoucher.state = bean.state
                            courseVoucher.voucherType = 2
                            validVouchers.add(courseVoucher)
                        }
                    }
                    val notavailable = data["notavailable"]
                    if (ListUtils.isNotEmpty(notavailable)){
                        for (bean in notavailable!!){
                            val courseVoucher = CourseVoucher()
                            courseVoucher.id = bean.id.toString()
                            courseVoucher.title = bean.title
                            courseVoucher.number = bean.number
                            courseVoucher.type = bean.type
                            courseVoucher.money = bean.money
                            courseVoucher.moneyReq = bean.moneyReq
                            courseVoucher.useRangeIdentity = bean.useRangeIdentity
                            courseVoucher.number = bean.number
                            courseVoucher.useNote = bean.useNote
                            courseVoucher.expiredDate = bean.expiredDate
                            courseVoucher.notAvailableReason = bean.notAvailableReason
                            courseVoucher.state = bean.state
                            courseVoucher.voucherType = 2
                            inValidVouchers.add(courseVoucher)
                        }
                    }
                } else {
                    // A non-200 code becomes an exception, which ends the merged stream in
                    // onError, so neither list reaches the view.
                    throw RuntimeException(it.msg)
                }
                // Empty lists, not null, are set when keys are missing or empty, so onNext's
                // addAll receives a list from either source.
                courseCoupon.validVoList = validVouchers
                courseCoupon.invalidVoList = inValidVouchers
                return@map courseCoupon
            }
        // Coupons are queried by SKU and school; schoolId may be null and is passed through
        // unchanged.
        val observableRent = HttpUtils.getInstance()
            .getService(Api::class.java).getCourseCoupon(skuId, schoolId)
            .map {
                val courseCoupon = CourseCoupon()
                val validVouchers:ArrayList<CourseVoucher> = ArrayList()
                val inValidVouchers:ArrayList<CourseVoucher> = ArrayList()
                if (it.code == 200){
                    // Here the data is a DeductForOrderVO with separate valid and invalid lists.
                    // Only the title, end date, id and state are copied, and selector starts false
                    // so no coupon begins selected.
                    val validVoList = (it.data as DeductForOrderVO).validVoList
                    if (ListUtils.isNotEmpty(validVoList)){
                        for (bean in validVoList){
                            val courseVoucher = CourseVoucher()
                            courseVoucher.voucherType = 1
                            courseVoucher.selector = false
                            courseVoucher.title = bean.title
                            courseVoucher.expiredDate = bean.dateEnd
                            courseVoucher.id = bean.id
                            courseVoucher.state = bean.state
                            validVouchers.add(courseVoucher)
                        }
                    }
                    val invalidVoList = (it.data as DeductForOrderVO).invalidVoList
                    if (ListUtils.isNotEmpty(invalidVoList)){
                        for (bean in invalidVoList){
                            val courseVoucher = CourseVoucher()
                            courseVoucher.voucherType = 1
                            courseVoucher.selector = false
                            courseVoucher.title = bean.title
                            courseVoucher.expiredDate = bean.dateEnd
                            courseVoucher.id = bean.id
                            courseVoucher.state = bean.state
                            inValidVouchers.add(courseVoucher)
                        }
                    }
                } else {
                    throw RuntimeException(it.msg)
                }
                courseCoupon.validVoList = validVouchers
                courseCoupon.invalidVoList = inValidVouchers
                return@map courseCoupon
            }
        // both sources emit a CourseCoupon; their lists are collected in onNext
        Observable.merge(observableRent,observableCourse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<CourseCoupon> {
                override fun onSubscribe(d: Disposable) {
                }

                // Errors from either source, including the RuntimeException thrown for non-200
                // codes, end here with the message logged; merge reports only the first one.
                override fun onError(e: Throwable) {
                    LogUtils.log("e = ${e.message}")
                    view?.dimissLoading()
                    view.getVoucherError()
                }

                // Runs only after both requests finish without error, handing the view the lists
                // gathered by onNext.
                override fun onComplete() {
                    courseCoupon.validVoList = validVouchers
                    courseCoupon.invalidVoList = inValidVouchers
                    view.getVoucherSuc(courseCoupon)
                    view?.dimissLoading()
                }

                // Emissions arrive in response order. For example, if the 2 coupons arrive before
                // the 3 course vouchers, the valid list holds the coupons first; the reverse
                // arrival puts the vouchers first.
                override fun onNext(t: CourseCoupon) {
                    validVouchers.addAll(t.validVoList)
                    inValidVouchers.addAll(t.invalidVoList)
                }
            })

    }

    /**
     * Loads the time options for a course. Only the string-list callback is handled here; the hour
     * and date callbacks do nothing.
     */
    fun getCourseTime(courseId:String){
        view?.showLoading()
        courseModel.getCourseTime(courseId,object :CourseModel.CourseSkuListCallBack {
            override fun onCompleteHour(info: BaseVO<List<CourseHourVO>>) {
            }

            override fun onCompleteDate(info: BaseVO<List<DateAndPriceVO>>) {
            }

            override fun onCompleteString(info: BaseVO<List<String>>) {
                view?.dimissLoading()
                when(info.code){
                    200 -> {
                        view?.getShiduanSuc(info.data)
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        // Other codes reuse onError, so the view gets getShiduanFail and the
                        // server message just as for a transport failure.
                        onError(info.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view?.getShiduanFail()
                view?.showMessage(error)
                view?.dimissLoading()
            }

        })
    }

    /**
     * Looks up sizes for a course at the chosen time. getGuiGeSuc receives the requested time back
     * along with the list.
     */
    fun getCourseSize(courseId:String, time:String){
        view?.showLoading()
        courseModel.getCourseSize(courseId, time , object : CourseModel.CourseSkuListCallBack{
            override fun onCompleteDate(info: BaseVO<List<DateAndPriceVO>>) {
            }

            override fun onCompleteHour(info: BaseVO<List<CourseHourVO>>) {
            }

            override fun onCompleteString(info: BaseVO<List<String>>) {
                view?.dimissLoading()
                when(info.code){
                    200 -> {
                        view?.getGuiGeSuc(info.data, time)
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(info.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view?.getGuiGeFail()
                view?.showMessage(error)
                view?.dimissLoading()
            }

        })
    }

    /**
     * Takes both earlier choices, time and size, and answers through the date callback with a list
     * of DateAndPriceVO.
     */
    fun getCourseDate(courseId:String, time:String, size:String){
        view?.showLoading()
        courseModel.getCourseDate(courseId, time, size , object : CourseModel.CourseSkuListCallBack{
            override fun onCompleteDate(info: BaseVO<List<DateAndPriceVO>>) {
                view?.dimissLoading()
                when(info.code){
                    200 -> {
                       view?.getDateSuc(info.data)
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(info.msg)
                    }
                }
            }

            override fun onCompleteHour(info: BaseVO<List<CourseHourVO>>) {
            }

            // Unlike the other lookups, a string-list reply here still clears the loading state,
            // though its data is not used.
            override fun onCompleteString(info: BaseVO<List<String>>) {
                view?.dimissLoading()
            }

            override fun onError(error: String) {
                view?.dimissLoading()
                view?.getDateFail()
                view?.showMessage(error)
            }

        })
    }

    /**
     * Creates the order from the prepared OrderVO, using the same 200/401/other pattern as the
     * lookups.
     */
    fun createOrder(body:OrderVO){
        view?.showLoading()
        courseModel.createJoinOrder(body, object : ConfirmOrderContract.OrderCallback{
            override fun onComplete(vo: BaseVO<Map<String, String>>?) {

                    view?.dimissLoading()
                    // A null response throws at the !! instead of reaching onError.
                    if (vo!!.code == 200) {
                       // Both the map returned by the server and the original request body are
                       // passed on.
                       view.onOrderCreateSuc(vo.data, body)
                    } else if (vo.code == 401) {
                        view.show401()
                    } else {
                        onError(vo.msg)
                    }
            }

            // A null message becomes an empty string before it is shown, and onOrderCreateFail
            // follows.
            override fun onError(s: String?) {
                view?.dimissLoading()
                view.showMessage(s.orEmpty())
                view.onOrderCreateFail()
            }

        })
    }

    /**
     * Narrows by time, size and date, and also sends leaveSize, an Int forwarded unchanged to the
     * model; the answer comes through the hour callback.
     */
    fun getHour(courseId:String, time:String, size:String, date:String, leaveSize: Int){
        view?.showLoading()
        courseModel.getHour(courseId, time, size, date, leaveSize, object : CourseModel.CourseSkuListCallBack{
            override fun onCompleteDate(info: BaseVO<List<DateAndPriceVO>>) {

            }

            override fun onCompleteHour(info: BaseVO<List<CourseHourVO>>) {
                view?.dimissLoading()
                when(info.code){
                    200 -> {
                        view?.getDateSkuSuc(info.data)
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(info.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view?.dimissLoading()
                view?.getDateSkuFail()
                view?.showMessage(error)
            }

            override fun onCompleteString(info: BaseVO<List<String>>) {
            }

        })
    }

    /**
     * Requests an SMS code without a loading state. Any non-200 code, 401 included, leads to
     * onGetCodeFail plus the server message, while a transport error only shows the message.
     */
    fun getCode(phone:String){
        commonModel.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack{
            override fun onCompete(vo: BaseVO<Any>?) {
                if (vo!!.code == 200) {
                    view?.onGetCodeSuc()
                } else {
                    view?.onGetCodeFail()
                    view?.showMessage(vo.msg)
                }
            }

            override fun onError(s: String?) {
                view?.showMessage(s.orEmpty())
            }

        })
    }

    /**
     * The nullable order id is forwarded as is. Only the WeChat callback is handled, and codes
     * other than 200 and 401 end in onGetPayFail through onError.
     */
    fun getPayForWx(orderId:String?){
        view?.showLoading()
        confirmOrder.payWechat(orderId, object : ConfirmOrderContract.PayCallback{
            override fun onError(error: String) {
                view?.dimissLoading()
                view.showMessage(error)
                view.onGetPayFail()
            }

            override fun onWxComplete(data: BaseVO<WxPayVOWxPayVO>) {
                view?.dimissLoading()
                if (data.code == 200) {
                    view.onGetPayWx(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onAliComplete(data: BaseVO<AlipayVO>) {
            }

        })
    }

    /**
     * Same shape as getPayForWx for Alipay, handling only onAliComplete and sharing onError for
     * failure codes.
     */
    fun getPayForAli(orderId:String?){
        view?.showLoading()
        confirmOrder.payAlipay(orderId, object : ConfirmOrderContract.PayCallback{
            override fun onError(error: String) {
                view?.dimissLoading()
                view.showMessage(error)
                view.onGetPayFail()
            }

            override fun onWxComplete(data: BaseVO<WxPayVOWxPayVO>) {

            }

            override fun onAliComplete(data: BaseVO<AlipayVO>) {
                view?.dimissLoading()
                if (data.code == 200) {
                    view.onGetPayAli(data.data)
                } else if (data.code == 401){
                    view.show401()
                } else {
                    onError(data.msg);
                }
            }

        })
    }

    /**
     * Sends the cancellation without a loading state. Both callbacks are empty, so the view is
     * told nothing about success or failure.
     */
    fun canclePay(orderId:String){
        confirmOrder.cancelPayment(orderId, object : ConfirmOrderContract.CancelCallback{
            override fun onError(s: String?) {
            }

            override fun onComplete(vo: BaseVO<Any>?) {
            }

        })
    }
}
