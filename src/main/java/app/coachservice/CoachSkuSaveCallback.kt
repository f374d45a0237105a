/*
 * Receives the outcome of a coach SKU save: an untyped BaseVO payload or an error message.
 */
package app.coachservice

import io.swagger.client.base.BaseVO

interface CoachSkuSaveCallback {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
