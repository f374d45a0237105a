/*
 * Copies a collection's elements into an array, starting from the reported size but letting the
 * iterator decide the true count. When the iterator yields more elements than expected, the array
 * grows by about half each time. When it yields fewer, the result is trimmed to the elements
 * written, or a caller-supplied array gets a null right after the last one.
 */
package app.intrinsics

internal object CollectionToArray {
    /**
     * One shared zero-length result for empty collections, so no array is allocated on those
     * calls.
     */
    private val EMPTY: Array<Any?> = arrayOfNulls(0)

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY
        val it = collection.iterator()
        // The iterator is checked as well, since a collection can report a nonzero size yet yield
        // nothing.
        if (!it.hasNext()) return EMPTY
        val result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) return result
                // Grows by about 1.5 times: with i = 10 the new size is 31 ushr 1 = 15. If i * 3
                // overflows, newSize can come out at or below i; the next check then caps it at
                // Int.MAX_VALUE - 2, or throws OutOfMemoryError once i has already reached that
                // cap.
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }

                var copy = result.copyOf(newSize)
                while (true) {
                    copy[i++] = it.next()
                    if (i >= copy.size) {
                        if (!it.hasNext()) return copy

                        newSize = (i * 3 + 1) ushr 1
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            newSize = Int.MAX_VALUE - 2
                        }
                        copy = copy.copyOf(newSize)
                    } else {
                        // The iterator ran out before the grown array filled, so only the first i
                        // slots are kept.
                        if (!it.hasNext()) return copy.copyOf(i)
                    }
                }
            } else {
                if (!it.hasNext()) return result.copyOf(i)
            }
        }
    }

    /**
     * Same copy as above, but it writes into the given array when that array can hold the reported
     * size.
     */
    fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        if (array == null) throw NullPointerException()
        val size = collection.size
        // For an empty collection the given array is returned with slot 0 set to null, if it has a
        // slot 0.
        if (size == 0) return array.also { if (it.isNotEmpty()) it[0] = null }
        val it = collection.iterator()
        if (!it.hasNext()) return array.also { if (it.isNotEmpty()) it[0] = null }

        // Reuse the given array when it is large enough, else allocate one of the same component type
        @Suppress("UNCHECKED_CAST")
        var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) return result
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }

                // copyOf keeps the runtime component type, so grown arrays still match the
                // caller's array type.
                result = result.copyOf(newSize)
                while (true) {
                    result.set(i++, it.next())
                    if (i >= result.size) {
                        if (!it.hasNext()) return result

                        newSize = (i * 3 + 1) ushr 1
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            newSize = Int.MAX_VALUE - 2
                        }
                        result = result.copyOf(newSize)
                    } else {
                        if (!it.hasNext()) {
                            // When the caller's array was reused, the slot right after the last
                            // element is set to null to mark the end, and no trimmed copy is made.
                            if (result === array) {
                                array[i] = null
                                return array
                            }

                            return result.copyOf(i)
                        }
                    }
                }
            } else {
                if (!it.hasNext()) {
                    if (result === array) {
                        array[i] = null
                        return array
                    }

                    // A newly allocated or grown array is trimmed to the i elements actually
                    // written.
                    return result.copyOf(i)
                }
            }
        }
    }
}
