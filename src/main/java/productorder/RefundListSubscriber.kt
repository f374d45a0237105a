/*
 * Forwards refund list results to a RefundListCallback; its parameters are non-null, so values go
 * through without !! checks.
 */
package productorder

import com.fenlalor.bean.RefundformVO
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

class RefundListSubscriber(private val callback: RefundListCallback) : RxRequestCallBack<BaseVO<MutableList<RefundformVO>>>() {
    override fun onSuccess(httpResult: BaseVO<MutableList<RefundformVO>>) {

        callback.onComplete(httpResult)
    }

    override fun OnError(error: String) {

        callback.onError(error)
    }

}
