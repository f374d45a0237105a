/*
 * Receives the outcome of a service manage request: an untyped BaseVO or an error.
 */
package app.coachservice

import io.swagger.client.base.BaseVO

interface ServiceManageCallback {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
