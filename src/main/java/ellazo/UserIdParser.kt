package ellazo

/**
 * Reads the stored push user id: null while the app has no push user (nothing or only blanks
 * stored), else the id without surrounding blanks.
 */
object UserIdParser {
    @JvmStatic
    fun parse(userId: String?): String? = userId?.trim()?.takeIf { it.isNotEmpty() }
}
