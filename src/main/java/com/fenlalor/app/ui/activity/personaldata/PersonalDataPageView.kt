/*
 * Defines the personal data screen's callbacks: success and failure for updating the user,
 * uploading an image and fetching user info.
 */
package com.fenlalor.app.ui.activity.personaldata

import com.fenlalor.app.base.BaseView

import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo

interface PersonalDataPageView : BaseView {
    fun onPutUserInfoFail()
    /**
     * On success the view gets the submitted body and a request code, not a server payload.
     */
    fun onPutUserInfoSuc(body: UserReqVO, requestCode: Int)
    fun onUpLoadImgSuc(data: ImageInfo)
    fun onUpLoadImgFail()
    fun onGetUserInfoSuc(data: UserVO)
    fun onGetUserInfoFail()
}
