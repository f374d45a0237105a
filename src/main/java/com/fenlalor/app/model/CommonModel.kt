/*
 * Declares shared lookups and SMS calls: field trees, user behaviour state, sending a code to a
 * mobile number and verifying it. getFieldPartnerTree and getFieldJoinCourse share
 * GetFieldPartnerTreeCallBack, and the two behaviour-state calls share
 * GetUserBehaviorStateDynamicCallBack.
 */
package com.fenlalor.app.model

import com.fenlalor.app.base.BaseField
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.base.BaseVO

interface CommonModel {
    interface GetFieldPartnerTreeCallBack {
        fun onComplete(vo: BaseVO<BaseField>)
        fun onError(message: String)
    }
    interface GetUserBehaviorStateDynamicCallBack {
        fun onComplete(vo: BaseVO<UserBehaviorStateVO>)
        fun onError(message: String)
    }

    /**
     * Unlike the other callbacks, both parameters here are nullable, and the success method is
     * named onCompete, which implementers must match exactly.
     */
    interface GetCommonSmsCallBack {
        fun onCompete(vo: BaseVO<Any>?)
        fun onError(message: String?)
    }
    interface CommonSmsVerifyCallBack {
        fun onComplete(vo: BaseVO<Any>)
        fun onError(message: String)
    }

    fun getFieldPartnerTree(callBack: GetFieldPartnerTreeCallBack)
    fun getFieldJoinCourse(callBack: GetFieldPartnerTreeCallBack)
    fun getUserBehaviorStateDynamic(callback: GetUserBehaviorStateDynamicCallBack)
    fun getUserBehaviorStateIm(userId: Int, callback: GetUserBehaviorStateDynamicCallBack)

    fun getCommonSms(toMobile: String, callBack: GetCommonSmsCallBack)
    /**
     * Both the number and the code the user entered are passed through to the implementation
     * together.
     */
    fun getCommonSmsVerify(toMobile: String, toVerify: String, callback: CommonSmsVerifyCallBack)
}
