/*
 * Implements FileUploadApi on BaseModule. Each method builds one Api request and subscribes it
 * with addActSubscribe. The RxRequestCallBack, given mActivity, relays the BaseVO or error text to
 * the caller's callback.
 */
package upload

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import okhttp3.MultipartBody

class FileUploadApiImpl(activity: FragmentActivity) : BaseModule(activity), FileUploadApi {

    /**
     * A getter, not a stored value, so each access fetches the service from HttpUtils again.
     */
    private val api get() = HttpUtils.getInstance().getService(Api::class.java)

    override fun uploadFile(parts: List<MultipartBody.Part>, type: String, callback: FileUploadApi.UploadCallback) {
        // parts and type go unchanged to commonUploadOssImg; the reply's ImageInfo reaches the
        // callback inside its BaseVO.
        addActSubscribe(api.commonUploadOssImg(parts, type), object : RxRequestCallBack<BaseVO<ImageInfo>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<ImageInfo>) = callback.onComplete(httpResult)
            override fun OnError(error: String) = callback.onError(error)
        })
    }

    override fun updateUser(body: UserReqVO, callback: FileUploadApi.UpdateUserInfoCallback) {
        // The body is sent as given, with no field checks here.
        addActSubscribe(api.putUserInfo(body), object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<Any>) = callback.onComplete(httpResult)
            override fun OnError(error: String) = callback.onError(error)
        })
    }

    override fun loadUserInfo(callback: FileUploadApi.UserInfoCallback) {
        // getUserInfo takes no id; which user is loaded is decided by the request itself.
        addActSubscribe(api.getUserInfo(), object : RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<UserVO>) = callback.onComplete(httpResult)
            override fun OnError(error: String) = callback.onError(error)
        })
    }
}
