/*
 * Five-parameter function type with contravariant inputs and covariant result; declares no invoke.
 */
package app.function

interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> :Function<R>
