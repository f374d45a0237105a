/*
 * Screen callbacks for the start page's user-info result, reporting failure or a user that may be
 * null.
 */
package app.userinfo

import com.fenlalor.app.base.BaseView
import io.swagger.client.UserVO

interface StartPageView : BaseView {
    fun onUserInfoFail()
    fun onUserInfoSuc(user: UserVO?)
}
