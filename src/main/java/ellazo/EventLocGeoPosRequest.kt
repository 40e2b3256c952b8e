/*
 * Holds a service request with an optional rect, ring, date and period, plus a hand-written
 * kotlinx serializer for it. Deserializing collects each element by index into locals and sets one
 * bit per element in a mask. It then calls the mask constructor, so any element that was absent
 * keeps its default: null, or -1 for period. Serializing skips any field still at its default
 * unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = EventLocGeoPosRequest.Serializer::class)
internal class EventLocGeoPosRequest : HciServiceRequest {
    @kotlin.jvm.JvmField
    var rect: GeoRect2? = null
    /**
     * ring and period are read-only, so they can be set only through a constructor.
     */
    val ring: GeoRing?
    var date: String? = null

    @kotlin.jvm.JvmField
    val period: Int

    /**
     * Used when building a request in code. ring is left null and period is -1, the same defaults
     * that deserializing keeps for absent elements.
     */
    constructor() : super() {
        ring = null
        period = -1
    }

    // Used when deserializing: only the fields flagged in seenMask take the decoded values.
    constructor(seenMask: Int, rect: GeoRect2?, ring: GeoRing?, date: String?, period: Int) : super(seenMask) {
        // The mask bits match the element indices: 1 is rect, 2 is ring, 4 is date and 8 is
        // period. For example, a mask of 12 sets only date and period.
        if ((seenMask and 1) != 0) {
            this.rect = rect
        }
        this.ring = if ((seenMask and 2) == 0) null else ring
        if ((seenMask and 4) != 0) {
            this.date = date
        }
        this.period = if ((seenMask and 8) == 0) -1 else period
    }

    internal companion object {
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<EventLocGeoPosRequest> {
        /**
         * Every one of the four elements is added as optional, so input may leave out any of them
         * without failing.
         */
        override val descriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_EventLocGeoPos",
            Serializer,
            4
        ).apply {
            addElement("rect", true)
            addElement("ring", true)
            addElement("date", true)
            addElement("period", true)
        }

        /**
         * The order of this array must match the element indices 0 to 3 of the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                GeoRect2.serializer().nullable,
                GeoRing.serializer().nullable,
                String.serializer().nullable,
                Int.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): EventLocGeoPosRequest {
            val descriptor: SerialDescriptor = descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            beginStructure.decodeSequentially()
            var z: Boolean
            z = true
            var value: Any? = null
            var value2: Any? = null
            var value3: Any? = null
            var value4: Int
            var value5: Int
            value5 = 0
            value4 = 0
            // Reads elements in whatever order the decoder reports them. The loop ends at -1, and
            // an index outside 0 to 3 throws UnknownFieldException.
            while (z) {
                val elementIndex: Int = beginStructure.decodeElementIndex(descriptor)
                when (elementIndex) {
                    0 -> {
                        // The previous value is passed back in, so an element that appears twice
                        // is decoded against what was read before.
                        value = beginStructure.decodeNullableSerializableElement(descriptor, 0, GeoRect2.serializer(), value)
                        value5 = value5 or 1
                    }
                    1 -> {
                        value2 = beginStructure.decodeNullableSerializableElement(descriptor, 1, GeoRing.serializer(), value2)
                        value5 = value5 or 2
                    }
                    2 -> {
                        value3 =
                            beginStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), value3)
                        value5 = value5 or 4
                    }
                    3 -> {
                        // period is read as a plain int, so it can never be null. Without this
                        // element, value4 stays 0, but the unset bit 8 makes the constructor use
                        // -1.
                        value4 = beginStructure.decodeIntElement(descriptor, 3)
                        value5 = value5 or 8
                    }
                    -1 -> {
                        z = false
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            beginStructure.endStructure(descriptor)
            // The mask decides which fields take the decoded values. For input with only date and
            // period, value5 is 4 or 8, which is 12, so rect and ring stay null.
            return EventLocGeoPosRequest(
                value5,
                value as GeoRect2?,
                value2 as GeoRing?,
                value3 as String?,
                value4
            )
        }

        override fun serialize(encoder: Encoder, obj: EventLocGeoPosRequest) {
            val descriptor: SerialDescriptor = descriptor
            val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
            val it: EventLocGeoPosRequest = obj
            // Each field is written only when the format wants defaults or its value differs from
            // the default, which is null for the first three fields.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || it.rect != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 0, GeoRect2.serializer(), it.rect)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || it.ring != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 1, GeoRing.serializer(), it.ring)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || it.date != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), it.date)
            }
            // A period of -1 counts as the default and is left out unless defaults are encoded.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || it.period != -1) {
                beginStructure.encodeIntElement(descriptor, 3, it.period)
            }
            beginStructure.endStructure(descriptor)
        }

        /**
         * The request has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
