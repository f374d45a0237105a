/*
 * Screen callbacks for the ensure fee config plus user info success or failure.
 */
package app.surety

import com.fenlalor.app.base.BaseView

import io.swagger.client.EnsureFeeConfigVo
import io.swagger.client.UserVO

interface UserInfoView : BaseView {
    /**显示保证金金额**/
    fun showEnsureFeeConfig(ensureFeeConfig: EnsureFeeConfigVo?)

    /**获取用户信息失败**/
    fun onGetUserInfoFail()

    /**显示用户数据**/
    fun onGetUserInfoSuc(user: UserVO?)
}
