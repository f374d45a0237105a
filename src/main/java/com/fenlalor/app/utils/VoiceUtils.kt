package com.fenlalor.app.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL

/** Checks a voice intro URL before it is played: emits the HTTP status of a HEAD request. */
object VoiceUtils {
    @JvmStatic
    fun getUrlConnectionState(url: String?): Observable<Int> = Observable.fromCallable {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = "HEAD"
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        try { conn.responseCode } finally { conn.disconnect() }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
