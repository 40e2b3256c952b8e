package ellazo

/**
 * Group information made of four lists of [GroupItem]s (`fds`, `fqs`, `pds`, `pqs`).
 * Each list is optional in the serialized form and defaults to an empty list.
 */
@no5
class HciGroupInfo {
    val fds: List<GroupItem>
    val fqs: List<GroupItem>
    val pds: List<GroupItem>
    val pqs: List<GroupItem>

    constructor() {
        fds = emptyList()
        fqs = emptyList()
        pds = emptyList()
        pqs = emptyList()
    }

    // Used by the serializer: each bit of seen marks a decoded field, the others keep their empty default.
    constructor(seen: Int, fds: List<GroupItem>?, fqs: List<GroupItem>?, pds: List<GroupItem>?, pqs: List<GroupItem>?) {
        if ((seen and 0) != 0) {
            d80.b(seen, 0, Serializer.descriptor)
        }
        // Bits are fds 1, fqs 2, pds 4, pqs 8. For example, seen = 5 gives decoded fds and pds,
        // while fqs and pqs become empty. A set bit requires a non-null list, or !! throws.
        this.fds = if ((seen and 1) == 0) emptyList() else fds!!
        this.fqs = if ((seen and 2) == 0) emptyList() else fqs!!
        this.pds = if ((seen and 4) == 0) emptyList() else pds!!
        this.pqs = if ((seen and 8) == 0) emptyList() else pqs!!
    }

    object Serializer : wg1<HciGroupInfo> {
        override val descriptor: ao5 =
            ov4("de.talnolor.hci.model.HCIGroupInfo", Serializer, 4).apply {
                k("fds", true)
                k("fqs", true)
                k("pds", true)
                k("pqs", true)
            }

        override fun childSerializers(): Array<hg3<*>> {
            // The order must follow descriptor indices 0 to 3, since each index selects the
            // serializer at the same position.
            return arrayOf(serializers[0], serializers[1], serializers[2], serializers[3])
        }

        override fun deserialize(decoder: fh0): HciGroupInfo {
            val descriptor = descriptor
            val beginStructure = decoder.b(descriptor)
            val serializers = serializers
            beginStructure.y()
            var fds: List<GroupItem>? = null
            var fqs: List<GroupItem>? = null
            var pds: List<GroupItem>? = null
            var pqs: List<GroupItem>? = null
            var decodingComplete = true
            var decodedFields = 0

            // Reads element indices until -1 ends the structure. Fields may arrive in any order or
            // not at all.
            while(decodingComplete) {
                val index = beginStructure.j(descriptor)
                decodingComplete = when {
                    index == -1 -> false

                    index == 0 -> {
                        // The current value is passed back in, so a field that appears twice is
                        // decoded with its earlier value at hand.
                        fds = beginStructure.C(descriptor, 0, serializers[0], fds)
                        // Records that fds was present, so the constructor keeps it instead of
                        // substituting an empty list.
                        decodedFields = decodedFields or 1
                        true
                    }

                    index == 1 -> {
                        fqs = beginStructure.C(descriptor, 1, serializers[1], fqs)
                        decodedFields = decodedFields or 2
                        true
                    }

                    index == 2 -> {
                        pds = beginStructure.C(descriptor, 2, serializers[2], pds)
                        decodedFields = decodedFields or 4
                        true
                    }

                    index == 3 -> {
                        pqs = beginStructure.C(descriptor, 3, serializers[3], pqs)
                        decodedFields = decodedFields or 8
                        true
                    }

                    else -> throw xq6(index)
                }
            }

            beginStructure.c(descriptor)
            // Fields whose bit stays clear come out as empty lists, never null.
            return HciGroupInfo(decodedFields, fds, fqs, pds, pqs)
        }

        override fun serialize(encoder: vv0, value: HciGroupInfo) {
            val descriptor = descriptor
            val beginStructure = encoder.b(descriptor)
            val outerThis = Companion
            val defaultDense: List<GroupItem> = emptyList()
            val serializers = serializers

            // An empty list is written only when the first condition holds. Otherwise it is
            // omitted, and decoding restores it as empty because its bit stays clear.
            if (beginStructure.C(descriptor) || value.fds != defaultDense) {
                beginStructure.o(descriptor, 0, serializers[0], value.fds)
            }

            if (beginStructure.C(descriptor) || value.fqs != defaultDense) {
                beginStructure.o(descriptor, 1, serializers[1], value.fqs)
            }

            if (beginStructure.C(descriptor) || value.pds != defaultDense) {
                beginStructure.o(descriptor, 2, serializers[2], value.pds)
            }

            if (beginStructure.C(descriptor) || value.pqs != defaultDense) {
                beginStructure.o(descriptor, 3, serializers[3], value.pqs)
            }

            beginStructure.c(descriptor)
        }

        override fun typeParametersSerializers(): Array<hg3<*>> {
            return e80.a
        }
    }

    companion object {
        // One list serializer per field, in descriptor order.
        @JvmField
        val serializers: Array<hg3<List<GroupItem>>> = arrayOf(
            ua(GroupItem.Serializer),
            ua(GroupItem.Serializer),
            ua(GroupItem.Serializer),
            ua(GroupItem.Serializer)
        )

        fun serializer(): hg3<HciGroupInfo> = Serializer
    }
}
