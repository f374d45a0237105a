/*
 * Loads a course's details and its share data through lazily created models and routes each server
 * reply to CourseDetailView by status code: 200 delivers the payload, 401 calls the view's
 * show401, and any other code is treated as an error whose message is shown.
 */
package com.fenlalor.home.course

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CourseModel
import com.fenlalor.app.model.CourseModelImp
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.bean.ShareVO
import dynamicapi.DynamicShareCallback
import io.swagger.client.CourseVO
import io.swagger.client.base.BaseVO

class CourseDetailPresenter(activity: CourseDetailsActivity) : BasePresenter<CourseDetailView>(activity) {
    /**
     * Each model is built from the activity on first use, so it is created only if its request
     * runs.
     */
    private val courseModel:CourseModelImp by lazy { CourseModelImp(activity) }
    private val shareModel:ShareModelImp by lazy { ShareModelImp(activity) }
    fun getCourseDetail(courseId:String){
        courseModel.getCourseDetail(courseId,object : CourseModel.CourseDetailCallBack{
            override fun onComplete(info: BaseVO<CourseVO>) {
                when(info.code){
                    200 ->{
                        view?.onGetDetailSuc(info.data)
                    }
                    401 ->{
                        view?.show401()
                    }
                    else ->{
                        // This goes to this callback's own onError, so the view also receives
                        // onGetDetailFail.
                        onError(info.msg)
                    }
                }
            }
            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onGetDetailFail()
            }
        })
    }

    fun shareCourse(mCourseId:String){
        shareModel.shareCourse(mCourseId,object : DynamicShareCallback{
            override fun onComplete(data: BaseVO<ShareVO>) {
                when(data.code){
                    200 -> view.onShareCallBack(data.data)
                    401 -> {
                        view.show401()
                    }
                    else -> onError(data.msg)
                }
            }
            // A share failure only shows the message, because CourseDetailView has no failure
            // callback for sharing.
            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }
}
