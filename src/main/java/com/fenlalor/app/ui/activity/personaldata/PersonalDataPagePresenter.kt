/*
 * Coordinates the personal-data page's view with two lazily built repositories: one for file
 * upload and user info, one for review data. Each public method makes one asynchronous call and
 * sorts the returned BaseVO by code. Code 200 goes to the view's success callback and 401 to
 * show401. Any other code is passed to the same callback's onError, so server refusals reach the
 * view exactly as transport failures do. The view is only touched inside callbacks.
 */
package com.fenlalor.app.ui.activity.personaldata

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.partnerpage.PartnerRepository
import com.fenlalor.app.ui.activity.partnerpage.PartnerRepositoryImpl
import com.fenlalor.bean.ReviewVO
import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import upload.FileUploadApi
import upload.FileUploadApiImpl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PersonalDataPagePresenter(var activity: PersonalDataPageActivity) :
    BasePresenter<PersonalDataView>(activity) {

    /**
     * Built on first access with the activity, so a presenter that only calls loadReview never
     * creates it; it serves uploads, user loading and user updates.
     */
    val model: FileUploadApiImpl by lazy {
        FileUploadApiImpl(activity)
    }
    val partnerModel: PartnerRepositoryImpl by lazy {
        PartnerRepositoryImpl(activity)
    }

    /**
     * Wraps the file at filepath in a single multipart form part named "file" that carries the
     * file's own name, then uploads it; on code 200 the returned ImageInfo goes to
     * onUploadImageSuc.
     */
    fun uploadImage(filepath: String) {
        val file = File(filepath)
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        val body: RequestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val fileName = file.name
        requestBody.addFormDataPart("file", fileName, body)
        // Only one part was added, so this list holds exactly that one part.
        val parts: List<MultipartBody.Part> = requestBody.build().parts()

        model.uploadFile(parts, "image/png", object : FileUploadApi.UploadCallback {
            override fun onComplete(data: BaseVO<ImageInfo>) {
                if (data.code == 200) {
                    view?.onUploadImageSuc(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    // The server's msg is sent through onError, which dismisses the loading
                    // indicator before showing the text, just as for a failed request.
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.dimissLoading()
                view?.showMessage(error)
            }

        })
    }

    /**
     * Requests the review list from the partner repository; on failure the view is told
     * onLoadReviewFail first and then shown the message.
     */
    fun loadReview() {
        partnerModel.getCheckList(object : PartnerRepository.ReviewCallback {
            override fun onSuccess(data: BaseVO<ReviewVO>) {
                if (data.code == 200) {
                    view.onLoadReviewSuc(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view.onLoadReviewFail()
                view.showMessage(error)
            }
        })
    }

    /**
     * position is never sent to the server; it is handed back with the submitted body to
     * onUpdateUserInfoSuc so the view knows which entry was edited.
     */
    fun updateUserInfo(body: UserReqVO, position: Int) {
        model.updateUser(body, object : FileUploadApi.UpdateUserInfoCallback {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view?.onUpdateUserInfoSuc(body, position)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onUpdateUserInfoFail()
            }

        })
    }

    /**
     * Loads the current user; a non-200, non-401 code ends in onGetUserInfoFail plus the message,
     * like a failed request.
     */
    fun getUserInfo() {
        model.loadUserInfo(object : FileUploadApi.UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view?.onGetUserInfoSuc(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.onGetUserInfoFail()
                view?.showMessage(error)
            }

        })
    }

}
