package contract

import com.fenlalor.app.base.BaseView
import io.swagger.client.BannerVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.UserVO

/**
 * View contract of one community label page: posts (or the special grid), its banner, follow and
 * like results, topic and user look-ups. Follow results carry the user id.
 */
interface CommunityListView : BaseView {
    fun onPostUserFollowUserSuc(position: Int)
    fun onPostUserFollowUserFail()
    fun onDeleteUserFollowUserSuc(position: Int)
    fun onDeleteUserFollowUserFail()
    fun onPostDynamicLikeSuc(position: Int)
    fun onGetFristListFail()
    fun onGetFristListSuc(list: List<CommunityObjectVo>)
    fun onGetMoreListFail()
    fun onGetMoreListSuc(list: List<CommunityObjectVo>)
    fun onTagInfoSuc(vo: CommunityTagVO?)
    fun onTagInfoFail()
    fun onGetSpecialFail()
    fun onGetSpecialSuc(list: List<CommunitySpecialVO>?)
    fun onLoadMoreEnd()
    fun onLoadMoreSpecialSuc(list: List<CommunitySpecialVO>?)
    fun onGetBannerSuc(list: List<BannerVO>?)
    fun loadListByLabel()
    fun onGetUserInfoSuc(data: UserVO?)
}
