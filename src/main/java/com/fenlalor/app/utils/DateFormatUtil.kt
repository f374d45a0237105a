package com.fenlalor.app.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** Server date strings ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") in the shorter forms the lists show; text that doesn't parse is kept. */
object DateFormatUtil {
    private fun trans(s: String?, from: String, to: String): String? = try {
        SimpleDateFormat(to, Locale.CHINA).format(SimpleDateFormat(from, Locale.CHINA).parse(s!!)!!)
    } catch (e: Exception) {
        s
    }

    @JvmStatic fun trans_yyyyMMddhhmmss2yyyyMMdd(s: String?) = trans(s, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    @JvmStatic fun trans_yyyyMMdd_to_M_d(s: String?) = trans(s, "yyyy-MM-dd", "M月d日")
}
