/*
 * Adapts RxRequestCallBack for BaseVO<TeachServiceImgsAndSkuVO> to a ServiceImagesCallBack. It
 * forwards errors to onError and the still-wrapped response to onComplete, with no checks in
 * between.
 */
package app.partner.detail

import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.TeachServiceImgsAndSkuVO
import io.swagger.client.base.BaseVO

class ServiceImagesResultCallBack(
        private val callback: ServiceImagesCallBack
) : RxRequestCallBack<BaseVO<TeachServiceImgsAndSkuVO>>() {

    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(vo: BaseVO<TeachServiceImgsAndSkuVO>) {
        callback.onComplete(vo)
    }
}
