/*
 * Sends invoice request bodies through an InvoiceModule and maps each server reply onto the
 * ProgressView. Code 200 moves the view to a progress step, and any other code goes to the same
 * error handler that shows the message. submitInvoice and resubmitInvoice differ only in the
 * module call they make and the step they report (1 or 2). The module is built lazily from the
 * activity on the first call.
 */
package com.fenlalor.invoice

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.InvoiceReqVO
import io.swagger.client.base.BaseVO
import invoice.InvoiceCallback
import invoice.InvoiceModule
import invoice.ProgressView

class EditInvoiceInfoPresenter(activity: EditInvoiceInfoActivity) : BasePresenter<ProgressView>(activity) {
    val module by lazy {
        InvoiceModule(activity)
    }

    fun submitInvoice(body: InvoiceReqVO) {
        module.submitInvoice(body, object : InvoiceCallback {
            override fun onComplete(info: BaseVO<Any>) {
                if (info.code == 200) {
                    view?.showProgress(1)
                } else {
                    // A non-200 reply goes through this callback's own onError, so server messages
                    // and transport errors reach the view the same way.
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
            }
        })
    }


    fun resubmitInvoice(body: InvoiceReqVO) {
        module.submitOpenInvoice(body, object :InvoiceCallback{
            override fun onComplete(info: BaseVO<Any>) {
                if(info.code==200){
                  // Step 2 marks a resubmission, where step 1 marks a first submission.
                  view?.showProgress(2)
                }else{
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
            }
        })
    }
}
