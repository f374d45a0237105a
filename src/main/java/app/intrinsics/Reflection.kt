/*
 * Routes class, package, lambda and reference lookups to a single ReflectionFactory chosen when
 * the object is first used. If the full Kotlin reflection implementation can be loaded and
 * instantiated, its factory serves every call; otherwise the basic factory defined here does.
 */
package app.intrinsics

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0

object Reflection {
    // Uses the full reflection factory when it is on the classpath, else the basic one
    val factory: ReflectionFactory = try {
        Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as ReflectionFactory
    } catch (e: ClassCastException) {
        null
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: InstantiationException) {
        null
    } catch (e: IllegalAccessException) {
        null
    } ?: ReflectionFactory()
    val classes: Array<KClass<*>> = emptyArray()

    fun getOrCreateKotlinClass(jClass: Class<*>): KClass<*> {
        return factory.getOrCreateKotlinClass(jClass)
    }

    fun getOrCreateKotlinPackage(c: Class<*>): KDeclarationContainer {
        // Package containers always get an empty module name here.
        return factory.getOrCreateKotlinPackage(c, "")
    }

    fun renderLambdaToString(lambda: Lambda<*>): String = factory.renderLambdaToString(lambda)
    fun renderLambdaToString(lambda: FunctionBase<*>): String = factory.renderLambdaToString(lambda)
    fun mutableProperty0(p: MutablePropertyReference0): KMutableProperty0<*> = factory.mutableProperty0(p)

    fun function(f: FunctionReference): KFunction<*> = factory.function(f)
}
