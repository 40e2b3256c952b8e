/*
 * Wraps a serializer only so it can be reported through childSerializers. descriptor, deserialize
 * and serialize all throw IllegalStateException with the message unsupported, so any attempt to
 * encode, decode or inspect the descriptor fails.
 */
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

class UnsupportedSerializer(val serializer: KSerializer<Any>) : GeneratedSerializer<Any> {

    override val descriptor: SerialDescriptor
        get() = error("unsupported")

    override fun deserialize(decoder: Decoder): Any {
        error("unsupported")
    }

    override fun serialize(encoder: Encoder, value: Any) {
        error("unsupported")
    }

    /**
     * The only member that works; it exposes the wrapped serializer as the sole child.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(serializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // not a generic serializer
        return emptyArray()
    }
}
