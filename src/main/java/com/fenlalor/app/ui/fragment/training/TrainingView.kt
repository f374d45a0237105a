package com.fenlalor.app.ui.fragment.training

import com.fenlalor.app.base.BaseView

import io.swagger.client.BannerVO
import io.swagger.client.FieldSelectVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO

/**
 * @name :TrainingView
 * @description : 旅伴视图接口
 **/
interface TrainingView : BaseView {

    //获取服务类型成功
    fun onPartnerServiceTypeSuc(data:List<PartnerServiceVO>)

    //获取服务类型失败
    fun onPartnerServiceTypeFail()

    //获取广告类型成功
    fun onGetOperateDiscountInfosSuc(data: MutableList<BannerVO>)

    //获取广告类型失败
    fun onGetOperateDiscountInfosFail()

    //获取其他人的个人信息成功
    fun onOtherUserInfo(data:UserVO)

    //獲取教練地區
    fun onGetFieldPartnerTree(data: List<FieldSelectVO>)
}
