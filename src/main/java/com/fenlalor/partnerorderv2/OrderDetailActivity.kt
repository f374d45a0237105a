package com.fenlalor.partnerorderv2

import android.content.Intent
import android.net.Uri
import com.fenlalor.app.dialog.CallPhoneDialig

// Opens the dialer with the given phone number when the call button is clicked
internal class CallPhoneListener(private val phone: String, private val activity: OrderDetailActivity) : CallPhoneDialig.MyListener {

    override fun onCallBtnClick() {
        // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
        // permission is needed.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }
}
