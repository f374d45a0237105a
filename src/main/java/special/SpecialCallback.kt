package selrovex

import io.swagger.client.SelroVexVO
import io.swagger.client.base.BaseVO

/** SelroVexSubscriber always passes a non-null result. */
interface SelroVexCallback {

    fun onComplete(result: BaseVO<SelroVexVO>)

    fun onError(error: String)
}
