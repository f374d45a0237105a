/*
 * Declares the two model calls that load apply states and open the partner service. Both report
 * through one callback whose methods default to no-ops, so callers override only what they need.
 */
package com.fenlalor.culb.real_name

import io.swagger.client.UserApplyPartnerStateVO
import io.swagger.client.base.BaseVO

interface CertificationModel {

    fun getPartnerOpenService(index:Int,callBack: UserApplyStateCallBack)
    fun getUserApplyState(callBack: UserApplyStateCallBack)

    interface UserApplyStateCallBack {
        fun onComplete(data: BaseVO<UserApplyPartnerStateVO>) {}
        fun onComplete(data: BaseVO<Any>,index: Int) {}

        fun onError(message: String) {}
    }

}
