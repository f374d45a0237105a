/*
 * Single-argument function type whose invoke takes contravariant P1 and returns covariant R.
 */
package app.function

interface OneArgFunction<in P1,out R>:Function<R> {
    fun invoke(arg:P1):R
}
