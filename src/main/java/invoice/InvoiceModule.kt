/*
 * Sends invoice requests to the Api service and passes the outcome to an InvoiceCallback. Each
 * method builds the request observable, subscribes to it through addActSubscribe with the module's
 * activity, and forwards a successful response to onComplete or an error message to onError.
 */
package invoice

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.InvoiceReqVO
import com.fenlalor.invoice.EditInvoiceInfoActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

class InvoiceModule(activity: EditInvoiceInfoActivity) : BaseModule(activity) {
    fun submitInvoice(invoiceReqVO: InvoiceReqVO, back: InvoiceCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .postOrderInvoice(invoiceReqVO)
        addActSubscribe(observable, object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
            override fun onSuccess(vo: BaseVO<Any>?) {
                // The response is asserted non-null, so a null body throws here instead of
                // reaching the callback.
                back.onComplete(vo!!)
            }

            override fun OnError(message: String?) {
                // A null message likewise throws instead of reaching onError.
                back.onError(message!!)
            }
        })
    }

    /**
     * Same flow as submitInvoice, differing only in calling postOrderInvoicereOpen.
     */
    fun submitOpenInvoice(invoiceReqVO: InvoiceReqVO, back: InvoiceCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .postOrderInvoicereOpen(invoiceReqVO)
        addActSubscribe(observable, object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
            override fun onSuccess(vo: BaseVO<Any>?) {
                back.onComplete(vo!!)
            }

            override fun OnError(message: String?) {
                back.onError(message!!)
            }
        })
    }
}
