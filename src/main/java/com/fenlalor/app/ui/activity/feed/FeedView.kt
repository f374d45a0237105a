/*
 * Callbacks a feedback screen implements to learn whether submitting feedback and uploading images
 * succeeded or failed.
 */
package com.fenlalor.app.ui.activity.feed

import com.fenlalor.app.base.BaseView

import io.swagger.client.base.ImageInfo

import java.util.ArrayList

interface FeedView : BaseView {

    fun onFeedBackSuc()
    fun onFeedBackFail()
    fun onUploadImageSuc(paths: ArrayList<ImageInfo>)
    fun onUploadImageFail()

}
