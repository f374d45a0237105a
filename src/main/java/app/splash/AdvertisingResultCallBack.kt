/*
 * Passes RxRequestCallBack outcomes for BaseVO<AdvertisingVO> to an AdvertisingCallBack. Its
 * overrides accept nulls, so a null response or a null error message reaches the receiver as is.
 */
package app.splash

import com.fenlalor.bean.AdvertisingVO
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

class AdvertisingResultCallBack(
        private val callback: AdvertisingCallBack
) : RxRequestCallBack<BaseVO<AdvertisingVO>>() {

    override fun OnError(error: String?) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<AdvertisingVO>?) {
        callback.onComplete(httpResult)
    }

}
