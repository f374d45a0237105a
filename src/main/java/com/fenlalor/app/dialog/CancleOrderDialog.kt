/*
 * Cancel-order dialog whose contact and confirm buttons forward to a private listener set with
 * setListener. Neither button dismisses the dialog, so the listener must do so. setMessageStr and
 * setListener return the dialog for chaining.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.fenlalor.app.R

/**
 * 取消订单dialog
 */
class CancleOrderDialog(context: Context) : Dialog(context, R.style.DialogThemeBg) {

    private var listener: MyListener? = null

    init {
        setContentView(R.layout.app_dialog_cancle_dialog)
        val mContactBtn = findViewById<TextView>(R.id.mContactBtn)

        mContactBtn.setOnClickListener {
            // Clicks made before setListener is called are ignored.
            listener?.let {
                it.onContactClick()
            }
        }


        val alertBtn = findViewById<TextView>(R.id.alertBtn)
        alertBtn.setOnClickListener {
            listener?.let {
                it.onConfirmCancleOrderBtnClick()
            }
        }
    }


    /**
     * 取消订单情况回调
     */
    public interface MyListener {
        public fun onConfirmCancleOrderBtnClick()
        public fun onContactClick()
    }


    /**
     * 设置内容
     */
    fun setMessageStr(str: String): CancleOrderDialog {
        // Usable any time after construction, because init has already set the layout.
        findViewById<TextView>(R.id.dialogcontent).setText(str)
        return this
    }

    fun setListener(listener: MyListener): CancleOrderDialog {
        this.listener = listener
        return this
    }

}
