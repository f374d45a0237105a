/*
 * Screen callbacks for a community activity detail page: load success or failure, a user behavior
 * state at a list position together with a liked flag, and share results.
 */
package community

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.CommunityActivityVO

interface CommunityActivityView : BaseView {
    fun showUserBehaviorState(state: UserBehaviorStateVO?, position: Int, everLiked: Boolean)
    fun onUserBehaviorStateIMFail()
    fun onActiviteDetailFail()
    fun onActiviteDetailSuc(activite: CommunityActivityVO)
    fun onShareCallBack(it: ShareVO?)
}
