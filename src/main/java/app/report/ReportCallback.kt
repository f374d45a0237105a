package app.report

import io.swagger.client.base.BaseVO

/**
 * Receives the result of a report, or the error message.
 */
interface ReportCallback {
    fun onComplete(vo: BaseVO<Any>?)
    fun onError(errMsg: String?)
}
