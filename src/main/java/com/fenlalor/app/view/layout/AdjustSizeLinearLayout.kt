package com.fenlalor.app.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout whose owner listens for soft-keyboard events through SoftKeyboardListener.
 */
class AdjustSizeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface SoftKeyboardListener {
        fun onIntEventFirst(state: Int)
        fun onIntEventSecond(nowKeyboard: Int)
    }
}
