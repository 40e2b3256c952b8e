package ellazo

import de.talnolor.ticketing.EntitlementStatus

@no5
data class MobileEntitlementMetaData(
    val bookingId: String? = null,
    val description: String? = null,
    val id: String,
    val name: String? = null,
    val price: String? = null,
    val provider: EntitlementProvider? = null,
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
        provider: EntitlementProvider?,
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
            // A missing "id" bit is reported against the descriptor; the throw only runs if that
            // call returns.
            d80.b(seenMask, 4, MobileEntitlementMetaDataSerializer.descriptor)
            throw NullPointerException()
        } else {
            // Bit 4 set means the decoder stored a value read without a nullable wrapper.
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
     * Indices in serializers match descriptor element indices, so slots 6, 12 and 14 line up with
     * status, contextMenuEntries and bookeeType.
     */
    companion object {
        // Element serializers for the enum and list properties; null for all other indices.
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<hg3<Any?>?> = arrayOf(
            null, null, null, null, null, null,
            jy0.c("de.talnolor.ticketing.EntitlementStatus", EntitlementStatus.values()) as hg3<Any?>,
            null, null, null, null, null,
            ua(ContextMenuEntry.Serializer) as hg3<Any?>,
            null,
            jy0.c("de.talnolor.ticketing.EntitlementBookeeType", BookeeType.values()) as hg3<Any?>
        )

        fun serializer(): hg3<MobileEntitlementMetaData> =
            MobileEntitlementMetaDataSerializer
    }

    object MobileEntitlementMetaDataSerializer :
        wg1<MobileEntitlementMetaData> {
        /**
         * The element count 15 must equal the number of names added in init and the number of
         * child serializers.
         */
        override val descriptor: ov4 =
            ov4("de.talnolor.ticketing.MobileEntitlementMetaData", this, 15)

        /**
         * Names must be added in constructor order; the position of each name is the index used by
         * deserialize and serialize and the bit position in seenMask.
         */
        init {
            val pluginClassDesc = descriptor
            pluginClassDesc.k("bookingId", true)
            pluginClassDesc.k("description", true)
            // "id" is the only element marked false, matching the constructor that fails when bit
            // 4 is absent.
            pluginClassDesc.k("id", false)
            pluginClassDesc.k("name", true)
            pluginClassDesc.k("price", true)
            pluginClassDesc.k("provider", true)
            pluginClassDesc.k("status", true)
            pluginClassDesc.k("timeBought", true)
            pluginClassDesc.k("timeValidEnd", true)
            pluginClassDesc.k("timeValidStart", true)
            pluginClassDesc.k("type", true)
            pluginClassDesc.k("url", true)
            pluginClassDesc.k("contextMenuEntries", true)
            pluginClassDesc.k("displayState", true)
            pluginClassDesc.k("bookeeType", true)
        }

        /**
         * Order matches the descriptor indices; nullable properties wrap their serializer, while
         * id, contextMenuEntries and bookeeType do not, since they can never be null.
         */
        override fun childSerializers(): Array<hg3<*>> {
            return arrayOf<hg3<*>>(
                sl.c(w26.a),
                sl.c(w26.a),
                w26.a,
                sl.c(w26.a),
                sl.c(w26.a),
                sl.c(EntitlementProvider.Serializer),
                sl.c(serializers[6]!!),
                sl.c(w26.a),
                sl.c(w26.a),
                sl.c(w26.a),
                sl.c(w26.a),
                sl.c(w26.a),
                serializers[12]!!,
                sl.c(EntitlementDisplayState.Serializer),
                serializers[14]!!
            )
        }

        /**
         * Elements may arrive in any order or be absent; seenMask records which ones were read so
         * the secondary constructor can fill defaults for the rest.
         */
        override fun deserialize(decoder: fh0): MobileEntitlementMetaData {
            val desc = descriptor
            val beginStructure = decoder.b(desc)
            // The result of this call is not used; decoding always goes through the index loop
            // below.
            beginStructure.y()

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
            // Bit n is set when element n is read, so reading every element gives 32767, that is
            // 2^15 - 1.
            var seenMask = 0
            var decoding = true
            while (decoding) {
                // -1 means there are no more elements; an index outside 0..14 is rejected by the
                // else branch.
                val index = beginStructure.j(desc)
                when (index) {
                    -1 ->
                        decoding = false
                    0 -> {
                        // The previous value is passed in so a repeated key can be merged with or
                        // replace what was already read.
                        bookingId = beginStructure.u(desc, 0, w26.a, bookingId)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        description = beginStructure.u(desc, 1, w26.a, description)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        // "id" is read as a plain string with no previous value, so a second
                        // occurrence overwrites the first.
                        id = beginStructure.e(desc, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        name = beginStructure.u(desc, 3, w26.a, name)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        price = beginStructure.u(desc, 4, w26.a, price)
                        seenMask = seenMask or 16
                    }
                    5 -> {
                        provider = beginStructure.u(desc, 5, EntitlementProvider.Serializer, provider)
                        seenMask = seenMask or 32
                    }
                    6 -> {
                        status = beginStructure.u(desc, 6, serializers[6]!!, status)
                        seenMask = seenMask or 64
                    }
                    7 -> {
                        timeBought = beginStructure.u(desc, 7, w26.a, timeBought)
                        seenMask = seenMask or 128
                    }
                    8 -> {
                        timeValidEnd = beginStructure.u(desc, 8, w26.a, timeValidEnd)
                        seenMask = seenMask or 256
                    }
                    9 -> {
                        timeValidStart = beginStructure.u(desc, 9, w26.a, timeValidStart)
                        seenMask = seenMask or 512
                    }
                    10 -> {
                        type = beginStructure.u(desc, 10, w26.a, type)
                        seenMask = seenMask or 1024
                    }
                    11 -> {
                        url = beginStructure.u(desc, 11, w26.a, url)
                        seenMask = seenMask or 2048
                    }
                    12 -> {
                        // The list and enum slots use the non-nullable decode call, in line with
                        // their childSerializers entries that have no nullable wrapper.
                        contextMenuEntries = beginStructure.C(desc, 12, serializers[12]!!, contextMenuEntries)
                        seenMask = seenMask or 4096
                    }
                    13 -> {
                        displayState = beginStructure.u(desc, 13, EntitlementDisplayState.Serializer, displayState)
                        seenMask = seenMask or 8192
                    }
                    14 -> {
                        bookeeType = beginStructure.C(desc, 14, serializers[14]!!, bookeeType)
                        seenMask = seenMask or 16384
                    }
                    else ->
                        throw xq6(index)
                }
            }
            // The structure is ended only after the loop has seen -1, never from an early exit.
            beginStructure.c(desc)
            // The locals are typed Any? because the decode calls return Any?; the casts match the
            // serializer used at each index.
            @Suppress("UNCHECKED_CAST")
            return MobileEntitlementMetaData(
                seenMask,
                bookingId as String?,
                description as String?,
                id,
                name as String?,
                price as String?,
                provider as EntitlementProvider?,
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

        override fun serialize(encoder: vv0, value: MobileEntitlementMetaData) {
            val desc = descriptor
            val beginStructure = encoder.b(desc)
            // When the encoder asks for every element, even null or default values are written;
            // otherwise a property left at its default is omitted, so the reader's defaults
            // restore it.
            if (beginStructure.C(desc) || value.bookingId != null) {
                beginStructure.A(desc, 0, w26.a, value.bookingId)
            }
            if (beginStructure.C(desc) || value.description != null) {
                beginStructure.A(desc, 1, w26.a, value.description)
            }
            // "id" has no default, so it is always written, unlike every other property.
            beginStructure.B(2, value.id, desc)
            if (beginStructure.C(desc) || value.name != null) {
                beginStructure.A(desc, 3, w26.a, value.name)
            }
            if (beginStructure.C(desc) || value.price != null) {
                beginStructure.A(desc, 4, w26.a, value.price)
            }
            if (beginStructure.C(desc) || value.provider != null) {
                beginStructure.A(desc, 5, EntitlementProvider.Serializer, value.provider)
            }
            if (beginStructure.C(desc) || value.status != null) {
                beginStructure.A(desc, 6, serializers[6]!!, value.status)
            }
            if (beginStructure.C(desc) || value.timeBought != null) {
                beginStructure.A(desc, 7, w26.a, value.timeBought)
            }
            if (beginStructure.C(desc) || value.timeValidEnd != null) {
                beginStructure.A(desc, 8, w26.a, value.timeValidEnd)
            }
            if (beginStructure.C(desc) || value.timeValidStart != null) {
                beginStructure.A(desc, 9, w26.a, value.timeValidStart)
            }
            if (beginStructure.C(desc) || value.type != null) {
                beginStructure.A(desc, 10, w26.a, value.type)
            }
            if (beginStructure.C(desc) || value.url != null) {
                beginStructure.A(desc, 11, w26.a, value.url)
            }
            // The list counts as a default only when it equals an empty list, so a non-empty list
            // is always written.
            if (beginStructure.C(desc) || value.contextMenuEntries != emptyList<ContextMenuEntry>()) {
                beginStructure.o(desc, 12, serializers[12]!!, value.contextMenuEntries)
            }
            if (beginStructure.C(desc) || value.displayState != null) {
                beginStructure.A(desc, 13, EntitlementDisplayState.Serializer, value.displayState)
            }
            // UNKNOWN is the default and is skipped, so a reader without this field also gets
            // UNKNOWN.
            if (beginStructure.C(desc) || value.bookeeType != BookeeType.UNKNOWN) {
                beginStructure.o(desc, 14, serializers[14]!!, value.bookeeType)
            }
            beginStructure.c(desc)
        }

        /**
         * The class has no type parameters, so a shared array is returned.
         */
        override fun typeParametersSerializers(): Array<hg3<*>> {
            return e80.a
        }
    }
}
