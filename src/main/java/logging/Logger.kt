package logging

import android.util.Log

/** Debug log under one tag; the parts of a message are joined with spaces. */
object Logger {
    private const val TAG = "fenlalor"
    private fun join(msg: Array<out Any?>) = msg.joinToString(" ")
    @JvmStatic fun log(vararg msg: Any?) { Log.d(TAG, join(msg)) }
    @JvmStatic fun debug(vararg msg: Any?) { Log.d(TAG, join(msg)) }
    @JvmStatic fun d(vararg msg: Any?) { Log.d(TAG, join(msg)) }
    @JvmStatic fun info(vararg msg: Any?) { Log.i(TAG, join(msg)) }
    @JvmStatic fun i(vararg msg: Any?) { Log.i(TAG, join(msg)) }
}
