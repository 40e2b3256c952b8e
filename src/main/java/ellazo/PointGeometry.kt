/*
 * Represents a point geometry whose single required value is a GeoPoint, serialized under the name
 * "Point" with one element, coordinates. The serializer decodes into a local and sets bit 1 in
 * seen when coordinates appear. It passes both to the constructor, which rejects input that lacks
 * them. Encoding always writes coordinates, because the property is non-null.
 */
@file:OptIn(InternalSerializationApi::class)
// The generated-serializer support types are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import de.talnolor.data.GeoPoint
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PointGeometry.PointSerializer::class)
class PointGeometry(seen: Int, coordinates: GeoPoint?) : Geometry(seen) {
    val coordinates: GeoPoint

    init {
        // Bit 1 of seen stands for the only element. If it is clear, throwMissingFieldException
        // reports coordinates as missing, using the descriptor's element names, before the
        // non-null assertion below can run.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, PointSerializer.descriptor)
        }
        this.coordinates = coordinates!!
    }

    /**
     * Equality and hashCode both depend only on coordinates, so two points with equal GeoPoints
     * are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PointGeometry) {
            return false
        }
        return coordinates == other.coordinates
    }

    override fun hashCode(): Int = coordinates.hashCode()

    override fun toString(): String = "Point(coordinates=$coordinates)"

    object PointSerializer : GeneratedSerializer<PointGeometry> {
        /**
         * false marks coordinates as required, matching the constructor's check.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Point", this, 1).apply {
            addElement("coordinates", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(GeoPointSerializer)
        }

        override fun deserialize(decoder: Decoder): PointGeometry {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            input.decodeSequentially()
            var coordinates: GeoPoint? = null
            var seen = 0
            var reading = true
            while (reading) {
                when (val index = input.decodeElementIndex(desc)) {
                    -1 -> reading = false
                    // decodeSerializableElement returns a non-null GeoPoint, so once bit 1 is set
                    // the !! in the constructor holds.
                    0 -> coordinates = input.decodeSerializableElement(desc, 0, GeoPointSerializer, coordinates).also { seen = seen or 1 }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(desc)
            return PointGeometry(seen, coordinates)
        }

        override fun serialize(encoder: Encoder, value: PointGeometry) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            output.encodeSerializableElement(desc, 0, GeoPointSerializer, value.coordinates)
            output.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    companion object {
        /**
         * Exposes PointSerializer as the class's serializer.
         */
        fun serializer(): KSerializer<PointGeometry> = PointSerializer
    }
}
