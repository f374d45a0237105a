/*
 * Callbacks the course order detail screen implements for CourseOrderDetailPresenter; most
 * requests have a success and a failure method, while message and 401 calls come from BaseView.
 */
package com.fenlalor.course.usercourseorder

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO

interface CourseOrderDetailView: BaseView {
    fun onOrderDeleteSuc()
    fun onOrderUserCancleSuc()
    fun onOrderUserCancleFail()
    fun onOrderDetailSuc(data: MyOrderDetilVO?)
    fun onOrderDetailFail()
    fun onUserBehaviorStateIMSuc(state: UserBehaviorStateVO?)
    fun onUserBehaviorStateIMFail()
    /**
     * type is the value the caller passed to the share request, returned unchanged.
     */
    fun onGetShareDateSuc(data: ShareVO?,type:Int)
}
