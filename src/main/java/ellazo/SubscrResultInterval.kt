/*
 * Defines a value with six required and ten optional properties and writes its serializer by hand
 * against the plugin's internal API, hence the suppressed visibility checks and the opt-in. The
 * descriptor names the sixteen elements in constructor order, kSerializers holds serializers at
 * those same positions, and childSerializers, deserialize and serialize all address elements by
 * that index. Decoding takes elements in whatever order the format gives, records each in a
 * bitmask and fails if a required one is absent. Encoding always writes the required six and
 * writes an optional one only when it differs from its default or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Hand-written serializer for the wire name "de.talnolor.hci.model.HCISubscrResultIntvl"; element
 * indices 0 to 15 must match across descriptor, kSerializers, childSerializers, deserialize and
 * serialize.
 */
@Serializable(with = SubscrResultInterval.SubscrResultIntervalSerializer::class)
class SubscrResultInterval(
    val arrLoc: HciLocationData,
    val depLoc: HciLocationData,
    val period: Int,
    val status: RequestStatus,
    val subscrId: Int,
    val time: String,

    val channels: List<HciSubscriptionChannel> = emptyList(),
    val jnyFltrL: List<JourneyFilter> = emptyList(),
    val viaLocL: List<HciLocationData> = emptyList(),

    val baim: Boolean = false,
    val chgTimeProfile: ChangeTimeProfile? = null,
    val ctxRecon: String? = null,
    val externalId: String? = null,
    val language: String? = null,
    val maxChg: Int? = null,
    val minChgTime: Int? = null
) {

    companion object {
        /**
         * Indexed by element number; entries are null where the serializer is written inline
         * instead. Only indices 3, 6, 7, 8 and 10 are set, and every !! on this array uses one of
         * them; the unchecked casts let all entries share one array type.
         */
        @Suppress("UNCHECKED_CAST")
        private val kSerializers: Array<KSerializer<Any>?> = arrayOf(
            null,
            null,
            null,
            RequestStatusSerializer as KSerializer<Any>,
            null,
            null,
            ListSerializer(HciSubscriptionChannel.serializer()) as KSerializer<Any>,
            ListSerializer(JourneyFilter.serializer()) as KSerializer<Any>,
            ListSerializer(HciLocationData.serializer()) as KSerializer<Any>,
            null,
            ChangeTimeProfileSerializer as KSerializer<Any>,
            null,
            null,
            null,
            null,
            null
        )

    }

    object SubscrResultIntervalSerializer : GeneratedSerializer<SubscrResultInterval> {
        /**
         * The second argument of addElement marks an element optional: 0 to 5 must be present on
         * input, while 6 to 15 may be missing and take the constructor defaults. The count 16 must
         * equal the number of addElement calls.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCISubscrResultIntvl",
            this,
            16
        ).apply {
            addElement("arrLoc", false)
            addElement("depLoc", false)
            addElement("period", false)
            addElement("status", false)
            addElement("subscrId", false)
            addElement("time", false)
            addElement("channels", true)
            addElement("jnyFltrL", true)
            addElement("viaLocL", true)
            addElement("baim", true)
            addElement("chgTimeProfile", true)
            addElement("ctxRecon", true)
            addElement("externalId", true)
            addElement("language", true)
            addElement("maxChg", true)
            addElement("minChgTime", true)
        }

        /**
         * Lists one serializer per element in descriptor order; 10 to 15 get nullable because
         * those properties accept null, while the optional lists and baim do not.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            HciLocationData.serializer(),
            HciLocationData.serializer(),
            Int.serializer(),
            kSerializers[3]!!,
            Int.serializer(),
            String.serializer(),
            kSerializers[6]!!,
            kSerializers[7]!!,
            kSerializers[8]!!,
            Boolean.serializer(),
            kSerializers[10]!!.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable
        )

        /**
         * Each property starts untyped or at 0, false or null and is filled as its index arrives;
         * the earlier value is passed back as the previous value, so an element seen twice is
         * handed the first result.
         */
        override fun deserialize(decoder: Decoder): SubscrResultInterval {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            val serializers = kSerializers

            input.decodeSequentially()

            var arrLoc: Any? = null
            var depLoc: Any? = null
            var period: Int = 0
            var status: Any? = null
            var subscrId = 0
            var time: String? = null
            var channels: Any? = null
            var jnyFltrL: Any? = null
            var viaLocL: Any? = null
            var baim = false
            var chgTimeProfile: Any? = null
            var ctxRecon: Any? = null
            var externalId: Any? = null
            var language: Any? = null
            var maxChg: Any? = null
            var minChgTime: Any? = null

            // one bit per decoded element
            var seen = 0
            var decodeIndex = true
            // Runs until the format returns DECODE_DONE; indices may arrive in any order, and
            // optional ones may never arrive.
            while (decodeIndex) {
                // An index outside 0 to 15 throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decodeIndex = false
                    0 -> {
                        arrLoc = input.decodeSerializableElement(descriptor, 0, HciLocationData.serializer(), arrLoc)
                        seen = seen or 0x1
                    }
                    1 -> {
                        depLoc = input.decodeSerializableElement(descriptor, 1, HciLocationData.serializer(), depLoc)
                        seen = seen or 0x2
                    }
                    2 -> {
                        period = input.decodeIntElement(descriptor, 2)
                        seen = seen or 0x4
                    }
                    3 -> {
                        status = input.decodeSerializableElement(descriptor, 3, serializers[3]!!, status)
                        seen = seen or 0x8
                    }
                    4 -> {
                        subscrId = input.decodeIntElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        time = input.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        channels = input.decodeSerializableElement(descriptor, 6, serializers[6]!!, channels)
                        seen = seen or 0x40
                    }
                    7 -> {
                        jnyFltrL = input.decodeSerializableElement(descriptor, 7, serializers[7]!!, jnyFltrL)
                        seen = seen or 0x80
                    }
                    8 -> {
                        viaLocL = input.decodeSerializableElement(descriptor, 8, serializers[8]!!, viaLocL)
                        seen = seen or 0x100
                    }
                    9 -> {
                        baim = input.decodeBooleanElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    10 -> {
                        chgTimeProfile = input.decodeNullableSerializableElement(descriptor, 10, serializers[10]!!, chgTimeProfile)
                        seen = seen or 0x400
                    }
                    11 -> {
                        ctxRecon = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), ctxRecon)
                        seen = seen or 0x800
                    }
                    12 -> {
                        externalId = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), externalId)
                        seen = seen or 0x1000
                    }
                    13 -> {
                        language = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), language)
                        seen = seen or 0x2000
                    }
                    14 -> {
                        maxChg = input.decodeNullableSerializableElement(descriptor, 14, Int.serializer(), maxChg)
                        seen = seen or 0x4000
                    }
                    15 -> {
                        minChgTime = input.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), minChgTime)
                        seen = seen or 0x8000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            input.endStructure(descriptor)

            // the first six elements are required
            if (63 != (seen and 0x3f)) {
                // Bits 0x1 to 0x20 belong to the required elements 0 to 5, so 63 means all of them
                // arrived. If period is missing, seen and 0x3f is 0x3b, and the exception names
                // each element whose bit in 63 is unset in seen.
                throwMissingFieldException(seen, 63, descriptor)
            }

            // Required values are cast directly, since the check above guarantees they were
            // decoded. Optional lists that never arrived fall back to emptyList and the nullable
            // ones become null through as?, matching the constructor defaults, while baim stays
            // false.
            @Suppress("UNCHECKED_CAST")
            return SubscrResultInterval(
                arrLoc = arrLoc as HciLocationData,
                depLoc = depLoc as HciLocationData,
                period = period,
                status = status as RequestStatus,
                subscrId = subscrId,
                time = time!!,
                channels = (channels as? List<HciSubscriptionChannel>) ?: emptyList(),
                jnyFltrL = (jnyFltrL as? List<JourneyFilter>) ?: emptyList(),
                viaLocL = (viaLocL as? List<HciLocationData>) ?: emptyList(),
                baim = baim,
                chgTimeProfile = chgTimeProfile as? ChangeTimeProfile,
                ctxRecon = ctxRecon as? String,
                externalId = externalId as? String,
                language = language as? String,
                maxChg = maxChg as? Int,
                minChgTime = minChgTime as? Int
            )
        }

        /**
         * The class has no type parameters, so there are no serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Elements 0 to 5 are written unconditionally. Each optional one is written only when
         * shouldEncodeElementDefault is true for it or its value differs from the default; with
         * defaults off, an instance with empty lists, baim false and only maxChg = 3 set writes
         * elements 0 to 5 and 14.
         */
        override fun serialize(encoder: Encoder, value: SubscrResultInterval) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            val serializers = kSerializers

            output.encodeSerializableElement(descriptor, 0, HciLocationData.serializer(), value.arrLoc)
            output.encodeSerializableElement(descriptor, 1, HciLocationData.serializer(), value.depLoc)
            output.encodeIntElement(descriptor, 2, value.period)
            output.encodeSerializableElement(descriptor, 3, serializers[3]!!, value.status)
            output.encodeIntElement(descriptor, 4, value.subscrId)
            output.encodeStringElement(descriptor, 5, value.time)

            // List equality compares contents, so any empty list, not only the emptyList instance,
            // counts as the default and is left out.
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.channels != emptyList<Any>()) {
                output.encodeSerializableElement(descriptor, 6, serializers[6]!!, value.channels)
            }

            if (output.shouldEncodeElementDefault(descriptor, 7) || value.jnyFltrL != emptyList<Any>()) {
                output.encodeSerializableElement(descriptor, 7, serializers[7]!!, value.jnyFltrL)
            }

            if (output.shouldEncodeElementDefault(descriptor, 8) || value.viaLocL != emptyList<Any>()) {
                output.encodeSerializableElement(descriptor, 8, serializers[8]!!, value.viaLocL)
            }

            // baim is written only when true, unless defaults are forced.
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.baim) {
                output.encodeBooleanElement(descriptor, 9, value.baim)
            }

            // A null value is left out; when defaults are forced, it is written as an explicit
            // null.
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.chgTimeProfile != null) {
                output.encodeNullableSerializableElement(descriptor, 10, serializers[10]!!, value.chgTimeProfile)
            }

            if (output.shouldEncodeElementDefault(descriptor, 11) || value.ctxRecon != null) {
                output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.ctxRecon)
            }

            if (output.shouldEncodeElementDefault(descriptor, 12) || value.externalId != null) {
                output.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.externalId)
            }

            if (output.shouldEncodeElementDefault(descriptor, 13) || value.language != null) {
                output.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.language)
            }

            if (output.shouldEncodeElementDefault(descriptor, 14) || value.maxChg != null) {
                output.encodeNullableSerializableElement(descriptor, 14, Int.serializer(), value.maxChg)
            }

            if (output.shouldEncodeElementDefault(descriptor, 15) || value.minChgTime != null) {
                output.encodeNullableSerializableElement(descriptor, 15, Int.serializer(), value.minChgTime)
            }

            // Closes the structure opened at the start, after every element has been written.
            output.endStructure(descriptor)
        }
    }
}
