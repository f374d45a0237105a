@file:JvmName("NetworkUtils")
package com.fenlalor.net.interceptor

import android.content.Context
import android.net.ConnectivityManager

/** True when the device has a connected network. */
fun isNetworkConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo?.isConnected == true
}
