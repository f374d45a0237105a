/*
 * Turns a tap on the follow button into a follow or unfollow request through the activity's
 * presenter. It reads the activity's loaded user and reuses a dialog field the activity holds.
 */
package com.fenlalor.app.ui.activity.personalpage

import android.view.View
import com.fenlalor.app.R
import com.fenlalor.app.dialog.ConfirmDialog

/** The follow button on PersonalPageActivity: follows, or after a confirmation unfollows, the page's user. */
class AttentClickListener(private val activity: PersonalPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps made before the user profile has loaded do nothing.
        val user = activity.userinfo ?: return
        // follow is nullable, and only an explicit true counts as already followed, so null takes
        // the follow path.
        if (user.follow == true) {
            // The confirmation dialog is created once and kept on the activity, so later taps
            // reconfigure the same instance.
            if (activity.dialog == null) activity.dialog = ConfirmDialog(activity)
            activity.dialog!!.setTitle("提示").setCancle("再想想").setConfirm("确定").setCancleTextColor(R.color.black)
                .setCancleBg(R.drawable.radius_6_bg_f5f5f7).setConfirmTextColor(R.color.white)
                .setConfirmBg(R.drawable.radius_6_bg_gradient_red).setMessage("您确定要取消关注此用户吗？")
                .setClickListener(object : ConfirmDialog.MyListener {
                    override fun onConfrimClickListener() {
                        activity.dialog!!.dismiss()
                        // The unfollow request is sent only after the user confirms; cancelling
                        // leaves the follow in place.
                        activity.getPresenter()?.deleteUserFollowUser(user.id)
                    }
                }).show()
        } else activity.getPresenter()?.postUserFollowUser(user.id)
    }
}
