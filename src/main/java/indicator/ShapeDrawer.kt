package indicator

import android.graphics.Canvas
import android.graphics.RectF
import indicator.options.IndicatorOptions

/**
 * Draws one slider per slide side by side, the selected one in its own width and colour; each
 * subclass gives the shape, square (drawShape) or rounded (drawRoundedShape), inside rect.
 */
abstract class ShapeDrawer(indicatorOptions: IndicatorOptions) : AbstractDrawer(indicatorOptions) {
    val rect = RectF()

    override fun draw(canvas: Canvas) {
        val options = indicatorOptions
        if (options.indicatorCount <= 1) return
        var left = 3f
        for (i in 0 until options.indicatorCount) {
            val selected = i == options.selectedPosition
            val w = if (selected) options.selectedSize else options.unselectedSize
            paint.color = if (selected) options.selectedColor else options.unselectedColor
            rect.set(left, 3f, left + w, 3f + options.width)
            drawShape(canvas)
            drawRoundedShape(canvas, options.width / 2, options.width / 2)
            left += w + options.spacing
        }
    }

    open fun drawShape(canvas: Canvas) {}

    open fun drawRoundedShape(canvas: Canvas, radiusHorizontal: Float, radiusVertical: Float) {}
}
