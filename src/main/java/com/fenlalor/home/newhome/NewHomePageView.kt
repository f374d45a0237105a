package com.fenlalor.home.newhome

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ChannelInfoVO
import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PageCourseListVO
import io.swagger.client.PageScreeningVO
import io.swagger.client.PartnerVO

/**
 * Declares the callbacks NewHomePagePresenter calls on the home page, mostly as success and
 * failure pairs per request: channels, courses, tips, screening conditions and a partner list
 * split into first page and later pages. The field tree has only a success callback; its other
 * outcomes go through show401 or showMessage.
 */
interface NewHomePageView : BaseView {
    fun onGetChannelSuc(channelList: List<ChannelInfoVO>)

    fun onGetChannelFail()

    fun onGetPinkeSuc(courseList: List<PageCourseListVO>)

    fun onGetPinkeFail()

    fun onGetTipsSuc(tipList: List<OperateVO>):Unit

    fun onGetTipsFail()

    fun onGetPartnerFristListSuc(partnerList: List<PartnerVO>)

    fun onGetPartnerFristListFail()

    fun onGetPartnerMoreListSuc(partnerList: List<PartnerVO>)

    fun onGetPartnerMoreListFail()

    fun onGetConditionSuc(cds: List<PageScreeningVO>)

    fun onGetConditionFail()

    fun onGetFieldPartnerTree(fields:List<FieldSelectVO>)

}
