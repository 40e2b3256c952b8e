package ellazo

import java.nio.charset.Charset
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Parses a body using one of the converters in this list.
 *
 * @throws RequestException if no converter produced a result for the consumed [body] and [type] is not nullable.
 */
suspend fun ArrayList<FromBody<*>>.parseBody(body: BodyChannel, type: BodyTypeInfo, charset: Charset): Any? {
    // Converters are tried in list order and lazily. The first non-null result wins. Once a
    // converter has consumed the body, nothing later can read it, so the search stops.
    val result = asFlow()
        .map { converter -> converter.convert(charset, type, body) }
        .firstOrNull { it != null || body.isClosed } // take the first result, or stop once the body is consumed
    return when {
        result != null -> result
        // No converter matched, but the body is still unread, so the raw channel is handed back to
        // the caller.
        !body.isClosed -> body
        // The body was consumed without a result. A nullable target gets the sentinel instead of
        // an error.
        type.type?.isMarkedNullable == true -> NullBodyValue
        else -> throw RequestException("No suitable converter found for $type")
    }
}
