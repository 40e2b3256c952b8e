package ellazo

/**
 * Bitmask constructor: bit n of seen is set when the field at descriptor index n was present in
 * the input.
 */
@no5
class ConnectionScoreGroup(
    seen: Int,
    grpId: String?,
    initScoringType: ConnectionScoringType?,
    conScoringL: List<BitmaskItem>?,
    msgL: List<GlobalMessage>?,
    requests: List<ConnectionGroupRequest>?,
    subL: List<ConnectionScoreGroup>?,
    bitmask: Int?,
    icoX: Int?,
    name: String?,
    scrollable: Boolean
) {
    val grpId: String
    val initScoringType: ConnectionScoringType
    val conScoringL: List<BitmaskItem>
    val msgL: List<GlobalMessage>
    val requests: List<ConnectionGroupRequest>
    val subL: List<ConnectionScoreGroup>
    val bitmask: Int?
    val icoX: Int?
    val name: String?
    val scrollable: Boolean

    init {
        // bits 0..2 mark the required fields grpid, initScoringType and conScoringL
        if (7 != (seen and 7)) {
            d80.b(seen, 7, HciConnectionScoreGroupSerializer.descriptor)
        }
        this.grpId = grpId!!
        this.initScoringType = initScoringType!!
        this.conScoringL = conScoringL!!
        // Bits 0x8 to 0x200 guard the optional fields; an absent field takes its default of empty
        // list, null or false.
        this.msgL = if ((seen and 0x8) == 0) emptyList() else msgL!!
        this.requests = if ((seen and 0x10) == 0) emptyList() else requests!!
        this.subL = if ((seen and 0x20) == 0) emptyList() else subL!!
        this.bitmask = if ((seen and 0x40) == 0) null else bitmask
        this.icoX = if ((seen and 0x80) == 0) null else icoX
        this.name = if ((seen and 0x100) == 0) null else name
        this.scrollable = if ((seen and 0x200) == 0) false else scrollable
    }

    /**
     * The field order here must match the descriptor indices and the bits of seen in the
     * constructor.
     */
    object HciConnectionScoreGroupSerializer : wg1<ConnectionScoreGroup> {

        /**
         * The true flags mark fields 3 to 9 as optional, which matches the defaults in init.
         */
        override val descriptor: ao5 = ov4("de.talnolor.hci.model.HCIConnectionScoreGroup", this, 10).apply {
            k("grpid", false)
            k("initScoringType", false)
            k("conScoringL", false)
            k("msgL", true)
            k("requests", true)
            k("subL", true)
            k("bitmask", true)
            k("icoX", true)
            k("name", true)
            k("scrollable", true)
        }

        override fun childSerializers(): Array<hg3<*>?> {
            val kSerializerArr = fieldSerializers
            // Indices 0 and 6 to 9 use fixed primitive serializers. The nullable wrappers on 6 to
            // 8 match the Int? and String? properties.
            return arrayOf(w26.a, kSerializerArr[1], kSerializerArr[2], kSerializerArr[3], kSerializerArr[4], kSerializerArr[5], sl.c(f93.a), sl.c(f93.a), sl.c(w26.a), wj.a_4)
        }

        override fun serialize(encoder: vv0, value: ConnectionScoreGroup) {
            val desc: ao5 = descriptor
            val beginStructure = encoder.b(desc)
            beginStructure.B(0, value.grpId, desc)
            val kSerializerArr = fieldSerializers
            beginStructure.o(desc, 1, kSerializerArr[1], value.initScoringType)
            beginStructure.o(desc, 2, kSerializerArr[2], value.conScoringL)
            // An optional field is written only when it differs from its default, unless C(desc)
            // asks for defaults to be encoded.
            if (beginStructure.C(desc) || value.msgL != emptyList<GlobalMessage>()) {
                beginStructure.o(desc, 3, kSerializerArr[3], value.msgL)
            }
            if (beginStructure.C(desc) || value.requests != emptyList<ConnectionGroupRequest>()) {
                beginStructure.o(desc, 4, kSerializerArr[4], value.requests)
            }
            if (beginStructure.C(desc) || value.subL != emptyList<ConnectionScoreGroup>()) {
                beginStructure.o(desc, 5, kSerializerArr[5], value.subL)
            }
            if (beginStructure.C(desc) || value.bitmask != null) {
                beginStructure.A(desc, 6, f93.a, value.bitmask)
            }
            if (beginStructure.C(desc) || value.icoX != null) {
                beginStructure.A(desc, 7, f93.a, value.icoX)
            }
            if (beginStructure.C(desc) || value.name != null) {
                beginStructure.A(desc, 8, w26.a, value.name)
            }
            if (beginStructure.C(desc) || value.scrollable) {
                beginStructure.e(desc, 9, value.scrollable)
            }
            beginStructure.c(desc)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: fh0): ConnectionScoreGroup {
            val desc: ao5 = descriptor
            val beginStructure = decoder.b(desc)
            val kSerializerArr = fieldSerializers
            // The return value of y() is not used, so fields are always read through the index
            // loop.
            beginStructure.y()
            var grpId: String? = null
            var initScoringType: Any? = null
            var conScoringL: Any? = null
            var msgL: Any? = null
            var requests: Any? = null
            var subL: Any? = null
            var bitmask: Int? = null
            var icoX: Int? = null
            var name: String? = null
            var scrollable = false
            var seen = 0
            // The loop runs until j returns -1. Each index decodes its field and sets the matching
            // bit, so index 4 sets 16.
            var pending = 1
            while (pending != 0) {
                val j: Int = beginStructure.j(desc)
                when (j) {
                    -1 -> pending = 0
                    0 -> {
                        grpId = beginStructure.e(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The previous value is passed in so that a repeated key can build on what
                        // was already decoded.
                        initScoringType = beginStructure.C(desc, 1, kSerializerArr[1], initScoringType)
                        seen = seen or 2
                    }
                    2 -> {
                        conScoringL = beginStructure.C(desc, 2, kSerializerArr[2], conScoringL)
                        seen = seen or 4
                    }
                    3 -> {
                        msgL = beginStructure.C(desc, 3, kSerializerArr[3], msgL)
                        seen = seen or 8
                    }
                    4 -> {
                        requests = beginStructure.C(desc, 4, kSerializerArr[4], requests)
                        seen = seen or 16
                    }
                    5 -> {
                        subL = beginStructure.C(desc, 5, kSerializerArr[5], subL)
                        seen = seen or 32
                    }
                    6 -> {
                        bitmask = beginStructure.u(desc, 6, f93.a, bitmask)
                        seen = seen or 64
                    }
                    7 -> {
                        icoX = beginStructure.u(desc, 7, f93.a, icoX)
                        seen = seen or 128
                    }
                    8 -> {
                        name = beginStructure.u(desc, 8, w26.a, name)
                        seen = seen or 256
                    }
                    9 -> {
                        scrollable = beginStructure.f(desc, 9)
                        seen = seen or 512
                    }
                    else -> throw xq6(j)
                }
            }
            beginStructure.c(desc)
            // The casts only assert the types. Presence is checked by the constructor through
            // seen.
            return ConnectionScoreGroup(seen, grpId, initScoringType as ConnectionScoringType?, conScoringL as List<BitmaskItem>?, msgL as List<GlobalMessage>?, requests as List<ConnectionGroupRequest>?, subL as List<ConnectionScoreGroup>?, bitmask, icoX, name, scrollable)
        }

        override fun typeParametersSerializers(): Array<hg3<*>> {
            return e80.a
        }
    }

    companion object {
        // element serializers by field index; null where the serializer object picks a fixed one
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val fieldSerializers: Array<hg3<Any?>?> = arrayOf(
            null, ConnectionScoringType.serializer(), ua(BitmaskItem.serializer()), ua(GlobalMessage.serializer()),
            ua(ConnectionGroupRequest.serializer()), ua(HciConnectionScoreGroupSerializer), null, null, null, null
        ) as Array<hg3<Any?>?>

        public fun serializer(): hg3<ConnectionScoreGroup> {
            return HciConnectionScoreGroupSerializer
        }
    }
}
