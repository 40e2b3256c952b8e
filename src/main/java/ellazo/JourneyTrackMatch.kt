/*
 * Defines a service request for matching a journey track, which carries track points, section
 * data, a matching algorithm and a quality flag, together with its kotlinx.serialization
 * serializer. Serialization always writes the track points and writes each other field only when
 * it differs from its default or the format asks for defaults. Deserialization reads elements in
 * any order and sets one bit per element read in a mask. That mask goes to the constructor, which
 * throws when track points are missing and fills defaults for the rest. The shared
 * childSerializerArray gives both directions their element serializers by index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = JourneyTrackMatch.JourneyTrackMatchSerializer::class)
class JourneyTrackMatch : HciServiceRequest {
        @SerialName("jnyTrkPtL")
        val trackPoints: List<JourneyTrackPoint>
        @SerialName("secDataL")
        val secData: List<JourneyTrackSectionData>
        @SerialName("algorithm")
        val algorithm: MatchAlgorithm
        @SerialName("calcMatchQuality")
        val calcMatchQuality: Boolean

    // Each bit of seen marks a field that was read; the other fields take their defaults.
    constructor(
            seen: Int,
            trackPoints: List<JourneyTrackPoint>?,
            secData: List<JourneyTrackSectionData>?,
            algorithm: MatchAlgorithm?,
            calcMatchQuality: Boolean
    ) : super(seen) {
        // Bit 1 stands for trackPoints, the only required field. Without it, a
        // MissingFieldException is thrown that names the missing fields from the descriptor.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, JourneyTrackMatchSerializer.descriptor)
        }
        // The bit 1 check above means trackPoints was decoded before this unwrap.
        this.trackPoints = trackPoints!!
        // Bits 2, 4 and 8 mark secData, algorithm and calcMatchQuality. For example, seen = 5
        // means the track points and algorithm were read, so secData becomes an empty list and
        // calcMatchQuality becomes false.
        this.secData = if ((seen and 2) == 0) listOf() else secData!!
        this.algorithm = if ((seen and 4) == 0) MatchAlgorithm.AUTO else algorithm!!
        this.calcMatchQuality = if ((seen and 8) == 0) false else calcMatchQuality
    }

    companion object {
        /**
         * The array is indexed by element position. Slot 3 is null because the Boolean is written
         * and read with the primitive element calls instead of a serializer.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializerArray: Array<KSerializer<Any?>?> = arrayOf(
                ListSerializer(JourneyTrackPoint.serializer()) as KSerializer<Any?>,
                ListSerializer(JourneyTrackSectionData.serializer()) as KSerializer<Any?>,
                HCIJourneyTrackMatchAlgorithmSerializer as KSerializer<Any?>,
                null
        )

    }

    object JourneyTrackMatchSerializer : GeneratedSerializer<JourneyTrackMatch> {
        /**
         * Declares four elements in index order. Only jnyTrkPtL is non-optional, which matches the
         * required bit checked in the constructor.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyTrackMatch", JourneyTrackMatchSerializer, 4).also {
            it.addElement("jnyTrkPtL", false)
            it.addElement("secDataL", true)
            it.addElement("algorithm", true)
            it.addElement("calcMatchQuality", true)
        }

        override fun serialize(encoder: Encoder, value: JourneyTrackMatch) {
            val structureEncoder = encoder.beginStructure(descriptor)
            val serializers = childSerializerArray
            structureEncoder.encodeSerializableElement(descriptor, 0, serializers[0]!!, value.trackPoints)
            // Each optional field is skipped when it equals its default, unless the format
            // requests defaults. So an empty secData, the AUTO algorithm or a false flag produce
            // no output.
            if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.secData != listOf<JourneyTrackSectionData>()) {
                structureEncoder.encodeSerializableElement(descriptor, 1, serializers[1]!!, value.secData)
            }
            if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.algorithm != MatchAlgorithm.AUTO) {
                structureEncoder.encodeSerializableElement(descriptor, 2, serializers[2]!!, value.algorithm)
            }
            if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.calcMatchQuality) {
                structureEncoder.encodeBooleanElement(descriptor, 3, value.calcMatchQuality)
            }
            structureEncoder.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * Returns the element serializers in descriptor order, with Boolean.serializer filling the
         * slot the array leaves null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = childSerializerArray
            return arrayOf<KSerializer<*>>(serializers[0]!!, serializers[1]!!, serializers[2]!!, Boolean.serializer())
        }

        override fun deserialize(decoder: Decoder): JourneyTrackMatch {
            var secData: Any? = null
            var algorithm: Any? = null
            var trackPoints: Any? = null
            var seen = 0
            var calcMatchQuality = false
            val structureDecoder = decoder.beginStructure(descriptor)
            val serializers = childSerializerArray
            // The result is not used; elements are always read by index.
            structureDecoder.decodeSequentially()
            // Loops until decodeElementIndex returns -1 for end of structure. Each known index
            // decodes into its variable and sets its bit, and any other index throws
            // UnknownFieldException.
            while (true) {
                val decodeElementIndex = structureDecoder.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> break
                    0 -> {
                        // The earlier value is passed back in, so a key that appears twice is
                        // decoded with the previous result available to the decoder.
                        trackPoints = structureDecoder.decodeSerializableElement(descriptor, 0, serializers[0]!!, trackPoints)
                        seen = seen or 1
                    }
                    1 -> {
                        secData = structureDecoder.decodeSerializableElement(descriptor, 1, serializers[1]!!, secData)
                        seen = seen or 2
                    }
                    2 -> {
                        algorithm = structureDecoder.decodeSerializableElement(descriptor, 2, serializers[2]!!, algorithm)
                        seen = seen or 4
                    }
                    3 -> {
                        calcMatchQuality = structureDecoder.decodeBooleanElement(descriptor, 3)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            structureDecoder.endStructure(descriptor)
            // The casts here only narrow the generic types. The constructor then uses seen to run
            // the required-field check and apply the defaults.
            @Suppress("UNCHECKED_CAST")
            return JourneyTrackMatch(seen, trackPoints as List<JourneyTrackPoint>?, secData as List<JourneyTrackSectionData>?, algorithm as MatchAlgorithm?, calcMatchQuality)
        }
    }
}
