/*
 * Declares success and failure callbacks for image upload, feedback and user report. Upload
 * success carries the resulting ImageInfo list.
 */
package com.fenlalor.app.ui.activity.report

import com.fenlalor.app.base.BaseView

import io.swagger.client.base.ImageInfo

import java.util.ArrayList

/**
 *  @用途 反馈 举报 界面
 */
interface ReportView : BaseView {
    fun onUploadImageSuc(paths: ArrayList<ImageInfo>)
    fun onUploadImageFail()

    fun onFeedBackSuc()
    fun onFeedBackFail()

    fun onUserReportSuc()
    fun onUserReportFail()

}
