/*
 * Combines KDeclarationContainer and KAnnotatedElement for the class type T and declares no
 * members of its own.
 */
package kotlin.reflect

interface KClassBase<out T : Any> : KDeclarationContainer, KAnnotatedElement {
}
