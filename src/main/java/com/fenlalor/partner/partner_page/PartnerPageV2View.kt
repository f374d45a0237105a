/*
 * Callbacks a partner page view receives from its presenter. Most loads come in pairs: a success
 * call with the data, and a Fail call with no arguments for partner info, services, evaluations,
 * IM permission, new and more community items, and tag info. Follow, unfollow, like and share each
 * report success through a single call.
 */
package com.fenlalor.partner.partner_page

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO

interface PartnerPageV2View : BaseView {

    /**
     * data may be null even on success, so implementations must handle a missing partner.
     */
    fun onGetPartnerInfo(data: PartnerVO?)

    fun onGetPartnerInfoFail()

    fun onGetPartnerService(data: List<PartnerServiceVO>)

    fun onGetPartnerServiceFail()


    fun onGetEvalute(data: List<PartnerEvaluateVO>)

    fun onGetEvaluteFail()

    fun onUserBehaviorStateIMSuc(data: UserBehaviorStateVO?)

    fun onUserBehaviorStateIMFail()

    fun onFollowUser()

    fun onUnFollowUser()

    fun onGetNewCommunity(data: List<CommunityObjectVo>)

    fun onGetNewCommunityFail()

    fun onGetMoreCommunity(data: List<CommunityObjectVo>)

    fun onGetMoreCommunityFail()

    fun onPostDynamicLikeSuc(position: Int)

    fun onShareCallBack(share: ShareVO?)

    fun onTagInfoSuc(data: CommunityTagVO?)

    fun onTagInfoFail()


}
