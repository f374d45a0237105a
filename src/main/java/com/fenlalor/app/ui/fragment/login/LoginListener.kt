/*
 * Reports the token-based phone login result: a token, or failure.
 */
package com.fenlalor.app.ui.fragment.login

interface LoginListener {
    fun ssoLoginListener(token: String)
    fun onError()
}
