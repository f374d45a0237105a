/*
 * Fixes the result type of KCallableFunction to the imported app.kotlin.Unit, whatever V is.
 */
package kotlin.reflect

import app.kotlin.Unit

interface KFunctionSymbol<out V> : KCallableFunction<Unit>
