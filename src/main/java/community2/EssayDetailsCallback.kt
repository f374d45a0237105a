package community2

import io.swagger.client.CommunityVo
import io.swagger.client.base.BaseVO

/**
 * Receives a community article's detail, or the error message.
 */
interface EssayDetailsCallback {
    fun onComplete(info: BaseVO<CommunityVo>)
    fun onError(error: String)
}
