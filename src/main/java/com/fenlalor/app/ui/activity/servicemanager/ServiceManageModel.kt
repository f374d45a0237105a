/*
 * Declares the model contract for loading the PartnerServiceVO list and posting a change to one
 * service, each reporting through its own onComplete/onError pair.
 */
package com.fenlalor.app.ui.activity.servicemanager

import io.swagger.client.PartnerServiceVO
import io.swagger.client.base.BaseVO

interface ServiceManageModel {
    fun getPartnerService(callBack: PartnerServiceCallBack)
    /**
     * price and state may be null, while sid is always required.
     */
    fun postPartnerServiceManage(
        price: String?,
        sid: String,
        state: Int?,
        callBack: PartnerServiceManageCallBack
    )

    interface PartnerServiceCallBack {
        fun onComplete(data: BaseVO<List<PartnerServiceVO>>)
        fun onError(error: String)
    }

    interface PartnerServiceManageCallBack {
        fun onComplete(data: BaseVO<Any>)
        fun onError(error: String)
    }
}
