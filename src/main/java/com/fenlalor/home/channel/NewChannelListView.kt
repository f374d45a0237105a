/*
 * Callbacks that deliver filter conditions, the field tree and partner pages to the channel list
 * screen. First and later pages are kept apart so the screen can reset or extend its list.
 */
package com.fenlalor.home.channel

import com.fenlalor.app.base.BaseView
import io.swagger.client.FieldSelectVO
import io.swagger.client.PageScreeningVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO

interface NewChannelListView : BaseView {
    fun onGetConditionSuc(list: List<PageScreeningVO>)
    fun onGetConditionFail()
    fun onGetFieldPartnerTree(list: List<FieldSelectVO>)
    fun onGetPartnerListSuc(list: List<UserVO>)
    fun onGetPartnerListFail()
    /**
     * Page 1 results arrive here, and pages after it arrive through onGetPartnerMoreListSuc.
     */
    fun onGetPartnerFristListSuc(list: List<PartnerVO>)
    fun onGetPartnerMoreListSuc(list: List<PartnerVO>)
    fun onGetPartnerFristListFail()
    fun onGetPartnerMoreListFail()
}
