/*
 * Receives the outcome of a login request: a LoginVO result or an error message.
 */
package app.mine

import io.swagger.client.LoginVO
import io.swagger.client.base.BaseVO

interface LoginCallback {
    fun onComplete(result: BaseVO<LoginVO>)
    fun onError(error: String)
}
