package indicator

import android.graphics.Canvas

/**
 * Drawing strategy for the page indicator: it paints the dots and reports the space they need.
 */
interface IDrawer {

    /**
     * The drawing of the indicator point.
     */
    fun draw(canvas: Canvas)

    /**
     * The indicator view's range.
     */
    fun computeRange(width: Int, height: Int): AbstractDrawer.Span
}
