/*
 * Shows share targets. The QQ, WX, WM and WB buttons and the copy-URL button each notify the
 * listener and then dismiss. view_click and the close button only dismiss. The copy-URL row is
 * shown only when setTypeAndAid gets type 1 with aid 6.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.fenlalor.app.R
import kotlinx.android.synthetic.main.dialog_share.*

class ShareDialog(context: Context) : Dialog(context, R.style.dialog) {
    var listener: ShareDialogListener? = null

    init {
        setContentView(R.layout.dialog_share)
        copyUrl.setOnClickListener{
            listener?.onShareCopyUrl()
            dismiss()
        }
        view_click.setOnClickListener { dismiss() }
        dialogCloseBtn.setOnClickListener { dismiss() }
        shareToQQ.setOnClickListener { _ ->
            listener?.onShareQQListener()
            dismiss()
        }
        shareToWx.setOnClickListener { _ ->
            listener?.onShareWXListener()
            dismiss()
        }
        shareToWm.setOnClickListener { _ ->
            listener?.onShareWMListener()
            dismiss()
        }
        shareToWb.setOnClickListener { _ ->
            listener?.onShareWBListener()
            dismiss()
        }
    }

    fun setTypeAndAid(type: Int, aid: Int) {
        // For example, (1, 6) shows the copy row and divider, while (1, 5) or (2, 6) hides both.
        if (type == 1 && aid == 6) {
            copyUrl.visibility = View.VISIBLE
            viewcopyUrl.visibility = View.VISIBLE
        } else {
            copyUrl.visibility = View.GONE
            viewcopyUrl.visibility = View.GONE
        }
    }

    interface ShareDialogListener {
        fun onShareQQListener()
        fun onShareWXListener()
        fun onShareWMListener()
        fun onShareWBListener()
        /**
         * Has an empty default body, so implementers need not override it.
         */
        fun onShareCopyUrl() {}
    }
}
