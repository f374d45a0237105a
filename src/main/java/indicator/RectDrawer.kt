/*
 * Draws each shape as a plain rectangle over the inherited rect with the shared paint.
 */
package indicator

import android.graphics.Canvas
import indicator.options.IndicatorOptions

internal class RectDrawer(indicatorOptions: IndicatorOptions) : ShapeDrawer(indicatorOptions) {

    override fun drawShape(canvas: Canvas) = canvas.drawRect(rect, paint)
}
