package special

import io.swagger.client.CommunitySpecialVO
import io.swagger.client.base.BaseVO

/** SpecialSubscriber always passes a non-null result. */
interface SpecialCallback {

    fun onComplete(result: BaseVO<CommunitySpecialVO>)

    fun onError(error: String)
}
