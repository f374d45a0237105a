package com.fenlalor.community.model

import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.base.BaseVO

interface CommunityModel{
    /**
     * 帖子列表
     * @param labelId 标签id
     * @param page 页
     * @param pageSize 页表条数
     * @param communityListCallBack 回调
     */
    fun getCommunityList(labelId:String,page: Int, pageSize: Int, communityListCallBack: CommunityListCallBack)
    interface CommunityListCallBack{
        // vo is the whole response, so its code and msg still need checking.
        fun onComplete(vo: BaseVO<List<CommunityObjectVo>>)
        fun onError(error:String)
    }

    /**
     * 获取专题集合
     * @param page 页
     * @param pageSize 页表条数
     * @param callBack 回调
     */
    fun getSpecialList(page:Int,pageSize:Int,callBack:SpecialCallBack)
    interface SpecialCallBack{
        fun onComplete(vo: BaseVO<List<CommunitySpecialVO>>)
        fun onError(error: String)
    }
}
