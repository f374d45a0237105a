/*
 * Loads the courses a benefit coupon applies to and reports the result to the DeductCourseView.
 */
package com.fenlalor.app.ui.fragment.mine

import app.mine.CourseListCallback
import app.mine.DeductCourseModule
import app.mine.DeductCourseView
import com.fenlalor.app.base.BasePresenter
import io.swagger.client.PageCourseListVO
import io.swagger.client.base.BaseVO

class EquityCouponDetialsPresenter(activity: EquityCouponDetialsActivity) : BasePresenter<DeductCourseView>(activity) {
    val model: DeductCourseModule by lazy {
        DeductCourseModule(activity)
    }

    fun loadCourses(deductId: Int) {
        model.getDeductCourses(deductId, object : CourseListCallback {
            override fun onComplete(info: BaseVO<List<PageCourseListVO>>) {
                if (info.code == 200) {
                    getView()?.showDeductCourses(info.data)
                } else {
                    // A non-200 code goes through onError with the server message, so both failure
                    // kinds show a message and call onFail, which ends the view's refresh.
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                getView()?.showMessage(error)
                getView()?.onFail()
            }

        })
    }
}
