/*
 * Empty checks for any collection, where null also counts as empty.
 */
package app.rx.schedule

/** Null counts as empty. */
object ListUtils {
    @JvmStatic fun isEmpty(list: Collection<*>?) = list == null || list.isEmpty()
    @JvmStatic fun isNotEmpty(list: Collection<*>?) = !isEmpty(list)
}
