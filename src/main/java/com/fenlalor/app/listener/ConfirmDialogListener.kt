/*
 * Two-method callback for the confirm and cancel buttons of a dialog.
 */
package com.fenlalor.app.listener

interface ConfirmDialogListener {
    fun onConfirmBtnClickListener()

    fun onCanaclBtnClickListener()

}
