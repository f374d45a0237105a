/*
 * Wraps four partner account requests on the shared Api service as RxJava Observables. Each one is
 * composed with IoMainScheduler before it is returned. Nothing is sent until a caller subscribes.
 * The model holds no state and fetches the service from the HttpUtils singleton on every call.
 */
package com.fenlalor.app.ui.activity.partnerpage

import com.fenlalor.app.api.Api
import com.fenlalor.bean.MyOrderVO
import com.fenlalor.bean.SetOrderVO
import com.fenlalor.baseutils.IoMainScheduler
import com.fenlalor.net.HttpUtils

import io.reactivex.Observable
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

class PartnerPageModel {
    fun getPartnerMyPartnerInfo(): Observable<BaseVO<PartnerVO>> {
        return  HttpUtils.getInstance().getService(Api::class.java)
                .getPartnerMyPartnerInfo()
                .compose(IoMainScheduler())

    }
    /**
     * The payload is typed as Any, so a subscriber can use only the BaseVO envelope and gets no
     * typed data back.
     */
    fun postPartnerUpdataPartnerInfo(partnerVO: PartnerVO): Observable<BaseVO<Any>> {
        return HttpUtils.getInstance().getService(Api::class.java)
                .postPartnerUpdataPartnerInfo(partnerVO)
                .compose(IoMainScheduler())

    }
    /**
     * The result is a SetOrderVO, which PartnerPageView consumes through onPartnerSelectedSuc.
     */
    fun getPartnerAccountSetOrder(): Observable<BaseVO<SetOrderVO>>{
        return HttpUtils.getInstance().getService(Api::class.java)
                .getPartnerAccountSetOrder()
                .compose(IoMainScheduler())
    }

    /**
     * The result is a MyOrderVO, which PartnerPageView consumes through onPartnerOrderNumSuc.
     */
    fun getPartnerAccountMyOrder(): Observable<BaseVO<MyOrderVO>>{
        return HttpUtils.getInstance().getService(Api::class.java)
                .getPartnerAccountMyOrder()
                .compose(IoMainScheduler())
    }
}
