/*
 * Finds the last value a stepped Int or Long progression reaches, using a modulo that never goes
 * negative.
 */
package mathutils

internal fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

/**
 * % keeps the dividend's sign, so mod(-7, 3) turns -1 into 2.
 */
internal fun mod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

internal fun differenceModuloLong(a: Long, b: Long, c: Long): Long = modLong(modLong(a, c) - modLong(b, c), c)

internal fun modLong(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

/**
 * With step 3 from 1 to 9, differenceModulo(9, 1, 3) is mod(0 - 1, 3) = 2, so the result is 7; a
 * start at or beyond end returns end unchanged.
 */
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int =
        when {
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }

internal fun getProgressionLastElementLong(start: Long, end: Long, step: Long): Long =
        when {
            step > 0 -> if (start >= end) end else end - differenceModuloLong(end, start, step)
            step < 0 -> if (start <= end) end else end + differenceModuloLong(start, end, -step)
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }
