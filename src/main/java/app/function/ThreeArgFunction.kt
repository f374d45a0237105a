/*
 * Three-argument function type whose invoke takes contravariant inputs and returns covariant R.
 */
package app.function

interface ThreeArgFunction<in P1,in P2,in P3,out R>:Function<R> {
    fun invoke(arg1:P1,arg2:P2,arg3:P3):R
}
