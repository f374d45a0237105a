/*
 * Declares course queries and order creation: a filtered, paged course list, course detail, and
 * lookups of sizes, times, dates and hours for a course identified by uuid. It also declares two
 * calls that create an order from an OrderVO. The lookups share CourseSkuListCallBack, which has a
 * separate success method for each result shape.
 */
package com.fenlalor.app.model

import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderContract
import io.swagger.client.CourseHourVO
import io.swagger.client.CourseVO
import io.swagger.client.DateAndPriceVO
import io.swagger.client.OrderVO
import io.swagger.client.PageCourseListVO
import io.swagger.client.base.BaseVO

interface CourseModel {
    interface CourseListCallBack {
        fun onComplete(vo: BaseVO<List<PageCourseListVO>>)
        fun onError(message: String)
    }

    interface CourseDetailCallBack {
        fun onComplete(vo: BaseVO<CourseVO>)
        fun onError(message: String)
    }

    /**
     * An implementer reports each lookup through the method matching its list type: dates with
     * prices, course hours, or plain strings.
     */
    interface CourseSkuListCallBack {
        fun onCompleteDate(vo: BaseVO<List<DateAndPriceVO>>)
        fun onCompleteHour(vo: BaseVO<List<CourseHourVO>>)
        fun onCompleteString(vo: BaseVO<List<String>>)
        fun onError(message: String)
    }

    /**
     * Every filter is nullable, so a caller can leave any of them unset, while pageNum and
     * pageSize are always required.
     */
    fun getCourseList(searchName: String?, courseType: Int?, tags: Map<String, String>?,
                      sort: Int?, city: String?, pageNum: Int, pageSize: Int, callBack: CourseListCallBack)

    fun getCourseDetail(id: String, callBack: CourseDetailCallBack)
    fun getCourseSize(uuid: String, date: String, callBack: CourseSkuListCallBack)
    fun getCourseTime(uuid: String, callBack: CourseSkuListCallBack)
    fun getHour(uuid: String, date: String, size: String, range: String, rangeType: Int, callBack: CourseSkuListCallBack)
    fun getCourseDate(uuid: String, size: String, range: String, callBack: CourseSkuListCallBack)
    /**
     * Both order calls report through the confirm-order contract's callback rather than a callback
     * declared in this interface.
     */
    fun creataActivity(data: OrderVO, callBack: ConfirmOrderContract.OrderCallback)
    fun createJoinOrder(data: OrderVO, callBack: ConfirmOrderContract.OrderCallback)
}
