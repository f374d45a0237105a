/*
 * Callback for a login attempt: either a failure with no details, or success with a message.
 */
package app.login2

interface LoginResultCallback {

    fun onError()
    fun onLoginSuccess(msg:String)
}
