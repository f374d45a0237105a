/*
 * View contract for third-party login: a loading state, the login result with platform data, and
 * verification-code outcomes.
 */
package app.login2

import cn.sharesdk.framework.PlatformDb
import com.fenlalor.app.base.BaseView
import io.swagger.client.LoginVO

interface ThirdLoginView:BaseView{
    //显示第三方登录loading
    fun showThirdLoginLoading()
    //第三方登录成功
    fun onThirdLoginSuccess(body:LoginVO?,db:PlatformDb?)

    //验证码获取成功
    fun onGetCodeSuc()
    //验证码获取失败
    fun onGetCodeFail()
}
