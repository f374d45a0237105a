/*
 * Wraps the course calls of the Api service: the course list, course detail, order creation, and a
 * chain of schedule lookups. Every method follows the same path. It fetches the Api service from
 * the HttpUtils singleton and builds the request observable. It then wraps the caller's callback
 * in an RxRequestCallBack that forwards OnError and onSuccess, and subscribes through BaseModule.
 * The schedule lookups narrow step by step through their parameters: time needs only the course,
 * size adds a time, date adds a size, and hour adds a date and an interval.
 */
package com.fenlalor.app.model

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseDialogFragment
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderContract
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CourseHourVO
import io.swagger.client.CourseVO
import io.swagger.client.DateAndPriceVO
import io.swagger.client.OrderVO
import io.swagger.client.PageCourseListVO
import io.swagger.client.base.BaseVO

/**
 * Each constructor hands its host straight to BaseModule. The methods then read the inherited
 * mActivity, mFragment and mDialogFragment to pick a context for the callback and to choose a
 * subscribe helper.
 */
class CourseModelImp : BaseModule, CourseModel {


    constructor(activity: BaseActivity<*, *>?) : super(activity)

    constructor(fragment: BaseFragment<*, *>?) : super(fragment)

    constructor(mDialogFragment: BaseDialogFragment<*, *>?) : super(mDialogFragment)

    /**
     * 课程列表
     */
    override fun getCourseList(
        keyword: String?,
        type: Int?,
        filters: Map<String, String>?,
        sortType: Int?,
        sortField: String?,
        pageNum: Int,
        pageSize: Int,
        callback: CourseModel.CourseListCallBack
    ) {
        // The service is looked up again on every call, not kept in a field.
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        // A null filters map is sent as an empty map, so the request always carries a map. The
        // keyword, type, sortType and sortField values go through as given, nulls included.
        val observer =
            mApiService.getCourseList(
                keyword,
                type,
                filters ?: emptyMap(),
                sortType,
                sortField,
                pageNum,
                pageSize
            )
        // Unlike the callbacks in the other methods of this class, this one is built with no
        // context argument. It passes the error text, or the whole BaseVO wrapper, on to the
        // caller unchanged.
        val baseObserver = object : RxRequestCallBack<BaseVO<List<PageCourseListVO>>>() {
            override fun OnError(error: String) {
                callback.onError(error)
            }

            override fun onSuccess(vo: BaseVO<List<PageCourseListVO>>) {
                callback.onComplete(vo)
            }

        }
        // When mActivity is null, the subscription goes through addFragSubscribe; otherwise it
        // goes through addActSubscribe. Every method in this class ends with the same choice.
        if (mActivity == null) {
            addFragSubscribe(observer, baseObserver)
        } else {
            addActSubscribe(observer, baseObserver)
        }
    }

    /**
     *课程详情
     */
    override fun getCourseDetail(courseId: String, callback: CourseModel.CourseDetailCallBack) {
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        val observer =
            mApiService.getCourseDetail(courseId)
        // The context is chosen in order: the activity itself, else the fragment's context, else
        // the dialog fragment's context. requireContext throws IllegalStateException when that
        // fragment is not attached, so the call has to be made while the host is attached.
        val baseObserver: RxRequestCallBack<BaseVO<CourseVO>> =
            object : RxRequestCallBack<BaseVO<CourseVO>>(
                mActivity ?: mFragment?.requireContext() ?: mDialogFragment.requireContext()
            ) {
                override fun OnError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(vo: BaseVO<CourseVO>) {
                    callback.onComplete(vo)
                }

            }
        if (mActivity == null) {
            addFragSubscribe(observer, baseObserver)
        } else {
            addActSubscribe(observer, baseObserver)
        }
    }

    /**
     * Posts the order body to createActiviteOrder and reports through the same OrderCallback type
     * as createJoinOrder. Both return a string-to-string map inside BaseVO, which is passed on
     * unchanged.
     */
    override fun creataActivity(
        body: OrderVO,
        callback: ConfirmOrderContract.OrderCallback
    ) {
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        val observer =
            mApiService.createActiviteOrder(body)
        val baseObserver: RxRequestCallBack<BaseVO<Map<String, String>>> =
            object : RxRequestCallBack<BaseVO<Map<String, String>>>(
                mActivity ?: mFragment?.requireContext() ?: mDialogFragment.requireContext()
            ) {
                override fun OnError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(vo: BaseVO<Map<String, String>>) {
                    callback.onComplete(vo)
                }
            }
        if (mActivity == null) {
            addFragSubscribe(observer, baseObserver)
        } else {
            addActSubscribe(observer, baseObserver)
        }
    }

    /**
     * 创建订单
     */
    override fun createJoinOrder(body: OrderVO, callback: ConfirmOrderContract.OrderCallback) {
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        // Same flow as creataActivity, but the body goes to createJoinOrder.
        val observer = mApiService.createJoinOrder(body)
        val baseObserver: RxRequestCallBack<BaseVO<Map<String, String>>> =
            object : RxRequestCallBack<BaseVO<Map<String, String>>>(
                mActivity ?: mFragment?.requireContext() ?: mDialogFragment.requireContext()
            ) {
                override fun OnError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(vo: BaseVO<Map<String, String>>) {
                    callback.onComplete(vo)
                }
            }
        if (mActivity == null) {
            addFragSubscribe(observer, baseObserver)
        } else {
            addActSubscribe(observer, baseObserver)
        }
    }

    /**
     * 选择时间
     */
    override fun getCourseTime(courseId: String, callback: CourseModel.CourseSkuListCallBack) {
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        val observer = mApiService.getCourseTime(courseId)
        // The time and size lookups both return plain string lists and both report through
        // onCompleteString. A single listener used for both steps cannot tell from the method
        // alone which step answered.
        val baseObserver: RxRequestCallBack<BaseVO<List<String>>> =
            object : RxRequestCallBack<BaseVO<List<String>>>(
                mActivity ?: mFragment?.requireContext() ?: mDialogFragment.requireContext()
            ) {
                override fun OnError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(vo: BaseVO<List<String>>) {
                    callback.onCompleteString(vo)
                }
            }
        if (mActivity == null) {
            addFragSubscribe(observer, baseObserver)
        } else {
            addActSubscribe(observer, baseObserver)
        }
    }

    /**
     * 课程容量
     */
    override fun getCourseSize(
        courseId: String,
        time: String,
        callback: CourseModel.CourseSkuListCallBack
    ) {
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        // Queried per course and time string; the result is another string list.
        val observer =
            mApiService.getCourseSize(courseId, time)
        val baseObserver: RxRequestCallBack<BaseVO<List<String>>> =
            object : RxRequestCallBack<BaseVO<List<String>>>(
                mActivity ?: mFragment?.requireContext() ?: mDialogFragment.requireContext()
            ) {
                override fun OnError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(vo: BaseVO<List<String>>) {
                    callback.onCompleteString(vo)
                }
            }
        if (mActivity == null) {
            addFragSubscribe(observer, baseObserver)
        } else {
            addActSubscribe(observer, baseObserver)
        }
    }

    /**
     * 获取日期和价格
     */
    override fun getCourseDate(
        courseId: String,
        time: String,
        size: String,
        callback: CourseModel.CourseSkuListCallBack
    ) {
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        // Adds the size to the course and time; the DateAndPriceVO results arrive through
        // onCompleteDate.
        val observer =
            mApiService.getCourseDate(courseId, time, size)
        val baseObserver: RxRequestCallBack<BaseVO<List<DateAndPriceVO>>> =
            object : RxRequestCallBack<BaseVO<List<DateAndPriceVO>>>(
                mActivity ?: mFragment?.requireContext() ?: mDialogFragment.requireContext()
            ) {
                override fun OnError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(vo: BaseVO<List<DateAndPriceVO>>) {
                    callback.onCompleteDate(vo)
                }
            }
        if (mActivity == null) {
            addFragSubscribe(observer, baseObserver)
        } else {
            addActSubscribe(observer, baseObserver)
        }
    }

    /**
     * 选择时段
     */
    override fun getHour(
        courseId: String,
        time: String,
        size: String,
        date: String,
        interval: Int,
        callback: CourseModel.CourseSkuListCallBack
    ) {
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        // The narrowest lookup: course, time, size and date, plus an integer interval passed
        // unchanged to the API. The CourseHourVO results arrive through onCompleteHour.
        val observer = mApiService.getHour(courseId, time, size, date, interval)
        val baseObserver: RxRequestCallBack<BaseVO<List<CourseHourVO>>> =
            object : RxRequestCallBack<BaseVO<List<CourseHourVO>>>(
                mActivity ?: mFragment?.requireContext() ?: mDialogFragment.requireContext()
            ) {
                override fun OnError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(vo: BaseVO<List<CourseHourVO>>) {
                    callback.onCompleteHour(vo)
                }
            }
        if (mActivity == null) {
            addFragSubscribe(observer, baseObserver)
        } else {
            addActSubscribe(observer, baseObserver)
        }
    }
}
