/*
 * Declaration container that holds a Java class and a module name but exposes no reflective
 * members.
 */
package app.intrinsics

import kotlin.reflect.KCallable

class ClassReference(override val jClass: Class<*>, val moduleName: String) : ClassBasedDeclarationContainer {

    override val members: Collection<KCallable<*>>
        get() = throw UnsupportedOperationException("Kotlin reflection is not available")

    /**
     * Equality and hash use only jClass, so two references to one class with different module
     * names compare equal.
     */
    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = jClass.toString() + " (Kotlin reflection is not available)"



}
