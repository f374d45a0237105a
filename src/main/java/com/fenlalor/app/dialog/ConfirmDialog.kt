/*
 * Two-button dialog with chainable setters for the title, the message and each button's text,
 * colour and background. Confirm notifies both listeners if set and does not dismiss. Cancel
 * notifies only MyDialogListener and then dismisses. The two setClickListener overloads choose the
 * field by the argument's type, so one dialog can hold a listener of each kind.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.fenlalor.app.R

/**
 * 确认/取消弹窗
 */
class ConfirmDialog(context: Context) : Dialog(context, R.style.DialogThemeBg) {

    /**
     * Confirm-only callback; cancel never reaches it.
     */
    var listener: MyListener? = null

    var mMyDialogListener: MyDialogListener? = null

    init {

        setContentView(R.layout.app_dialog_confirm_or_cancle)


        // The dialog stays open after confirm, so a listener must dismiss it.
        findViewById<TextView>(R.id.dialogConfirmBtn).setOnClickListener {
            listener?.let {
                it.onConfrimClickListener()
            }

            // When both listeners are set, this one runs second.
            mMyDialogListener?.let {
                it.onConfrimClickListener()
            }
        }



        findViewById<TextView>(R.id.dialogCanaleBtn).setOnClickListener {
            mMyDialogListener?.let {
                it.onCancleClickListener()
            }
            // Dismissed after the callback, so the callback still sees the dialog showing.
            dismiss()
        }
    }


    /**
     * 设置确定按钮的事件监听
     */
    fun setClickListener(ll: MyListener): ConfirmDialog {
        listener = ll
        return this
    }


    fun setClickListener(ll: MyDialogListener): ConfirmDialog {
        mMyDialogListener = ll
        return this
    }


    /**
     * 设置标题
     */
    fun setTitle(title: String): ConfirmDialog {
        // This String overload fills the layout's dialogTitle view, not the window title that
        // Dialog.setTitle sets.
        findViewById<TextView>(R.id.dialogTitle).setText(title)
        return this
    }

    /**
     * 设置内容
     */
    fun setMessage(message: String): ConfirmDialog {
        findViewById<TextView>(R.id.dialogMessage).setText(message)
        return this
    }


    /**
     * 设置左侧按钮的颜色
     * @param colorId
     */
    fun setCancleTextColor(colorId: Int): ConfirmDialog {
        // colorId is a colour resource ID, resolved through the context's resources.
        findViewById<TextView>(R.id.dialogCanaleBtn).setTextColor(context.resources.getColor(colorId))
        return this
    }

    /**
     * 设置左侧按钮的背景
     * @param resId
     */
    fun setCancleBg(resId: Int): ConfirmDialog {
        // resId is a drawable resource ID, loaded with no theme.
        findViewById<TextView>(R.id.dialogCanaleBtn).setBackground(context.resources.getDrawable(resId,null))
        return this
    }

    /**
     * 设置左侧按钮的文字
     */
    fun setCancle(cancle: String): ConfirmDialog {
        findViewById<TextView>(R.id.dialogCanaleBtn).setText(cancle)
        return this
    }

    /**
     *设置右侧按钮的按钮颜色
     */
    fun setConfirmTextColor(colorId: Int): ConfirmDialog {
        findViewById<TextView>(R.id.dialogConfirmBtn).setTextColor(context.resources.getColor(colorId))
        return this
    }

    /**
     *设置右侧按钮的按钮背景
     */
    fun setConfirmBg(resId: Int): ConfirmDialog {
        findViewById<TextView>(R.id.dialogConfirmBtn).setBackground(context.resources.getDrawable(resId,null))
        return this
    }



    /**
     *设置右侧按钮的按钮内容
     */
    fun setConfirm(confirm: String): ConfirmDialog {
        findViewById<TextView>(R.id.dialogConfirmBtn).setText(confirm)
        return this
    }


    public interface MyDialogListener {
        fun onConfrimClickListener()
        fun onCancleClickListener()
    }

    public interface MyListener {
        fun onConfrimClickListener()
    }


}
