/*
 * A readable property that can be called with zero arguments, with a nullable delegate and a
 * getter that also takes zero arguments.
 */
package kotlin.reflect

import app.function.ZeroArgFunction

interface KReadableProperty<V> : KPropertyBase<V>, ZeroArgFunction<V> {
    val delegate: Any?

    val getter: KPropertyGetter<V>

    interface KPropertyGetter<V> : KPropertyBase.KPropertyGetterBase<V>, ZeroArgFunction<V>
}
