/*
 * Maps a location walk-details request to and from a two-element structure: a required loc
 * element, decoded with HciLocationData.Serializer, and an optional jnyFltrL list. Deserialization
 * records each element read as a bit in a mask and passes the mask to the constructor. The
 * constructor fails without loc and uses an empty list when jnyFltrL is absent. Serialization
 * always writes loc, and skips the list when it equals the empty default unless the output asks
 * for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.ExperimentalSerializationApi

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = LocWalkDetailsRequest.Serializer::class)
public class LocWalkDetailsRequest : HciServiceRequest {
    public val loc: Location2
    public val jnyFilters: List<JourneyFilter>

    /**
     * Bit 1 of seen marks loc and bit 2 marks jnyFltrL. Example: seen = 1 gives the decoded loc
     * and an empty filter list, while seen = 3 keeps both values.
     */
    public constructor(seen: Int, loc: Location2?, jnyFilters: List<JourneyFilter>?) : super(seen) {
        // Throws before the assertion on loc when the required element was never read.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, Serializer.descriptor)
        }
        this.loc = loc!!
        this.jnyFilters = if ((seen and 2) == 0) emptyList() else jnyFilters!!
    }

    internal companion object Companion {
        /**
         * Index 0 stays null because HciLocationData.Serializer is used directly.
         */
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any?>?> = arrayOf(null, ListSerializer(JourneyFilter.Serializer) as KSerializer<Any?>)
    }

    internal object Serializer : GeneratedSerializer<LocWalkDetailsRequest> {
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = LocWalkDetailsRequest.serializers
            // The order must match the descriptor: the location serializer first, then the cached
            // list serializer at index 1.
            return arrayOf(HciLocationData.Serializer, serializers[1]!!)
        }

        override fun deserialize(decoder: Decoder): LocWalkDetailsRequest {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val serializers = LocWalkDetailsRequest.serializers
            input.decodeSequentially()
            var seen = 0
            var locValue: Any? = null
            var filtersValue: Any? = null
            var readElement = true
            while (readElement) {
                // Elements may arrive in any order; -1 ends the loop and any other unexpected
                // index throws UnknownFieldException.
                when (val i = input.decodeElementIndex(desc)) {
                    0 -> {
                        val o = input.decodeSerializableElement(desc, i, HciLocationData.Serializer, locValue)
                        seen = seen or 0b00000000_00000000_00000000_00000001
                        locValue = o
                    }
                    1 -> {
                        val o = input.decodeSerializableElement(desc, i, serializers[i]!!, filtersValue)
                        seen = seen or 0b00000000_00000000_00000000_00000010
                        filtersValue = o
                    }
                    -1 -> readElement = false
                    else -> throw UnknownFieldException(i)
                }
            }
            input.endStructure(desc)
            // These casts are unchecked; each value was produced by the serializer registered for
            // its index.
            val loc = locValue as Location2?
            val jnyFilters = filtersValue as List<JourneyFilter>?
            return LocWalkDetailsRequest(seen, loc, jnyFilters)
        }

        override fun serialize(encoder: Encoder, value: LocWalkDetailsRequest) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            output.encodeSerializableElement(desc, 0, HciLocationData.Serializer, value.loc)
            val z = output.shouldEncodeElementDefault(desc, 1)
            val filters = value.jnyFilters
            // List equality compares contents, so an empty filter list of any implementation is
            // left out unless defaults must be encoded.
            if (z || filters != emptyList<JourneyFilter>()) {
                output.encodeSerializableElement(desc, 1, LocWalkDetailsRequest.serializers[1]!!, filters)
            }
            output.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        /**
         * Declares two elements, with loc marked required and jnyFltrL optional, matching the
         * constructor's check and default.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_LocWalkDetails", this, 2).apply {
            addElement("loc", false)
            addElement("jnyFltrL", true)
        }

    }

}
