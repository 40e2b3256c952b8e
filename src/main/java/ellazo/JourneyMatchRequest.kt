/*
 * Defines a journey-match request and the kotlinx.serialization serializer tied to it through
 * @Serializable(with = ...). The serializer declares twenty optional elements in constructor
 * order. That element index links descriptor0, childSerializers, deserialize and serialize, so
 * adding, removing or reordering a field means changing all four together. Decoding fills locals
 * from whichever elements arrive and falls back to the constructor defaults for the rest. Encoding
 * writes an element only when it differs from that default or when the format asks for defaults.
 * The file-level suppression allows use of the internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import de.talnolor.hci.model.HCIJourneyMatchCombineMode

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The constructor defaults are also the omission rule on the wire. serialize skips a field that
 * equals its default, and deserialize restores the default when the field is absent. Changing a
 * default here therefore has to be mirrored in both methods.
 */
@Serializable(with = JourneyMatchRequest.Serializer::class)
class JourneyMatchRequest(
    var jnyFltrL: List<JourneyFilter> = listOf(),
    val clustering: Boolean = false,
    val combineMode: HCIJourneyMatchCombineMode = HCIJourneyMatchCombineMode.NONE,
    var date: String? = null,
    val dateB: String? = null,
    val dateE: String? = null,
    var directions: String? = null,
    var extId: String? = null,
    var getLineXml: Boolean = false,
    var input: String? = null,
    val matchLine: Boolean = true,
    val maxJourneys: Int? = null,
    val onlyCR: Boolean = false,
    val onlyRT: Boolean = false,
    val onlyTN: Boolean = false,
    var time: String? = null,
    val timeB: String? = null,
    val timeE: String? = null,
    val tripId: String? = null,
    val useAeqi: Boolean = true,
) : HciServiceRequest() {

    /**
     * The property references for directions and getLineXml are passed to DbVersionCheck with the
     * key "DYNAMO.1". getLineXml is passed together with false.
     */
    init {
        DbVersionCheck.delegate(
            this::directions,
            "DYNAMO.1"
        )
        DbVersionCheck.delegateWithDefault(
            false,
            this::getLineXml,
            "DYNAMO.1"
        )
    }

    companion object {
    }

    /**
     * GeneratedSerializer lets formats ask for the serializer of each element. This request has no
     * type parameters.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : GeneratedSerializer<JourneyMatchRequest> {

        /**
         * The element names are the keys that formats write and read, and their order fixes
         * indices 0 to 19 for every other method. elementsCount must equal the number of
         * addElement calls. Every element is optional, so a missing key is not an error.
         */
        @InternalSerializationApi
        private val descriptor0 = PluginGeneratedSerialDescriptor(
            serialName = "de.talnolor.hci.model.HCIServiceRequest_JourneyMatch",
            generatedSerializer = this,
            elementsCount = 20
        ).apply {
            addElement(name ="jnyFltrL", isOptional = true)
            addElement(name ="clustering", isOptional = true)
            addElement(name ="combineMode", isOptional = true)
            addElement(name ="date", isOptional = true)
            addElement(name ="dateB", isOptional = true)
            addElement(name ="dateE", isOptional = true)
            addElement(name ="directions", isOptional = true)
            addElement(name ="extId", isOptional = true)
            addElement(name ="getLineXml", isOptional = true)
            addElement(name ="input", isOptional = true)
            // matchLine (index 10) and useAeqi (index 19) are the only elements whose default is
            // true. Both deserialize and serialize treat them specially for that reason.
            addElement(name ="matchLine", isOptional = true)
            addElement(name ="maxJourneys", isOptional = true)
            addElement(name ="onlyCR", isOptional = true)
            addElement(name ="onlyRT", isOptional = true)
            addElement(name ="onlyTN", isOptional = true)
            addElement(name ="time", isOptional = true)
            addElement(name ="timeB", isOptional = true)
            addElement(name ="timeE", isOptional = true)
            addElement(name ="tripId", isOptional = true)
            addElement(name ="useAeqi", isOptional = true)
        }

        /**
         * Returns the same descriptor instance on every call, so descriptor identity stays stable
         * for encoders and decoders.
         */
        override val descriptor: SerialDescriptor
            get() = descriptor0

        /**
         * Needs exactly one serializer per element, in descriptor index order. The nullable
         * wrappers mark the elements that may be encoded as null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ListSerializer(JourneyFilter.serializer()),
            Boolean.serializer(),
            HCIJourneyMatchCombineModeSerializer,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
            Int.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer()
        )

        /**
         * Reads elements in whatever order the decoder reports them. Each local starts at a
         * placeholder, and the bit mask records which indices actually arrived. After the loop,
         * the constructor call can therefore tell an absent element from one decoded as false.
         */
        @Suppress("NAME_SHADOWING", "DUPLICATE_LABEL_IN_WHEN")
        override fun deserialize(decoder: Decoder): JourneyMatchRequest {
            val descriptor: SerialDescriptor = descriptor0
            val inputStructure: CompositeDecoder = decoder.beginStructure(descriptor)
            // jnyFltrL and combineMode have no neutral placeholder, so they start as null and are
            // replaced by their defaults after the loop.
            var jnyFltrL: List<JourneyFilter>? = null
            var clustering = false
            var combineMode: HCIJourneyMatchCombineMode? = null
            var date: String? = null
            var dateB: String? = null
            var dateE: String? = null
            var directions: String? = null
            var extId: String? = null
            var getLineXml = false
            var input: String? = null
            // matchLine and useAeqi start as false even though their default is true. The seen
            // mask corrects this after the loop.
            var matchLine = false
            var maxJourneys: Int? = null
            var onlyCR = false
            var onlyRT = false
            var onlyTN = false
            var time: String? = null
            var timeB: String? = null
            var timeE: String? = null
            var tripId: String? = null
            var useAeqi = false
            // Bit mask of the elements present in the input
            var seen = 0

            loop@
            while (true) {
                // Returns the descriptor index of the next element present, or DECODE_DONE once
                // the structure has no more elements.
                val index: Int = inputStructure.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        jnyFltrL = inputStructure.decodeSerializableElement(
                            descriptor,
                            0,
                            ListSerializer(JourneyFilter.serializer()),
                            jnyFltrL
                        )
                        // Bit i of seen stands for element index i, that is 1 shl i. For example,
                        // index 10 sets 1024 and index 19 sets 524288.
                        seen = seen or 1
                    }
                    1 -> {
                        // If the same boolean index appears twice, the later value overwrites the
                        // earlier one.
                        clustering = inputStructure.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        combineMode = inputStructure.decodeSerializableElement(
                            descriptor,
                            2,
                            HCIJourneyMatchCombineModeSerializer,
                            combineMode
                        )
                        seen = seen or 4
                    }
                    3 -> {
                        // An explicit null decodes to null here, so a date that is present but
                        // null ends up the same as an absent date.
                        date = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            date
                        )
                        seen = seen or 8
                    }
                    4 -> {
                        dateB = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            String.serializer(),
                            dateB
                        )
                        seen = seen or 16
                    }
                    5 -> {
                        dateE = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer(),
                            dateE
                        )
                        seen = seen or 32
                    }
                    6 -> {
                        directions = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            String.serializer(),
                            directions
                        )
                        seen = seen or 64
                    }
                    7 -> {
                        extId = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer(),
                            extId
                        )
                        seen = seen or 128
                    }
                    8 -> {
                        getLineXml = inputStructure.decodeBooleanElement(descriptor, 8)
                        seen = seen or 256
                    }
                    9 -> {
                        input = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            String.serializer(),
                            input
                        )
                        seen = seen or 512
                    }
                    10 -> {
                        matchLine = inputStructure.decodeBooleanElement(descriptor, 10)
                        seen = seen or 1024
                    }
                    11 -> {
                        // maxJourneys is the only nullable number. It stays null when the key is
                        // absent or its value is null.
                        maxJourneys = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            11,
                            Int.serializer(),
                            maxJourneys
                        )
                        seen = seen or 2048
                    }
                    12 -> {
                        onlyCR = inputStructure.decodeBooleanElement(descriptor, 12)
                        seen = seen or 4096
                    }
                    13 -> {
                        onlyRT = inputStructure.decodeBooleanElement(descriptor, 13)
                        seen = seen or 8192
                    }
                    14 -> {
                        onlyTN = inputStructure.decodeBooleanElement(descriptor, 14)
                        seen = seen or 16384
                    }
                    15 -> {
                        time = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            15,
                            String.serializer(),
                            time
                        )
                        seen = seen or 32768
                    }
                    16 -> {
                        timeB = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            16,
                            String.serializer(),
                            timeB
                        )
                        seen = seen or 65536
                    }
                    17 -> {
                        timeE = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            17,
                            String.serializer(),
                            timeE
                        )
                        seen = seen or 131072
                    }
                    18 -> {
                        tripId = inputStructure.decodeNullableSerializableElement(
                            descriptor,
                            18,
                            String.serializer(),
                            tripId
                        )
                        seen = seen or 262144
                    }
                    19 -> {
                        useAeqi = inputStructure.decodeBooleanElement(descriptor, 19)
                        seen = seen or 524288
                    }
                    else -> {
                        // Any index the decoder reports outside 0 to 19 is rejected with
                        // UnknownFieldException.
                        throw UnknownFieldException(index)
                    }
                }
            }

            // Closes the structure opened by beginStructure on the same descriptor before the
            // object is built.
            inputStructure.endStructure(descriptor)
            // Absent elements fall back as follows: jnyFltrL to an empty list, combineMode to
            // NONE, strings and maxJourneys to null, and the other booleans to false. For example,
            // input without matchLine leaves bit 1024 clear, so matchLine becomes true. Input with
            // matchLine set to false sets the bit, so false is kept.
            return JourneyMatchRequest(
                jnyFltrL ?: emptyList(),
                clustering,
                combineMode ?: HCIJourneyMatchCombineMode.NONE,
                date,
                dateB,
                dateE,
                directions,
                extId,
                getLineXml,
                input,
                if ((seen and 1024) == 0) true else matchLine,
                maxJourneys,
                onlyCR,
                onlyRT,
                onlyTN,
                time,
                timeB,
                timeE,
                tripId,
                if ((seen and 524288) == 0) true else useAeqi
            )
        }

        /**
         * Writes elements in index order. Each element is guarded the same way: it is written when
         * shouldEncodeElementDefault asks for defaults, or when its value differs from the
         * constructor default.
         */
        override fun serialize(encoder: Encoder, value: JourneyMatchRequest) {
            val descriptor: SerialDescriptor = descriptor0
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            // The list is compared by content with !=, so any empty list counts as the default and
            // is left out.
            if (output.shouldEncodeElementDefault(
                    descriptor,
                    0
                ) || value.jnyFltrL != emptyList<JourneyFilter>()
            ) {
                output.encodeSerializableElement(
                    descriptor,
                    0,
                    ListSerializer(JourneyFilter.serializer()),
                    value.jnyFltrL
                )
            }
            // For booleans that default to false, the value itself is the test: true is written
            // and false is skipped.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.clustering) {
                output.encodeBooleanElement(descriptor, 1, value.clustering)
            }
            // HCIJourneyMatchCombineMode is compared by identity, which works for enum constants.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.combineMode !== HCIJourneyMatchCombineMode.NONE) {
                output.encodeSerializableElement(
                    descriptor,
                    2,
                    HCIJourneyMatchCombineModeSerializer,
                    value.combineMode
                )
            }
            // A null field is skipped unless the format requests defaults, in which case an
            // explicit null is written.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.date != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    String.serializer(),
                    value.date
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.dateB != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    value.dateB
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.dateE != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    5,
                    String.serializer(),
                    value.dateE
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.directions != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    6,
                    String.serializer(),
                    value.directions
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.extId != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    7,
                    String.serializer(),
                    value.extId
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.getLineXml) {
                output.encodeBooleanElement(
                    descriptor,
                    8, value.getLineXml
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.input != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    9,
                    String.serializer(),
                    value.input
                )
            }
            // matchLine defaults to true, so only false is written. When true is omitted,
            // deserialize restores true from the missing bit 1024.
            if (output.shouldEncodeElementDefault(descriptor, 10) || !value.matchLine) {
                output.encodeBooleanElement(
                    descriptor,
                    10,
                    value.matchLine
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || value.maxJourneys != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    11,
                    Int.serializer(),
                    value.maxJourneys
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || value.onlyCR) {
                output.encodeBooleanElement(
                    descriptor,
                    12, value.onlyCR
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || value.onlyRT) {
                output.encodeBooleanElement(
                    descriptor,
                    13, value.onlyRT
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 14) || value.onlyTN) {
                output.encodeBooleanElement(
                    descriptor,
                    14, value.onlyTN
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 15) || value.time != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    15,
                    String.serializer(),
                    value.time
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 16) || value.timeB != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    16,
                    String.serializer(),
                    value.timeB
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 17) || value.timeE != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    17,
                    String.serializer(),
                    value.timeE
                )
            }
            if (output.shouldEncodeElementDefault(descriptor, 18) || value.tripId != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    18,
                    String.serializer(),
                    value.tripId
                )
            }
            // Same rule as matchLine: only false is written, and an absent useAeqi is read back as
            // true.
            if (output.shouldEncodeElementDefault(descriptor, 19) || !value.useAeqi) {
                output.encodeBooleanElement(
                    descriptor,
                    19, value.useAeqi
                )
            }

            // Ends the structure opened at the start of serialize. It must come after the last
            // element is written.
            output.endStructure(descriptor)
        }

        /**
         * The request is not generic, so there are no type parameter serializers.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
