/*
 * Receives an invoice request's response object or its error message.
 */
package invoice

import io.swagger.client.base.BaseVO

interface InvoiceCallback {
    fun onComplete(vo: BaseVO<Any>)
    fun onError(message: String)
}
