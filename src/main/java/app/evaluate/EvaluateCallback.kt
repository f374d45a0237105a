/*
 * Receives the outcome of an evaluation submit: an untyped BaseVO or an error message.
 */
package app.evaluate

import io.swagger.client.base.BaseVO

interface EvaluateCallback {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
