/*
 * Adds const and lateinit flags to Callable; its nested getter base is a KCallableFunction that
 * yields V.
 */
package kotlin.reflect

interface KPropertyBase<out V> : Callable<V> {
    val isConst: kotlin.Boolean
    val isLateinit: kotlin.Boolean

    interface KPropertyGetterBase<V> : KCallableFunction<V>
}
