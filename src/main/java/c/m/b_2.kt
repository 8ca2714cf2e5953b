package c.m

/**
 * Two contexts combined: [left] holds everything added before, [element] the one added last.
 */
class b_2(private val left: d, private val element: d.b_2) : d {
  override fun <E : d.b_2> get(key: d.c_2<E>): E? = element[key] ?: left[key]

  override fun <R> fold(initial: R, operation: (R, d.b_2) -> R): R =
    operation(left.fold(initial, operation), element)

  override fun minusKey(key: d.c_2<*>): d {
    if (element.key == key) return left
    val newLeft = left.minusKey(key)
    return when {
      newLeft === left -> this
      newLeft === e -> element
      else -> b_2(newLeft, element)
    }
  }
}
