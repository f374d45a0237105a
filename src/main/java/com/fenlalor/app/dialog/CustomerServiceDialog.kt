/*
 * Offers three customer-service options plus a cancel button. Each option reports to the listener,
 * if one is set, and then closes the dialog; cancel only closes it.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.fenlalor.app.R

class CustomerServiceDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    /**
     * Public and nullable; with no listener set, option taps still dismiss the dialog.
     */
    var listener: MyCustomerServiceListener? = null

    init {
        setContentView(R.layout.dialog_customerservice)

        findViewById<TextView>(R.id.xcTel).setOnClickListener {
            listener?.let {
                it.onXCkefuClick()
            }
            dismiss()
        }

        findViewById<TextView>(R.id.zskefu).setOnClickListener {
            listener?.let {
                it.onZSkefuClick()
            }
            dismiss()
        }

        findViewById<TextView>(R.id.zxkefu).setOnClickListener {
            listener?.let {
                it.onZXkefuClick()
            }
            dismiss()
        }

        findViewById<TextView>(R.id.dialogCanaleBtn).setOnClickListener {
            dismiss()
        }
    }



    /**
     * One callback per option row, each called before the dialog is dismissed.
     */
    interface MyCustomerServiceListener {
        fun onZSkefuClick()
        fun onZXkefuClick()
        fun onXCkefuClick()

    }
}
