/*
 * Adds a setter that is a one-argument function typed by V and the imported app.kotlin.Unit.
 */
package kotlin.reflect

import app.function.OneArgFunction
import app.kotlin.Unit

interface KWritableProperty<V> : KReadableProperty<V>, KPropertyBase<V> {
    val setter: KPropertySetter<V>

    interface KPropertySetter<V> : KFunctionSymbol<V>, OneArgFunction<V, Unit>
}
