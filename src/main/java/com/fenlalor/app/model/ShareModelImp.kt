/*
 * Implements ShareModel by turning each share call into one Api request that returns a
 * BaseVO<ShareVO>. Every method follows the same steps. It builds the observable from HttpUtils
 * and wraps the caller's DynamicShareCallback in an RxRequestCallBack. It then registers the pair
 * with the base class. Unlike the partner model, each RxRequestCallBack here is constructed with a
 * context taken from mActivity, or from mFragment when mActivity is null. The same null check on
 * mActivity then chooses between addFragSubscribe and addActSubscribe.
 */
package com.fenlalor.app.model

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.ShareVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import dynamicapi.DynamicShareCallback
import io.swagger.client.base.BaseVO

class ShareModelImp: BaseModule,ShareModel{


    constructor(act: BaseActivity<*, *>) : super(act)
    constructor(act: BaseFragment<*, *>) : super(act)

    //分享动态
    override fun shareDynamic(dynamicId : String , callback : DynamicShareCallback) {
        // dynamicId is the interface's dynamicCode under another name. Kotlin named arguments must
        // use dynamicCode when called through ShareModel and dynamicId when called through
        // ShareModelImp.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareDynamic(dynamicId)
        // The Elvis operator passes mActivity when it is non-null. Otherwise
        // mFragment.requireContext() runs, which throws IllegalStateException for a detached
        // fragment before anything is subscribed.
        val subscriber = object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()) {
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                // The !! means onComplete only ever receives a non-null BaseVO, and a null result
                // throws instead.
                callback.onComplete(result!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }
        }
        // mActivity is read again after the subscriber is built; when it is null, the fragment
        // route is taken, matching the context chosen above.
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }

    //分享文章
    override fun shareArticle(
        articleId: String,
        callback: DynamicShareCallback
    ) {
        // The request shape is the same as shareDynamic; only the Api method and the id differ.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareArticle(articleId)
        val subscriber = object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()) {
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                callback.onComplete(result!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }
        }
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }

    /**
     * 分享专栏
     */
    override fun shareCourse(courseId: String, callback: DynamicShareCallback) {
        // Callers of ShareModel supply this value as columnCode.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareCourse(courseId)
        val subscriber = object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()) {
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                callback.onComplete(result!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }
        }
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }

    /**
     * 分享专栏等级
     */
    override fun shareCourseOrder(orderNO: String, callback: DynamicShareCallback) {
        // The only difference from shareCourseOrderToMiniPro below is which Api method receives
        // the same order number.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareCourseOrder(orderNO)
        val subscriber = object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()) {
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                callback.onComplete(result!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }
        }
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }

    override fun shareCourseOrderToMiniPro(
        orderNO: String,
        callback: DynamicShareCallback
    ) {
        // Example: orderNO "A1" is sent as shareCourseOrderToMiniPro("A1"), and the ShareVO
        // returns through the same onComplete path as every other share call.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareCourseOrderToMiniPro(orderNO)
        val subscriber = object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()) {
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                callback.onComplete(result!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }
        }
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }

    //分享活动
    override fun shareActivite(activityId : String , callback : DynamicShareCallback){
        // activityId matches the interface's activityCode. The method name must stay spelled
        // shareActivite to keep overriding ShareModel.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareActivite(activityId)
        val subscriber = object :RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()){
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                callback.onComplete(result!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }


        }
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }


    //分享服务项目
    override fun shareServiceDetail(
        serviceId: String,
        userId: String,
        callback: DynamicShareCallback
    ) {
        // Argument order matters: serviceId comes first and userId second. userId is what
        // ShareModel calls specialCode, so a caller's (serviceCode, specialCode) reaches the Api
        // as (serviceId, userId).
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareServiceDetail(serviceId , userId)
        val subscriber = object :RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()){
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                callback.onComplete(result!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }


        }
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }

    //分享话题
    override fun shareTopic(topicId: String, callback : DynamicShareCallback) {
        // topicId corresponds to topicCode in ShareModel, and result handling is identical to the
        // other share methods.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareTopic(topicId)
        val subscriber = object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()) {
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                callback.onComplete(result!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }
        }
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }

    //分享用户
    override fun shareUser(userId: String , callback: DynamicShareCallback) {
        // userId corresponds to targetUserCode in ShareModel and is the only value sent with the
        // request.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .shareUser(userId)
        val subscriber = object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity?: mFragment.requireContext()) {
            override fun onSuccess(result: BaseVO<ShareVO>?) {
                callback.onComplete(result!!)
            }

            // As in every method here, s!! means onError never receives null, and a null message
            // throws instead.
            override fun OnError(s: String?) {
                callback.onError(s!!)
            }
        }
        if (mActivity == null){
            addFragSubscribe(observable , subscriber)
        }else{
            addActSubscribe(observable , subscriber)
        }
    }


}
