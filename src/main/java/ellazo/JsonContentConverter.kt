/*
 * Converts between JSON and streamed values for UTF-8 content only. Deserialization reads a
 * LazySequence on the IO dispatcher, and serialization writes a Flow lazily as a prefix, one
 * serialized element per emission and a suffix, with the framing bytes cached per charset.
 */
package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.charset.Charset

class JsonContentConverter(private val format: JsonCodec) : ContentConverter {

    private companion object SerializeLambda {
        private suspend fun writeContent(owner: JsonContentConverter, value: Flow<Any?>, serializer: KSerializer<Any?>, charset: Charset, channel: ByteWriteChannel) {
            // The first write for a charset creates and stores its entry, and later writes reuse
            // it.
            val liftError = owner.cache[charset] ?: CharsetEntry(charset).also {
                owner.cache[charset] = it
            }
            ChannelWriter.writeBytes(channel, liftError.prefix)
            // Each element is written as the flow emits it, so the suffix follows only after the
            // flow completes.
            value.collect(FlowElementWriter(channel, liftError, owner, serializer, charset))
            ChannelWriter.writeBytes(channel, liftError.suffix)
        }
    }

    override suspend fun deserialize(charset: Charset, typeInfo: ContentType2, content: ContentReader): Any? {
        // Any other charset or target type returns null without reading the content.
        if (charset != Utf8Charset.UTF_8 || typeInfo.type != LazySequence::class) {
            return null
        }

        return try {
            withContext(Dispatchers.IO) {
                deserializeSequence(typeInfo, content, format)
            }
        } catch (cause: Throwable) {
            // Every failure, including a serializer error, is rethrown with an "Illegal input"
            // message and the original as cause.
            throw ExceptionWithCause("Illegal input: ${cause.message}", cause)
        }
    }

    override fun serialize(call: ApplicationCall, charset: Charset, typeInfo: ContentType2, value: Any?): TimedBlock? {
        if (charset != Utf8Charset.UTF_8 || typeInfo.type != Flow::class) {
            return null
        }

        // The serializer comes from the Flow's type argument, so a Flow<Foo> uses Foo's serializer
        // from the format's module.
        val elementTypeInfo = TypeInfos.argumentTypeInfo(typeInfo)
        val serializer = SerializerLookup.serializerForTypeInfo(format.serializersModule, elementTypeInfo) as KSerializer<Any?>

        // Nothing is written here, and the content is produced only when the returned block runs
        // with a channel.
        return TimedBlock({ channel ->
            writeContent(this, value as Flow<Any?>, serializer, charset, channel)
        }, ByteChannelFactory.withCharset(call, charset))
    }

    private val cache = LinkedHashMap<Charset, CharsetEntry>()
}
