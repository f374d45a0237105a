/*
 * A null-safe emptiness check callable from Java.
 */
package utils

object CollectionUtils {
    /**
     * JvmStatic lets Java call CollectionUtils.isEmpty directly; null counts as empty.
     */
    @JvmStatic
    fun isEmpty(c: Collection<*>?) = c == null || c.isEmpty()
}
