/*
 * A ConfirmDialog listener whose confirm callback does nothing.
 */
package com.fenlalor.app.ui.activity.receiving

import com.fenlalor.app.dialog.ConfirmDialog

class OrderReceivingDetailsConfirmListener : ConfirmDialog.MyListener{
    override fun onConfrimClickListener() {

    }
}
