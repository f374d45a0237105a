/*
 * Callbacks a screen exposes for session expiry, the loading indicator and short messages.
 */
package com.fenlalor.app.base

interface BaseView {

    fun show401()

    fun showLoading()

    fun dimissLoading()

    fun showMessage(message: String)

}
