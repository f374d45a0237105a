package app.field

import io.swagger.client.FieldVO
import io.swagger.client.base.BaseVO

/**
 * Data callback for field recommendations
 */
interface FieldCallback {
    /**
     * Receives the recommended field list or the error text.
     */
    fun onComplete(result: BaseVO<List<FieldVO>>)
    fun onError(error: String)
}
