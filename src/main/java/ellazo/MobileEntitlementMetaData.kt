/*
 * MobileEntitlementMetaData is an entitlement record that kotlinx.serialization reads and writes
 * through the hand-written serializer object nested in it, not through generated code. That
 * serializer's descriptor lists 15 elements, and their positions tie everything together:
 * childSerializers, the decode and encode branches, the companion serializers array and the
 * seenMask bits all use the same indices. When decoding, deserialize records each element it reads
 * as bit (1 shl index) in seenMask. It then hands the raw values to the mask constructor, which
 * fills in defaults for unseen elements and rejects input without id. When encoding, serialize
 * writes id every time and writes the other elements only when they differ from their defaults or
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import de.talnolor.ticketing.EntitlementStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Only id has no default, so it is the only property the JSON must carry. The other properties
 * fall back to null, an empty list or BookeeType.UNKNOWN, and the mask constructor and serialize
 * repeat these defaults one by one.
 */
@Serializable(with = MobileEntitlementMetaData.MobileEntitlementMetaDataSerializer::class)
data class MobileEntitlementMetaData(
    val bookingId: String? = null,
    val description: String? = null,
    val id: String,
    val name: String? = null,
    val price: String? = null,
    val provider: MobileEntitlementProvider? = null,
    val status: EntitlementStatus? = null,
    val timeBought: String? = null,
    val timeValidEnd: String? = null,
    val timeValidStart: String? = null,
    val type: String? = null,
    val url: String? = null,
    val contextMenuEntries: List<ContextMenuEntry> = emptyList(),
    val displayState: EntitlementDisplayState? = null,
    val bookeeType: BookeeType = BookeeType.UNKNOWN
) {

    // Deserialization constructor: "id" is required, every property whose bit is missing from seenMask takes its default.
    constructor(
        seenMask: Int,
        bookingId: String?,
        description: String?,
        id: String?,
        name: String?,
        price: String?,
        provider: MobileEntitlementProvider?,
        status: EntitlementStatus?,
        timeBought: String?,
        timeValidEnd: String?,
        timeValidStart: String?,
        type: String?,
        url: String?,
        contextMenuEntries: List<ContextMenuEntry>?,
        displayState: EntitlementDisplayState?,
        bookeeType: BookeeType?
    ) : this(
        if ((seenMask and 1) == 0) null else bookingId,
        if ((seenMask and 2) == 0) null else description,
        if ((seenMask and 4) != 4) {
            // Bit 4 is id's element index 2. For example, seenMask 3 (only bookingId and
            // description read) lacks bit 4, so this call reports id as missing against the
            // descriptor and throws MissingFieldException.
            throwMissingFieldException(seenMask, 4, MobileEntitlementMetaDataSerializer.descriptor)
            throw NullPointerException()
        } else {
            // Bit 4 is set only by the id branch of deserialize, which fills id through
            // decodeStringElement, so it is non-null here.
            id!!
        },
        if ((seenMask and 8) == 0) null else name,
        if ((seenMask and 16) == 0) null else price,
        if ((seenMask and 32) == 0) null else provider,
        if ((seenMask and 64) == 0) null else status,
        if ((seenMask and 128) == 0) null else timeBought,
        if ((seenMask and 256) == 0) null else timeValidEnd,
        if ((seenMask and 512) == 0) null else timeValidStart,
        if ((seenMask and 1024) == 0) null else type,
        if ((seenMask and 2048) == 0) null else url,
        if ((seenMask and 4096) == 0) emptyList() else contextMenuEntries!!,
        if ((seenMask and 8192) == 0) null else displayState,
        if ((seenMask and 16384) == 0) BookeeType.UNKNOWN else bookeeType!!
    )

    /**
     * Each slot position is a descriptor element index. childSerializers, deserialize and
     * serialize read slots 6, 12 and 14 directly, so moving an element means moving its slot too.
     * Each enum serializer is given the serial name and values() of its enum.
     */
    companion object {
        // Element serializers for the enum and list properties; null for all other indices.
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any?>?> = arrayOf(
            null, null, null, null, null, null,
            HciEnumSerializer("de.talnolor.ticketing.EntitlementStatus", EntitlementStatus.values(), emptyArray()) as KSerializer<Any?>,
            null, null, null, null, null,
            ListSerializer(ContextMenuEntry.serializer()) as KSerializer<Any?>,
            null,
            HciEnumSerializer("de.talnolor.ticketing.EntitlementBookeeType", BookeeType.values(), emptyArray()) as KSerializer<Any?>
        )

    }

    object MobileEntitlementMetaDataSerializer :
        GeneratedSerializer<MobileEntitlementMetaData> {
        /**
         * The element count 15 must equal the number of addElement calls in init, and `this` links
         * the descriptor back to this serializer.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.ticketing.MobileEntitlementMetaData", this, 15)

        /**
         * This block runs after the descriptor initializer because of declaration order, so
         * descriptor is non-null here. The order of addElement calls fixes element indices 0 to
         * 14. The flag true marks an element as optional, and id is the only required one.
         */
        init {
            val pluginClassDesc = descriptor as PluginGeneratedSerialDescriptor
            pluginClassDesc.addElement("bookingId", true)
            pluginClassDesc.addElement("description", true)
            pluginClassDesc.addElement("id", false)
            pluginClassDesc.addElement("name", true)
            pluginClassDesc.addElement("price", true)
            pluginClassDesc.addElement("provider", true)
            pluginClassDesc.addElement("status", true)
            pluginClassDesc.addElement("timeBought", true)
            pluginClassDesc.addElement("timeValidEnd", true)
            pluginClassDesc.addElement("timeValidStart", true)
            pluginClassDesc.addElement("type", true)
            pluginClassDesc.addElement("url", true)
            pluginClassDesc.addElement("contextMenuEntries", true)
            pluginClassDesc.addElement("displayState", true)
            pluginClassDesc.addElement("bookeeType", true)
        }

        /**
         * Entries follow element index order. Every property declared nullable gets a .nullable
         * wrapper, while id, contextMenuEntries and bookeeType are left non-nullable to match
         * their non-null types. Slot 6 is cast to KSerializer<Any> so that .nullable can be
         * applied to it.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer,
                StringSerializer.nullable,
                StringSerializer.nullable,
                MobileEntitlementProvider.serializer().nullable,
                (serializers[6] as KSerializer<Any>).nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                serializers[12]!!,
                EntitlementDisplayState.serializer().nullable,
                serializers[14]!!
            )
        }

        /**
         * Elements may arrive in any order. Each branch stores a value and sets that element's
         * bit, and construction waits until the structure is closed.
         */
        override fun deserialize(decoder: Decoder): MobileEntitlementMetaData {
            val desc = descriptor
            val beginStructure = decoder.beginStructure(desc)
            beginStructure.decodeSequentially()

            // The slots start as null. Each one is passed back as the previous value on its next
            // decode, so if an element repeats, the decoder receives the earlier result.
            var bookingId: Any? = null
            var description: Any? = null
            var id: String? = null
            var name: Any? = null
            var price: Any? = null
            var provider: Any? = null
            var status: Any? = null
            var timeBought: Any? = null
            var timeValidEnd: Any? = null
            var timeValidStart: Any? = null
            var type: Any? = null
            var url: Any? = null
            var contextMenuEntries: Any? = null
            var displayState: Any? = null
            var bookeeType: Any? = null
            // Bit n stands for element n. For example, reading id and url gives 4 or 2048 = 2052,
            // which leaves every other property at its default.
            var seenMask = 0
            var decoding = true
            while (decoding) {
                // -1 is CompositeDecoder.DECODE_DONE, which ends the loop. Any index above 14
                // falls through to UnknownFieldException.
                val index = beginStructure.decodeElementIndex(desc)
                when (index) {
                    -1 ->
                        decoding = false
                    0 -> {
                        bookingId = beginStructure.decodeNullableSerializableElement(desc, 0, StringSerializer, bookingId)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        description = beginStructure.decodeNullableSerializableElement(desc, 1, StringSerializer, description)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        // id is decoded as a plain non-null string, unlike the nullable string
                        // elements around it.
                        id = beginStructure.decodeStringElement(desc, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        name = beginStructure.decodeNullableSerializableElement(desc, 3, StringSerializer, name)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        price = beginStructure.decodeNullableSerializableElement(desc, 4, StringSerializer, price)
                        seenMask = seenMask or 16
                    }
                    5 -> {
                        provider = beginStructure.decodeNullableSerializableElement(desc, 5, MobileEntitlementProvider.serializer(), provider)
                        seenMask = seenMask or 32
                    }
                    6 -> {
                        status = beginStructure.decodeNullableSerializableElement(desc, 6, serializers[6]!!, status)
                        seenMask = seenMask or 64
                    }
                    7 -> {
                        timeBought = beginStructure.decodeNullableSerializableElement(desc, 7, StringSerializer, timeBought)
                        seenMask = seenMask or 128
                    }
                    8 -> {
                        timeValidEnd = beginStructure.decodeNullableSerializableElement(desc, 8, StringSerializer, timeValidEnd)
                        seenMask = seenMask or 256
                    }
                    9 -> {
                        timeValidStart = beginStructure.decodeNullableSerializableElement(desc, 9, StringSerializer, timeValidStart)
                        seenMask = seenMask or 512
                    }
                    10 -> {
                        type = beginStructure.decodeNullableSerializableElement(desc, 10, StringSerializer, type)
                        seenMask = seenMask or 1024
                    }
                    11 -> {
                        url = beginStructure.decodeNullableSerializableElement(desc, 11, StringSerializer, url)
                        seenMask = seenMask or 2048
                    }
                    12 -> {
                        // The list element uses a non-nullable decode, so a present list is never
                        // null, and the mask constructor's !! for bit 4096 holds.
                        contextMenuEntries = beginStructure.decodeSerializableElement(desc, 12, serializers[12]!!, contextMenuEntries)
                        seenMask = seenMask or 4096
                    }
                    13 -> {
                        displayState = beginStructure.decodeNullableSerializableElement(desc, 13, EntitlementDisplayState.serializer(), displayState)
                        seenMask = seenMask or 8192
                    }
                    14 -> {
                        // bookeeType is likewise decoded non-null, so the constructor's !! for bit
                        // 16384 holds whenever the element was read.
                        bookeeType = beginStructure.decodeSerializableElement(desc, 14, serializers[14]!!, bookeeType)
                        seenMask = seenMask or 16384
                    }
                    else ->
                        throw UnknownFieldException(index)
                }
            }
            // The structure is closed before construction, so a missing id is reported only after
            // every present element has been consumed.
            beginStructure.endStructure(desc)
            // The unchecked casts restore each property's declared type. The mask constructor then
            // replaces any unseen element with its default. For example, input {"id":"x"} gives
            // seenMask 4, which builds an object with id "x" and all other properties at their
            // defaults.
            @Suppress("UNCHECKED_CAST")
            return MobileEntitlementMetaData(
                seenMask,
                bookingId as String?,
                description as String?,
                id,
                name as String?,
                price as String?,
                provider as MobileEntitlementProvider?,
                status as EntitlementStatus?,
                timeBought as String?,
                timeValidEnd as String?,
                timeValidStart as String?,
                type as String?,
                url as String?,
                contextMenuEntries as List<ContextMenuEntry>?,
                displayState as EntitlementDisplayState?,
                bookeeType as BookeeType?
            )
        }

        /**
         * Each optional element is written when the format asks for defaults through
         * shouldEncodeElementDefault or when its value differs from the default in the primary
         * constructor. Otherwise it is left out, and decoding puts that same default back.
         */
        override fun serialize(encoder: Encoder, value: MobileEntitlementMetaData) {
            val desc = descriptor
            val beginStructure = encoder.beginStructure(desc)
            // For example, if bookingId is null and the format does not encode defaults, the
            // element is skipped. On reading, bit 1 stays clear and bookingId comes back as null.
            if (beginStructure.shouldEncodeElementDefault(desc, 0) || value.bookingId != null) {
                beginStructure.encodeNullableSerializableElement(desc, 0, StringSerializer, value.bookingId)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 1) || value.description != null) {
                beginStructure.encodeNullableSerializableElement(desc, 1, StringSerializer, value.description)
            }
            // id is written unconditionally because it is the one required element, and decoding
            // fails without it.
            beginStructure.encodeStringElement(desc, 2, value.id)
            if (beginStructure.shouldEncodeElementDefault(desc, 3) || value.name != null) {
                beginStructure.encodeNullableSerializableElement(desc, 3, StringSerializer, value.name)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 4) || value.price != null) {
                beginStructure.encodeNullableSerializableElement(desc, 4, StringSerializer, value.price)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 5) || value.provider != null) {
                beginStructure.encodeNullableSerializableElement(desc, 5, MobileEntitlementProvider.serializer(), value.provider)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 6) || value.status != null) {
                beginStructure.encodeNullableSerializableElement(desc, 6, serializers[6]!!, value.status)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 7) || value.timeBought != null) {
                beginStructure.encodeNullableSerializableElement(desc, 7, StringSerializer, value.timeBought)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 8) || value.timeValidEnd != null) {
                beginStructure.encodeNullableSerializableElement(desc, 8, StringSerializer, value.timeValidEnd)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 9) || value.timeValidStart != null) {
                beginStructure.encodeNullableSerializableElement(desc, 9, StringSerializer, value.timeValidStart)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 10) || value.type != null) {
                beginStructure.encodeNullableSerializableElement(desc, 10, StringSerializer, value.type)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 11) || value.url != null) {
                beginStructure.encodeNullableSerializableElement(desc, 11, StringSerializer, value.url)
            }
            // This is an equality check against an empty list, so any empty list is treated as the
            // default and omitted, whatever its concrete type.
            if (beginStructure.shouldEncodeElementDefault(desc, 12) || value.contextMenuEntries != emptyList<ContextMenuEntry>()) {
                beginStructure.encodeSerializableElement(desc, 12, serializers[12]!!, value.contextMenuEntries)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 13) || value.displayState != null) {
                beginStructure.encodeNullableSerializableElement(desc, 13, EntitlementDisplayState.serializer(), value.displayState)
            }
            // UNKNOWN is the default, so it is omitted unless the format requests defaults.
            // Decoding then restores UNKNOWN when bit 16384 is absent.
            if (beginStructure.shouldEncodeElementDefault(desc, 14) || value.bookeeType != BookeeType.UNKNOWN) {
                beginStructure.encodeSerializableElement(desc, 14, serializers[14]!!, value.bookeeType)
            }
            // The structure is closed only after all 15 conditional writes, so every element is
            // emitted inside the same object.
            beginStructure.endStructure(desc)
        }

        /**
         * The class has no type parameters, so the shared empty array is returned.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
