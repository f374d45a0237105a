/*
 * Adds a javaObjectType extension on KClass that maps primitive classes to their wrapper classes.
 */
package app.reflect

import kotlin.jvm.internal.ClassReference

import kotlin.reflect.KClass

// Maps a primitive class to its boxed wrapper class; other classes are returned unchanged.
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // The cast throws ClassCastException if this KClass is not a ClassReference.
        val klass = (this as ClassReference).jClass
        if (!klass.isPrimitive) {
            return klass as Class<T>
        }
        // Matches the primitive's JVM name: Int::class has the name "int" and yields
        // java.lang.Integer, and "void" yields java.lang.Void.
        return when (klass.getName()) {
            "boolean" -> java.lang.Boolean::class.java as Class<T>
            "char" -> java.lang.Character::class.java as Class<T>
            "byte" -> java.lang.Byte::class.java as Class<T>
            "short" -> java.lang.Short::class.java as Class<T>
            "int" -> java.lang.Integer::class.java as Class<T>
            "float" -> java.lang.Float::class.java as Class<T>
            "long" -> java.lang.Long::class.java as Class<T>
            "double" -> java.lang.Double::class.java as Class<T>
            "void" -> Void::class.java as Class<T>
            else -> klass as Class<T>
        }
    }
