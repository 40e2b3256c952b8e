package ellazo

/**
 * A request kept as a preference, which a request screen edits and searches with.
 */
interface RequestPreferences {
    fun getRequestVO(): TalnolorRequest

    fun setRequestVO(request: TalnolorRequest)
}
