/*
 * Copies a collection's elements into an array by walking its iterator rather than trusting its
 * reported size, so the result still matches what was actually read if the collection changes
 * during the copy. Both functions share the same fill-and-grow loop. The second follows the
 * Collection.toArray(T[]) convention: it reuses a large-enough caller array and nulls the slot
 * after the last element.
 */
@file:JvmName("CollectionToArray")

package c.n.d

import java.util.Arrays

/**
 * Shared zero-length result, returned whenever the collection reports size 0 or its iterator is
 * already exhausted.
 */
private val EMPTY = arrayOfNulls<Any?>(0)

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The collection yielded more elements than its size: grow by about half
                    var newSize = (index * 3 + 1).ushr(1)
                    // The expression (index * 3 + 1) ushr 1 can overflow past the Int range. In
                    // that case the size is capped at Int.MAX_VALUE - 2, and an OutOfMemoryError
                    // is raised once even that is full. For index 4 the new size is 13 ushr 1 = 6.
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements were read than the reported size, so the array is trimmed.
                    // For example, with size 4 but only 2 yielded, the result has length 2.
                    return Arrays.copyOf(result, index)
                }
            }
        }
    }
    return EMPTY
}

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null array is rejected before the collection is touched.
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // Fill the given array when it is large enough, else a new one of its component type
            @Suppress("UNCHECKED_CAST")
            var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
                array.javaClass.componentType, size
            ) as Array<Any?>
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    var newSize = (index * 3 + 1).ushr(1)
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // When filling the caller's array, a null after the last element marks the end
                    // instead of trimming, so the caller's own array remains the result.
                    if (result === array) {
                        array[index] = null
                        return array
                    }
                    return Arrays.copyOf(result, index)
                }
            }
        }
        // The reported size was nonzero but the iterator was empty, so this is handled the same as
        // an empty collection.
        if (array.isNotEmpty()) {
            array[0] = null
        }
    }
    return array
}
