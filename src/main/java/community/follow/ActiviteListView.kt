package community.follow

import com.fenlalor.app.base.BaseView
import io.swagger.client.CommunityActivityVO

/**
 * Follow and unfollow success callbacks carry the list position of the affected item. Result lists
 * arrive as the server sent them.
 */
interface ActiviteListView : BaseView {

    fun onDeleteUserFollowUserFail()

    fun onDeleteUserFollowUserSuc(position: Int)

    fun onPostUserFollowUserFail()

    fun onPostUserFollowUserSuc(position: Int)

    fun onGetMoreListFail()

    fun onGetMoreListSuc(data: List<CommunityActivityVO>)

    fun onGetFristListFail()

    fun onGetFristListSuc(data: List<CommunityActivityVO>)
    
}
