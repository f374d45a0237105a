/*
 * Declares the asynchronous user-info fetch, whose response wrapper or error message comes back
 * through the nested callback.
 */
package com.fenlalor.app.ui.fragment.mine

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface MineModel {
    fun getUserInfo(callback: UserInfoCallBack)

    interface UserInfoCallBack {
        fun onError(error: String)
        fun onComplete(data: BaseVO<UserVO>)
    }
}
