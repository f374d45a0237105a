package searchcommunity

import io.swagger.client.CommunityTagVO
import io.swagger.client.base.BaseVO

/** Receives a page of topics, or the error message. */
interface SearchTagCallback {
    fun onComplete(info: BaseVO<List<CommunityTagVO>>)
    fun onError(error: String)
}
