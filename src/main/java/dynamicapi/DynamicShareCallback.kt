/*
 * Receives a share-link request's ShareVO response, or its error message.
 */
package dynamicapi

import com.fenlalor.bean.ShareVO
import io.swagger.client.base.BaseVO

interface DynamicShareCallback {

    fun onComplete(result: BaseVO<ShareVO>)

    fun onError(error: String)
}
