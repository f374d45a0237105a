/*
 * Drives a partner-list screen: each public method fires one request through a lazily built model,
 * and an anonymous callback maps the reply onto PartnerView calls. Code 200 passes the payload to
 * a display method, and 401 calls show401 where that branch exists. Other codes go through the
 * callback's own onError, so server errors and transport failures end in the same view reaction.
 */
package com.fenlalor.app.ui.activity.channel

import channel.OperateCallback
import channel.PartnerCallback
import channel.PartnerListModel
import app.partner.PartnerView
import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

class ChannelListPresenter(activity: ChannelListActivity) : BasePresenter<PartnerView>(activity) {

    /**
     * Built on first use from the constructor's activity, so no request model exists until a load
     * method runs.
     */
    val partnerListModel: PartnerListModel by lazy {
        PartnerListModel(activity)
    }

    val commonModel by lazy { CommonModelImp(activity) }

    fun loadOperateList() {
        partnerListModel.loadOperates(object :OperateCallback{

            override fun onComplete(vo: BaseVO<List<OperateVO>>?) {
                // A null response ends the call silently; neither the view nor onError is told.
                vo?:return
                if(vo.code==200){
                    view?.showOperateList(vo.data)
                }else{
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                view?.showErrorMessage(s)
            }
        })
    }

    fun loadPartners(page:Int,pageSize:Int,params:HashMap<String,Any>){
        partnerListModel.loadPartners(page,pageSize,params,object : PartnerCallback{
            override fun onComplete(vo: BaseVO<List<PartnerVO>>?) {
                vo?:return
                if(vo.code ==200){
                    // The page number picks the target: page 1 fills the recommended partners, and
                    // any later page, for example page 2, goes to showPartnerList.
                    if(page == 1){
                        view?.showRecommendPartners(vo.data)
                    }else{
                        view?.showPartnerList(vo.data)
                    }
                }else if(vo.code==401) {
                    view?.show401()
                }else{
                    onError(vo.msg)
                }
            }

            // Failure handling also depends on the page: page 1 only hides the loading indicator,
            // and any other page shows the empty view.
            override fun onError(s: String?) {
                if (page == 1) {
                    view?.hideLoading()
                } else {
                    view?.showEmptyView()
                }
                // A null message skips showMessage, so only the page-dependent state change
                // happens.
                s?.let { view?.showMessage(it) }
            }
        })
    }

    fun getFieldPartnerTree() {
        commonModel.getFieldPartnerTree(object :CommonModel.GetFieldPartnerTreeCallBack{
            override fun onError(s: String) {
               view?.showMessage(s.orEmpty())
            }

            override fun onComplete(vo:BaseVO<BaseField>) {
                // On success, only the field member of the returned BaseField reaches the view.
                if(vo!!.code == 200){
                    view?.onGetFieldPartnerTree(vo.data.field)

                }else if(vo.code == 401){
                    view.show401()
                }else{
                    view?.showMessage(vo.msg)
                }
            }


        })

    }

}
