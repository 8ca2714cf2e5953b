package c.m

interface d {
  operator fun <E : b_2> get(key: c_2<E>): E?

  fun <R> fold(
    initial: R,
    operation: (R, b_2) -> R
  ): R

  fun minusKey(key: c_2<*>): d

  // each element of the added context replaces one with the same key; the c_2 element is kept outermost
  fun a(context: d): d = if (context === e) this else context.fold(this) { acc, element ->
    val removed = acc.minusKey(element.key)
    // If nothing is left after removing the same key, the element stands alone.
    if (removed === e) element else {
      val interceptor = removed[c.m.c_2]
      if (interceptor == null) c.m.b_2(removed, element) else {
        val left = removed.minusKey(c.m.c_2)
        if (left === e) c.m.b_2(element, interceptor) else
          c.m.b_2(c.m.b_2(left, element), interceptor)
      }
    }
  }

  interface b_2 : d {
    override operator fun <E : b_2> get(key: c_2<E>): E? =
      @Suppress("UNCHECKED_CAST")
      if (this.key == key) this as E else null

    override fun <R> fold(initial: R, operation: (R, b_2) -> R): R =
      operation(initial, this)

    /**
     * Removing its own key leaves e; any other key leaves it unchanged.
     */
    override fun minusKey(key: c_2<*>): d =
      if (this.key == key) e else this

    val key: c_2<*>
  }

  interface c_2<E : b_2>
}
