package com.fenlalor.app.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the activity's window for the soft keyboard: when the visible height shrinks by more
 * than a quarter of the screen the keyboard counts as shown, with the missing height as its size.
 */
class KeyboardChangeListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    interface KeyboardListener {
        fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int)
    }

    private val content = activity.window.decorView
    private var listener: KeyboardListener? = null
    private var shown = false

    init {
        content.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setKeyboardListener(listener: KeyboardListener) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val r = Rect()
        content.getWindowVisibleDisplayFrame(r)
        val height = content.rootView.height - r.bottom
        val isShow = height > content.rootView.height / 4
        if (isShow != shown) {
            shown = isShow
            listener?.onKeyboardChange(isShow, if (isShow) height else 0)
        }
    }
}
