package v7

import io.swagger.client.base.BaseVO

/** A reply of T, or the error text. */
interface ResponseCallback<T> {
    fun onComplete(data: BaseVO<T>)
    fun onError(error: String)
}
