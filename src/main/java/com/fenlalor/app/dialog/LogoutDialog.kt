/*
 * Two-button confirm dialog with chainable setters for title, message, button text, backgrounds
 * and text colors. It supports two listener styles: MyListener hears only the confirm button,
 * while OnDialogClickListener hears both buttons. Both may be set at once, in which case confirm
 * calls MyListener first.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.fenlalor.app.R

class LogoutDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    /**
     * With only this listener set, confirm does not dismiss the dialog, so the caller must close
     * it.
     */
    private var listener: MyListener? = null
    private var clickListener: OnDialogClickListener? = null

    // Callers set it as setListener(...).
    fun setListener(listener: MyListener?) {
        this.listener = listener
    }

    init {
        setContentView(R.layout.dialog_logout)

        // Cancel notifies the left-click callback, if any, and always dismisses the dialog.
        findViewById<TextView>(R.id.cancleBtn).setOnClickListener {
            clickListener?.onLeftClickListener()
            dismiss()
        }

        findViewById<TextView>(R.id.confirmBtn).setOnClickListener {
            if (null != listener) {
                listener!!.onConfirmClickListener()
            }
            // The two-button form closes on either button; its right one only reports the click.
            clickListener?.let { it.onRightClickListener(); dismiss() }
        }
    }

    interface MyListener {
        fun onConfirmClickListener()
    }

    /** The two-button form: left is the cancel button, right the confirm button. */
    interface OnDialogClickListener {
        fun onLeftClickListener()
        fun onRightClickListener()
    }

    fun setClickListener(listener: OnDialogClickListener): LogoutDialog {
        clickListener = listener
        return this
    }

    fun setTitle(title: String): LogoutDialog {
        findViewById<TextView>(R.id.title)!!.text = title
        return this
    }

    /**
     * Aliases for the two-button form; they set the same views as setCancleBtn and setConfirmBtn.
     */
    fun setLeftTxt(txt: String): LogoutDialog = setCancleBtn(txt)

    fun setRightTxt(txt: String): LogoutDialog = setConfirmBtn(txt)




    fun setMessage(message: String): LogoutDialog {
        findViewById<TextView>(R.id.message)!!.text = message
        return this
    }

    fun setCancleBtn(txt: String): LogoutDialog {
        findViewById<TextView>(R.id.cancleBtn)!!.text = txt
        return this
    }

    fun setConfirmBtn(txt: String): LogoutDialog {
        findViewById<TextView>(R.id.confirmBtn)!!.text = txt
        return this
    }

    /**
     * The argument is a drawable resource id, resolved through getDrawable.
     */
    fun setCanacleBtnBg(color: Int): LogoutDialog {
        findViewById<TextView>(R.id.cancleBtn)!!.background = context.resources.getDrawable(color)
        return this
    }

    fun setConfirmBtnBg(color: Int): LogoutDialog {
        findViewById<TextView>(R.id.confirmBtn)!!.background = context.resources.getDrawable(color)
        return this
    }

    /**
     * The argument is a color resource id resolved through getColor, not a raw ARGB value; an id
     * that names no resource makes getColor throw.
     */
    fun setConfirmBtnColor(color: Int): LogoutDialog {
        findViewById<TextView>(R.id.confirmBtn)!!.setTextColor(context.resources.getColor(color))
        return this
    }

    fun setCancleBtnColor(color: Int): LogoutDialog {
        findViewById<TextView>(R.id.cancleBtn)!!.setTextColor(context.resources.getColor(color))
        return this
    }



}
