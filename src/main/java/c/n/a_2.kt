@file:JvmName("a_2")

package c.n

import c.q.b_2

@Suppress("UNCHECKED_CAST")
fun <T : Any> b_2<T>.a(): Class<T> {
    // The cast throws ClassCastException if the receiver is not a c.n.d.b_2. Primitive classes
    // come back as their boxed class, so callers always get a reference type.
    val primitiveClass = (this as c.n.d.b_2).a()
    if (primitiveClass.isPrimitive) {
        // Map primitive classes to their boxed counterparts
        return when (primitiveClass.name) {
            "boolean" -> java.lang.Boolean::class.java as Class<T>
            "byte" -> java.lang.Byte::class.java as Class<T>
            "short" -> java.lang.Short::class.java as Class<T>
            "int" -> java.lang.Integer::class.java as Class<T>
            "long" -> java.lang.Long::class.java as Class<T>
            "char" -> java.lang.Character::class.java as Class<T>
            "float" -> java.lang.Float::class.java as Class<T>
            "double" -> java.lang.Double::class.java as Class<T>
            "void" -> Void::class.java as Class<T>
            else -> primitiveClass as Class<T>
        }
    }
    return primitiveClass as Class<T>
}
