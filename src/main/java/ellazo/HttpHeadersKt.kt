package ellazo

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HeaderValue
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder

/**
 * Reads and parses the `Cache-Control` header of an HTTP message.
 *
 * @return the parsed list of header values, or an empty list if the header is absent
 */
public fun HttpMessage.getCacheControl(): List<HeaderValue> =
    headers[HttpHeaders.CacheControl]
        ?.let(HeaderParser::parseCacheControl)
        .orEmpty()

/**
 * Reads the `Content-Length` header of an [HttpResponse] as a byte count.
 *
 * @return the content length in bytes, or null if the header is absent
 */
public fun HttpResponse.getContentLength(): Long? =
    headers[HttpHeaders.ContentLength]?.toLong()

/**
 * Reads the `Content-Type` header of an HTTP message.
 *
 * @return the parsed content type, or null if the header is absent
 */
public fun HttpMessage.getContentType(): ContentType? =
    headers[HttpHeaders.ContentType]?.let(ContentType::parse)

/**
 * Reads the `Content-Type` header of an [HttpMessageBuilder] as a [ContentType].
 *
 * @return the parsed content type, or null if the header is absent
 */
internal fun HttpMessageBuilder.getResponseContentType(): ContentType? =
    headers[HttpHeaders.ContentType]?.let(ContentType::parse)
