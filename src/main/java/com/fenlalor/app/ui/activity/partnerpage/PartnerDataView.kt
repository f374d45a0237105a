/*
 * Defines the callbacks a partner data screen implements. Each operation, which are partner info,
 * image upload and check list, has a success method that takes the parsed data and a failure
 * method that takes no arguments.
 */
package com.fenlalor.app.ui.activity.partnerpage

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ReviewVO

import io.swagger.client.PartnerVO
import io.swagger.client.base.ImageInfo

interface PartnerDataView : BaseView {
    fun onGetPartnerMyPartnerInfoSuc(data: PartnerVO)
    fun onGetPartnerMyPartnerInfoFail()
    fun onUpLoadImgSuc(data: ImageInfo)
    fun onUpLoadImgFail()
    fun onPartnerCheckListSuc(data: ReviewVO)
    fun onPartnerCheckListFail()

}
