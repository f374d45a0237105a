/*
 * Declares one share request per kind of shareable item, each taking an item code and reporting
 * through the same DynamicShareCallback.
 */
package com.fenlalor.app.model

import dynamicapi.DynamicShareCallback

interface ShareModel{

    //分享动态
    fun shareDynamic(dynamicCode : String , callback : DynamicShareCallback)
    //分享文章
    fun shareArticle(articleCode : String , callback : DynamicShareCallback)
    //分享活动
    fun shareActivite(activityCode : String , callback : DynamicShareCallback)
    //分享专栏
    fun shareCourse(columnCode : String , callback : DynamicShareCallback)
    //分享专栏等级
    fun shareCourseOrder(orderNo : String , callback : DynamicShareCallback)
    //分享课程支付订单(小程序)
    fun shareCourseOrderToMiniPro(orderNo: String, callback: DynamicShareCallback)
    //分享服务项目
    fun shareServiceDetail(serviceCode : String ,
                           specialCode : String , callback : DynamicShareCallback)
    //分享话题
    fun shareTopic(topicCode : String , callback : DynamicShareCallback)
    //分享用户
    fun shareUser(targetUserCode : String , callback : DynamicShareCallback)
}
