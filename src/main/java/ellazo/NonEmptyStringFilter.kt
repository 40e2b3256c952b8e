package ellazo

/**
 * Filter which only allows strings with a length > 0
 */
object NonEmptyStringFilter : Function1<String, Boolean> {
    /**
     * Whitespace-only strings pass; only the empty string is rejected.
     */
    override fun invoke(value: String) = value.length > 0
}
