/*
 * Passes requests for a partner's evaluations, profile, service detail, service images with SKUs,
 * and share data to PartnerModule or ShareModelImp, each with its own anonymous callback. Every
 * callback treats response code 200 as success and hands the payload to the matching
 * PartnerDetailView method. Any other code is routed into that same callback's onError with the
 * server message, so server-side failures and transport errors reach the view the same way. The
 * methods share no state beyond the two lazily built models, so they can be called in any order.
 */
package com.fenlalor.coachserice

import app.partner.detail.PartnerDetailView
import app.partner.detail.PartnerInfoCallBack
import app.partner.detail.PartnerModule
import app.partner.detail.PartnerServiceCallBack
import app.partner.detail.ServiceImagesCallBack
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.ShareModel
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.bean.BaseVoListPartnerEvaluateVO
import com.fenlalor.bean.BaseVoPartnerVO
import com.fenlalor.bean.ShareVO
import dynamicapi.DynamicShareCallback
import io.swagger.client.PartnerServiceVO
import io.swagger.client.TeachServiceImgsAndSkuVO
import io.swagger.client.base.BaseVO
import partner.PartnerEvaluateCallback

class CoachSerciceDetailPresener(activity: CoachSerciceDetailActivity) :
    BasePresenter<PartnerDetailView>(activity) {
    /**
     * Built on first use, so the activity is only handed to PartnerModule when one of the load
     * methods first runs.
     */
    private val model by lazy { PartnerModule(activity) }
    /**
     * Only getShareInfo touches this, so ShareModelImp is never created if sharing is not
     * requested.
     */
    private val shareModel: ShareModel? by lazy { ShareModelImp(activity) }

    /**
     * page and pageSize are forwarded unchanged; every failure ends in onGetEvaluteFail, and the
     * error text itself is not shown to the user.
     */
    fun getEvaluateList(partnerId: Int, partnerServiceId: Int, page: Int, pageSize: Int) {
        model.loadEvaluates(partnerId, partnerServiceId,page,pageSize, object : PartnerEvaluateCallback {
            override fun onError(error: String) {
                view?.onGetEvaluteFail()
            }
            override fun onEvaluateLoaded(info: BaseVoListPartnerEvaluateVO) {
                if (info.code == 200) {
                    view?.onGetEvalute(info.getData())
                } else
                    onError(info.msg)
            }
        })
    }

    fun getPartnerInfo(partnerId: Int) {
        model.loadPartnerInfo(partnerId, object : PartnerInfoCallBack {
            // Unlike the other loaders, a failure here calls showLoading2 before showing the
            // message.
            override fun onError(error: String) {
                view?.showLoading2()
                view?.showMessage(error)
            }
            override fun onPartnerInfo(info: BaseVoPartnerVO) {
                if (info.code == 200) {
                    view?.showPartner(info.data)
                } else onError(info.msg)
            }
        })
    }

    fun getServiceInfo(partnerId: Int, serviceId: Int) {
        model.loadServiceDetail(partnerId, serviceId, object : PartnerServiceCallBack {
            override fun onComplete(info: BaseVO<PartnerServiceVO>) {
                if (info.code == 200) {
                    view?.showService(info.data)
                } else onError(info.msg)
            }

            // A failure both shows the message and tells the view the detail load failed.
            override fun onError(erro: String) {
                view?.showMessage(erro)
                view?.onGetDetailFail()
            }
        })
    }

    fun getServiceImgsAndSku(partnerId: Int, serviceId: Int) {
        model.loadServiceImages(partnerId, serviceId, object : ServiceImagesCallBack {
            override fun onComplete(info: BaseVO<TeachServiceImgsAndSkuVO>) {
                if (info.code == 200) {
                    view?.showServiceImages(info.data)
                } else onError(info.msg)
            }

            // A failure shows the message and calls onServiceFail, keeping image and SKU errors
            // apart from detail errors.
            override fun onError(erro: String) {
                view?.showMessage(erro)
                view?.onServiceFail()
            }
        })
    }

    /**
     * Both ids are sent as strings. A 401 is handled separately through show401, while other
     * non-200 codes only show the message.
     */
    fun getShareInfo(partnerId: Int, serviceId:Int){
        shareModel?.shareServiceDetail(serviceId.toString(),partnerId.toString(),object :
            DynamicShareCallback {
            override fun onComplete(data: BaseVO<ShareVO>) {
                if (data.code == 200){
                    view.onShareCallBack(data.data)
                }else if (data.code == 401){
                    view.show401()
                }else
                    onError(data.msg)
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }
}
