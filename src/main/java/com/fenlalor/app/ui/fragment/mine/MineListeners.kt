package com.fenlalor.app.ui.fragment.mine

import android.content.Intent
import android.net.Uri
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.main.NewMainActivity
import com.fenlalor.net.MMKVUtlis
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import io.swagger.client.LoginVO

/** Confirming the check-info dialog checks the scanned registration code in. */
class CheckInfoListener(private val fragment: MineFragment, private val value: String?) : ConfirmDialog.MyListener {
    override fun onConfrimClickListener() = fragment.checkQrCode(value)
}

/** Opens the dialer with the service number filled in. */
class CallPhoneListener(private val phone: String?, private val fragment: MineFragment) : CallPhoneDialig.MyListener {
    override fun onCallBtnClick() = fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

/** After the IM session of the old account ends, stores the switched account's login and reopens the main screen. */
class LogoutCallBack(private val loginVO: LoginVO, private val fragment: MineFragment) : IUIKitCallBack {
    override fun onSuccess(data: Any?) {
        MMKVUtlis.getInstance().put("ACCESSTOKEN", loginVO.token)
        MMKVUtlis.getInstance().put("APP_USERHEADER", loginVO.avataUrl)
        MMKVUtlis.getInstance().put("APP_USERID", loginVO.userid.toInt())
        MMKVUtlis.getInstance().put("APP_USERNAME", loginVO.nickname)
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, NewMainActivity::class.java))
        (activity.application as MyApplication).removeMainActivity_()
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        fragment.showMessage(errMsg ?: "")
    }
}
