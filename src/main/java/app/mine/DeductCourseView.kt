/*
 * Screen contract that shows deduct courses, which may be null, or reports a failure.
 */
package app.mine

import com.fenlalor.app.base.BaseView

import io.swagger.client.PageCourseListVO

interface DeductCourseView : BaseView {
    fun showDeductCourses(list: List<PageCourseListVO>?)
    fun onFail()
}
