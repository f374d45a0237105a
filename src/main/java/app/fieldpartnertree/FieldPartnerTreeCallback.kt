package app.fieldpartnertree

import com.fenlalor.app.base.BaseField

import io.swagger.client.base.BaseVO

/**
 * Receives the field partner response from FieldPartnerTreeModule, or its error message.
 */
interface FieldPartnerTreeCallback {
    fun onComplete(result: BaseVO<BaseField>)
    fun onError(message: String)
}
