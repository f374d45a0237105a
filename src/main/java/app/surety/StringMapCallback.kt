/*
 * Receives a string-to-string map response or an error message.
 */
package app.surety

import io.swagger.client.base.BaseVO

interface StringMapCallback {
    fun onComplete(result: BaseVO<Map<String, String>>)
    fun onError(error: String)
}
