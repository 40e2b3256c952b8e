package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A location stored as one string: its serialized form ([Location.serialize]), read back with
 * [Location.deserialize], which also takes the legacy form.
 */
object LocationPrimitiveSerializer : KSerializer<Location> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("de.talnolor.data.LocationPrimitive", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Location) = encoder.encodeString(value.serialize())

    override fun deserialize(decoder: Decoder): Location = Location.deserialize(decoder.decodeString())!!
}
