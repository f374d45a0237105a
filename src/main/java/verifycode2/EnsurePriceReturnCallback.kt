/*
 * Receives an untyped BaseVO result or an error string.
 */
package verifycode2

import io.swagger.client.base.BaseVO

interface  EnsurePriceReturnCallback {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
