/*
 * Converts a RouteSegment to and from a surrogate holding its style, locations and encoded
 * polyline, so the points are never written and are rebuilt from the polyline.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNames

class GisRouteSegmentGoogleCodingSerializer : KSerializer<RouteSegment>
{
    /**
     * Reuses the surrogate's descriptor so the declared shape matches what is encoded and decoded.
     */
    override val descriptor: SerialDescriptor = GisRouteSegmentSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: RouteSegment)
    {
        val surrogate = GisRouteSegmentSurrogate(
            value.line,
            value.locations,
            value.googleCodedPoly)
        encoder.encodeSerializableValue(GisRouteSegmentSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): RouteSegment
    {
        val surrogate = decoder.decodeSerializableValue(GisRouteSegmentSurrogate.serializer())
        // Calls the polyline constructor, which decodes the points lazily on the first getGisRoute
        // call.
        return RouteSegment(
            surrogate.style,
            surrogate.poly,
            surrogate.locations)
    }

    /**
     * When decoding JSON, poly also accepts the key googleCoddedPoly.
     */
    @Serializable
    class GisRouteSegmentSurrogate(val style: RouteStyle?, val locations: Map<Int, Location>?, @JsonNames("googleCoddedPoly") val poly: String)
}
