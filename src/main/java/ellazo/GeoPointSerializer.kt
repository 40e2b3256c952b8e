/*
 * Encodes a GeoPoint as two consecutive ints, latitudeE6 and then longitudeE6, and decodes them
 * back in the same order.
 */
package ellazo

import de.talnolor.data.GeoPoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class GeoPointSerializer : KSerializer<GeoPoint> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("GeoPoint")

    override fun serialize(encoder: Encoder, value: GeoPoint) {
        encoder.encodeInt(value.latitudeE6)
        encoder.encodeInt(value.longitudeE6)
    }

    override fun deserialize(decoder: Decoder): GeoPoint {
        // Arguments are evaluated left to right, so the first decoded int becomes latitude, which
        // matches the write order in serialize.
        return GeoPoint(decoder.decodeInt(), decoder.decodeInt())
    }
}
