/*
 * Confirm handler for the activity's dialog. It closes activity.dialog if it is showing, then asks
 * the presenter to unfollow userinfo's partnerid, so presenter and userinfo must be non-null.
 */
package com.fenlalor.partner.partner_page

import com.fenlalor.app.dialog.ConfirmDialog

class PartnerPageV2ActivityDeleteListener(val activity : PartnerPageV2Activity):ConfirmDialog.MyListener{
    override fun onConfrimClickListener() {
        if (activity.dialog!=null){
            if (activity.dialog!!.isShowing){
                activity.dialog!!.dismiss()
            }
        }
        (activity.getPresenter()!! as PartnerPageV2Presenter).deleteUserFollowUser(activity.userinfo!!.partnerid)
    }

}
