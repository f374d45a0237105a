/*
 * Receives account-security results: binding-state and user-info successes take nullable payloads,
 * while unbind, Wx binding and cancellation report only success or failure. Binding state has no
 * failure method.
 */
package account.binding

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBindStateVO
import io.swagger.client.UserVO

interface AccountSecurityView : BaseView {

    fun onGetBindingStateSuc(resultVO: UserBindStateVO?)

    fun onGetUserInfoSuc(resultVO: UserVO?)

    fun onGetUserInfoFail()

    fun onUnbindThirdLoginSuc()

    fun onUnbindThirdLoginFail()

    fun onBindWxLoginSuc()

    fun onBindWxLoginFail()

    fun onLoginCancelSuc()

    fun onLoginCancelFail()
}
