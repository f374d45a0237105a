/*
 * Confirmation dialog that shows a club registration's title, date, name and phone. Cancel only
 * dismisses it; confirm dismisses it and then notifies an optional ConfirmDialog.MyListener.
 */
package com.fenlalor.app.ui.fragment.mine

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenlalor.app.R
import com.fenlalor.app.dialog.ConfirmDialog
import io.swagger.client.ClubRegisterCheckInfoVO

class CheckInfoDialog(
        context: Context,
        private val info: ClubRegisterCheckInfoVO
) : Dialog(context, R.style.MyDialog) {
    private var listener: ConfirmDialog.MyListener? = null


    init {
        setContentView(R.layout.dialog_check_info)

        // String templates render a null field as the text null.
        findViewById<TextView>(R.id.title).text = "${info.title}"
        findViewById<TextView>(R.id.time).text = "${info.date}"
        findViewById<TextView>(R.id.name).text = "${info.name}"
        findViewById<TextView>(R.id.phone).text = "${info.phone}"

        findViewById<TextView>(R.id.toCancle).setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.toCheck).setOnClickListener { onCheckClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }


    /**
     * Dismisses before notifying, so the listener runs after the dialog closes; with no listener
     * set through setListener the click only dismisses.
     */
    private fun onCheckClick(view: View) {
        dismiss()
        listener?.onConfrimClickListener()
    }

    fun setListener(listener: ConfirmDialog.MyListener?) {
        this.listener = listener
    }


}
