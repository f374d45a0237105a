/*
 * Shows an order alert whose single button forwards taps to MyListener without dismissing the
 * dialog. If mCount is above zero when show() runs, the button starts disabled. A CountdownTimer
 * then ticks every 1000 on the UI thread type, decrementing mCount and labelling the button with
 * the count left. At zero the button becomes clickable again, and dismiss() cancels and drops the
 * timer.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils

import com.fenlalor.app.R
import com.fenlalor.baseutils.IScheduler

class ProductOrderAlertDialog(context: Context) : Dialog(context) {
    var listener: MyListener? = null
    var mCount: Long = 0
    var mScheduler: CountdownTimer? = null

    init {
        setContentView(R.layout.dialog_view_product_order_product)

        findViewById<TextView>(R.id.dialogCancle).setOnClickListener {
            listener?.onConfirmBtnClick()
        }
    }

    fun setDialogMessage(messaeg:String):ProductOrderAlertDialog{
        var tempMsg=messaeg
        // Empty input keeps the layout's existing message; carriage returns are stripped, so CRLF
        // text shows single line breaks.
        if (StringUtils.isNotEmpty(messaeg)){
            if (messaeg.contains("\r")) {
                tempMsg = messaeg.replace("\r", "")
            }
            findViewById<TextView>(R.id.dialogMessage).text=tempMsg
        }

        return this
    }
    fun  setMListener(ll:MyListener): ProductOrderAlertDialog {
        this.listener = ll
        return this
    }


    override fun show() {
        super.show()
        // A count of zero skips the countdown. Because ticks bring mCount down to zero, showing
        // the dialog again after a finished countdown leaves the button clickable.
        if (this.mCount == 0L) {
            return
        }
        findViewById<TextView>(R.id.dialogCancle).setClickable(false)
        this.mScheduler = CountdownTimer()
        this.mScheduler?.cancel()
        // Each tick decrements before labelling, so a count of 3 shows (2), then (1), then the
        // plain label with the button enabled.
        this.mScheduler?.schedule(object : ScheduledTask {
            override fun run() {
                val mCount = mCount
                this@ProductOrderAlertDialog.mCount = mCount + -1
                if (this@ProductOrderAlertDialog.mCount  == 0L) {
                    mScheduler!!.cancel()
                    findViewById<TextView>(R.id.dialogCancle).setText("我知道了")
                    findViewById<TextView>(R.id.dialogCancle).setClickable(true)
                } else {
                    findViewById<TextView>(R.id.dialogCancle).setText("我知道了" + "(" + this@ProductOrderAlertDialog.mCount.toString() + ")")
                    findViewById<TextView>(R.id.dialogCancle).setClickable(false)
                }
            }
        }, 0, 1000, IScheduler.ThreadType.UI)
    }

    override fun dismiss() {
        super.dismiss()
        mScheduler?.cancel()
        mScheduler=null
    }

    interface MyListener {
        fun onConfirmBtnClick()
    }
}
