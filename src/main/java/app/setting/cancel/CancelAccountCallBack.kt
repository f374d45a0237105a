/*
 * Receiver for the account cancellation request: a BaseVO with an untyped payload, or an error
 * message.
 */
package app.setting.cancel

import io.swagger.client.base.BaseVO

interface CancelAccountCallBack {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
