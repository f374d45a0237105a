/*
 * Receives the full binding-state BaseVO on success, or the error text.
 */
package account.binding

import com.fenlalor.bean.UserBindStateVO
import io.swagger.client.base.BaseVO

interface LoginBindingStateCallback {
    fun onComplete(result: BaseVO<UserBindStateVO>)

    fun onError(error: String)
}
