/*
 * Receives the outcome of a share request: the full BaseVO reply or an error message.
 */
package chinabank

import com.fenlalor.bean.ShareVO
import io.swagger.client.base.BaseVO

interface ShareCallback {

    fun onComplete(result: BaseVO<ShareVO>)

    fun onError(error: String)
}
