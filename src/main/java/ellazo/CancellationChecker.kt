/*
 * Flags a throwable as a network error if it belongs to any of five exception types.
 */
package ellazo

import io.ktor.client.plugins.ResponseException
import java.io.IOException

val Throwable.isNetworkError: Boolean
    get() =
        this is IOException || this is ResponseException || this is ConnectionException || this is ServiceException || this is HciRecorderException
