/*
 * Reads and writes a ChatMessageSearch service request with kotlinx.serialization, mapping its
 * nine properties to element indexes 0–8 under short encoded keys. The companion's serializers
 * array supplies the list and enum serializers, which childSerializers, deserialize and serialize
 * all look up by the same positions. Decoding collects each element into a nullable local and
 * fills absent ones with the constructor defaults. Encoding skips values equal to those defaults
 * unless the format asks for them. Property order, descriptor order, array positions and default
 * values must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Anfrage für den HCI-Dienst ChatMessageSearch.
 */
@Serializable(with = ChatMessageSearchRequest.ChatMessageSearchRequestSerializer::class)
class ChatMessageSearchRequest(
    val jnyFilters: List<JourneyFilter> = emptyList(),
    val locFilters: List<LocationFilter> = emptyList(),
    val rect: GeoRect2? = null,
    val date: String? = null,
    val period: Int = -1,
    val rcvRole: HCIUserRole = HCIUserRole.U,
    val rcvUId: String? = null,
    val time: String? = null,
    val uId: String? = null,
) : HciServiceRequest() {

    /**
     * Indexed by element position, and only positions 0, 1 and 5 are filled. The nulls mark
     * elements whose serializer is created inline. The cast lets entries go straight into the
     * element calls typed as Any?.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<*>?>(
            ListSerializer(JourneyFilter.Serializer),
            ListSerializer(LocationFilter.serializer()),
            null,
            null,
            null,
            HCIUserRole.serializer(),
            null,
            null,
            null,
        ) as Array<KSerializer<Any?>?>

    }

    object ChatMessageSearchRequestSerializer : GeneratedSerializer<ChatMessageSearchRequest> {
        /**
         * Encoded keys in constructor order, with jnyFilters appearing as jnyFltrL and locFilters
         * as locFltrL. Every element is optional, so input may omit any of them.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_ChatMessageSearch",
            this,
            9
        ).apply {
            addElement("jnyFltrL", isOptional = true)
            addElement("locFltrL", isOptional = true)
            addElement("rect", isOptional = true)
            addElement("date", isOptional = true)
            addElement("period", isOptional = true)
            addElement("rcvRole", isOptional = true)
            addElement("rcvUId", isOptional = true)
            addElement("time", isOptional = true)
            addElement("uId", isOptional = true)
        }

        /**
         * One serializer per element in descriptor order. rect and the four String elements are
         * wrapped as nullable, and the !! relies on array slots 0, 1 and 5 being set.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val s = serializers
            return arrayOf(
                s[0]!!,
                s[1]!!,
                GeoRect2.Serializer.nullable,
                String.serializer().nullable,
                Int.serializer(),
                s[5]!!,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
            )
        }

        /**
         * Loops until DECODE_DONE, so elements may arrive in any order and any subset.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ChatMessageSearchRequest {
            val desc = descriptor
            val dec = decoder.beginStructure(desc)
            val s = serializers
            // Das Ergebnis wird nicht ausgewertet, es wird immer elementweise dekodiert
            dec.decodeSequentially()
            // Null here means the element was not seen. period and rcvRole are non-nullable
            // properties, so a missing period becomes -1 and a missing rcvRole becomes U at
            // construction.
            var jnyFilters: List<JourneyFilter>? = null
            var locFilters: List<LocationFilter>? = null
            var rect: GeoRect2? = null
            var date: String? = null
            var period: Int? = null
            var rcvRole: HCIUserRole? = null
            var rcvUId: String? = null
            var time: String? = null
            var uId: String? = null
            var loop = true
            while (loop) {
                // An index outside 0–8 throws UnknownFieldException. If a key repeats, its branch
                // runs again with the earlier value passed in, and for the String, Int and enum
                // elements the later read wins.
                when (val j = dec.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> {
                        loop = false
                    }
                    0 -> {
                        jnyFilters = dec.decodeSerializableElement(desc, 0, s[0]!!, jnyFilters) as List<JourneyFilter>
                    }
                    1 -> {
                        locFilters = dec.decodeSerializableElement(desc, 1, s[1]!!, locFilters) as List<LocationFilter>
                    }
                    2 -> {
                        rect = dec.decodeNullableSerializableElement(desc, 2, GeoRect2.Serializer, rect)
                    }
                    3 -> {
                        date = dec.decodeNullableSerializableElement(desc, 3, String.serializer(), date)
                    }
                    4 -> {
                        period = dec.decodeIntElement(desc, 4)
                    }
                    5 -> {
                        rcvRole = dec.decodeSerializableElement(desc, 5, s[5]!!, rcvRole) as HCIUserRole
                    }
                    6 -> {
                        rcvUId = dec.decodeNullableSerializableElement(desc, 6, String.serializer(), rcvUId)
                    }
                    7 -> {
                        time = dec.decodeNullableSerializableElement(desc, 7, String.serializer(), time)
                    }
                    8 -> {
                        uId = dec.decodeNullableSerializableElement(desc, 8, String.serializer(), uId)
                    }
                    else -> throw UnknownFieldException(j)
                }
            }
            dec.endStructure(desc)
            // These fallbacks must equal the constructor defaults and the checks in serialize, or
            // a value omitted on encoding would decode to something else.
            return ChatMessageSearchRequest(
                jnyFilters ?: emptyList<JourneyFilter>(),
                locFilters ?: emptyList<LocationFilter>(),
                rect,
                date,
                period ?: -1,
                rcvRole ?: HCIUserRole.U,
                rcvUId,
                time,
                uId
            )
        }

        /**
         * Writes an element when shouldEncodeElementDefault asks for defaults or the value differs
         * from its default. With defaults dropped, a request with only date set and period 30
         * emits just date and period.
         */
        override fun serialize(encoder: Encoder, value: ChatMessageSearchRequest) {
            val desc = descriptor
            val comp = encoder.beginStructure(desc)
            val s = serializers
            // List equality is used, so any empty list counts as the default, not just the
            // emptyList instance.
            if (comp.shouldEncodeElementDefault(desc, 0) || value.jnyFilters != emptyList<JourneyFilter>())
                comp.encodeSerializableElement(desc, 0, s[0]!!, value.jnyFilters)
            if (comp.shouldEncodeElementDefault(desc, 1) || value.locFilters != emptyList<LocationFilter>())
                comp.encodeSerializableElement(desc, 1, s[1]!!, value.locFilters)
            if (comp.shouldEncodeElementDefault(desc, 2) || value.rect != null)
                comp.encodeNullableSerializableElement(desc, 2, GeoRect2.Serializer, value.rect)
            if (comp.shouldEncodeElementDefault(desc, 3) || value.date != null)
                comp.encodeNullableSerializableElement(desc, 3, String.serializer(), value.date)
            // A period of 0 is written; only -1 is left out.
            if (comp.shouldEncodeElementDefault(desc, 4) || value.period != -1)
                comp.encodeIntElement(desc, 4, value.period)
            if (comp.shouldEncodeElementDefault(desc, 5) || value.rcvRole != HCIUserRole.U)
                comp.encodeSerializableElement(desc, 5, s[5]!!, value.rcvRole)
            if (comp.shouldEncodeElementDefault(desc, 6) || value.rcvUId != null)
                comp.encodeNullableSerializableElement(desc, 6, String.serializer(), value.rcvUId)
            if (comp.shouldEncodeElementDefault(desc, 7) || value.time != null)
                comp.encodeNullableSerializableElement(desc, 7, String.serializer(), value.time)
            if (comp.shouldEncodeElementDefault(desc, 8) || value.uId != null)
                comp.encodeNullableSerializableElement(desc, 8, String.serializer(), value.uId)
            comp.endStructure(desc)
        }

        /**
         * The class has no type parameters, so nothing is returned here.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
