/*
 * Forwards drawing and range calls to a drawer that DrawerFactory picks from the options;
 * resetDrawer swaps in a new one built from new options.
 */
package indicator

import android.graphics.Canvas
import indicator.options.IndicatorOptions

class DrawerProxy(indicatorOptions: IndicatorOptions) : IDrawer {
    /**
     * Assigned in init, so it is set before any draw or computeRange call.
     */
    lateinit var mIDrawer: IDrawer

    init {
        initDrawer(indicatorOptions)
    }

    fun initDrawer(indicatorOptions: IndicatorOptions) {
        mIDrawer = DrawerFactory.createDrawer(indicatorOptions)
    }

    fun resetDrawer(indicatorOptions: IndicatorOptions) = initDrawer(indicatorOptions)

    fun onLayout(a_bChanged: Boolean, a_nLeft: Int, a_nTop: Int, a_nRight: Int,
                 a_nBottom: Int) {
    }

    override fun draw(canvas: Canvas) {
        mIDrawer.draw(canvas)
    }

    override fun computeRange(width: Int, height: Int): AbstractDrawer.Span {
        return mIDrawer.computeRange(width, height)
    }
}
