/*
 * Picks a drawer by indicator type: 2 gives rectangles, 4 gives rounded rectangles, and any other
 * value gives the worm drawer.
 */
package indicator

import indicator.options.IndicatorOptions

object DrawerFactory {

    fun createDrawer(indicatorOptions: IndicatorOptions): IDrawer =
            when (indicatorOptions.indicatorType) {
                2 -> RectDrawer(indicatorOptions)
                4 -> RoundRectDrawer(indicatorOptions)
                else -> WormDrawer(indicatorOptions)
            }
}
