/*
 * Shows an alert whose single button stays locked for a short countdown after each show, then
 * dismisses the dialog and notifies the listener when tapped. show() restarts a CountdownTimer
 * that relabels the button on every tick. The click handler acts only once the label has no count
 * left on it.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.rx.schedule.CountdownTimer
import app.rx.schedule.ScheduledTask
import com.fenlalor.app.R
import com.fenlalor.baseutils.IScheduler.ThreadType

class CustomAlertNewDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    /**
     * May stay null; the button then only dismisses the dialog.
     */
    private var listener: ConfirmDialog.MyListener? = null
    private var mScheduler: CountdownTimer? = null
    private var mCount = 0

    init {
        setContentView(R.layout.dialog_customalert_new)

        findViewById<TextView>(R.id.alertBtn).setOnClickListener {
            var mm = findViewById<TextView>(R.id.alertBtn).text.toString()
            // While counting, the label carries a digit (for example "确定2"), so it differs from
            // the bare label and the tap does nothing. Clickability is also switched off during
            // the count.
            if (mm.equals("确定")) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss()
                if (null != listener) {
                    listener!!.onConfrimClickListener()
                }
            }

        }
    }

    /**
     * Each setter returns this, so calls can be chained, for example
     * setTitle(...).setMessage(...).show().
     */
    fun setClickListener(ll: ConfirmDialog.MyListener): CustomAlertNewDialog {
        listener = ll
        return this
    }


    fun setMessage(message: String): CustomAlertNewDialog {
        findViewById<TextView>(R.id.dialogcontent)!!.text = message
        return this
    }

    fun setTitle(title: String): CustomAlertNewDialog {
        findViewById<TextView>(R.id.dialogtitle)!!.text = title
        return this
    }


    override fun show() {
        super.show()
        // The previous timer is cancelled before a new one starts, so showing the dialog again
        // never leaves two timers decrementing mCount.
        mScheduler?.cancel()
        mScheduler = null
        // The count starts again on every show. The first tick runs at delay 0 and decrements at
        // once, so the label shows 3, 2, 1 and unlocks on the fourth tick, about three seconds after show.
        mCount = 4
        // ThreadType.UI lets run() change the button views directly. The 0 and 1000 arguments give
        // an immediate first tick and then one tick per second.
        mScheduler = CountdownTimer()
        // Counts down once per second; the button becomes clickable when the count reaches zero
        mScheduler!!.schedule(object : ScheduledTask {
            override fun run() {
                mCount--
                if (mCount == 0) {
                    mScheduler!!.cancel()
                    findViewById<TextView>(R.id.alertBtn)!!.text = "确定"
                    findViewById<TextView>(R.id.alertBtn)!!.isClickable = true
                    findViewById<TextView>(R.id.alertBtn)!!.alpha = 1.0f
                } else {
                    // For example, at mCount 2 the button reads "确定2" and is dimmed to 0.7 alpha.
                    findViewById<TextView>(R.id.alertBtn)!!.text = "确定" + mCount
                    findViewById<TextView>(R.id.alertBtn)!!.isClickable = false
                    findViewById<TextView>(R.id.alertBtn)!!.alpha = 0.7f
                    if (mCount == 0) {
                        mScheduler!!.cancel()
                    }
                }
            }
        }, 0, 1000, ThreadType.UI)
    }
}
