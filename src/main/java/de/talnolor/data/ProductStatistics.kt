/*
 * Carries journey counts, an on-time percentage and two optional text and icon pairs for a
 * product, and serializes them with its own KSerializer in which every element is optional.
 * Decoding marks each element it reads with one bit in a mask. The secondary constructor then
 * substitutes the default for any element whose bit is clear: -1 for the counts and the
 * percentage, null for the texts and styles. Encoding leaves out an element that holds its
 * default, unless the format asks for defaults, so an element that was absent on input is also
 * absent on output. The descriptor also gives six of the eight elements an alternative JSON name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.data

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ellazo.IntSerializer
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.UnknownFieldException

/**
 * Defines statistics for a product
 */
@Serializable(with = ProductStatistics.ProductStatisticsSerializer::class)
class ProductStatistics(
    /** describes the total number of journeys */
    val totalJourneyCount: Int = -1,
    /** describes the number of journeys which are on time */
    val ontimeJourneyCount: Int = -1,
    /** describes the number of journeys which are cancelled */
    val cancelledJourneyCount: Int = -1,
    /** describes the percentage of the ontime journeys  */
    val onTimePercentage: Int = -1,
    /** defines the HIM text for this product */
    val himText: String? = null,
    /** defines the realtime text for this product */
    val rtText: String? = null,
    /** defines the icon for the HIM text */
    val himStyle: StyledProductIcon? = null,
    /** defines the icon for the realtime text */
    val rtStyle: StyledProductIcon? = null
) {
    /** Constructor for the serializer; fields whose bit in [seen] is not set get their defaults. */
    constructor(
        seen: Int,
        totalJourneyCount: Int,
        ontimeJourneyCount: Int,
        cancelledJourneyCount: Int,
        onTimePercentage: Int,
        himText: String?,
        rtText: String?,
        himStyle: StyledProductIcon?,
        rtStyle: StyledProductIcon?
    ) : this(
        if ((seen and 1) == 0) -1 else totalJourneyCount,
        if ((seen and 2) == 0) -1 else ontimeJourneyCount,
        if ((seen and 4) == 0) -1 else cancelledJourneyCount,
        if ((seen and 8) == 0) -1 else onTimePercentage,
        if ((seen and 0x10) == 0) null else himText,
        if ((seen and 0x20) == 0) null else rtText,
        if ((seen and 0x40) == 0) null else himStyle,
        if ((seen and 0x80) == 0) null else rtStyle
    ) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, ProductStatisticsSerializer.descriptor)
            throw NullPointerException()
        }
    }

    companion object {
    }

    /**
     * Every element is added as optional, so any of them may be missing from the input without
     * raising an error.
     */
    object ProductStatisticsSerializer : GeneratedSerializer<ProductStatistics> {
        /**
         * Each pushAnnotation attaches its JsonNames to the element added just before it, so JSON
         * decoding also accepts that key; for example, jCnt is read into totalJourneyCount.
         * himText and rtText get no alternative name.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.ProductStatistics", this, 8).apply {
            addElement("totalJourneyCount", true)
            pushAnnotation(JsonNames("jCnt"))
            addElement("ontimeJourneyCount", true)
            pushAnnotation(JsonNames("jOnt"))
            addElement("cancelledJourneyCount", true)
            pushAnnotation(JsonNames("jCncl"))
            addElement("onTimePercentage", true)
            pushAnnotation(JsonNames("pOnt"))
            addElement("himText", true)
            addElement("rtText", true)
            addElement("himStyle", true)
            pushAnnotation(JsonNames("himIcon"))
            addElement("rtStyle", true)
            pushAnnotation(JsonNames("rtIcon"))
        }

        /**
         * This returns one serializer per element, in descriptor order. Both style elements use
         * StyledProductIcon.Serializer made nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            IntSerializer,
            IntSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StyledProductIcon.Serializer.nullable,
            StyledProductIcon.Serializer.nullable
        )

        override fun deserialize(decoder: Decoder): ProductStatistics {
            return decoder.beginStructure(descriptor).run {
                // The bits are 1, 2, 4 and 8 for the three counts and the percentage, 0x10 and
                // 0x20 for the texts, and 0x40 and 0x80 for the styles. For example, input with
                // only jCnt set to 12 gives seen 1, so totalJourneyCount becomes 12 and every
                // other field takes its default.
                var seen = 0
                // These starting values of 0 never reach the object for a missing element: its bit
                // stays clear, and the constructor uses -1 instead.
                var totalJourneyCount = 0
                var ontimeJourneyCount = 0
                var cancelledJourneyCount = 0
                var onTimePercentage = 0
                var himText: String? = null
                var rtText: String? = null
                var himStyle: StyledProductIcon? = null
                var rtStyle: StyledProductIcon? = null

                this.decodeSequentially()
                while (true) {
                    // An index outside 0..7 raises UnknownFieldException.
                    when (val i = this.decodeElementIndex(descriptor)) {
                        // -1 marks the end of the structure
                        -1 -> break
                        0 -> {
                            totalJourneyCount = this.decodeIntElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            ontimeJourneyCount = this.decodeIntElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            cancelledJourneyCount = this.decodeIntElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            onTimePercentage = this.decodeIntElement(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            // A himText key that is present with a null value still sets bit 0x10.
                            // The stored value is null either way.
                            himText = this.decodeNullableSerializableElement(descriptor, 4, StringSerializer, himText)
                            seen = seen or 0x10
                        }
                        5 -> {
                            rtText = this.decodeNullableSerializableElement(descriptor, 5, StringSerializer, rtText)
                            seen = seen or 0x20
                        }
                        6 -> {
                            // An explicit null keeps himStyle null but still marks the element as
                            // seen.
                            himStyle = this.decodeNullableSerializableElement(descriptor, 6, StyledProductIcon.Serializer, himStyle)
                            seen = seen or 0x40
                        }
                        7 -> {
                            rtStyle = this.decodeNullableSerializableElement(descriptor, 7, StyledProductIcon.Serializer, rtStyle)
                            seen = seen or 0x80
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }

                // The structure is closed before construction; defaults are filled in only inside
                // the constructor.
                this.endStructure(descriptor)
                ProductStatistics(
                    seen,
                    totalJourneyCount,
                    ontimeJourneyCount,
                    cancelledJourneyCount,
                    onTimePercentage,
                    himText,
                    rtText,
                    himStyle,
                    rtStyle
                )
            }
        }

        /**
         * Each element is written only if the format wants defaults encoded or the value differs
         * from its default. For example, with onTimePercentage at 87 and everything else at its
         * default, only onTimePercentage is written.
         */
        override fun serialize(encoder: Encoder, value: ProductStatistics) {
            encoder.beginStructure(descriptor).apply {
                // A real count of -1 cannot be told apart from the default, so it is left out too,
                // and on decoding it comes back as -1 anyway.
                if (shouldEncodeElementDefault(descriptor, 0) || value.totalJourneyCount != -1) {
                    encodeIntElement(descriptor, 0, value.totalJourneyCount)
                }
                if (shouldEncodeElementDefault(descriptor, 1) || value.ontimeJourneyCount != -1) {
                    encodeIntElement(descriptor, 1, value.ontimeJourneyCount)
                }
                if (shouldEncodeElementDefault(descriptor, 2) || value.cancelledJourneyCount != -1) {
                    encodeIntElement(descriptor, 2, value.cancelledJourneyCount)
                }
                if (shouldEncodeElementDefault(descriptor, 3) || value.onTimePercentage != -1) {
                    encodeIntElement(descriptor, 3, value.onTimePercentage)
                }
                if (shouldEncodeElementDefault(descriptor, 4) || value.himText != null) {
                    encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.himText)
                }
                if (shouldEncodeElementDefault(descriptor, 5) || value.rtText != null) {
                    encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.rtText)
                }
                if (shouldEncodeElementDefault(descriptor, 6) || value.himStyle != null) {
                    encodeNullableSerializableElement(descriptor, 6, StyledProductIcon.Serializer, value.himStyle)
                }
                if (shouldEncodeElementDefault(descriptor, 7) || value.rtStyle != null) {
                    encodeNullableSerializableElement(descriptor, 7, StyledProductIcon.Serializer, value.rtStyle)
                }
                // The structure is closed even when no element was written, which yields an empty
                // structure.
                endStructure(descriptor)
            }
        }

        /**
         * The type has no type parameters, so this returns the shared empty array.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
