/*
 * Receiver for the service images load: the BaseVO-wrapped TeachServiceImgsAndSkuVO, or an error
 * message.
 */
package app.partner.detail

import io.swagger.client.TeachServiceImgsAndSkuVO
import io.swagger.client.base.BaseVO

interface ServiceImagesCallBack {
    fun onComplete(result: BaseVO<TeachServiceImgsAndSkuVO>)
    fun onError(error: String)
}
