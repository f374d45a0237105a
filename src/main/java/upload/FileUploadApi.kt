/*
 * Declares the profile screens' three calls, each with its own callback pair.
 */
package upload

import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import okhttp3.MultipartBody

/** Image upload and the user-info calls of the profile screens; onComplete gets the unchecked BaseVO. */
interface FileUploadApi {
    /**
     * parts are the multipart file bodies; type is passed to the server as given.
     */
    fun uploadFile(parts: List<MultipartBody.Part>, type: String, callback: UploadCallback)
    fun updateUser(body: UserReqVO, callback: UpdateUserInfoCallback)
    fun loadUserInfo(callback: UserInfoCallback)

    interface UploadCallback {
        fun onComplete(result: BaseVO<ImageInfo>)
        fun onError(error: String)
    }

    interface UpdateUserInfoCallback {
        /**
         * The update reply's data is untyped, so callers go by the code alone.
         */
        fun onComplete(data: BaseVO<Any>)
        fun onError(error: String)
    }

    /**
     * Loads the signed-in user's own info.
     */
    interface UserInfoCallback {
        fun onComplete(data: BaseVO<UserVO>)
        fun onError(error: String)
    }
}
