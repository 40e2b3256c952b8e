/*
 * Streams JSON to and from character sources without first building a whole string. Decoding reads
 * through a pooled char buffer, and encoding picks an indenting or plain writer from the
 * pretty-print setting.
 */
package ellazo

import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer

fun <T> Json.decodeFromReader(deserializer: KSerializer<T>, reader: StreamCharReader): T {
    val buffer = CharArrayPool.instance.take()
    val readerBuffer = ReaderBuffer(reader, buffer)
    try {
        val decoder = StreamingJsonDecoder(this, WriteMode.OBJ, readerBuffer, deserializer.descriptor, null)
        val jsonObject = decoder.decodeSerializableValue(deserializer)
        // The decode succeeds only if this check passes after the top-level value.
        readerBuffer.expectEof()
        return jsonObject
    } finally {
        // Runs whether decoding succeeds or throws, so the pooled buffer is always released.
        readerBuffer.release()
    }
}


fun <T> JsonCodec.encodeToWriter(writer: BufferedSink2, serializer: KSerializer<T>, value: T) {
    val jsonWriter =
        if (configuration.prettyPrint) IndentingJsonWriter(writer, this) else ValueWriter(writer)
    // The array has one slot per WriteMode, and all slots start null.
    val composer = StreamingJsonEncoder(jsonWriter, this, WriteMode.OBJ, arrayOfNulls(WriteMode.values().size))
    composer.encodeSerializableValue(serializer, value)
}
