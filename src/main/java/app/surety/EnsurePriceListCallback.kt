/*
 * Receives an ensure price list response or an error message.
 */
package app.surety

import io.swagger.client.EnsurePriceVO
import io.swagger.client.base.BaseVO

interface EnsurePriceListCallback {
    fun onComplete(result: BaseVO<List<EnsurePriceVO>>)
    fun onError(error: String)
}
