/*
 * Dialog with three image buttons, each forwarding to one MyCallPoliceListener method, and a close
 * icon that dismisses it. None of the listener clicks dismiss the dialog. The listener is set
 * through the public property; while it is null, those clicks do nothing.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.fenlalor.app.R

/**
 * 电话显示
 */
class CallPoliceDialog(context: Context) : Dialog(context, R.style.DialogThemeBg) {

    var listener: MyCallPoliceListener? = null

    init {
        setContentView(R.layout.dialog_call_police)
        findViewById<ImageView>(R.id.callMe).setOnClickListener {
            listener?.onClickCallMe()
        }
        findViewById<ImageView>(R.id.callPolice).setOnClickListener {
            listener?.onClickCallPolice()
        }

        findViewById<ImageView>(R.id.shuoming).setOnClickListener {
            listener?.onClickShuoMing()
        }


        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
    }


    public interface MyCallPoliceListener {
        public fun onClickCallMe()
        public fun onClickCallPolice()
        public fun onClickShuoMing()
    }



}
