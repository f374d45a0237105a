/*
 * Receives the partner-apply response or error, and unlike the other callbacks here both arguments
 * may be null.
 */
package app.discover

import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.base.BaseVO

interface UserApplyPartnerCallback {
    fun onComplete(result: BaseVO<UserApplyPartnerVO>?)
    fun onError(message: String?)
}
