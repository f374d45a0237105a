package selrovex

import io.swagger.client.SelroVexVO
import io.swagger.client.base.BaseVO

/**
 * The type allows a null result, but SelroVexSubscriber always passes a non-null one.
 */
interface SelroVexCallback {

    fun onComplete(result: BaseVO<SelroVexVO>?)

    fun onError(error: String)
}
