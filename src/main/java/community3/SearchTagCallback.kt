package community3

import io.swagger.client.SearchTagVo
import io.swagger.client.base.BaseVO

/**
 * The result in onComplete is nullable, unlike CommunityTagCallback, so implementations must
 * handle null.
 */
interface SearchTagCallback {
    fun onError(errorMsg:String)
    fun onComplete(httpResult: BaseVO<SearchTagVo>?)

}
