/*
 * Opens the phone dialer for a given number when the dialog's call button is pressed.
 */
package com.fenlalor.course.usercourseorder

import android.content.Intent
import android.net.Uri
import com.fenlalor.app.dialog.CallPhoneDialig

/**
 * 拨打电话监听
 */
class CallPhoneListener(
    private val phoneNum: String,
    private val activity: CourseOrderDetailsActivity
) : CallPhoneDialig.MyListener {

    override fun onCallBtnClick() {
        // ACTION_DIAL only fills in the number, so the user still places the call and no call
        // permission is involved.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
        activity.startActivity(intent)
    }
}
