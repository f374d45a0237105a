/*
 * Shows three tappable choices and forwards each tap to listener without dismissing itself; while
 * listener is unset the taps do nothing.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import com.fenlalor.app.R

class SelectBank2PayDialog(context: Context) :
    Dialog(context, R.style.custom_dialog) {
    init {
        setContentView(R.layout.layout_select_bank_2_pay_dialog_new)
        findViewById<TextView>(R.id.hasChinaBackCard)!!.setOnClickListener {
            listener?.hasChinaBackCardClickListener()
        }
        findViewById<TextView>(R.id.noHasChinaBackCard)!!.setOnClickListener {
            listener?.noHasChinaBackCardClickListener()
        }
        // Assigning flags replaces all of the paint's existing flags with underline alone, which
        // is why anti-aliasing is turned back on in the next line.
        findViewById<TextView>(R.id.cancleBtn)!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        findViewById<TextView>(R.id.cancleBtn)!!.paint.isAntiAlias = true
        findViewById<TextView>(R.id.cancleBtn)!!.setOnClickListener {
            listener?.cancleBtnClickListener()
        }
    }


    interface SelectBank2PayDialogClickListener {
        fun hasChinaBackCardClickListener()
        fun noHasChinaBackCardClickListener()
        fun cancleBtnClickListener()
    }

    /**
     * Read at tap time, so it can be assigned any time after construction, as long as it is set
     * before the user taps.
     */
    var listener: SelectBank2PayDialogClickListener? = null


}
