/*
 * Builds a Pair with the receiver first and the argument second.
 */
package app.kotlin

public fun <A, B> A.newPair(other: B): Pair<A, B> = Pair(this, other)
