/*
 * Turns a byte channel of JSON into a lazy sequence of values, decoded with the serializer for the
 * argument type of typeInfo. If the stream opens with an array, that token is consumed and
 * elements are read array-wrapped; otherwise top-level values are read whitespace-separated. The
 * sequence can be iterated only once, because its single iterator consumes the stream as it goes.
 */
package ellazo

import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json

class DeserializeSequenceLambda(
    val typeInfo: TypeInfo,
    val content: ByteReadChannel,
    val json: Json) {
    suspend operator fun invoke(): Sequence<Any?> {
        val stream = ChannelInputStream(content, null)
        val serializer = serializerForTypeInfo(json.serializersModule, argumentTypeInfo(typeInfo))
        val lexer = ReaderJsonLexer(JavaStreamSerialReader(stream), CharArray(16384))
        // token 8 opens a JSON array, so the elements are read as an array-wrapped sequence
        val mode = if (lexer.peekNextToken() == 8.toByte()) {
            lexer.consumeNextToken(8.toByte())
            DecodeSequenceMode.ARRAY_WRAPPED
        } else {
            DecodeSequenceMode.WHITESPACE_SEPARATED
        }
        val iterator: Iterator<Any?> = when (mode) {
            DecodeSequenceMode.WHITESPACE_SEPARATED -> JsonIteratorWsSeparated(json, lexer, serializer)
            DecodeSequenceMode.ARRAY_WRAPPED -> JsonIteratorArrayWrapped(json, lexer, serializer)
            // Not reached here, because mode has just been set to one of the other two values.
            DecodeSequenceMode.AUTO_DETECT -> throw IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.".toString())
        }
        return Sequence { iterator }.constrainOnce()
    }
}
