package user

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * Receives another user's profile from UserInfoModel.getUserInfo, or an error text.
 */
interface UserInfoCallBack {
    fun onComplete(data: BaseVO<UserVO?>)
    fun onError(error: String)
}
