/*
 * Receives the LoginVO response envelope after a phone login, or an error string.
 */
package app.login

import io.swagger.client.LoginVO
import io.swagger.client.base.BaseVO

interface LoginCallBack {
    fun onComplete(result: BaseVO<LoginVO>)
    fun onError(error: String)
}
