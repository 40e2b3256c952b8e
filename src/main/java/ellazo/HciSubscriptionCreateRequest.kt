/*
 * Converts HciSubscriptionCreateRequest, a request with one required userId and thirteen optional
 * settings, to and from kotlinx.serialization formats through a hand-written serializer. The
 * nested Serializer object gives each property a numbered element in its descriptor. serialize
 * writes elements by those numbers and deserialize reads them back by the same numbers, so
 * descriptor, childSerializers, serialize and deserialize must all keep the same order from 0 to
 * 13. The two list properties take their serializers from the private companion array, which is
 * indexed by that same element number.
 */
package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The annotation makes serializer lookups for this class resolve to the nested Serializer object.
 * The constructor defaults below are the values serialize compares against and deserialize
 * restores, so changing one default needs matching edits in both methods.
 */
@Serializable(with = HciSubscriptionCreateRequest.Serializer::class)
class HciSubscriptionCreateRequest(
    val userId: String,
    val channels: List<HciSubscriptionChannel> = emptyList(),
    val conSubscr: HciSubscrCon? = null,
    val intvlSubscr: SubscriptionInterval? = null,
    val jnySubscr: JourneySubscription? = null,
    val rssSubscr: RssSubscription? = null,
    val statSubscr: StatisticsSubscription? = null,
    val tagL: List<String> = emptyList(),
    var baim: Boolean = false,
    val externalId: String? = null,
    val getDetails: Boolean = false,
    val language: String? = null,
    val nPass: Int? = null,
    /**
     * Subscription name
     */
    val name: String? = null
) : HciServiceRequest() {
    /**
     * GeneratedSerializer adds childSerializers, which formats can query to inspect element
     * serializers without running the encode or decode code.
     */
    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<HciSubscriptionCreateRequest> {
        /**
         * Every index written here must be the index that the descriptor gives to the same name.
         * userId at index 0 is written unconditionally because it has no default.
         */
        override fun serialize(encoder: Encoder, value: HciSubscriptionCreateRequest) {
            encoder.encodeStructure(descriptor) {
                encodeStringElement(descriptor, 0, value.userId)
                // An optional element is skipped when it equals its constructor default, unless
                // the format asks for defaults through shouldEncodeElementDefault. The test uses
                // list equality, so any empty list counts as the default. Example: channels = []
                // with defaults not requested writes no channels element, and deserialize restores
                // emptyList() because bit 0x2 stays clear.
                if (shouldEncodeElementDefault(descriptor, 1) || value.channels != emptyList<HciSubscriptionChannel>()) {
                    encodeSerializableElement(descriptor, 1, serializers[1]!!, value.channels)
                }
                // For nullable properties the default is null. A null value is omitted unless
                // defaults are requested, in which case an explicit null is written.
                if (shouldEncodeElementDefault(descriptor, 2) || value.conSubscr != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        2,
                        HciSubscrCon.serializer(),
                        value.conSubscr
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 3) || value.intvlSubscr != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        3,
                        SubscriptionInterval.serializer(),
                        value.intvlSubscr
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 4) || value.jnySubscr != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        4,
                        JourneySubscription.serializer(),
                        value.jnySubscr
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 5) || value.rssSubscr != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        5,
                        RssSubscription.serializer(),
                        value.rssSubscr
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 6) || value.statSubscr != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        6,
                        StatisticsSubscription.serializer(),
                        value.statSubscr
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 7) || value.tagL != emptyList<String>()) {
                    encodeSerializableElement(descriptor, 7, serializers[7]!!, value.tagL)
                }
                // Booleans use the primitive element call. Since false is the default, only true
                // is written unless defaults are requested.
                if (shouldEncodeElementDefault(descriptor, 8) || value.baim != false) {
                    encodeBooleanElement(descriptor, 8, value.baim)
                }
                if (shouldEncodeElementDefault(descriptor, 9) || value.externalId != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        9,
                        String.serializer(),
                        value.externalId
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 10) || value.getDetails != false) {
                    encodeBooleanElement(descriptor, 10, value.getDetails)
                }
                if (shouldEncodeElementDefault(descriptor, 11) || value.language != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        11,
                        String.serializer(),
                        value.language
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 12) || value.nPass != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        12,
                        Int.serializer(),
                        value.nPass
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 13) || value.name != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        13,
                        String.serializer(),
                        value.name
                    )
                }
            }
        }

        /**
         * The casts from the shared Any? list serializers back to their element types are
         * unchecked; they hold only while serializers[1] and serializers[7] build lists of
         * HciSubscriptionChannel and String.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): HciSubscriptionCreateRequest =
            decoder.decodeStructure(descriptor) {
                // the element-index loop below is used in either case
                decodeSequentially()
                // Bit n (1 shl n) records that element n was read. For example, nPass at index 12
                // sets 1 shl 12 = 0x1000. The mask, not the nullity of the locals, tells an absent
                // element apart from one decoded as an explicit null.
                var seenMask = 0
                // Each local starts null and is assigned only in its own case below. Every
                // assignment happens in the same branch that sets the element's bit.
                var userId: String? = null
                var channels: List<HciSubscriptionChannel>? = null
                var conSubscr: HciSubscrCon? = null
                var intvlSubscr: SubscriptionInterval? = null
                var jnySubscr: JourneySubscription? = null
                var rssSubscr: RssSubscription? = null
                var statSubscr: StatisticsSubscription? = null
                var tagL: List<String>? = null
                var baim: Boolean? = null
                var externalId: String? = null
                var getDetails: Boolean? = null
                var language: String? = null
                var nPass: Int? = null
                var name: String? = null
                // Elements may arrive in any order and may repeat. A repeated scalar element
                // simply overwrites the earlier value.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            userId = decodeStringElement(descriptor, 0)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            // The list decoded so far is passed as the old value. A repeated
                            // channels element therefore reaches the list serializer together with
                            // the earlier list.
                            channels = decodeSerializableElement(
                                descriptor, 1, serializers[1]!!, channels
                            ) as List<HciSubscriptionChannel>
                            seenMask = seenMask or 2
                        }
                        2 -> {
                            conSubscr = decodeNullableSerializableElement(
                                descriptor, 2, HciSubscrCon.serializer(), conSubscr
                            )
                            seenMask = seenMask or 4
                        }
                        3 -> {
                            intvlSubscr = decodeNullableSerializableElement(
                                descriptor, 3, SubscriptionInterval.serializer(), intvlSubscr
                            )
                            seenMask = seenMask or 8
                        }
                        4 -> {
                            jnySubscr = decodeNullableSerializableElement(
                                descriptor, 4, JourneySubscription.serializer(), jnySubscr
                            )
                            seenMask = seenMask or 0x10
                        }
                        5 -> {
                            rssSubscr = decodeNullableSerializableElement(
                                descriptor, 5, RssSubscription.serializer(), rssSubscr
                            )
                            seenMask = seenMask or 0x20
                        }
                        6 -> {
                            statSubscr = decodeNullableSerializableElement(
                                descriptor, 6, StatisticsSubscription.serializer(), statSubscr
                            )
                            seenMask = seenMask or 0x40
                        }
                        7 -> {
                            tagL = decodeSerializableElement(
                                descriptor, 7, serializers[7]!!, tagL
                            ) as List<String>
                            seenMask = seenMask or 0x80
                        }
                        8 -> {
                            // decodeBooleanElement never returns null, so baim is non-null
                            // whenever bit 0x100 is set.
                            baim = decodeBooleanElement(descriptor, 8)
                            seenMask = seenMask or 0x100
                        }
                        9 -> {
                            externalId = decodeNullableSerializableElement(
                                descriptor, 9, String.serializer(), externalId
                            )
                            seenMask = seenMask or 0x200
                        }
                        10 -> {
                            getDetails = decodeBooleanElement(descriptor, 10)
                            seenMask = seenMask or 0x400
                        }
                        11 -> {
                            language = decodeNullableSerializableElement(
                                descriptor, 11, String.serializer(), language
                            )
                            seenMask = seenMask or 0x800
                        }
                        12 -> {
                            nPass = decodeNullableSerializableElement(
                                descriptor, 12, Int.serializer(), nPass
                            )
                            seenMask = seenMask or 0x1000
                        }
                        13 -> {
                            name = decodeNullableSerializableElement(
                                descriptor, 13, String.serializer(), name
                            )
                            seenMask = seenMask or 0x2000
                        }
                        // DECODE_DONE ends the loop. Any index outside 0..13 raises a
                        // SerializationException whose message is only that number.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException(index.toString())
                    }
                }
                // Only userId is required: bit 0 is checked against the golden mask 1, and
                // throwMissingFieldException uses the descriptor to name the missing element.
                // Example: input holding only channels gives seenMask 0x2, and 0x2 and 1 is 0, so
                // decoding throws.
                if (1 != (seenMask and 1)) throwMissingFieldException(seenMask, 1, descriptor)
                // Each absent element receives its constructor default. The !! on userId,
                // channels, tagL, baim and getDetails cannot fail, because each bit is set only
                // right after its value is assigned. For the nullable properties both branches
                // yield null when unseen, so the mask test only keeps the pattern uniform.
                HciSubscriptionCreateRequest(
                    userId = userId!!,
                    channels = if (seenMask and 0x2 == 0) emptyList() else channels!!,
                    conSubscr = if (seenMask and 0x4 == 0) null else conSubscr,
                    intvlSubscr = if (seenMask and 0x8 == 0) null else intvlSubscr,
                    jnySubscr = if (seenMask and 0x10 == 0) null else jnySubscr,
                    rssSubscr = if (seenMask and 0x20 == 0) null else rssSubscr,
                    statSubscr = if (seenMask and 0x40 == 0) null else statSubscr,
                    tagL = if (seenMask and 0x80 == 0) emptyList() else tagL!!,
                    baim = if (seenMask and 0x100 == 0) false else baim!!,
                    externalId = if (seenMask and 0x200 == 0) null else externalId,
                    getDetails = if (seenMask and 0x400 == 0) false else getDetails!!,
                    language = if (seenMask and 0x800 == 0) null else language,
                    nPass = if (seenMask and 0x1000 == 0) null else nPass,
                    name = if (seenMask and 0x2000 == 0) null else name
                )
            }

        /**
         * Element order here defines the indices used by every other member. All elements except
         * userId are marked optional, matching the defaults restored in deserialize. The serial
         * name is a fixed string independent of the Kotlin class and package, so formats that
         * record type names will emit this string.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrCreate") {
                element("userId", String.serializer().descriptor)
                // Companion entries 1 and 7 are non-null. The !! here and in the other members
                // holds only while that array keeps the list serializers at those positions.
                element("channels", serializers[1]!!.descriptor, isOptional = true)
                // The nullable wrappers mark these elements as accepting an explicit null. This
                // matches the encodeNullableSerializableElement and
                // decodeNullableSerializableElement calls for the same indices.
                element("conSubscr", HciSubscrCon.serializer().nullable.descriptor, isOptional = true)
                element("intvlSubscr", SubscriptionInterval.serializer().nullable.descriptor, isOptional = true)
                element("jnySubscr", JourneySubscription.serializer().nullable.descriptor, isOptional = true)
                element("rssSubscr", RssSubscription.serializer().nullable.descriptor, isOptional = true)
                element("statSubscr", StatisticsSubscription.serializer().nullable.descriptor, isOptional = true)
                element("tagL", serializers[7]!!.descriptor, isOptional = true)
                element("baim", Boolean.serializer().descriptor, isOptional = true)
                element("externalId", String.serializer().nullable.descriptor, isOptional = true)
                element("getDetails", Boolean.serializer().descriptor, isOptional = true)
                element("language", String.serializer().nullable.descriptor, isOptional = true)
                element("nPass", Int.serializer().nullable.descriptor, isOptional = true)
                element("name", String.serializer().nullable.descriptor, isOptional = true)
            }

        /**
         * The array must follow the descriptor's order and nullability. Position n must be the
         * same serializer that serialize and deserialize use for element n.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                String.serializer(),
                serializers[1]!!,
                HciSubscrCon.serializer().nullable,
                SubscriptionInterval.serializer().nullable,
                JourneySubscription.serializer().nullable,
                RssSubscription.serializer().nullable,
                StatisticsSubscription.serializer().nullable,
                serializers[7]!!,
                Boolean.serializer(),
                String.serializer().nullable,
                Boolean.serializer(),
                String.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable
            )
        }

    }
    /**
     * The array has fourteen slots, one per element, with non-null entries only at 1 and 7. The
     * casts to KSerializer<Any?> let both list serializers share one array type, and deserialize
     * casts the decoded lists back to their element types.
     */
    companion object {

        // Serializers of the list-typed properties, indexed by element position
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ListSerializer(HciSubscriptionChannel.serializer()) as KSerializer<Any?>,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(String.serializer()) as KSerializer<Any?>,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}
