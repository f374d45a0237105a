/*
 * Call confirmation dialog. The cancel text dismisses it, while the call button only forwards to
 * the listener and leaves the dialog open. Setters return the dialog, so the phone text, icon and
 * listener can be chained before show().
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlalor.app.R

/**
 * 拨打电话的dialog
 */
class CallPhoneDialig(context: Context) : Dialog(context, R.style.DialogTheme) {


    var listener: MyListener? = null

    init {

        setContentView(R.layout.dialog_call_phone)

        // 点击按钮取消dialog
        findViewById<TextView>(R.id.cancleBtn).setOnClickListener {
            dismiss()
        }

        // 点击按钮进行拨打电话
        findViewById<LinearLayout>(R.id.callBtn).setOnClickListener {
            // Ignored if no listener is set; the caller decides whether to dismiss.
            listener?.let {
                it.onCallBtnClick()
            }
        }
    }


    /**
     * dialog监听
     */
    fun setMyListener(listene: MyListener): CallPhoneDialig {
        listener = listene
        return this
    }


    /**
     * 设置电话号码
     */
    fun setPhone(phone: String): CallPhoneDialig {
        // The number gets the 呼叫 prefix, so "123" shows as "呼叫123".
        findViewById<TextView>(R.id.callPhoneNum).setText("呼叫" + phone)
        return this
    }


    /**
     * 设置类型
     */
    fun setType(type: Int): CallPhoneDialig {
        // type is a drawable resource ID that is set directly as the icon.
        findViewById<ImageView>(R.id.callType).setImageResource(type)
        return this
    }


    interface MyListener {
        fun onCallBtnClick()
    }
}
