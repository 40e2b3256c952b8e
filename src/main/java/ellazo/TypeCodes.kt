package ellazo

/**
 * Kinds of a [MessageInfo]: 2 puts its messages into the facilities group, 7 into the attribute
 * info group ([MessageIconFilter]); other kinds stay top-level messages.
 */
object TypeCodes {
    const val PLAIN = 0

    @JvmStatic
    fun matches(code: Int, type: Int): Boolean = code == type
}
