/*
 * Function type that also reports how many parameters it takes through arity.
 */
package app.intrinsics

interface FunctionBase<out R> : Function<R> {
    val arity: Int
}
