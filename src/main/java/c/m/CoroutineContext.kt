package c.m

interface CoroutineContext {
  operator fun <E : Element> get(key: Key<E>): E?

  fun <R> fold(
    initial: R,
    operation: (R, Element) -> R
  ): R

  fun minusKey(key: Key<*>): CoroutineContext

  // each element of the added context replaces one with the same key; the ContinuationInterceptor element is kept outermost
  fun plus(context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) this else context.fold(this) { acc, element ->
    val removed = acc.minusKey(element.key)
    // If nothing is left after removing the same key, the element stands alone.
    if (removed === EmptyCoroutineContext) element else {
      val interceptor = removed[ContinuationInterceptor]
      if (interceptor == null) CombinedContext(removed, element) else {
        val left = removed.minusKey(ContinuationInterceptor)
        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
          CombinedContext(CombinedContext(left, element), interceptor)
      }
    }
  }

  interface Element : CoroutineContext {
    override operator fun <E : Element> get(key: Key<E>): E? =
      @Suppress("UNCHECKED_CAST")
      if (this.key == key) this as E else null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
      operation(initial, this)

    /**
     * Removing its own key leaves EmptyCoroutineContext; any other key leaves it unchanged.
     */
    override fun minusKey(key: Key<*>): CoroutineContext =
      if (this.key == key) EmptyCoroutineContext else this

    val key: Key<*>
  }

  interface Key<E : Element>
}
