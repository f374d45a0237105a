/*
 * Builds a 300 ms set that fades and scales a view at once around its centre. The direction is the
 * type last given to with(), and toShow() and toDismiss() both build from it.
 */
package animation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/** Builds the popup's show/dismiss animations: a fade with a scale from (or to) the centre. */
class AnimationFactory private constructor() {
    private var type = AnimationType.SHOW

    fun with(type: AnimationType): AnimationFactory = apply { this.type = type }

    fun toShow(): Animation = build()

    fun toDismiss(): Animation = build()

    private fun build(): Animation {
        // SHOW runs from 0 to 1, which means from invisible at zero size to full. Any other type
        // runs from 1 to 0.
        val (a, b) = if (type == AnimationType.SHOW) 0f to 1f else 1f to 0f
        return AnimationSet(true).apply {
            addAnimation(AlphaAnimation(a, b))
            // A pivot of 0.5 relative to self is the view's own centre.
            addAnimation(ScaleAnimation(a, b, a, b, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
            duration = 300
        }
    }

    companion object {
        @JvmStatic
        fun create() = AnimationFactory()
    }
}
