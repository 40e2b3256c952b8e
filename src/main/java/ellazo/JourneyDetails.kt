/*
 * Holds the settings of a request for one journey's details and converts them to and from a
 * structure of nineteen optional elements with kotlinx.serialization. The no-argument constructor
 * gives every field its default. JourneyDetailsSerializer.deserialize reads whichever elements are
 * present, records each one as a bit in a mask, and passes the mask with the read values to the
 * mask constructor. That constructor keeps the read values and restores defaults for the rest.
 * serialize writes an element only when its value differs from that same default or the encoder
 * asks for defaults, so the defaults in both constructors and in serialize have to agree for a
 * round trip to keep the request unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Request type for getting information about a trip.
 */
public class JourneyDetails : HciServiceRequest {

    /**
     * Builds a request with every setting at its default: no locations, dates, times, jid or name,
     * both indices -1 (unset), passlist and polyline on, every other flag off, and trainPosMode
     * CALC. These values must match the ones the mask constructor uses for absent elements and the
     * ones serialize leaves out, or a decoded copy would differ from the original.
     */
    public constructor() : super() {
        arrivalLocation = null
        departureLocation = null
        arrivalDate = null
        arrivalIndex = -1
        arrivalTime = null
        departureDate = null
        departureIndex = -1
        departureTime = null
        date = null
        altCoordinates = false
        annotations = false
        passlist = true
        polyline = true
        simpleTrainComposition = false
        trainComposition = false
        jid = null
        journeyName = null
        polySplitting = false
        trainPosMode = TrainPosMode.CALC
    }

    /**
     * The stop where immediately before or after the journey ends is displayed.
     */
    @JvmField
    public val arrivalLocation: HciLocationData?
    /**
     * The desired date of arrival
     */
    @JvmField
    public val arrivalDate: String?
    /**
     * The number in the list of journey stops at which the arrival is displayed.
     * An index < 0 means that it has not been set.
     */
    @JvmField
    public val arrivalIndex: Int
    /**
     * The desired time of arrival
     */
    @JvmField
    public val arrivalTime: String?
    /**
     * The stop where immediately before or after the journey begins is displayed.
     */
    @JvmField
    public var departureLocation: HciLocationData?
    /**
     * The reference planned date of departure.
     */
    @JvmField
    public var departureDate: String?
    /**
     * The number in the list of journey stops at which the departure is displayed.
     * An index < 0 means that it has not been set.
     */
    @JvmField
    public val departureIndex: Int
    /**
     * The relative time of departure.
     */
    @JvmField
    public var departureTime: String?
    /**
     * Date of the journey.
     */
    @JvmField
    public val date: String?
    /**
     * Indicates that all stops have two sets of coordinates.
     */
    @JvmField
    public val altCoordinates: Boolean
    /**
     * Sent under the key getAnnotations; off by default, so serialize writes it only when it is
     * true or defaults are requested.
     */
    @JvmField
    public val annotations: Boolean
    /**
     * If this is set to `false`, only basic trip information is returned.
     */
    @JvmField
    public val passlist: Boolean
    /**
     * If this is set to `false`, no polylines between individual stops are returned. Only the coordinates of each stop are returned.
     */
    @JvmField
    public val polyline: Boolean
    /**
     * Sent under the key getSimpleTrainComposition; off by default and written only when true
     * unless defaults are requested.
     */
    @JvmField
    public val simpleTrainComposition: Boolean
    /**
     * If this is `true`, the trip is displayed with various additional information.
     */
    @JvmField
    public val trainComposition: Boolean
    /**
     * Journey identifier
     */
    @JvmField
    public var jid: String?
    /**
     * If a name is specified or the name includes some characters, it must match the name of the trip exactly to be identified.
     */
    @JvmField
    public val journeyName: String?
    /**
     * If set to `true`, the polylines between two stops are split at the point where the stop is located nearest to the planned line connecting both stops.
     */
    @JvmField
    public val polySplitting: Boolean
    /**
     * Indicates which type of train position prediction is desired
     */
    @JvmField
    public val trainPosMode: TrainPosMode

    /**
     * Called by deserialize. Bit 1 shl i of seen0 is set when element i of the descriptor was
     * read, so each field takes its argument only if its bit is set and otherwise gets its
     * default. For example, input holding only jid and getPasslist gives seen0 = 32768 or 2048 =
     * 34816, so jid and passlist come from the arguments while arrivalIndex becomes -1, polyline
     * true and trainPosMode CALC.
     */
    public constructor(seen0: Int, arrivalLocation: HciLocationData?, departureLocation: HciLocationData?,
            arrivalDate: String?, arrivalIndex: Int, arrivalTime: String?, departureDate: String?,
            departureIndex: Int, departureTime: String?, date: String?, altCoordinates: Boolean,
            annotations: Boolean, passlist: Boolean, polyline: Boolean, simpleTrainComposition: Boolean,
            trainComposition: Boolean, jid: String?, journeyName: String?, polySplitting: Boolean,
            trainPosMode: TrainPosMode?) : super() {
        // The mask of required elements is 0 because every element is declared optional, so no
        // value of seen0 throws here.
        if ((seen0 and 0) != 0) {
            throwMissingFieldException(seen0, 0, JourneyDetailsSerializer.descriptor)
        }
        // Bits follow descriptor order: 1 is aLoc, 2 is dLoc, 4 is aDate, and each later element
        // doubles the bit, up to 262144 for trainPosMode.
        if ((seen0 and 1) == 0) {
            this.arrivalLocation = null
        } else {
            this.arrivalLocation = arrivalLocation
        }
        if ((seen0 and 2) == 0) {
            this.departureLocation = null
        } else {
            this.departureLocation = departureLocation
        }
        if ((seen0 and 4) == 0) {
            this.arrivalDate = null
        } else {
            this.arrivalDate = arrivalDate
        }
        // An absent index becomes -1, the unset value, not the 0 that deserialize uses as its
        // placeholder.
        if ((seen0 and 8) == 0) {
            this.arrivalIndex = -1
        } else {
            this.arrivalIndex = arrivalIndex
        }
        if ((seen0 and 16) == 0) {
            this.arrivalTime = null
        } else {
            this.arrivalTime = arrivalTime
        }
        if ((seen0 and 32) == 0) {
            this.departureDate = null
        } else {
            this.departureDate = departureDate
        }
        if ((seen0 and 64) == 0) {
            this.departureIndex = -1
        } else {
            this.departureIndex = departureIndex
        }
        if ((seen0 and 128) == 0) {
            this.departureTime = null
        } else {
            this.departureTime = departureTime
        }
        if ((seen0 and 256) == 0) {
            this.date = null
        } else {
            this.date = date
        }
        if ((seen0 and 512) == 0) {
            this.altCoordinates = false
        } else {
            this.altCoordinates = altCoordinates
        }
        if ((seen0 and 1024) == 0) {
            this.annotations = false
        } else {
            this.annotations = annotations
        }
        // passlist and polyline default to true, so a missing key leaves them on and only an
        // explicit false turns them off.
        if ((seen0 and 2048) == 0) {
            this.passlist = true
        } else {
            this.passlist = passlist
        }
        if ((seen0 and 4096) == 0) {
            this.polyline = true
        } else {
            this.polyline = polyline
        }
        if ((seen0 and 8192) == 0) {
            this.simpleTrainComposition = false
        } else {
            this.simpleTrainComposition = simpleTrainComposition
        }
        if ((seen0 and 16384) == 0) {
            this.trainComposition = false
        } else {
            this.trainComposition = trainComposition
        }
        if ((seen0 and 32768) == 0) {
            this.jid = null
        } else {
            this.jid = jid
        }
        if ((seen0 and 65536) == 0) {
            this.journeyName = null
        } else {
            this.journeyName = journeyName
        }
        if ((seen0 and 131072) == 0) {
            this.polySplitting = false
        } else {
            this.polySplitting = polySplitting
        }
        // An absent trainPosMode falls back to CALC, the same value serialize leaves out.
        if ((seen0 and 262144) == 0) {
            this.trainPosMode = TrainPosMode.CALC
        } else {
            // The bit is set only after element 18 was decoded with the enum serializer, so a
            // value is expected here; the !! throws NullPointerException if a null were passed
            // with the bit set.
            this.trainPosMode = trainPosMode!!
        }
    }

    /**
     * Gives callers the serializer and keeps the per-element lookup table read by
     * childSerializers, deserialize and serialize.
     */
    companion object {
        /**
         * Indexed like the descriptor; null slots are elements whose serializer the methods name
         * directly, and only slot 18 holds one, for trainPosMode.
         */
        @JvmField
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, TrainPosMode.serializer()
        )

        /**
         * Returns the single JourneyDetailsSerializer object, so every caller shares one instance
         * and one descriptor.
         */
        public fun serializer(): KSerializer<JourneyDetails> {
            return JourneyDetailsSerializer
        }
    }

    /**
     * Implements GeneratedSerializer so formats can also ask for childSerializers; the order of
     * the descriptor's elements fixes both the element indices and the mask bits used throughout.
     */
    internal object JourneyDetailsSerializer : GeneratedSerializer<JourneyDetails> {
        /**
         * All 19 elements are added with isOptional true, which lets input omit any of them; the
         * names are the keys on the wire. Reordering these calls would shift the indices used by
         * deserialize, serialize and the mask constructor.
         */
        override val descriptor: SerialDescriptor = run {
            // The element count 19 must equal the number of addElement calls below.
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyDetails", this, 19)
            // The location, date, index and time keys are shortened with a or d for arrival or
            // departure, e.g. aLoc for arrivalLocation and dIdx for departureIndex.
            serialDescriptor.addElement("aLoc", true)
            serialDescriptor.addElement("dLoc", true)
            serialDescriptor.addElement("aDate", true)
            serialDescriptor.addElement("aIdx", true)
            serialDescriptor.addElement("aTime", true)
            serialDescriptor.addElement("dDate", true)
            serialDescriptor.addElement("dIdx", true)
            serialDescriptor.addElement("dTime", true)
            serialDescriptor.addElement("date", true)
            // Boolean flags use get-prefixed keys while their Kotlin fields drop the prefix, e.g.
            // getPasslist for passlist.
            serialDescriptor.addElement("getAltCoordinates", true)
            serialDescriptor.addElement("getAnnotations", true)
            serialDescriptor.addElement("getPasslist", true)
            serialDescriptor.addElement("getPolyline", true)
            serialDescriptor.addElement("getSimpleTrainComposition", true)
            serialDescriptor.addElement("getTrainComposition", true)
            serialDescriptor.addElement("jid", true)
            // The key name carries journeyName.
            serialDescriptor.addElement("name", true)
            serialDescriptor.addElement("polySplitting", true)
            serialDescriptor.addElement("trainPosMode", true)
            serialDescriptor
        }

        /**
         * Returns one serializer per element in descriptor order for formats that inspect the
         * structure up front; requireNoNulls throws if any of the 19 slots were left empty.
         */
        public override fun childSerializers(): Array<KSerializer<*>> {
            val serializers: Array<KSerializer<*>?> = JourneyDetails.serializers
            val elementSerializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>?>(19)
            // Both locations use the nullable form of HciLocationData.Serializer, matching the
            // nullable decode in deserialize.
            elementSerializers[0] = HciLocationData.Serializer.nullable
            elementSerializers[1] = HciLocationData.Serializer.nullable
            elementSerializers[2] = StringSerializer.nullable
            elementSerializers[3] = IntSerializer
            elementSerializers[4] = StringSerializer.nullable
            elementSerializers[5] = StringSerializer.nullable
            // departureIndex reuses the Int serializer already chosen for arrivalIndex.
            elementSerializers[6] = elementSerializers[3]
            elementSerializers[7] = StringSerializer.nullable
            elementSerializers[8] = StringSerializer.nullable
            elementSerializers[9] = BooleanSerializer
            elementSerializers[10] = BooleanSerializer
            elementSerializers[11] = BooleanSerializer
            elementSerializers[12] = BooleanSerializer
            elementSerializers[13] = BooleanSerializer
            elementSerializers[14] = BooleanSerializer
            elementSerializers[15] = StringSerializer.nullable
            elementSerializers[16] = StringSerializer.nullable
            elementSerializers[17] = BooleanSerializer
            // trainPosMode takes its serializer from the companion table, the only non-null entry
            // there.
            elementSerializers[18] = serializers[18]
            return elementSerializers.requireNoNulls()
        }

        /**
         * Reads elements in whatever order the decoder yields them until it reports the end,
         * storing each value in a local and setting its mask bit, then hands all locals and the
         * mask to the mask constructor.
         */
        public override fun deserialize(decoder: Decoder): JourneyDetails {
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            val serializers: Array<KSerializer<*>?> = JourneyDetails.serializers
            input.decodeSequentially()
            var trainPosMode: TrainPosMode?
            var arrivalLocation: HciLocationData?
            var departureLocation: HciLocationData?
            var arrivalDate: String?
            var arrivalIndex: Int
            var arrivalTime: String?
            var departureDate: String?
            var departureIndex: Int
            var departureTime: String?
            var date: String?
            var altCoordinates: Boolean
            var annotations: Boolean
            var passlist: Boolean
            var polyline: Boolean
            var simpleTrainComposition: Boolean
            var trainComposition: Boolean
            var jid: String?
            var journeyName: String?
            var polySplitting: Boolean
            // These starting values are placeholders: the mask constructor ignores every argument
            // whose bit stays 0, so passlist false here still ends up true when getPasslist is
            // absent.
            trainPosMode = null
            arrivalLocation = null
            departureLocation = null
            arrivalDate = null
            arrivalIndex = 0
            arrivalTime = null
            departureDate = null
            departureIndex = 0
            departureTime = null
            date = null
            altCoordinates = false
            annotations = false
            passlist = false
            polyline = false
            simpleTrainComposition = false
            trainComposition = false
            jid = null
            journeyName = null
            polySplitting = false
            // Collects bit 1 shl i for each element index i decoded; a repeated key sets the same
            // bit again.
            var seen1: Int = 0
            var readAll: Boolean = true
            while (readAll) {
                val position: Int = input.decodeElementIndex(descriptor)
                // Index -1 ends the loop, indices 0 to 18 follow the descriptor, and any other
                // index throws UnknownFieldException.
                when (position) {
                    -1 -> readAll = false
                    0 -> {
                        // The current local is passed as the previous value, so if aLoc appears
                        // twice the second decode receives the first result.
                        arrivalLocation = input.decodeNullableSerializableElement(descriptor, 0, HciLocationData.Serializer, arrivalLocation)
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        departureLocation = input.decodeNullableSerializableElement(descriptor, 1, HciLocationData.Serializer, departureLocation)
                        seen1 = seen1 or 2
                    }
                    2 -> {
                        arrivalDate = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, arrivalDate)
                        seen1 = seen1 or 4
                    }
                    3 -> {
                        // Index elements are read as plain Int, unlike the nullable strings and
                        // locations around them.
                        arrivalIndex = input.decodeIntElement(descriptor, 3)
                        seen1 = seen1 or 8
                    }
                    4 -> {
                        arrivalTime = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, arrivalTime)
                        seen1 = seen1 or 16
                    }
                    5 -> {
                        departureDate = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, departureDate)
                        seen1 = seen1 or 32
                    }
                    6 -> {
                        departureIndex = input.decodeIntElement(descriptor, 6)
                        seen1 = seen1 or 64
                    }
                    7 -> {
                        departureTime = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, departureTime)
                        seen1 = seen1 or 128
                    }
                    8 -> {
                        date = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, date)
                        seen1 = seen1 or 256
                    }
                    9 -> {
                        altCoordinates = input.decodeBooleanElement(descriptor, 9)
                        seen1 = seen1 or 512
                    }
                    10 -> {
                        annotations = input.decodeBooleanElement(descriptor, 10)
                        seen1 = seen1 or 1024
                    }
                    11 -> {
                        passlist = input.decodeBooleanElement(descriptor, 11)
                        seen1 = seen1 or 2048
                    }
                    12 -> {
                        polyline = input.decodeBooleanElement(descriptor, 12)
                        seen1 = seen1 or 4096
                    }
                    13 -> {
                        simpleTrainComposition = input.decodeBooleanElement(descriptor, 13)
                        seen1 = seen1 or 8192
                    }
                    14 -> {
                        trainComposition = input.decodeBooleanElement(descriptor, 14)
                        seen1 = seen1 or 16384
                    }
                    15 -> {
                        jid = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, jid)
                        seen1 = seen1 or 32768
                    }
                    16 -> {
                        journeyName = input.decodeNullableSerializableElement(descriptor, 16, StringSerializer, journeyName)
                        seen1 = seen1 or 65536
                    }
                    17 -> {
                        polySplitting = input.decodeBooleanElement(descriptor, 17)
                        seen1 = seen1 or 131072
                    }
                    18 -> {
                        // Looks up the enum serializer from the companion table, asserts it is
                        // present, and casts the untyped result back to TrainPosMode?.
                        trainPosMode = input.decodeSerializableElement(descriptor, 18, serializers[18]!!, trainPosMode) as TrainPosMode?
                        seen1 = seen1 or 262144
                    }
                    else -> throw UnknownFieldException(position)
                }
            }
            // The loop has to finish before endStructure closes the structure, and only then is
            // the request built.
            input.endStructure(descriptor)
            // Arguments go in the constructor's parameter order, which follows descriptor order
            // except that trainPosMode comes last here as element 18.
            return JourneyDetails(seen1, arrivalLocation, departureLocation, arrivalDate, arrivalIndex, arrivalTime,
                departureDate, departureIndex, departureTime, date, altCoordinates, annotations,
                passlist, polyline, simpleTrainComposition, trainComposition, jid, journeyName,
                polySplitting, trainPosMode)
        }

        /**
         * Writes each element only if the encoder asks for defaults or the value differs from its
         * default, so a request built with the no-argument constructor writes no elements when the
         * format leaves out defaults.
         */
        override fun serialize(encoder: Encoder, value: JourneyDetails) {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            @Suppress("UNUSED_EXPRESSION")
            JourneyDetails.Companion;
            // A null field is skipped unless defaults are requested, in which case the nullable
            // encoder writes it as an explicit null.
            if (((output.shouldEncodeElementDefault(descriptor, 0)) || (value.arrivalLocation != null))) {
                output.encodeNullableSerializableElement(descriptor, 0, HciLocationData.Serializer, value.arrivalLocation)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 1)) || (value.departureLocation != null))) {
                output.encodeNullableSerializableElement(descriptor, 1, HciLocationData.Serializer, value.departureLocation)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 2)) || (value.arrivalDate != null))) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.arrivalDate)
            }
            // Indices are compared with -1, the unset default, so an index of 0 is still written.
            if (((output.shouldEncodeElementDefault(descriptor, 3)) || (value.arrivalIndex != -1))) {
                output.encodeIntElement(descriptor, 3, value.arrivalIndex)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 4)) || (value.arrivalTime != null))) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.arrivalTime)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 5)) || (value.departureDate != null))) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.departureDate)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 6)) || (value.departureIndex != -1))) {
                output.encodeIntElement(descriptor, 6, value.departureIndex)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 7)) || (value.departureTime != null))) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.departureTime)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 8)) || (value.date != null))) {
                output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.date)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 9)) || (value.altCoordinates))) {
                output.encodeBooleanElement(descriptor, 9, value.altCoordinates)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 10)) || (value.annotations))) {
                output.encodeBooleanElement(descriptor, 10, value.annotations)
            }
            // The test is inverted because passlist defaults to true: a request with passlist
            // false emits getPasslist false, while true is left out.
            if (((output.shouldEncodeElementDefault(descriptor, 11)) || (!value.passlist))) {
                output.encodeBooleanElement(descriptor, 11, value.passlist)
            }
            // polyline follows the same inverted rule as passlist.
            if (((output.shouldEncodeElementDefault(descriptor, 12)) || (!value.polyline))) {
                output.encodeBooleanElement(descriptor, 12, value.polyline)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 13)) || (value.simpleTrainComposition))) {
                output.encodeBooleanElement(descriptor, 13, value.simpleTrainComposition)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 14)) || (value.trainComposition))) {
                output.encodeBooleanElement(descriptor, 14, value.trainComposition)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 15)) || (value.jid != null))) {
                output.encodeNullableSerializableElement(descriptor, 15, StringSerializer, value.jid)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 16)) || (value.journeyName != null))) {
                output.encodeNullableSerializableElement(descriptor, 16, StringSerializer, value.journeyName)
            }
            if (((output.shouldEncodeElementDefault(descriptor, 17)) || (value.polySplitting))) {
                output.encodeBooleanElement(descriptor, 17, value.polySplitting)
            }
            // trainPosMode is written unless it is CALC; the unchecked cast relies on slot 18 of
            // the companion table holding TrainPosMode.serializer().
            if (((output.shouldEncodeElementDefault(descriptor, 18)) || (value.trainPosMode != TrainPosMode.CALC))) {
                @Suppress("UNCHECKED_CAST")
                output.encodeSerializableElement(descriptor, 18, JourneyDetails.serializers[18] as KSerializer<TrainPosMode>, value.trainPosMode)
            }
            // Closes the structure opened at the start of serialize; each beginStructure needs
            // this matching call.
            output.endStructure(descriptor)
        }

        /**
         * JourneyDetails has no type parameters, so the shared empty array is returned.
         */
        public override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
