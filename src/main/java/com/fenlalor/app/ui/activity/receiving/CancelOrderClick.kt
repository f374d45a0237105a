/*
 * Shows the cancel-order warning on the receiving details screen and reuses one dialog kept on the
 * activity. The text depends on the order's times value. Confirming asks the presenter to cancel
 * by orderId, and the contact button opens the dialer on the order's tel.
 */
package com.fenlalor.app.ui.activity.receiving

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenlalor.app.dialog.CancleOrderDialog

class CancelOrderClick (private val activity:OrderReceivingDetailsActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        // The dialog is created once and kept on the activity, so later clicks only reset its
        // message and listener.
        if (activity.mCancleOrderDialog == null) {
            activity.mCancleOrderDialog = CancleOrderDialog(activity)
        }

        val times = activity.info!!.orderListVO.times
        try {
            // If times parses to a value above zero, the user gets the still-allowed warning.
            // Zero, negative or non-numeric text gets the used-up warning; non-numeric text makes
            // toInt throw, and the catch below handles it.
            if (times.toInt() > 0) {
                activity.mCancleOrderDialog?.setMessageStr("\"您已接单，请确认已和用户协商后再取消订单；本月你还有1次取消机会，一年内超过5次将扣除全部保证金。\"")
            } else {
                activity.mCancleOrderDialog?.setMessageStr("您本月取消订单机会已用完，请确保已和用户协商同意取消订单；如订单取消后发生客户投诉，平台将扣取您100%的保证金。")
            }
        } catch (e: Exception) {
            activity.mCancleOrderDialog?.setMessageStr("您本月取消订单机会已用完，请确保已和用户协商同意取消订单；如订单取消后发生客户投诉，平台将扣取您100%的保证金。")
        }


        activity.mCancleOrderDialog?.setListener(object : CancleOrderDialog.MyListener{
            override fun onConfirmCancleOrderBtnClick() {
                activity.presenter?.getOrderPartnerCancle(activity.orderId)
                activity.mCancleOrderDialog?.dismiss()
            }

            override fun onContactClick() {
                var uri = Uri.parse("tel:" + activity.info?.orderListVO?.tel)
                var intent = Intent(Intent.ACTION_DIAL, uri)
                activity.startActivity(intent)
                activity.mCancleOrderDialog?.dismiss()
            }

        })
        activity.mCancleOrderDialog?.show()
    }
}
