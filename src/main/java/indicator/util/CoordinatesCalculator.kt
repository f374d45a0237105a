package indicator.util

import indicator.options.IndicatorOptions

/** Centre of the index-th circle of an indicator whose largest circle is maxDiameter wide. */
object CoordinatesCalculator {
    fun getCoordinateX(options: IndicatorOptions, maxDiameter: Float, index: Int): Float =
            maxDiameter / 2 + (options.unselectedSize + options.spacing) * index

    fun getCoordinateY(maxDiameter: Float): Float = maxDiameter / 2
}
