/*
 * Returns the text between the first '?' and the following '#' or the end of the URL string, or an
 * empty string when there is no '?'.
 */
package ellazo

class QueryExtractor(private val url: Url) : () -> String {

    override fun invoke(): String {
        val queryStart = url.urlString.indexOf('?') + 1
        // For "a?b=1#c", queryStart is 2 and queryEnd is 5, giving "b=1"; without any '?', indexOf
        // gives -1 and queryStart 0.
        return when (queryStart) {
            0 -> ""
            else -> {
                var queryEnd = url.urlString.indexOf('#', queryStart)
                if (queryEnd == -1) queryEnd = url.urlString.length
                url.urlString.substring(queryStart, queryEnd)
            }
        }
    }

}
