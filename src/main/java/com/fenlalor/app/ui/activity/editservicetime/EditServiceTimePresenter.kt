/*
 * Forwards the activity's two requests to the model and routes each server reply back to the view.
 * Code 200 goes to the success callback, and 401 triggers show401 and stops there. Other codes
 * show the server message, either directly or through onSetTimeError. All view calls use
 * getView()?. so they do nothing when it returns null.
 */
package com.fenlalor.app.ui.activity.editservicetime

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.PartnerManageDatesVO

import io.swagger.client.PartnerManageVO
import io.swagger.client.base.BaseVO

import servicetime.EditServiceTimeView

class EditServiceTimePresenter(activity: EditServiceTimeActivity) : BasePresenter<EditServiceTimeView>(activity) {

    /**
     * The model is created on first use, with the activity passed to EditServiceTimeModelImp.
     */
    val model:EditServiceTimeModel by lazy{ EditServiceTimeModelImp(activity) }
    fun loadDates(){
        model.getPartnerSelected(object : EditServiceTimeModel.GetPartnerSelectedCallBack {
            override fun onComplete(t: BaseVO<List<PartnerManageVO>>) {
                if(t.code==200){
                    getView()?.onDatesLoaded(t.data)
                }else{
                    if (t.code == 401) {
                        getView()?.show401()
                        return
                    }
                    getView()?.dismissLoading()
                    getView()?.showMessage(t.msg)
                }
            }

            // On a failed load, the loading state is dismissed and the error text is shown.
            override fun onError(error:String){
                getView()?.dismissLoading()
                getView()?.showMessage(error)
            }
        })
    }

    fun submitDates(partnerManageDatesVO:PartnerManageDatesVO){
        model.postPartnerSelect(partnerManageDatesVO,object : EditServiceTimeModel.PostPartnerSelectedCallBack {
            override fun onComplete(t: BaseVO<Any>) {
                if(t.code==200){
                    getView()?.onSetTimeSuccess()
                }else{
                    if (t.code == 401) {
                        getView()?.show401()
                        return
                    }
                    // For submission errors other than 401, the server message goes to
                    // onSetTimeError, which skips a null message.
                    getView()?.onSetTimeError(t.msg)
                }
            }

            // On a transport failure during submission, only the error text is shown, with no
            // dismissLoading call as in loadDates.
            override fun onError(error:String){
                getView()?.showMessage(error)
            }
        })
    }
}
