package app.norbelix

import com.fenlalor.app.base.BaseField

import io.swagger.client.base.BaseVO

/**
 * Receives the field partner response from NorbeLixModule, or its error message.
 */
interface NorbeLixCallback {
    fun onComplete(result: BaseVO<BaseField>)
    fun onError(message: String)
}
