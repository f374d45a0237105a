/*
 * Draws circle indicators: a row of unselected dots, then the selected one animated by the
 * options' progress in the style that animationType picks. draw paints the inactive row first so
 * the active shape lands on top. Each style reads selectedPosition and progress and gets positions
 * from CoordinatesCalculator using offsetX, so computeRange must have set the offsets first.
 */
package indicator

import android.graphics.Canvas
import android.graphics.RectF
import indicator.options.IndicatorOptions
import indicator.util.CoordinatesCalculator

/**
 * 从一个indicator移动到下个position的indicator，借用了一个动态的indicator来做移动动画。
 * 这个过程肯定是分两个阶段，
 * 1、分裂，这过程相当于从一个indicator变成了两个indicator，头部的indicator逐渐变大，而尾部的indicator逐渐变小；
 * 2、聚合，这个相当于将分裂阶段的两个indicator聚合成一个indicator，不过新indicator的position是目标position，当然颜色渐变应该也能归于这个阶段
 * 分裂和聚合这两个阶段其实是同步的，而且受同一个进度控制，毕竟是动画，进度应该在0-1之间变化，
 */
internal class WormDrawer(indicatorOptions: IndicatorOptions) : AbstractDrawer(indicatorOptions) {

    private val mRectF = RectF()

    /**
     * 更具描画类型画图。
     * @param canvas 画布
     */
    override fun draw(canvas: Canvas) {
        // With zero or one dot nothing is drawn, not even the inactive row.
        if (indicatorOptions.indicatorCount <= 1) {
            return
        }

        drawInactive(canvas)
        drawIndicator(canvas)
    }

    /**
     * The larger dot diameter plus 6 covers the 3-pixel shift drawCircle adds on each side.
     */
    override val indicatorWidth: Int
        get() = offsetX.toInt() + 6

    /**
     * 描画圆
     *
     * @param canvas 画布
     * @param cx     X轴坐标
     * @param cy     Y轴坐标
     * @param radius 半径
     */
    private fun drawCircle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        // Every circle is shifted 3 pixels right and down, matching the 6 pixels of padding in
        // indicatorWidth and totalLength.
        canvas.drawCircle(cx + 3, cy + 3, radius, paint)
    }

    /**
     * 选中的indicator
     * @param canvas 画布
     */
    private fun drawActive(canvas: Canvas) {
        val selectedPosition: Int = indicatorOptions.selectedPosition
        // selectedPosition 当前 选中的position
        val selectedX: Float = CoordinatesCalculator.getCoordinateX(
                indicatorOptions,
                offsetX, selectedPosition)
        // Wraps at the end: with 4 dots and position 3 the next is 0, so the offset is negative
        // and the dot slides back to the first place.
        val nextSelectedPosition = (selectedPosition + 1) % indicatorOptions.indicatorCount

        // nextSelectedPosition 将要 选中的position
        val nextSelectedXOffset = (CoordinatesCalculator.getCoordinateX(
                indicatorOptions,
                offsetX, nextSelectedPosition) - selectedX)
        val coordinateY: Float = CoordinatesCalculator.getCoordinateY(offsetX)
        // Progress 0 puts the dot on the current position, 1 on the next, and 0.5 halfway between.
        drawCircle(canvas, selectedX + nextSelectedXOffset * indicatorOptions.progress,
                coordinateY, (indicatorOptions.selectedSize / 2).toFloat())
    }

    private fun drawSwapping(canvas: Canvas) {
        val selectedPosition: Int = indicatorOptions.selectedPosition
        val progress = indicatorOptions.progress
        val unselectedProgress = 1 - progress
        val centerX: Float = CoordinatesCalculator.getCoordinateX(
                indicatorOptions,
                offsetX, selectedPosition)
        val centerY: Float = CoordinatesCalculator.getCoordinateY(offsetX)
        val endX: Float
        val endColor = argbEvaluator?.evaluate(progress, indicatorOptions.selectedColor,
                indicatorOptions.unselectedColor)
        // This runs only for type 5, which gets an evaluator, so the cast finds an Int; the colour
        // goes from selectedColor at progress 0 to unselectedColor at 1.
        paint.color = endColor as Int

        val endRadius = (indicatorOptions.unselectedSize / 2).toFloat()
        drawCircle(canvas, centerX, centerY, endRadius)

        if (selectedPosition == indicatorOptions.indicatorCount - 1) {
            // 滑动到最后，往第一的位置滑动
            endX = CoordinatesCalculator.getCoordinateX(indicatorOptions,
                    offsetX, 0)
        } else {
            // Any other position takes the dot one step right: spacing plus one unselected
            // diameter.
            endX = centerX + indicatorOptions.spacing + indicatorOptions.unselectedSize
        }
        // Passing 1 - progress reverses the blend, so the partner dot ends in selectedColor.
        val unselectedColor =
                argbEvaluator?.evaluate(unselectedProgress, indicatorOptions.selectedColor,
                        indicatorOptions.unselectedColor)
        // This indicates that the no-selected dot's color changes to selected dot's color.
        paint.color = unselectedColor as Int
        // Radii don't animate: the current dot keeps the unselected size and the partner the
        // selected size.
        val endRadiu = (indicatorOptions.selectedSize / 2).toFloat()
        drawCircle(canvas, endX, centerY, endRadiu)
    }

    private fun drawInactive(canvas: Canvas) {
        val radius = (indicatorOptions.unselectedSize / 2)
        paint.color = indicatorOptions.unselectedColor
        (0 until indicatorOptions.indicatorCount).forEach {
            drawCircle(canvas, CoordinatesCalculator.getCoordinateX(
                    indicatorOptions, offsetX, it),
                    CoordinatesCalculator.getCoordinateY(offsetX),
                    radius.toFloat()
            )
        }
    }

    private fun drawWorm(canvas: Canvas) {
        val selectedPosition: Int = indicatorOptions.selectedPosition
        val progress = indicatorOptions.progress
        val centerX: Float = CoordinatesCalculator.getCoordinateX(
                indicatorOptions,
                offsetX, selectedPosition
        )
        val centerY: Float = CoordinatesCalculator.getCoordinateY(offsetX)
        // 分裂阶段
        if (progress < 1) {
            // Shrinking head: with sizes 12 and 8 at progress 0.5 its radius is 6 - (6 - 4) * 0.5
            // = 5; at progress 1 it is not drawn.
            val color = argbEvaluator?.evaluate(progress, indicatorOptions.selectedColor,
                    indicatorOptions.unselectedColor)
            paint.color = color as Int
            val headRadius = indicatorOptions.selectedSize / 2 - (indicatorOptions.selectedSize / 2 - indicatorOptions.unselectedSize / 2) * progress
            drawCircle(canvas, centerX, centerY, headRadius)

        }

        // On the last dot the growing tail appears at the first position instead of the next one.
        if (selectedPosition == indicatorOptions.indicatorCount - 1) {
            val color = argbEvaluator?.evaluate(progress, indicatorOptions.unselectedColor,
                    indicatorOptions.selectedColor)
            paint.color = color as Int
            // 第一个位置的点逐渐变大，颜色逐渐变成选中的颜色
            val leftEndX: Float = offsetX / 2
            val leftEndY: Float = centerY
            // Grows from half the smaller size to half the larger, at a fixed x of offsetX / 2.
            val leftEndRadius = offsetY / 2 + (offsetX / 2 - offsetY / 2) * progress
            drawCircle(canvas, leftEndX, leftEndY, leftEndRadius)
        } else {
            // At progress 0 the next dot stays as drawInactive painted it.
            if (progress > 0) {
                val unselectedColor = argbEvaluator?.evaluate(progress, indicatorOptions.unselectedColor,
                        indicatorOptions.selectedColor)
                paint.color = unselectedColor as Int
                // 下一个位置的点逐渐变大，颜色逐渐变成选中的颜色
                val rightStartX = (centerX + indicatorOptions.spacing
                        + indicatorOptions.unselectedSize)
                val rightStartY: Float = centerY
                // With sizes 8 and 12 at progress 0.5 the radius is 4 + (6 - 4) * 0.5 = 5.
                val rightEndRadius = indicatorOptions.unselectedSize / 2 + (indicatorOptions.selectedSize / 2 - indicatorOptions.unselectedSize / 2) * progress
                drawCircle(canvas, rightStartX, rightStartY, rightEndRadius)
            }
        }
    }

    private fun drawIndicator(canvas: Canvas) {
        // Sets selectedColor for styles that pick no colour of their own; types 4 and 5 overwrite
        // it, and types not listed below add nothing to the inactive row.
        paint.color = indicatorOptions.selectedColor
        when (indicatorOptions.animationType) {
            0, 2 -> drawActive(canvas)
            3 -> drawWormRect(canvas)
            4 -> drawWorm(canvas)
            5 -> drawSwapping(canvas)
        }
    }

    private fun drawWormRect(canvas: Canvas) {
        val totalWidth = indicatorOptions.unselectedSize
        val height = indicatorOptions.unselectedSize
        val progress = indicatorOptions.progress
        val selectedPosition: Int = indicatorOptions.selectedPosition
        val spacing = indicatorOptions.spacing + indicatorOptions.unselectedSize
        val startX: Float = CoordinatesCalculator.getCoordinateX(indicatorOptions, offsetX, selectedPosition)
        // The left edge waits until progress 0.5, then covers one full step by progress 1.
        val left = (startX +
                ((progress - 0.5f) * spacing * 2.0f).coerceAtLeast(0f))

        val top = 3
        // The right edge covers one step by progress 0.5 and then stays, so the bar stretches and
        // contracts. With a step of 18, progress 0.25 gives edge offsets 0 and 9, and progress
        // 0.75 gives 9 and 18.
        val right = (startX +
                (progress * 2 * spacing).coerceAtMost(spacing) + indicatorOptions.unselectedSize / 2 + 3)
        val bottom = top + height
        // top doubles as the 3-pixel shift here, and the left edge starts half a dot before the
        // computed start.
        mRectF.set(left - totalWidth / 2 + top,
                top.toFloat(), right, bottom.toFloat())
        canvas.drawRoundRect(mRectF, height.toFloat(), height.toFloat(), paint)
    }
}
