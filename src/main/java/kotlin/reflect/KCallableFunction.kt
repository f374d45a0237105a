/*
 * Extends Callable and Invocable with flags for the external, infix, inline and operator
 * modifiers, and redeclares isSuspend as an override.
 */
package kotlin.reflect

import app.kotlin.Invocable

interface KCallableFunction<out R> : Callable<R>, Invocable<R> {

    override val isSuspend: kotlin.Boolean

    val isExternal: kotlin.Boolean
    val isInfix: kotlin.Boolean
    val isInline: kotlin.Boolean
    val isOperator: kotlin.Boolean
}
