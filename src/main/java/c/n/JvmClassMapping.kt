@file:JvmName("JvmClassMappingKt")

package c.n

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
    // The cast throws ClassCastException if the receiver is not a ClassBasedDeclarationContainer.
    // Primitive classes come back as their boxed class, so callers always get a reference type.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (jClass.isPrimitive) {
        // Map primitive classes to their boxed counterparts
        return when (jClass.name) {
            "boolean" -> Boolean::class.javaObjectType as Class<T>
            "byte" -> Byte::class.javaObjectType as Class<T>
            "short" -> Short::class.javaObjectType as Class<T>
            "int" -> Int::class.javaObjectType as Class<T>
            "long" -> Long::class.javaObjectType as Class<T>
            "char" -> Char::class.javaObjectType as Class<T>
            "float" -> Float::class.javaObjectType as Class<T>
            "double" -> Double::class.javaObjectType as Class<T>
            "void" -> Void::class.java as Class<T>
            else -> jClass as Class<T>
        }
    }
    return jClass as Class<T>
}
