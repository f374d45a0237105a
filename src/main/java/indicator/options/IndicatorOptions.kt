package indicator.options

/**
 * What an indicator draws: how many slides, which one is selected and how far the pager has
 * scrolled towards the next, the slider sizes, gap, colours, style (indicatorType) and slide
 * animation (animationType). width is the slider's cross size (its height when horizontal).
 */
class IndicatorOptions {
    var indicatorCount = 0
    var selectedPosition = 0
    var progress = 0f
    var unselectedSize = 0f
    var selectedSize = 0f
    var width = 0f
    var spacing = 0f
    var unselectedColor = 0
    var selectedColor = 0
    var indicatorType = 0
    var animationType = 0
    var orientation = 0
}
