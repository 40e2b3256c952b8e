/*
 * Reads a Location in its structured serialized form and, when that fails, as a plain string
 * parsed by Location.deserialize. Writing always uses the structured form, so a value read from a
 * string is stored structured when it is written again.
 */
package de.talnolor.data.history

import de.talnolor.data.Location

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException

/**
 * This serializer migrates old [Location]s that were stored as plain strings.
 */
private class MigratingLocationSerializer : KSerializer<Location> {

    override val descriptor: SerialDescriptor = Location.serializer().descriptor

    override fun deserialize(decoder: Decoder): Location =
        try {
            decoder.decodeSerializableValue(Location.serializer())
        } catch (ex: SerializationException) {
            // If Location.deserialize returns null for the string, the !! throws a
            // NullPointerException, so the decode fails instead of yielding a missing location.
            Location.deserialize(decoder.decodeString())!!
        }

    override fun serialize(encoder: Encoder, value: Location) {
        encoder.encodeSerializableValue(Location.serializer(), value)
    }
}
