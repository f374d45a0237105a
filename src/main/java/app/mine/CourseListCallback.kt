/*
 * Receives the outcome of a course list request: a list of courses or an error message.
 */
package app.mine

import io.swagger.client.PageCourseListVO
import io.swagger.client.base.BaseVO

interface CourseListCallback {
    fun onComplete(result: BaseVO<List<PageCourseListVO>>)
    fun onError(error: String)

}
