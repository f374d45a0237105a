package special

import io.swagger.client.SpecialDetailVO
import io.swagger.client.base.BaseVO

/** CommunityDetailSubscriber always passes a non-null result. */
interface SpecialDetailCallback {

    fun onComplete(result: BaseVO<SpecialDetailVO>)

    fun onError(error: String)
}
