/*
 * Screen contract for creating a club, with success and failure callbacks for user info, SMS
 * sending and verification, upload, and creation.
 */
package partner

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.CommunityClubReqVO

import io.swagger.client.UserVO

interface ClubCreateView : BaseView{

    fun showUserInfo(data: UserVO)

    fun onGetUserPhoneFail()

    fun onGetSmsSuc()
    fun onGetSmsFail()

    fun onGetSmsVerifySuc()
    fun onGetSmsVerifyFail()

    fun onUpLoadSuc(vo: CommunityClubReqVO)
    fun onUpLoadFail()

    fun onCreateSuc()

    fun onCreateFail()
}
