/*
 * Adapts RxRequestCallBack to CourseListCallback, passing each course list result or error on to
 * it.
 */
package app.mine

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.PageCourseListVO
import io.swagger.client.base.BaseVO

class DeductCourseRequestCallBack(private val callback: CourseListCallback) : RxRequestCallBack<BaseVO<List<PageCourseListVO>>>() {
    override fun OnError(error: String?) {
        // The nullable error is forced non-null with !!, so a null message throws instead of
        // reaching the callback.
        callback.onError(error!!)
    }

    override fun onSuccess(vo: BaseVO<List<PageCourseListVO>>?) {
        // A null result also throws here, before onComplete is called.
        callback.onComplete(vo!!)
    }

}
