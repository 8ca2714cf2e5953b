package c.m

/**
 * The empty context: it holds no element, so adding it to another context changes nothing.
 */
object EmptyCoroutineContext : CoroutineContext {
  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
}
