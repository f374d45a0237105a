package contract

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.CommunityObjectVo

/** The "my dynamics" screen: paged list results and whether the user may post. */
interface DynamicView : BaseView {
    fun onFirstListSuccess(info: MutableList<CommunityObjectVo>)
    fun onFirstListFail()
    fun onMoreListSuccess(info: MutableList<CommunityObjectVo>)
    fun onMoreListFail()
    fun onUserBehaviorState(vo: UserBehaviorStateVO?)
    fun hideLoading()
}
