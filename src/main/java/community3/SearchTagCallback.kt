package community3

import io.swagger.client.SearchTagVo
import io.swagger.client.base.BaseVO

/**
 * Receives the tag search result, or the error text (which may be null).
 */
interface SearchTagCallback {
    fun onError(errorMsg:String?)
    fun onComplete(httpResult: BaseVO<SearchTagVo>)

}
