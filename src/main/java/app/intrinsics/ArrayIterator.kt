/*
 * Iterates an array from index 0 upward, returning one element per next call.
 */
package app.intrinsics

internal class ArrayIterator<T>(val array: Array<out T>) : Iterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Undoes the increment so that a failed next leaves the position unchanged.
        index--

        throw NoSuchElementException(e.message)
    }
}
