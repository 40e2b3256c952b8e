/*
 * Converts a location-search match between its serialized form and a LocationMatch with three
 * properties: a list of locations, an optional field and a match state. All three properties have
 * defaults. The descriptor marks all three elements optional. Decoding fills any missing element
 * with its default. Encoding leaves out any element that equals its default, unless the format
 * asks for defaults. The fieldSerializers array, the descriptor's element indexes and the index
 * branches in deserialize and serialize must stay in the same 0, 1, 2 order.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = LocationMatch.LocationMatchSerializer::class)
class LocationMatch(
    @SerialName("locL") val locations: List<HciLocationData> = emptyList(),
    @SerialName("field") val field: LocationField? = null,
    @SerialName("state") val state: LocationMatchState = LocationMatchState.U
) {
    companion object

    object LocationMatchSerializer : GeneratedSerializer<LocationMatch> {
        /**
         * Index 0 is locations, 1 is field and 2 is state. Casting the array to KSerializer<Any?>
         * lets one array feed every typed encode and decode call.
         */
        private val fieldSerializers: Array<KSerializer<Any?>> = arrayOf(
            ListSerializer(HciLocationData.Serializer),
            LocationField.serializer(),
            LocationMatchStateSerializer
        ) as Array<KSerializer<Any?>>
        /**
         * Passing true to each addElement marks that element optional, so input without "locL",
         * "field" or "state" still decodes.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCILocationMatch", this, 3).apply {
            addElement("locL", true)
            addElement("field", true)
            addElement("state", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val d = fieldSerializers
            // Only index 1 is wrapped as nullable, to match the nullable encode and decode calls
            // used for the field element.
            return arrayOf(d[0], (d[1] as KSerializer<Any>).nullable, d[2])
        }

        override fun deserialize(decoder: Decoder): LocationMatch {
            val structuredDecoder = decoder.beginStructure(descriptor)
            val defaultFields = fieldSerializers
            // Elements are read by the index loop below, so they may arrive in any order.
            structuredDecoder.decodeSequentially()

            // These locals start as null so the code can tell a missing element from a present
            // one. Each is passed back as the previous value when its element is decoded.
            var locations: List<HciLocationData>? = null
            var field: LocationField? = null
            var state: LocationMatchState? = null
            var shouldRead = true
            while (shouldRead) {
                val index = structuredDecoder.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> shouldRead = false
                    0 -> locations = structuredDecoder.decodeSerializableElement(descriptor, 0, defaultFields[0], locations) as List<HciLocationData>?
                    1 -> field = structuredDecoder.decodeNullableSerializableElement(descriptor, 1, defaultFields[1], field) as LocationField?
                    2 -> state = structuredDecoder.decodeSerializableElement(descriptor, 2, defaultFields[2], state) as LocationMatchState?
                    else -> throw UnknownFieldException(index)
                }
            }
            structuredDecoder.endStructure(descriptor)
            // For example, input holding only "field" yields an empty location list, that field
            // and state U.
            return LocationMatch(locations.orEmpty(), field, state ?: LocationMatchState.U)
        }

        override fun serialize(encoder: Encoder, value: LocationMatch) {
            val structuredEncoder = encoder.beginStructure(descriptor)
            // This is a structural comparison, so any list with no elements counts as the default.
            // Such a list is written only when the format encodes defaults.
            if (structuredEncoder.shouldEncodeElementDefault(descriptor, 0) || value.locations != emptyList<HciLocationData>()) {
                structuredEncoder.encodeSerializableElement(descriptor, 0, fieldSerializers[0], value.locations)
            }
            if (structuredEncoder.shouldEncodeElementDefault(descriptor, 1) || value.field != null) {
                structuredEncoder.encodeNullableSerializableElement(descriptor, 1, fieldSerializers[1], value.field)
            }
            // State U is the constructor default, so it is omitted unless defaults are encoded.
            if (structuredEncoder.shouldEncodeElementDefault(descriptor, 2) || value.state != LocationMatchState.U) {
                structuredEncoder.encodeSerializableElement(descriptor, 2, fieldSerializers[2], value.state)
            }
            structuredEncoder.endStructure(descriptor)
        }

        /**
         * LocationMatch has no type parameters, so there are no serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}

/** How well the server matched the input of a location search (HCILocationMatchState). */
typealias LocationMatchState = de.talnolor.hci.model.HCILocationMatchState

/**
 * Serializes the match-state enum by handing its Java class to HciModelEnumSerializer.
 */
object LocationMatchStateSerializer : HciModelEnumSerializer<LocationMatchState>(LocationMatchState::class.java)
