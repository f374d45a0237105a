/*
 * Callbacks the splash screen receives with the fetched UserVO or a failure that carries no data.
 */
package com.fenlalor.app.ui.activity.splash

import com.fenlalor.app.base.BaseView
import io.swagger.client.UserVO

/**
 * @描述 SplashActivity视图层交互
 */

interface SplashView : BaseView {

    fun onUserInfoSuc(data: UserVO)
    fun onUserInfoFail()

}
