/*
 * Orders comparables from largest to smallest by calling compareTo with the arguments swapped.
 */
package ellazo

public object ReverseOrderComparator : Comparator<Comparable<Any?>>{
  public override fun compare(a: Comparable<Any?>, b: Comparable<Any?>):
      Int = b.compareTo(a)

  public open override fun reversed(): Comparator<Comparable<Any?>> =
      NaturalOrderComparator as Comparator<Comparable<Any?>>
}
