package ellazo

/**
 * How an HttpClient built with [HttpClientConfigurator] treats answers and waits: with
 * [expectSuccess] a status outside 2xx throws a ResponseException (RssRepository reports those as
 * download errors); a [timeoutMillis] of 0 or less keeps ktor's own timeouts.
 */
class HttpClientSettings(val expectSuccess: Boolean, val timeoutMillis: Long) {
    companion object {
        @JvmField
        val DEFAULT = HttpClientSettings(expectSuccess = true, timeoutMillis = 0L)
    }
}
