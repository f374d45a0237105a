/*
 * Asks for a code in a text field and hands non-empty input to the listener on submit; the close
 * icon dismisses the dialog.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.fenlalor.app.R

class InputTxtDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private var listener: MyListener? = null

    // Callers set it as setListener(...).
    fun setListener(listener: MyListener?) {
        this.listener = listener
    }

    init {
        setContentView(R.layout.dialog_interncode)

        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            var s = findViewById<EditText>(R.id.mEditCode)!!.text.toString()
            // Empty input is ignored. Submit never dismisses the dialog, even with valid input, so
            // the listener or caller must close it.
            if (TextUtils.isEmpty(s)) {
                return@setOnClickListener
            }
            if (null != listener) {
                listener!!.onSubmitBtnClick(s)
            }

        }
    }

    interface MyListener {
        fun onSubmitBtnClick(code: String)
    }
}
