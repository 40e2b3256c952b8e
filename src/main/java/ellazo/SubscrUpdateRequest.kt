/*
 * Describes a subscription-update request and a serializer for it that follows the
 * kotlinx.serialization generated-serializer contract; the file-level suppressions allow the
 * internal descriptor and missing-field helpers it calls. The descriptor, cachedChildSerializers,
 * childSerializers, deserialize and serialize all share one element index order, 0 to 15 in
 * constructor order, so they must change together. Decoding marks each element it reads in a bit
 * mask, rejects input lacking subscrId or userId, and fills every absent optional from the
 * constructor's defaults. Encoding writes the two required elements every time and each optional
 * one only when it differs from its default or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * subscrId and userId have no defaults and are the only required elements; every other default
 * here (empty list, null, false, RequestStatus.NONE) is repeated in deserialize's fallbacks and
 * serialize's skip checks, so changing a default means changing those too.
 */
class HCIServiceRequest_SubscrUpdate(
    val subscrId:Int,
    val userId:String,
    val channels:List<HciSubscriptionChannel> = emptyList(),
    val conSubscr:HciSubscrCon? = null,
    val intvlSubscr:SubscriptionInterval? = null,
    val jnySubscr:JourneySubscription? = null,
    val rssSubscr:RssSubscription? = null,
    val statSubscr:StatisticsSubscription? = null,
    val tagL:List<String> = emptyList(),
    var baim:Boolean = false,
    val externalId: String? = null,
    val getDetails: Boolean = false,
    val language: String? = null,
    val nPass: Int? = null,
    val name: String? = null,
    val status:RequestStatus = RequestStatus.NONE,
): HciServiceRequest() {
    /**
     * Gives callers the conventional serializer() entry point, returning the single serializer
     * object below.
     */
    companion object {
        fun serializer() = HCIServiceRequest_SubscrUpdateSerializer
    }

    /**
     * Implements GeneratedSerializer so formats can ask for the element serializers and
     * type-parameter serializers, not only encode and decode.
     */
    object HCIServiceRequest_SubscrUpdateSerializer:GeneratedSerializer<HCIServiceRequest_SubscrUpdate> {
        /**
         * The 16 is the descriptor's element count and must equal the number of addElement calls;
         * passing this lets the descriptor take its child descriptors from childSerializers.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrUpdate", this,16).apply {
                // The flag marks whether the element may be missing from input: false only for
                // subscrId and userId, which is what the mask check in deserialize enforces.
                addElement("subscrId", false)
                addElement("userId", false)
                addElement("channels", true)
                addElement("conSubscr", true)
                addElement("intvlSubscr", true)
                addElement("jnySubscr", true)
                addElement("rssSubscr", true)
                addElement("statSubscr", true)
                addElement("tagL", true)
                addElement("baim", true)
                addElement("externalId", true)
                addElement("getDetails", true)
                addElement("language", true)
                addElement("nPass", true)
                addElement("name", true)
                addElement("status", true)
            }

        /**
         * The class has no type parameters, so there are none to report.
         */
        override fun typeParametersSerializers():Array<KSerializer<*>> = emptyArray()

        /**
         * Indexed by element index; only the list serializers (2 and 8) and the status serializer
         * (15) are kept, the null slots are never read, and those three slots are dereferenced
         * with !! so they must stay non-null.
         */
        val cachedChildSerializers = arrayOf<KSerializer<*>?>(
            null,
            null,
            ListSerializer(HciSubscriptionChannel.serializer()),
            null,
            null,
            null,
            null,
            null,
            ListSerializer(String.serializer()),
            null,
            null,
            null,
            null,
            null,
            null,
            RequestStatusSerializer
        )

        /**
         * Returns one serializer per element in index order; nullable properties get .nullable
         * wrappers, while baim and getDetails use plain Boolean because they default to false
         * rather than null.
         */
        override fun childSerializers():Array<KSerializer<*>> {
            return arrayOf(
                Int.serializer(),
                String.serializer(),
                cachedChildSerializers[2]!!,
                HciSubscrCon.serializer().nullable,
                SubscriptionInterval.Companion.SubscriptionIntervalSerializer.nullable,
                JourneySubscription.serializer().nullable,
                RssSubscription.serializer().nullable,
                StatisticsSubscription.serializer().nullable,
                cachedChildSerializers[8]!!,
                Boolean.serializer(),
                String.serializer().nullable,
                Boolean.serializer(),
                String.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable,
                cachedChildSerializers[15]!!,
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder:Decoder):HCIServiceRequest_SubscrUpdate {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            var subscrId = 0
            var userId: String? = null
            var channels: Any? = null
            var conSubscr: Any? = null
            var intvlSubscr: Any? = null
            var jnySubscr: Any? = null
            var rssSubscr: Any? = null
            var statSubscr: Any? = null
            var tagL: Any? = null
            var baim = false
            var externalId: Any? = null
            var getDetails = false
            var language: Any? = null
            var nPass: Any? = null
            var name: Any? = null
            var status: Any? = null
            // Bit i is set once element i has been read; for input holding only subscrId, userId
            // and name the mask ends as 1 | 2 | 16384 = 16387.
            var _bitMask0 = 0
            var done = false
            input.decodeSequentially()
            // Elements arrive in whatever order the input has them, identified by index, until
            // DECODE_DONE ends the loop; an index outside 0..15 raises UnknownFieldException.
            while (!done) {
                when (val i = input.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        subscrId = input.decodeIntElement(desc, 0)
                        _bitMask0 = _bitMask0 or 1
                    }
                    1 -> {
                        userId = input.decodeStringElement(desc, 1)
                        _bitMask0 = _bitMask0 or 2
                    }
                    2 -> {
                        // Passing the value held so far as previousValue lets a format that
                        // supports it merge a repeated element rather than replace it.
                        channels = input.decodeSerializableElement(desc, 2, cachedChildSerializers[2]!!, channels)
                        _bitMask0 = _bitMask0 or 4
                    }
                    3 -> {
                        conSubscr = input.decodeNullableSerializableElement(desc, 3, HciSubscrCon.serializer(), conSubscr)
                        _bitMask0 = _bitMask0 or 8
                    }
                    4 -> {
                        intvlSubscr = input.decodeNullableSerializableElement(desc, 4, SubscriptionInterval.Companion.SubscriptionIntervalSerializer, intvlSubscr)
                        _bitMask0 = _bitMask0 or 16
                    }
                    5 -> {
                        jnySubscr = input.decodeNullableSerializableElement(desc, 5, JourneySubscription.serializer(), jnySubscr)
                        _bitMask0 = _bitMask0 or 32
                    }
                    6 -> {
                        rssSubscr = input.decodeNullableSerializableElement(desc, 6, RssSubscription.serializer(), rssSubscr)
                        _bitMask0 = _bitMask0 or 64
                    }
                    7 -> {
                        statSubscr = input.decodeNullableSerializableElement(desc, 7, StatisticsSubscription.serializer(), statSubscr)
                        _bitMask0 = _bitMask0 or 128
                    }
                    8 -> {
                        tagL = input.decodeSerializableElement(desc, 8, cachedChildSerializers[8]!!, tagL)
                        _bitMask0 = _bitMask0 or 256
                    }
                    9 -> {
                        baim = input.decodeBooleanElement(desc, 9)
                        _bitMask0 = _bitMask0 or 512
                    }
                    10 -> {
                        externalId = input.decodeNullableSerializableElement(desc, 10, String.serializer(), externalId)
                        _bitMask0 = _bitMask0 or 1024
                    }
                    11 -> {
                        getDetails = input.decodeBooleanElement(desc, 11)
                        _bitMask0 = _bitMask0 or 2048
                    }
                    12 -> {
                        language = input.decodeNullableSerializableElement(desc, 12, String.serializer(), language)
                        _bitMask0 = _bitMask0 or 4096
                    }
                    13 -> {
                        nPass = input.decodeNullableSerializableElement(desc, 13, Int.serializer(), nPass)
                        _bitMask0 = _bitMask0 or 8192
                    }
                    14 -> {
                        name = input.decodeNullableSerializableElement(desc, 14, String.serializer(), name)
                        _bitMask0 = _bitMask0 or 16384
                    }
                    15 -> {
                        // status decodes through the cached RequestStatusSerializer; if it is
                        // absent the local stays null and becomes RequestStatus.NONE below.
                        status = input.decodeSerializableElement(desc, 15, cachedChildSerializers[15]!!, status)
                        _bitMask0 = _bitMask0 or 32768
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            input.endStructure(desc)

            // subscrId and userId are required
            if (3 != (_bitMask0 and 3)) {
                // With only subscrId seen the mask is 1, and 1 and 3 gives 1, not 3, so decoding
                // fails here; throwMissingFieldException reports the required elements whose bits
                // are clear.
                throwMissingFieldException(_bitMask0, 3, desc)
            }

            // userId!! holds because bit 2 was checked above; each absent optional element is
            // still null or false, and the ?: fallbacks turn null lists and status back into their
            // constructor defaults, so absent and default decode the same.
            return HCIServiceRequest_SubscrUpdate(
                subscrId,
                userId!!,
                channels as List<HciSubscriptionChannel>? ?: listOf(),
                conSubscr as HciSubscrCon?,
                intvlSubscr as SubscriptionInterval?,
                jnySubscr as JourneySubscription?,
                rssSubscr as RssSubscription?,
                statSubscr as StatisticsSubscription?,
                tagL as List<String>? ?: listOf(),
                baim,
                externalId as String?,
                getDetails,
                language as String?,
                nPass as Int?,
                name as String?,
                status as RequestStatus? ?: RequestStatus.NONE,
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder:Encoder, value:HCIServiceRequest_SubscrUpdate) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)

            output.encodeIntElement(desc, 0, value.subscrId)
            output.encodeStringElement(desc, 1, value.userId)
            // The check uses list equality, so any empty list, not only emptyList(), counts as the
            // default and is skipped.
            if (
                output.shouldEncodeElementDefault(desc,2) ||
                value.channels != emptyList<HciSubscriptionChannel>()
            )
                // The cached serializer is typed KSerializer<*>, so it is cast to accept Any?
                // before encoding; this is the unchecked cast the annotation allows.
                output.encodeSerializableElement(desc, 2, cachedChildSerializers[2] as KSerializer<Any?>, value.channels)
            if (
                output.shouldEncodeElementDefault(desc,3) ||
                value.conSubscr != null
            )
                output.encodeNullableSerializableElement(desc, 3, HciSubscrCon.serializer(), value.conSubscr)
            if (
                output.shouldEncodeElementDefault(desc,4) ||
                value.intvlSubscr != null
            )
                output.encodeNullableSerializableElement(desc, 4, SubscriptionInterval.Companion.SubscriptionIntervalSerializer, value.intvlSubscr)
            if (
                output.shouldEncodeElementDefault(desc,5) ||
                value.jnySubscr != null
            )
                output.encodeNullableSerializableElement(desc, 5, JourneySubscription.serializer(), value.jnySubscr)
            if (
                output.shouldEncodeElementDefault(desc,6) ||
                value.rssSubscr != null
            )
                output.encodeNullableSerializableElement(desc, 6, RssSubscription.serializer(), value.rssSubscr)
            if (
                output.shouldEncodeElementDefault(desc,7) ||
                value.statSubscr != null
            )
                output.encodeNullableSerializableElement(desc, 7, StatisticsSubscription.serializer(), value.statSubscr)
            if (
                output.shouldEncodeElementDefault(desc,8) ||
                value.tagL != emptyList<String>()
            )
                output.encodeSerializableElement(desc, 8, cachedChildSerializers[8] as KSerializer<Any?>, value.tagL)
            // false is the default, so unless the format asks for defaults only baim = true is
            // written, and baim = false produces no element at all.
            if (
                output.shouldEncodeElementDefault(desc,9) ||
                value.baim
            )
                output.encodeBooleanElement(desc, 9, value.baim)
            if (
                output.shouldEncodeElementDefault(desc,10) ||
                value.externalId != null
            )
                output.encodeNullableSerializableElement(desc, 10, String.serializer(), value.externalId)
            if (
                output.shouldEncodeElementDefault(desc,11) ||
                value.getDetails
            )
                output.encodeBooleanElement(desc, 11, value.getDetails)
            if (
                output.shouldEncodeElementDefault(desc,12) ||
                value.language != null
            )
                output.encodeNullableSerializableElement(desc, 12, String.serializer(), value.language)
            if (
                output.shouldEncodeElementDefault(desc,13) ||
                value.nPass != null
            )
                output.encodeNullableSerializableElement(desc, 13, Int.serializer(), value.nPass)
            if (
                output.shouldEncodeElementDefault(desc,14) ||
                value.name != null
            )
                output.encodeNullableSerializableElement(desc, 14, String.serializer(), value.name)
            // status is compared with RequestStatus.NONE, the same value deserialize falls back to
            // when it is absent.
            if (
                output.shouldEncodeElementDefault(desc,15) ||
                value.status != RequestStatus.NONE
            )
                output.encodeSerializableElement(desc, 15, cachedChildSerializers[15] as KSerializer<Any?>, value.status)

            // endStructure closes the structure opened by beginStructure and must come after every
            // element.
            output.endStructure(desc)
        }
    }
}
