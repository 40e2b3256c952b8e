/*
 * Serializes Kotlin's Unit by passing every call to kotlinx's internal ObjectSerializer, which the
 * file-level suppression lets this code reach.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.Unit

object UnitSerializer : KSerializer<Unit> {
    /**
     * One shared instance named kotlin.Unit backs the descriptor and both directions, so they
     * always agree.
     */
    private val serializer = ObjectSerializer("kotlin.Unit", Unit)

    override fun deserialize(decoder: Decoder) {
        serializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: Unit) {
        serializer.serialize(encoder, value)
    }
}
