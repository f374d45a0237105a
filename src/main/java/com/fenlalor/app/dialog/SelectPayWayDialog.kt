/*
 * Lets the user pick one of two payment ways, held in defaultWay. Each option tap updates
 * defaultWay and repaints both rows through setPayType, and the pay button reports the current
 * value through callback.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlalor.app.R

class SelectPayWayDialog (context: Context) : Dialog(context, R.style.dialog2) {
    var callback:SelectCallBack?=null
    val WXPAY = 1;
    val aliPAY = 2;
    /**
     * Holds WXPAY (1) or aliPAY (2); it starts at WXPAY, so paying without any tap reports 1.
     */
    var defaultWay = WXPAY;

    init {
        setContentView(R.layout.dialog_select_pay_type_content)
        defaultWay = WXPAY;
        setPayType()
        findViewById<ImageView>(R.id.closeBtn)!!.setOnClickListener {
            // Dismisses before calling onCancle, so the callback runs with the dialog already
            // closed.
            dismiss()
            callback?.onCancle()
        }

        findViewById<LinearLayout>(R.id.paySelectWx)!!.setOnClickListener {
            defaultWay = WXPAY
            setPayType()
        }

        findViewById<LinearLayout>(R.id.paySelectAli)!!.setOnClickListener {
            defaultWay = aliPAY
            setPayType()
        }

        findViewById<TextView>(R.id.dialogPayBtn)!!.setOnClickListener{
            // Does not dismiss; closing the dialog after payment is left to the callback.
            callback?.onPayWay(defaultWay);
        }
    }

    /**
     * Paints the chosen row with color_fafafa and the selected icon, and the other row white with
     * the unselected icon; any value other than WXPAY is treated as aliPAY.
     */
    private fun setPayType(){
        if (defaultWay == WXPAY){
            findViewById<LinearLayout>(R.id.paySelectWx).setBackgroundColor(context.getResources().getColor(R.color.color_fafafa))
            findViewById<LinearLayout>(R.id.paySelectAli).setBackgroundColor(context.getResources().getColor(R.color.white))
            findViewById<ImageView>(R.id.paySelectWxImg).setImageResource(R.drawable.icon_v1_pay_selector)
            findViewById<ImageView>(R.id.paySelectAliImg).setImageResource(R.drawable.icon_v1_pay_selectun)
        }else{
            findViewById<LinearLayout>(R.id.paySelectAli).setBackgroundColor(context.getResources().getColor(R.color.color_fafafa))
            findViewById<LinearLayout>(R.id.paySelectWx).setBackgroundColor(context.getResources().getColor(R.color.white))
            findViewById<ImageView>(R.id.paySelectWxImg).setImageResource(R.drawable.icon_v1_pay_selectun)
            findViewById<ImageView>(R.id.paySelectAliImg).setImageResource(R.drawable.icon_v1_pay_selector)
        }
    }

    interface SelectCallBack{
        fun onPayWay(type:Int)
        fun onCancle()
    }
}
