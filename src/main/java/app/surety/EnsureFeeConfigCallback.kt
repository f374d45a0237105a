/*
 * Receives the ensure fee config response or an error message.
 */
package app.surety

import io.swagger.client.EnsureFeeConfigVo
import io.swagger.client.base.BaseVO

interface EnsureFeeConfigCallback {
    fun onComplete(result: BaseVO<EnsureFeeConfigVo>)
    fun onError(error: String)
}
