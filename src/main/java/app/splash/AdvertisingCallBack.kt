/*
 * Receiver for the advertising load, where both the result and the error text may be null.
 */
package app.splash

import com.fenlalor.bean.AdvertisingVO
import io.swagger.client.base.BaseVO

interface AdvertisingCallBack {
    fun onComplete(result: BaseVO<AdvertisingVO>?)
    fun onError(error: String?)
}
