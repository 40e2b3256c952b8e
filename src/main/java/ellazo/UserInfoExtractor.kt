/*
 * Returns the user part of a URL, cut from the raw URL string.
 */
package ellazo

class UserInfoExtractor(private val source: Url) : Function0<String?> {
    override fun invoke(): String? {
        val user = source.user
        return if (user == null) {
            null
        } else if (user.isEmpty()) {
            ""
        } else {
            val start = source.protocol.name.length + "://".length
            val delimiter = source.urlString.indexOfAny(charArrayOf(':', '@'), startIndex = start)
            source.urlString.substring(start, delimiter)
        }
    }
}
