/*
 * Wraps any array in an ArrayIterator that starts at its first element.
 */
package app.intrinsics

public fun <T> arrayIterator(array: Array<out T>): Iterator<T> {
    return ArrayIterator(array)
}
