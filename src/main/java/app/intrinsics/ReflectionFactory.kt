/*
 * Basic reflection factory: classes become ClassBasedReference objects, packages become
 * ClassReference containers, and lambdas are rendered from their first generic interface. Function
 * and property references are returned as they are, serving as their own reflective types.
 */
package app.intrinsics

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0

open class ReflectionFactory {
    open fun getOrCreateKotlinClass(jClass: Class<*>): KClass<*> {
        return ClassBasedReference(jClass)
    }

    open fun getOrCreateKotlinPackage(c: Class<*>, moduleName: String): KDeclarationContainer {
        return ClassReference(c, moduleName)
    }

    /**
     * Gives the same result as the FunctionBase overload below: the prefix is removed only when
     * present.
     */
    open fun renderLambdaToString(lambda: Lambda<*>): String =
        lambda.javaClass.genericInterfaces[0].toString().removePrefix("kotlin.jvm.functions.")

    open fun renderLambdaToString(f: FunctionBase<*>): String {
        val string = f.javaClass.genericInterfaces[0].toString()
        // sample: kotlin.jvm.functions.Function0<kotlin.Unit> is rendered as Function0<kotlin.Unit>
        val prefix = "kotlin.jvm.functions."
        return if (string.startsWith(prefix)) string.substring(prefix.length) else string
    }

    /**
     * FunctionReference already implements KFunction, so the reference itself serves as the
     * reflective object.
     */
    open fun function(reference: FunctionReference): KFunction<*> = reference
    open fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> {
        return reference
    }

}
