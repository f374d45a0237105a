/*
 * Screen hooks for showing the login result and whether the verification-code request succeeded or
 * failed.
 */
package app.login

import com.fenlalor.app.base.BaseView
import io.swagger.client.LoginVO

interface VerificationCodeView : BaseView {
    fun showLoginResult(result: LoginVO?)
    fun onGetCodeSuc()
    fun onGetCodeFail()
}
