package c.m

/**
 * The element that d.a keeps outermost; its companion is its own key.
 */
interface c_2 : d.b_2 {
  companion object : d.c_2<c_2>
}
