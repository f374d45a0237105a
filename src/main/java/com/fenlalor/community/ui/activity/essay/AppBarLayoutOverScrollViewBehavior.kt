/*
 * Counts how far the scrolling content is pulled down while the app bar sits at offset zero,
 * adding only the part of each nested scroll that nothing consumed. When the nested scroll stops,
 * the listener set through setOnRefreshListener runs if the total passed the threshold. The count
 * is then reset, so each gesture is measured on its own.
 */
package com.fenlalor.community.ui.activity.essay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behaviour that counts how far the content is pulled down past the fully expanded bar;
 * when the pull ends beyond 80dp the refresh listener runs.
 */
class AppBarLayoutOverScrollViewBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    /**
     * 80dp in pixels: on a density of 3.0 this is 240f, so the unused pulls of one gesture must
     * add up to more than 240 px.
     */
    private val threshold = 80 * context.resources.displayMetrics.density
    private var overScroll = 0f
    private var listener: (() -> Unit)? = null

    fun setOnRefreshListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dxConsumed: Int,
                                dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // A negative dyUnconsumed is a downward pull that nothing used, so subtracting it adds its
        // size: -30 raises overScroll by 30. Pulls while the bar is not at offset zero are not
        // counted.
        if (dyUnconsumed < 0 && topAndBottomOffset == 0) overScroll -= dyUnconsumed
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        if (overScroll > threshold) listener?.invoke()
        overScroll = 0f
    }
}
