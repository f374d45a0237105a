/*
 * Shows the reject-order confirmation on the receiving details screen and reuses one LogoutDialog
 * stored on the activity. Its message and button text are set again on every click. Confirming
 * closes the dialog first, then asks the presenter to cancel the order by orderId.
 */
package com.fenlalor.app.ui.activity.receiving

import android.view.View
import com.fenlalor.app.dialog.LogoutDialog

class LogoutClick(private val activity:OrderReceivingDetailsActivity) : View.OnClickListener {



    override fun onClick(v: View?) {
        if (activity.logoutDialog == null) {
            activity.logoutDialog = LogoutDialog(activity)
        }
        activity.logoutDialog?.setMessage("确认拒绝本单吗？多次拒绝将会影响你的下次接单哦~")
        activity?.logoutDialog?.setConfirmBtn("确定")
        activity.logoutDialog?.setListener(object : LogoutDialog.MyListener {
            override fun onConfirmClickListener() {
                activity.logoutDialog?.dismiss()
                activity.presenter?.getOrderPartnerCancle(activity.orderId)
            }

        })
        activity.logoutDialog?.show()
    }

}
