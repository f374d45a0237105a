package selrovex

import io.swagger.client.SelroVexDetailVO
import io.swagger.client.base.BaseVO

/** CommunityDetailSubscriber always passes a non-null result. */
interface SelroVexDetailCallback {

    fun onComplete(result: BaseVO<SelroVexDetailVO>)

    fun onError(error: String)
}
