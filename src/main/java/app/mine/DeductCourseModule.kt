/*
 * Requests the deduct-course list for a given id on behalf of EquityCouponDetialsActivity. It
 * subscribes through the activity path and passes results to CourseListCallback.
 */
package app.mine

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.fragment.mine.EquityCouponDetialsActivity
import com.fenlalor.net.HttpUtils

class DeductCourseModule(activity: EquityCouponDetialsActivity) : BaseModule(activity) {

    fun getDeductCourses(id: Int, callback: CourseListCallback) {
        val call = HttpUtils.getInstance().getService(Api::class.java).getDeductCourseList(id)
        addActSubscribe(call, DeductCourseRequestCallBack(callback))
    }
}
