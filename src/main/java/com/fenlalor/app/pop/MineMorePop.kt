package com.fenlalor.app.pop

import android.content.Context
import com.fenlalor.app.R
import com.fenlalor.bean.SendType
import com.fenlalor.community.ui.pop.SendTypePopup

/**
 * The mine tab's "more" menu: scan (type 5) and my QR code (type 6). Filled here, so show() keeps
 * these two entries; a tap goes to the listener set with setListener.
 */
class MineMorePop(context: Context) : SendTypePopup(context) {
    init {
        sendTypes.add(SendType(5, "扫一扫", R.drawable.ic_v2_mine_zxing))
        sendTypes.add(SendType(6, "我的二维码", R.drawable.ic_v2_mine_qrcode))
    }
}
