/*
 * Holds the state the indicator drawers share: one anti-aliased paint, an optional colour
 * evaluator and the span that computeRange fills. computeRange must run before drawing. It sets
 * offsetX to the larger and offsetY to the smaller of the two dot sizes, and totalLength and
 * subclass widths read those offsets, which stay zero until then.
 */
package indicator

import android.animation.ArgbEvaluator
import android.graphics.Paint
import indicator.options.IndicatorOptions

abstract class AbstractDrawer(private val mIndicatorOptions: IndicatorOptions) : IDrawer {

    /**
     * 返回画笔
     */
    val paint: Paint = Paint().apply {
        isAntiAlias = true
    }

    val argbEvaluator: ArgbEvaluator?

    private val mRange: Span = Span()

    var offsetX = 0f
        private set
    var offsetY = 0f
        private set

    val indicatorOptions: IndicatorOptions
        get() = mIndicatorOptions

    init {
        // 需要颜色渐变的两种动画类型才创建 ArgbEvaluator
        argbEvaluator = if (mIndicatorOptions.animationType == 4 || mIndicatorOptions.animationType == 5) {
            ArgbEvaluator()
        } else {
            null
        }
    }

    override fun computeRange(width: Int, height: Int): Span {
        offsetX = indicatorOptions.unselectedSize.coerceAtLeast(indicatorOptions.selectedSize)
        offsetY = indicatorOptions.unselectedSize.coerceAtMost(indicatorOptions.selectedSize)

        if (indicatorOptions.orientation == 1) {
            // Orientation 1 puts the indicator width first and the run length second; every other
            // value swaps them.
            mRange.setRange(indicatorWidth, totalLength)
        } else {
            mRange.setRange(totalLength, indicatorWidth)
        }
        // The same Span object is returned on every call, so a caller keeping it sees later ranges
        // overwrite it.
        return mRange
    }

    fun hasEqualSizes(): Boolean {
        return indicatorOptions.unselectedSize == indicatorOptions.selectedSize
    }

    open val indicatorWidth: Int
        get() = indicatorOptions.width.toInt() + 3

    val totalLength: Int
        get() {
            val unselectedIndicatorCount: Int = indicatorOptions.indicatorCount - 1
            val selectedIndicatorCount = 1
            // Example: 3 dots, spacing 10 and sizes 8 and 12 give 10*2 + 12 + 8*2 = 48, plus 6 of
            // padding, so 54.
            return (indicatorOptions.spacing * unselectedIndicatorCount + offsetX * selectedIndicatorCount + offsetY * unselectedIndicatorCount).toInt() + 6
        }

    companion object {}

    inner class Span {
        var start: Int = 0
        var end: Int = 0

        /**
         * Set Indicator Range.
         */
        fun setRange(start: Int, end: Int) {
            this.start = start
            this.end = end
        }
    }
}
