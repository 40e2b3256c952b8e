package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A timestamp as its local date and time with seconds ("2024-03-01T08:30:00"), read back by
 * Timestamp.parse: the form that TalnolorJson's Gson adapter writes too.
 */
object CalendarSerializer : KSerializer<Timestamp> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("de.talnolor.data.Timestamp", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Timestamp) {
        encoder.encodeString(value.formatTime(true))
    }

    override fun deserialize(decoder: Decoder): Timestamp = Timestamp.parse(decoder.decodeString())
}
