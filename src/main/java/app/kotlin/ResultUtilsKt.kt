@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kotlin

import kotlin.Result

/**
 * Suppressing the visibility errors is what allows access to the internal Result.Failure type
 * here.
 */
fun createFailure(exception: Throwable): Any =
    Result.Failure(exception)

/**
 * Throws exception if the result is failure.
 */
fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}
