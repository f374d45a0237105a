/*
 * Callbacks the profile screen implements so its presenter can return the outcome of saving and
 * fetching the user, uploading an image and loading a review; the image and review results are
 * nullable, so implementations must handle null.
 */
package com.fenlalor.app.ui.activity.personaldata

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ReviewVO
import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo

/** Profile screen: one Suc/Fail pair per request of PersonalDataPagePresenter. */
interface PersonalDataView : BaseView {
    fun onUpdateUserInfoFail()
    fun onUpdateUserInfoSuc(body: UserReqVO, code: Int)
    fun onGetUserInfoFail()
    fun onGetUserInfoSuc(data: UserVO)
    fun onUploadImageSuc(info: ImageInfo?)
    fun onUploadImageFail()
    fun onLoadReviewFail()
    fun onLoadReviewSuc(data: ReviewVO?)
}
