/*
 * Draws the inherited rect as a rounded rectangle with the shared paint, using the horizontal and
 * vertical radii it is given.
 */
package indicator

import android.graphics.Canvas
import indicator.options.IndicatorOptions

internal class RoundRectDrawer(indicatorOptions: IndicatorOptions) : ShapeDrawer(indicatorOptions) {

    override fun drawRoundedShape(canvas: Canvas, radiusHorizontal: Float, radiusVertical: Float) =
            canvas.drawRoundRect(rect, radiusHorizontal, radiusVertical, paint)
}
