/*
 * Receives the untyped BaseVO from a Wx bind request, or the error text.
 */
package account.binding

import io.swagger.client.base.BaseVO

interface WxLoginCallback {
    fun onComplete(result: BaseVO<Any>)

    fun onError(error: String)
}
