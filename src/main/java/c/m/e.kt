package c.m

/**
 * The empty context: it holds no element, so adding it to another context changes nothing.
 */
object e : d {
  override fun <E : d.b_2> get(key: d.c_2<E>): E? = null

  override fun <R> fold(initial: R, operation: (R, d.b_2) -> R): R = initial

  override fun minusKey(key: d.c_2<*>): d = this
}
