package com.fenlalor.app.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.PopupWindow
import android.widget.TextView
import com.fenlalor.app.R

/**
 * Small bubble that explains the deposit mark of a partner row. It is shown above or below the
 * tapped view as the popup gravity says, with the show/dismiss animations run on its content.
 */
class BaoZhengJinPop(context: Context) : PopupWindow(
    TextView(context).apply {
        setText(R.string.bao_zheng_jin_tip)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#CC333333"))
        setPadding(24, 16, 24, 16)
    }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    private var showAnimation: Animation? = null
    private var dismissAnimation: Animation? = null
    private var popupGravity = Gravity.NO_GRAVITY

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    /** Keeps the bubble on screen, moving it to the other side of the view when it would not fit. */
    fun setAutoMirrorEnable(enable: Boolean) {
        isClippingEnabled = enable
    }

    fun setShowAnimation(animation: Animation) {
        showAnimation = animation
    }

    fun setDismissAnimation(animation: Animation) {
        dismissAnimation = animation
    }

    fun setPopupGravity(gravity: Int) {
        popupGravity = gravity
    }

    fun showPopupWindow(anchor: View) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val above = popupGravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP
        val xOff = if (popupGravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL)
            (anchor.width - contentView.measuredWidth) / 2 else 0
        showAsDropDown(anchor, xOff, if (above) -(anchor.height + contentView.measuredHeight) else 0)
        showAnimation?.let { contentView.startAnimation(it) }
    }

    override fun dismiss() {
        val anim = dismissAnimation
        if (anim == null || !isShowing || anim.hasStarted() && !anim.hasEnded()) return super.dismiss()
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(a: Animation) {}
            override fun onAnimationRepeat(a: Animation) {}
            override fun onAnimationEnd(a: Animation) {
                anim.setAnimationListener(null)
                super@BaoZhengJinPop.dismiss()
            }
        })
        contentView.startAnimation(anim)
    }
}
