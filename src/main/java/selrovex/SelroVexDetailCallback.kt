package selrovex

import io.swagger.client.SelroVexDetailVO
import io.swagger.client.base.BaseVO

/**
 * The type allows a null result, but CommunityDetailSubscriber always passes a non-null one.
 */
interface SelroVexDetailCallback {

    fun onComplete(result: BaseVO<SelroVexDetailVO>?)

    fun onError(error: String)
}
