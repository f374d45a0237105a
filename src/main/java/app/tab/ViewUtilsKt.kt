/*
 * Helpers for converting dp to pixels and for vertically centering text.
 */
package app.tab

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue

fun dpToPx(context: Context, value: Float): Int {
  return TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
    value,
    context.getResources().getDisplayMetrics()
  ).toInt()
}

fun Paint.FontMetrics.getTextBaselineOffset(): Float {
  // With ascent -30 and descent 10 this gives 40/2-10=10; adding it to a center y gives the
  // baseline.
  return ((descent - ascent) / 2) - descent
}
