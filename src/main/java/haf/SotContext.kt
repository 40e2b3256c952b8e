package haf

@no5
class SotContext {
    var calcDate: String? = null
    var calcTime: String? = null
    var cnLocX: Int? = null
    var ctLocX: Int? = null
    var ctSectX: Int? = null
    var jid: String? = null
    var locMode: LocationMode
    var masterCon: String? = null
    var pLocX: Int? = null
    var reqMode: RequestMode
    var sectX: Int? = null
    var tName: String? = null

    /**
     * Each delegate ties one property to a list of version tags. The serializer reads and writes
     * the backing fields directly, so these delegates take no part in encoding or decoding.
     */
    val calcDateDelegate = VersionDelegates.versioned(this::calcDate, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    val calcTimeDelegate = VersionDelegates.versioned(this::calcTime, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    val cnLocXDelegate = VersionDelegates.versioned(this::cnLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    val ctLocXDelegate = VersionDelegates.versioned(this::ctLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    // Delegates that are created but not kept
    init {
        VersionDelegates.versioned(this::ctSectX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
        VersionDelegates.versioned(this::jid, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    }

    val locModeDelegate = VersionDelegates.versionedWithDefault(LocationMode.UNKNOWN, this::locMode, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    init {
        // masterCon's list stops at DB.R22.08.a and has no DB.VD.* tags, unlike calcDate and most
        // other fields. reqMode is the same.
        VersionDelegates.versioned(this::masterCon, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    }

    val pLocXDelegate = VersionDelegates.versioned(this::pLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    init {
        // Like locModeDelegate, this gives UNKNOWN as the default for a non-nullable enum. Its tag
        // list has no DB.VD.* entries.
        VersionDelegates.versionedWithDefault(RequestMode.UNKNOWN, this::reqMode, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        VersionDelegates.versioned(this::sectX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    }

    val tNameDelegate = VersionDelegates.versioned(this::tName, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    // seen: bit mask of the fields present in the decoded input
    constructor(
        seen: Int,
        calcDate: String?,
        calcTime: String?,
        cnLocX: Int?,
        ctLocX: Int?,
        ctSectX: Int?,
        jid: String?,
        locMode: LocationMode?,
        masterCon: String?,
        pLocX: Int?,
        reqMode: RequestMode?,
        sectX: Int?,
        tName: String?
    ) {
        // The mask is ANDed with 0, so this test is always false and this branch never runs. With
        // 12 optional fields there are no required bits to check.
        if ((seen and 0) != 0) {
            d80.b(seen, 0, ContextSerializer.descriptor)
            throw NullPointerException()
        }
        // Each field takes the value passed in only when its bit in seen is set. Otherwise it
        // takes its default (null, or UNKNOWN for the two enums), so a value passed without its
        // bit is dropped. The bits follow descriptor order: 1 is calcDate, 2 calcTime, 4 cnLocX,
        // up to 2048 for tName.
        if ((seen and 1) == 0) {
            this.calcDate = null
        } else {
            this.calcDate = calcDate
        }
        if ((seen and 2) == 0) {
            this.calcTime = null
        } else {
            this.calcTime = calcTime
        }
        if ((seen and 4) == 0) {
            this.cnLocX = null
        } else {
            this.cnLocX = cnLocX
        }
        if ((seen and 8) == 0) {
            this.ctLocX = null
        } else {
            this.ctLocX = ctLocX
        }
        if ((seen and 16) == 0) {
            this.ctSectX = null
        } else {
            this.ctSectX = ctSectX
        }
        if ((seen and 32) == 0) {
            this.jid = null
        } else {
            this.jid = jid
        }
        // Bit 64 is locMode. When it is absent the field gets LocationMode.UNKNOWN, not null,
        // because locMode is non-nullable.
        if ((seen and 64) == 0) {
            this.locMode = LocationMode.UNKNOWN
        } else {
            // This throws NullPointerException if the bit is set but no LocationMode was passed.
            // deserialize sets bit 64 only after decoding index 6.
            this.locMode = locMode!!
        }
        if ((seen and 128) == 0) {
            this.masterCon = null
        } else {
            this.masterCon = masterCon
        }
        if ((seen and 256) == 0) {
            this.pLocX = null
        } else {
            this.pLocX = pLocX
        }
        // Bit 512 is reqMode and works like locMode: UNKNOWN when absent, and the value must be
        // non-null when present.
        if ((seen and 512) == 0) {
            this.reqMode = RequestMode.UNKNOWN
        } else {
            this.reqMode = reqMode!!
        }
        if ((seen and 1024) == 0) {
            this.sectX = null
        } else {
            this.sectX = sectX
        }
        if ((seen and 2048) == 0) {
            this.tName = null
        } else {
            this.tName = tName
        }
    }

    /**
     * The no-argument form leaves every nullable field null. It must set the two enum fields,
     * since they are non-nullable and have no initializer.
     */
    constructor() {
        this.locMode = LocationMode.UNKNOWN
        this.reqMode = RequestMode.UNKNOWN
    }

    fun getCnLocX2(): Int? {
        // properties[2] must stay the cnLocX entry. The properties array follows descriptor index
        // order, so reordering it would pass the wrong property to the delegate.
        return cnLocXDelegate.getValue(this, properties[2]) as Int?
    }

    companion object {
        @JvmField
        val properties: Array<dg3<Any>> = arrayOf(
            ao1.a(SotContext::class.java, "calcDate", "getCalcDate()Ljava/lang/String;", 0),
            ao1.a(SotContext::class.java, "calcTime", "getCalcTime()Ljava/lang/String;", 0),
            ao1.a(SotContext::class.java, "cnLocX", "getCnLocX()Ljava/lang/Integer;", 0),
            ao1.a(SotContext::class.java, "ctLocX", "getCtLocX()Ljava/lang/Integer;", 0),
            ao1.a(SotContext::class.java, "ctSectX", "getCtSectX()Ljava/lang/Integer;", 0),
            ao1.a(SotContext::class.java, "jid", "getJid()Ljava/lang/String;", 0),
            ao1.a(SotContext::class.java, "locMode", "getLocMode()Lde/talnolor/hci/model/HCISOTMode;", 0),
            ao1.a(SotContext::class.java, "masterCon", "getMasterCon()Ljava/lang/String;", 0),
            ao1.a(SotContext::class.java, "pLocX", "getPLocX()Ljava/lang/Integer;", 0),
            ao1.a(SotContext::class.java, "reqMode", "getReqMode()Lde/talnolor/hci/model/HCISOTRequestMode;", 0),
            ao1.a(SotContext::class.java, "sectX", "getSectX()Ljava/lang/Integer;", 0),
            ao1.a(SotContext::class.java, "tName", "getTName()Ljava/lang/String;", 0)
        )

        /**
         * The entries line up with descriptor indices. Only indices 6 (locMode) and 9 (reqMode)
         * need their own serializers; the rest are null and get built-in serializers in
         * childSerializers.
         */
        @JvmField
        val typeSerializers: Array<hg3<Any>?> = arrayOf(null, null, null, null, null, null, LocationMode.Companion.serializer(), null, null, RequestMode.Companion.serializer(), null, null) as Array<hg3<Any>?>

        fun serializer(): hg3<SotContext> {
            return ContextSerializer
        }
    }

    object ContextSerializer : wg1<SotContext> {
        override val descriptor: ao5

        init {
            // The descriptor has 12 elements, and the order of the k calls fixes each field's
            // index. serialize, deserialize, the seen bits and the properties array all rely on
            // this order. Every element is passed true, marking it optional.
            val serialDesc = ov4("de.talnolor.hci.model.HCISOTContext", this, 12)
            serialDesc.k("calcDate", true)
            serialDesc.k("calcTime", true)
            serialDesc.k("cnLocX", true)
            serialDesc.k("ctLocX", true)
            serialDesc.k("ctSectX", true)
            serialDesc.k("jid", true)
            serialDesc.k("locMode", true)
            serialDesc.k("masterCon", true)
            serialDesc.k("pLocX", true)
            serialDesc.k("reqMode", true)
            serialDesc.k("sectX", true)
            serialDesc.k("tName", true)
            descriptor = serialDesc
        }

        override fun typeParametersSerializers(): Array<hg3<*>> {
            return e80.a
        }

        override fun childSerializers(): Array<hg3<*>> {
            val typeSerializers = typeSerializers
            // The order must match the descriptor. String fields use sl.c(w26.a) and Int fields
            // use sl.c(f93.a). The two enums at 6 and 9 come from typeSerializers.
            return arrayOf(sl.c(w26.a), sl.c(w26.a), sl.c(f93.a), sl.c(f93.a), sl.c(f93.a), sl.c(w26.a), typeSerializers[6], sl.c(w26.a), sl.c(f93.a), typeSerializers[9], sl.c(f93.a), sl.c(w26.a)) as Array<hg3<*>>
        }

        override fun serialize(encoder: vv0, value: SotContext) {
            val serialDesc = descriptor
            val serialOutput = encoder.b(serialDesc)
            // A field is written only when the output's C check returns true or the value differs
            // from its default. So a null field, or an enum equal to UNKNOWN, is normally left
            // out, and decoding restores that same default.
            if (serialOutput.C(serialDesc) || value.calcDate != null) {
                serialOutput.A(serialDesc, 0, w26.a, value.calcDate)
            }
            if (serialOutput.C(serialDesc) || value.calcTime != null) {
                serialOutput.A(serialDesc, 1, w26.a, value.calcTime)
            }
            if (serialOutput.C(serialDesc) || value.cnLocX != null) {
                serialOutput.A(serialDesc, 2, f93.a, value.cnLocX)
            }
            if (serialOutput.C(serialDesc) || value.ctLocX != null) {
                serialOutput.A(serialDesc, 3, f93.a, value.ctLocX)
            }
            if (serialOutput.C(serialDesc) || value.ctSectX != null) {
                serialOutput.A(serialDesc, 4, f93.a, value.ctSectX)
            }
            if (serialOutput.C(serialDesc) || value.jid != null) {
                serialOutput.A(serialDesc, 5, w26.a, value.jid)
            }
            // The enums are compared against UNKNOWN rather than null, matching the defaults the
            // seen-mask constructor applies.
            if (serialOutput.C(serialDesc) || value.locMode != LocationMode.UNKNOWN) {
                serialOutput.o(serialDesc, 6, typeSerializers[6]!!, value.locMode)
            }
            if (serialOutput.C(serialDesc) || value.masterCon != null) {
                serialOutput.A(serialDesc, 7, w26.a, value.masterCon)
            }
            if (serialOutput.C(serialDesc) || value.pLocX != null) {
                serialOutput.A(serialDesc, 8, f93.a, value.pLocX)
            }
            if (serialOutput.C(serialDesc) || value.reqMode != RequestMode.UNKNOWN) {
                serialOutput.o(serialDesc, 9, typeSerializers[9]!!, value.reqMode)
            }
            if (serialOutput.C(serialDesc) || value.sectX != null) {
                serialOutput.A(serialDesc, 10, f93.a, value.sectX)
            }
            if (serialOutput.C(serialDesc) || value.tName != null) {
                serialOutput.A(serialDesc, 11, w26.a, value.tName)
            }
            // This ends the structure opened by encoder.b. It must run after all fields are
            // written.
            serialOutput.c(serialDesc)
        }

        override fun deserialize(decoder: fh0): SotContext {
            val serialDesc = descriptor
            val compositeDecoder = decoder.b(serialDesc)
            val typeSerializers = typeSerializers
            // The result of y() is not used, so fields are always read one by one through the
            // index loop below.
            compositeDecoder.y()
            var calcDate: Any? = null
            var calcTime: Any? = null
            var cnLocX: Any? = null
            var ctLocX: Any? = null
            var ctSectX: Any? = null
            var jid: Any? = null
            var locMode: Any? = null
            var masterCon: Any? = null
            var pLocX: Any? = null
            var reqMode: Any? = null
            var sectX: Any? = null
            var tName: Any? = null
            // Each decoded index ORs in bit (1 shl index). For example, reading only calcTime (1)
            // and locMode (6) gives 2 or 64 = 66. The constructor uses this mask to tell a missing
            // field from one decoded as null.
            var bitMask0 = 0

            var loop = true
            while (loop) {
                // -1 ends the loop. An index outside 0..11 throws xq6. If a field repeats, the
                // previous value is passed back to u or C, and its bit is simply set again.
                val index = compositeDecoder.j(serialDesc)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        calcDate = compositeDecoder.u(serialDesc, 0, w26.a, calcDate)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        calcTime = compositeDecoder.u(serialDesc, 1, w26.a, calcTime)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        cnLocX = compositeDecoder.u(serialDesc, 2, f93.a, cnLocX)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        ctLocX = compositeDecoder.u(serialDesc, 3, f93.a, ctLocX)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        ctSectX = compositeDecoder.u(serialDesc, 4, f93.a, ctSectX)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        jid = compositeDecoder.u(serialDesc, 5, w26.a, jid)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        // Enum fields use C with the typeSerializers entry instead of u, matching
                        // the o call used when writing. Their value is not nullable, unlike the u
                        // fields.
                        locMode = compositeDecoder.C(serialDesc, 6, typeSerializers[6]!!, locMode)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        masterCon = compositeDecoder.u(serialDesc, 7, w26.a, masterCon)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        pLocX = compositeDecoder.u(serialDesc, 8, f93.a, pLocX)
                        bitMask0 = bitMask0 or 256
                    }
                    9 -> {
                        reqMode = compositeDecoder.C(serialDesc, 9, typeSerializers[9]!!, reqMode)
                        bitMask0 = bitMask0 or 512
                    }
                    10 -> {
                        sectX = compositeDecoder.u(serialDesc, 10, f93.a, sectX)
                        bitMask0 = bitMask0 or 1024
                    }
                    11 -> {
                        tName = compositeDecoder.u(serialDesc, 11, w26.a, tName)
                        bitMask0 = bitMask0 or 2048
                    }
                    else -> throw xq6(index)
                }
            }
            // The structure is closed before building the object, so the decoder is finished even
            // though construction can still throw. For example, it throws if an enum bit is set
            // while its value is null.
            compositeDecoder.c(serialDesc)
            // The raw Any? locals are cast to their field types here. Their order must match the
            // constructor's parameter order, which is the descriptor order.
            return SotContext(bitMask0, calcDate as String?, calcTime as String?, cnLocX as Int?, ctLocX as Int?, ctSectX as Int?, jid as String?, locMode as LocationMode?, masterCon as String?, pLocX as Int?, reqMode as RequestMode?, sectX as Int?, tName as String?)
        }
    }
}
