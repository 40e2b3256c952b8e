package ellazo

object NonEmptyListPredicate : Function1<Any, Boolean> {
    /**
     * Throws ClassCastException when given anything other than a List.
     */
    override fun invoke(list: Any): Boolean = !(list as List<*>).isEmpty()
}
