package ellazo

object NonEmptyListPredicate : Function1<Any?, Boolean> {
    /**
     * Yields true only for a non-null list with at least one element; null yields false.
     * Throws ClassCastException when given anything other than a List.
     */
    override fun invoke(list: Any?): Boolean = !((list == null) || (list as List<*>).isEmpty())
}
