/*
 * Shows a share sheet in the MyDialog2 style. Tapping the background view or the close button only
 * dismisses it, while tapping the shareToWx entry notifies the listener first and then dismisses.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.fenlalor.app.R

class NewShareDialog(context: Context) : Dialog(context, R.style.MyDialog2) {
    var listener: ShareDialog.ShareDialogListener? = null

    init {
        setContentView(R.layout.dialog_share_action_new_2)
        findViewById<View>(R.id.view_click).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.dialogCloseBtn).setOnClickListener { dismiss() }
        findViewById<LinearLayout>(R.id.shareToWx).setOnClickListener {
            listener?.onShareWXListener()
            dismiss()
        }
    }

    /**
     * Only type 1 with aid 6 shows the copyUrl row and its divider; every other pair hides both.
     * Call this after construction to set their visibility explicitly.
     */
    fun  setTypeAndAid(type: Int, aid: Int) {
        if (type == 1 && aid == 6) {
            findViewById<LinearLayout>(R.id.copyUrl).visibility = View.VISIBLE
            findViewById<View>(R.id.viewcopyUrl).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.copyUrl).visibility = View.GONE
            findViewById<View>(R.id.viewcopyUrl).visibility = View.GONE
        }
    }
}
