/*
 * Receives the full BaseVO wrapping a list of OperateVO, or the error text.
 */
package practice.partner

import io.swagger.client.OperateVO
import io.swagger.client.base.BaseVO

interface OperateListCallback {
    fun onComplete(result: BaseVO<List<OperateVO>>)

    fun onError(error: String)
}
