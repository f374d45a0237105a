/*
 * Handles the preview WebView's browser-side events. Progress and title changes are ignored,
 * new-window requests are logged and then given the default handling, and geolocation prompts also
 * get the default handling. Requests for media and other page permissions are refused.
 */
package com.fenlalor.community.ui.activity.sendarticle

import android.os.Build
import android.os.Message
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

class YuLanChromeClient :WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }

    override fun onReceivedTitle(view: WebView, title: String) {
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        Log.e("onCreateWindow", "创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg)
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // PermissionRequest exists only from API 21, so older devices return without doing
        // anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return
        // Every page permission request is refused, whatever resource it asks for.
        request.deny()
        request.origin
    }
}
