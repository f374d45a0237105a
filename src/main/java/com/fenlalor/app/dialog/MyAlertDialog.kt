/*
 * Shows a single-button alert in the MyDialog style. setMessage and setBtnTxt return the dialog so
 * calls can be chained, and a button tap dismisses the dialog before notifying the listener.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.fenlalor.app.R

class MyAlertDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private var mlistener: MyListLister? = null

    // Callers set it as setMlistener(...).
    fun setMlistener(mlistener: MyListLister?) {
        this.mlistener = mlistener
    }

    init {
        setContentView(R.layout.dialog_view_1)
        findViewById<TextView>(R.id.dialogBtn).setOnClickListener {
            dismiss()
            // The listener is read at tap time, so it can be set after construction; with none
            // set, the tap only dismisses.
            mlistener?.onConfirmBtnClick()
        }
    }


    fun setMessage(message: String): MyAlertDialog {
        findViewById<TextView>(R.id.dialogMessage).text = message
        return this
    }

    fun setBtnTxt(str: String): MyAlertDialog {
        findViewById<TextView>(R.id.dialogBtn).text = str
        return this
    }

    interface MyListLister {
        fun onConfirmBtnClick()
    }

}
