package indicator.options

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/** Default look of a new indicator: 8dp circles 8dp apart, grey with the selected one dark. */
object OptionsInitializer {
    fun initOptions(context: Context, attrs: AttributeSet?, options: IndicatorOptions) {
        val dp = context.resources.displayMetrics.density
        options.unselectedSize = 8 * dp
        options.selectedSize = 8 * dp
        options.width = 8 * dp
        options.spacing = 8 * dp
        options.unselectedColor = Color.parseColor("#8C18171C")
        options.selectedColor = Color.parseColor("#8C6C6D72")
    }
}
