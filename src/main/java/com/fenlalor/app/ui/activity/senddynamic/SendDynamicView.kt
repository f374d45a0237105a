/*
 * Lists the results the send-dynamic screen receives: word check, image, video and file uploads,
 * and sending. Each upload success hands back the media type and DynamicVO it concerns.
 */
package com.fenlalor.app.ui.activity.senddynamic

import com.fenlalor.app.base.BaseView

import io.swagger.client.DynamicVO
import io.swagger.client.UploadVO
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo

interface SendDynamicView :BaseView{

    fun onWordCheckSuc(data: Boolean)

    fun onUpLoadImgSuc(mData: ImageInfo, mediaType: Int, dynamicVO: DynamicVO)

    fun onUpLoadImgFail()

    fun onUpLoadVideoSuc(mData: VideoInfo, mediaType: Int, dynamicVO: DynamicVO,duration:Long)

    fun onUpLoadVideoFail()

    /**
     * Only the file upload result may be null.
     */
    fun onUpLoadFileSuc(mData: UploadVO?, mediaType: Int,dynamicVO:DynamicVO)

    fun onUpLoadFileFail()

    fun onSendDynamicSuc()

    fun onSendDynamicFail()
}
