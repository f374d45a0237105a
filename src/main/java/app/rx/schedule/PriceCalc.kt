/*
 * Converts loose values to BigDecimal and does products and differences there, giving doubles back
 * where the inputs were doubles.
 */
package app.rx.schedule

import java.math.BigDecimal

/** Money arithmetic through BigDecimal, so that 0.1 + 0.2 style errors don't reach prices. */
object PriceCalc {
    /**
     * Double and Float go through toString, so 0.1 stays 0.1. Other Numbers are cut to long, so a
     * fraction is lost. Unparsable text gives zero.
     */
    @JvmStatic fun toBigDecimal(v: Any?): BigDecimal = when (v) {
        null -> BigDecimal.ZERO
        is BigDecimal -> v
        is Double, is Float -> BigDecimal(v.toString())
        is Number -> BigDecimal.valueOf(v.toLong())
        else -> v.toString().trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
    @JvmStatic fun toDecimal(v: Any?) = toBigDecimal(v)
    @JvmStatic fun toDouble(v: Any?) = toBigDecimal(v).toDouble()
    @JvmStatic fun multiply(a: BigDecimal, b: BigDecimal): BigDecimal = a.multiply(b)
    /**
     * For example, 0.1 times 3.0 gives 0.3, not 0.30000000000000004.
     */
    @JvmStatic fun multiply(a: Double, b: Double) = multiply(toBigDecimal(a), toBigDecimal(b)).toDouble()
    @JvmStatic fun subtract(a: Double, b: BigDecimal): BigDecimal = toBigDecimal(a).subtract(b)
    @JvmStatic fun subtract(a: Double, b: Double) = subtract(a, toBigDecimal(b)).toDouble()
}
