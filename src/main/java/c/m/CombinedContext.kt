/*
 * Keeps a context as a left-nested chain. Lookups check the newest element first, fold visits the
 * elements from oldest to newest, and minusKey rebuilds only the links above the removed element.
 */
package c.m

/**
 * Two contexts combined: [left] holds everything added before, [element] the one added last.
 */
class CombinedContext(private val left: CoroutineContext, private val element: CoroutineContext.Element) : CoroutineContext {
  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: left[key]

  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(left.fold(initial, operation), element)

  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
    if (element.key == key) return left
    val newLeft = left.minusKey(key)
    return when {
      // The key was absent further down, so the same node is returned and no copy is made.
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(newLeft, element)
    }
  }
}
