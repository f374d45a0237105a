/*
 * Loads vouchers from two endpoints and hands them to the view as one CourseCoupon. getVoucher
 * maps each response into a CourseCoupon with usable and unusable CourseVoucher lists, marking
 * those from getVoucherCourse as voucher type 1 and those from getCourseCoupon as type 2.
 * Observable.merge feeds both results to a VoucherObserver, which appends them to shared lists
 * and, after both finish, sets them on one coupon and calls getVoucherSuc. A failure on either
 * side ends the stream in getVoucherError instead.
 */
package com.fenlalor.voucher

import app.rx.schedule.ListUtils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.CourseCoupon
import com.fenlalor.bean.CourseVoucher
import com.fenlalor.net.HttpUtils
import course.voucher.VoucherView
import io.swagger.client.DeductForOrderVO
import io.swagger.client.VoucherVO
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import logging.Logger as LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectVoucherPresenter(activity: SelectVoucherActivity): BasePresenter<VoucherView>(activity) {

    /**
     * Holds the accumulating lists and the result coupon for one getVoucher call; each call builds
     * a fresh observer with fresh lists.
     */
    private class VoucherObserver(private val validList: ArrayList<CourseVoucher>, private val invalidList: ArrayList<CourseVoucher>, private val presenter: SelectVoucherPresenter,
                                  private val coupon: CourseCoupon) : Observer<CourseCoupon> {

        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Runs once per source, so after two calls the lists hold both sources' vouchers, in the
         * order merge delivered them.
         */
        override fun onNext(localCouponBeanCoupon: CourseCoupon) {
            validList.addAll(localCouponBeanCoupon.getValidVoList())
            invalidList.addAll(localCouponBeanCoupon.getInvalidVoList())
        }

        /**
         * An error from either source ends the merged stream, so onComplete never runs and
         * vouchers already collected from the other source are not shown.
         */
        override fun onError(e: Throwable) {
            LogUtils.log("e = ${e.message}")
            presenter.view.getVoucherError()
        }

        /**
         * Reached only after both sources complete without error; for example 2 usable vouchers
         * from one source and 3 from the other give the view 5 usable entries.
         */
        override fun onComplete() {
            coupon.setValidVoList(validList)
            coupon.setInvalidVoList(invalidList)
            presenter.view.getVoucherSuc(coupon)
        }

    }

    /**
     * payMoney and courseId go to getVoucherCourse, while skuId and the nullable date go to
     * getCourseCoupon.
     */
    fun getVoucher(payMoney: String, skuId: String, courseId: String, date: String?) {
        val realCoupon = CourseCoupon()
        val localVoucherList = ArrayList<CourseVoucher>()
        val localInvaildVoucherList = ArrayList<CourseVoucher>()
        // Converts the getVoucherCourse reply; data must be a map whose "available" and
        // "notavailable" keys hold VoucherVO lists. A missing or empty key gives an empty list,
        // while data that is not a map makes the cast throw inside map, which reaches the view as
        // getVoucherError.
        val categoryObservable = HttpUtils.getInstance().getService(Api::class.java).getVoucherCourse(payMoney, courseId).map {
            val localCoupon = CourseCoupon()
            val validVoucherList = ArrayList<CourseVoucher>()
            val invalidVoucherList = ArrayList<CourseVoucher>()
            // Any code other than 200 throws, so the view gets getVoucherError, not getVoucherSuc.
            if(it.code == 200) {
                val vaildList = (it.data as MutableMap<String, MutableList<VoucherVO>>)["available"]
                if(ListUtils.isNotEmpty(vaildList)) {
                    vaildList!!.forEach {
                        val localVoucher = CourseVoucher()
                        localVoucher.setId(it.id.toString())
                        localVoucher.setTitle(it.title)
                        localVoucher.setNumber(it.number)
                        localVoucher.setType(it.type)
                        localVoucher.setMoney(it.money)
                        localVoucher.setMoneyReq(it.moneyReq)
                        localVoucher.setExpiredDate(it.expiredDate)
                        localVoucher.setUseRangeIdentity(it.useRangeIdentity)
                        localVoucher.setNumber(it.number)
                        localVoucher.setIllustrate(it.useRangeIdentity)
                        localVoucher.setUseNote(it.useNote)
                        localVoucher.setNotAvailableReason(it.notAvailableReason)
                        localVoucher.setState(it.state)
                        // Type 1 marks vouchers built from getVoucherCourse; unlike the type 2
                        // ones, they get no recordId here.
                        localVoucher.setVoucherType(1)
                        validVoucherList.add(localVoucher)
                    }
                }
                val invaildList = (it.data as MutableMap<String, MutableList<VoucherVO>>)["notavailable"]
                if(ListUtils.isNotEmpty(invaildList)) {
                    invaildList!!.forEach {
                        val localVoucher = CourseVoucher()
                        localVoucher.setId(it.id.toString())
                        localVoucher.setTitle(it.title)
                        localVoucher.setNumber(it.number)
                        localVoucher.setType(it.type)
                        localVoucher.setMoney(it.money)
                        localVoucher.setMoneyReq(it.moneyReq)
                        localVoucher.setExpiredDate(it.expiredDate)
                        localVoucher.setUseRangeIdentity(it.useRangeIdentity)
                        localVoucher.setNumber(it.number)
                        localVoucher.setIllustrate(it.useRangeIdentity)
                        localVoucher.setUseNote(it.useNote)
                        localVoucher.setNotAvailableReason(it.notAvailableReason)
                        localVoucher.setState(it.state)
                        // Unusable vouchers from this source are also type 1; the list they land
                        // in, not the type, decides usability.
                        localVoucher.setVoucherType(1)
                        invalidVoucherList.add(localVoucher)
                    }
                }
            } else {
                throw RuntimeException(it.msg)
            }
            localCoupon.setValidVoList(validVoucherList)
            localCoupon.setInvalidVoList(invalidVoucherList)
            return@map localCoupon
        }
        // Converts the getCourseCoupon reply; data must be a DeductForOrderVO, whose validVoList
        // and invalidVoList become the usable and unusable lists.
        val usedListObservable = HttpUtils.getInstance().getService(Api::class.java).getCourseCoupon(skuId, date).map {
            val localCoupon = CourseCoupon()
            val validList = ArrayList<CourseVoucher>()
            val invalidList = ArrayList<CourseVoucher>()
            if(it.code == 200) {
                val tempList = (it.data as DeductForOrderVO).validVoList
                if(ListUtils.isNotEmpty(tempList)) {
                    tempList.forEach {
                        val localVoucher = CourseVoucher()
                        localVoucher.setVoucherType(2)
                        localVoucher.setSelector(false)
                        localVoucher.setTitle(it.title)
                        localVoucher.setExpiredDate(it.dateEnd)
                        localVoucher.setId(it.id)
                        localVoucher.setState(it.state)
                        localVoucher.setIllustrate(it.illustrate)
                        // recordId, together with id, is what SelectVoucherActivity compares to
                        // restore a passed-in selection.
                        localVoucher.setRecordId(it.recordId)
                        validList.add(localVoucher)
                    }
                }
                val invalidList1 = (it.data as DeductForOrderVO).invalidVoList
                if(ListUtils.isNotEmpty(invalidList1)) {
                    invalidList1.forEach {
                        val localVoucher = CourseVoucher()
                        localVoucher.setVoucherType(2)
                        localVoucher.setSelector(false)
                        localVoucher.setTitle(it.title)
                        localVoucher.setExpiredDate(it.dateEnd)
                        localVoucher.setId(it.id)
                        localVoucher.setState(it.state)
                        localVoucher.setIllustrate(it.illustrate)
                        localVoucher.setRecordId(it.recordId)
                        invalidList.add(localVoucher)
                    }
                }
            } else {
                // As with the other source, a non-200 code turns into an error carrying the server
                // msg.
                throw RuntimeException(it.msg)
            }
            localCoupon.setValidVoList(validList)
            localCoupon.setInvalidVoList(invalidList)
            return@map localCoupon
        }
        // Merge both voucher sources; the observer collects them into one coupon
        Observable.merge(usedListObservable, categoryObservable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            VoucherObserver(localVoucherList, localInvaildVoucherList, this, realCoupon)
        )
    }

}
