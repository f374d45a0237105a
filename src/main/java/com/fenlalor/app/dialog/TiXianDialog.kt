/*
 * Shows a message with one confirm button; setMessage and setBtnTxt return this for chaining. The
 * confirm click only calls the listener and never dismisses, so closing is left to the caller.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import com.fenlalor.app.R
import kotlinx.android.synthetic.main.dialog_withdraw_failed.*

class TiXianDialog(context: Context) : Dialog(context,R.style.dialog_dont_dismiss) {
    private var mlistener: MyListLister? = null

    fun setMlistener(mlistener: MyListLister?) {
        this.mlistener = mlistener
    }

    init {
        setContentView(R.layout.dialog_withdraw_failed)
        confirm_button.setOnClickListener {
            mlistener?.onConfirmBtnClick()
        }
    }

    fun setMessage(message:String):TiXianDialog{
        dialogMessage.text = message
        return this
    }

    fun setBtnTxt(str:String):TiXianDialog{
        confirm_button.text = str
        return this
    }

    interface MyListLister {
        fun onConfirmBtnClick()
    }
}
