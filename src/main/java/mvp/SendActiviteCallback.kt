package mvp

import io.swagger.client.base.BaseVO

/**
 * Result of posting a new activity: the server's answer carries the new activity's id.
 */
interface SendActiviteCallback {
    fun onComplete(info: BaseVO<String>)
    fun onError(error: String)
}
