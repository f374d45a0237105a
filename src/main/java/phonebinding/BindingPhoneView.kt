package phonebinding

import com.fenlalor.app.base.BaseView
import io.swagger.client.LoginVO

/** The phone-binding screen after a WeChat sign-in: SMS code sent or not, bound (logged in) or not. */
interface BindingPhoneView : BaseView {
    fun onGetCodeSuc()
    fun onGetCodeFail()
    fun onLoginSuccess(loginVO: LoginVO)
    fun onBindFail()
}
