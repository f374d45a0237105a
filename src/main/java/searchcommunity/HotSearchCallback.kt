package searchcommunity

import io.swagger.client.CommunityHotSearchVO
import io.swagger.client.base.BaseVO

/** Receives the hot search words, or the error message. */
interface HotSearchCallback {
    fun onComplete(info: BaseVO<List<CommunityHotSearchVO>>)
    fun onError(error: String)
}
