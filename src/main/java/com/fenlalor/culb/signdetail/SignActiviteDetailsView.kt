/*
 * Callbacks through which the presenter delivers count, registration list, detail, order and image
 * upload results. The count has one callback that receives 0 on failure. Each other request has a
 * success and a failure callback.
 */
package com.fenlalor.culb.signdetail

import com.fenlalor.app.base.BaseView
import io.swagger.client.CommunityActivityVO
import io.swagger.client.UserBaseVO
import io.swagger.client.base.ImageInfo

interface SignActiviteDetailsView :BaseView {
    //获取报名人数
    fun ongetCount(count:Int)
    //获取报名列表成功
    fun onGetFristListSuc(list: List<UserBaseVO>?)
    fun onGetFristListFail()
    /**
     * Used for list pages after the first.
     */
    fun onGetMoreListSuc(list: List<UserBaseVO>?)
    fun onGetMoreListFail()
    // 获取详情
    fun onActiviteDetailSuc(info: CommunityActivityVO?)
    fun onActiviteDetailFail()
    fun onSuc()
    fun onFail()
    // 上传图片
    fun onUpLoadSuc(imageInfo: ImageInfo?, position: Int)
    fun onUpLoadFail()
}
