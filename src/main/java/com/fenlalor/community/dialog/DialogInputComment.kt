/*
 * Provides a full-width single-line comment box at the bottom of the window, 48dp high, with the
 * background dimmed to half. The hint and callback are set through chained setters that return the
 * dialog. The hint is also stored, so it can be applied once bindView finds the EditText. Pressing
 * send on the keyboard or a hardware Enter passes the current text to the callback.
 */
package com.fenlalor.community.dialog

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseDialog

import me.jessyan.autosize.utils.AutoSizeUtils

class DialogInputComment(context: Context) : BaseDialog(context) {
    override fun bindListener() {
        mInputEt?.apply {
            this.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Soft keyboards report IME_ACTION_SEND, while hardware keys report
                    // KEYCODE_ENTER with an event.
                    if (actionId == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                        // The event is null for IME actions. Checking for ACTION_DOWN fires the
                        // callback once per Enter press instead of on both down and up, and
                        // returning true consumes both.
                        if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                            listener?.onInputComplete(mInputEt?.text.toString())
                        }
                        return true
                    }
                    return false
                }
            })
        }
    }

    override fun bindView() {
        mInputEt = findView(R.id.dialogInputComment_inputEt)
        mHint?.let { mInputEt?.hint = it }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_input_comment
    }

    private var mInputEt: EditText? = null

    override fun configAttrs(attrs: WindowManager.LayoutParams, window: Window, whiteNavigation: Boolean) {
        super.configAttrs(attrs, window, whiteNavigation)
        attrs.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is set in dp through AutoSizeUtils, so the bar keeps the same visual size
            // across screen densities.
            height = AutoSizeUtils.dp2px(context, 48f)
            window.setDimAmount(0.5f)
        }
    }


    private var listener:DialogInputCommentCallBack?  = null

    interface DialogInputCommentCallBack{
        fun onInputComplete(inputComment:String)
    }

    fun setDialogInputCommentCallBack(callBack: DialogInputCommentCallBack):DialogInputComment{
        this.listener = callBack
        return this
    }

    private var mHint: String? = null

    /**
     * Kept, so a hint set before show() is put on the field when bindView finds it.
     */
    fun setHiht(hint:String):DialogInputComment{
        mHint = hint
        mInputEt?.apply {
            this.hint = hint
        }
        return this
    }

    /**
     * Stays null until bindView has run.
     */
    val editView: EditText? get() {
        return mInputEt
    }

}
