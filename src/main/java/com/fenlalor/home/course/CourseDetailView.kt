/*
 * Receives course detail and share results from CourseDetailPresenter; both payloads may be null.
 */
package com.fenlalor.home.course

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.CourseVO

interface CourseDetailView:BaseView {
    fun onGetDetailSuc(course:CourseVO?)
    fun onGetDetailFail()
    fun onShareCallBack(share:ShareVO?)
}
