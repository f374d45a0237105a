/*
 * Declares a single no-argument callback, toChatSuccess, with no return value.
 */
package com.fenlalor.app.utils

interface ToChatListener {
    fun toChatSuccess()
}
