/*
 * Function type with no arguments whose invoke produces a covariant result R.
 */
package app.function

interface ZeroArgFunction<out R> :Function<R> {
    fun invoke():R
}
