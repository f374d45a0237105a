package app.intrinsics

import kotlin.reflect.KDeclarationContainer

/**
 * Declaration container backed by a single Java class.
 */
interface ClassBasedDeclarationContainer : KDeclarationContainer {
    // The Java class backing this declaration container
    val jClass: Class<*>
}
