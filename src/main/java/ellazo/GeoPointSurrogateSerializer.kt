/*
 * Serializes GeoPoint by way of GeoPointSurrogate. Writing builds a surrogate from the point and
 * encodes it. Reading decodes a surrogate and builds a GeoPoint from its latitude and longitude.
 */
package ellazo

import de.talnolor.data.GeoPoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GeoPointSurrogateSerializer : KSerializer<GeoPoint> {
    /**
     * Reuses the surrogate's descriptor, so the encoded shape matches the surrogate exactly.
     */
    override val descriptor = GeoPointSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): GeoPoint {
        val surrogate = decoder.decodeSerializableValue(GeoPointSurrogate.serializer())
        return GeoPoint(surrogate.latitude, surrogate.longitude)
    }

    override fun serialize(encoder: Encoder, value: GeoPoint) {
        val surrogate = GeoPointSurrogate(value.longitude, value.latitude)
        encoder.encodeSerializableValue(GeoPointSurrogate.serializer(), surrogate)
    }
}
