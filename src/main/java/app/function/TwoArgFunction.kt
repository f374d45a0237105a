/*
 * Two-argument function type whose invoke takes contravariant inputs and returns covariant R.
 */
package app.function

interface TwoArgFunction<in P1,in P2,out R>:Function<R> {
    fun invoke(arg1:P1,arg2:P2):R
}
