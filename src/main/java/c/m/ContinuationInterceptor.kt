package c.m

/**
 * The element that CoroutineContext.plus keeps outermost; its companion is its own key.
 */
interface ContinuationInterceptor : CoroutineContext.Element {
  companion object : CoroutineContext.Key<ContinuationInterceptor>
}
