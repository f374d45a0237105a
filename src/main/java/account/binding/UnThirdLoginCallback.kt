/*
 * Receives the untyped BaseVO from an unbind request, or the error text.
 */
package account.binding

import io.swagger.client.base.BaseVO

interface UnThirdLoginCallback {
    fun onComplete(result: BaseVO<Any>)

    fun onError(error: String)
}
