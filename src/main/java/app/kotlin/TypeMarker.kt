/*
 * A marker annotation for classes, kept at runtime so reflection can read it; it carries no
 * values.
 */
package app.kotlin

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
public annotation class TypeMarker
