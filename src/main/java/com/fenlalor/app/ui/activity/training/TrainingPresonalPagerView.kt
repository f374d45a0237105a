/*
 * Callbacks the partner personal page's presenter calls on its view: most requests report through
 * a Suc method carrying the loaded data and a Fail method carrying nothing.
 */
package com.fenlalor.app.ui.activity.training

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.DynamicVO
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO

/**
 * @描述 陪练个人主页MVP
 */

interface TrainingPresonalPagerView : BaseView {

    fun onUserInfoSuc(partnerVO: PartnerVO)
    fun onUserInfoFail()

    /**
     * The Frist and More pairs separate the first load of dynamics from loads of further pages.
     */
    fun onDynamicFristListSuc(dynamicList: MutableList<DynamicVO>)
    fun onDynamicFristListFail()

    fun onDynamicMoreListSuc(dynamicList: MutableList<DynamicVO>)
    fun onDynamicMoreListFail()

    fun onShareCallBack(shareVO: ShareVO)

    fun onUserBehaviorStateIMSuc(userBehaviorStateVO: UserBehaviorStateVO)
    fun onUserBehaviorStateIMFail()

    fun onUserBehaviorStateDynamicSuc(userBehaviorStateVO: UserBehaviorStateVO)
    fun onUserBehaviorStateDynamicFail()

    fun onGetPartnerServiceSuc(serviceList: MutableList<PartnerServiceVO>)
    fun onGetPartnerServiceFail()

    fun onGetPartnerEvaluateSuc(evaluateList: MutableList<PartnerEvaluateVO>)
    fun onGetPartnerEvaluateFail()

    /**
     * Like results carry the list position of the dynamic whose like state changed; follow results
     * carry no data.
     */
    fun onDynamicLikeSuc(position: Int)
    fun onDynamicUnLikeSuc(position: Int)

    fun onFollowUser()
    fun onUnFollowUser()
}
