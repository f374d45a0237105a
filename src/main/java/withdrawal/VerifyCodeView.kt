/*
 * Screen callbacks for SMS and user-info steps, each with a fail and a success variant; only the
 * user-info success carries data.
 */
package withdrawal

import com.fenlalor.app.base.BaseView
import io.swagger.client.UserVO

interface VerifyCodeView : BaseView {
    fun onGetSmsVerifyFail()
    fun onGetSmsVerifySuc()
    fun onGetUserInfoFail()
    fun onGetUserInfoSuc(user: UserVO)
    fun onGetSmsFail()
    fun onGetSmsSuc()
}
