/*
 * Models a context record with twelve optional fields and serializes it through a hand-written
 * kotlinx.serialization GeneratedSerializer. The file-level annotations let it reach internal
 * library helpers such as PluginGeneratedSerialDescriptor and throwMissingFieldException.
 * deserialize reads elements by index into local slots and marks each one seen as bit 1 shl index
 * in a mask. It then hands mask and values to the bit-mask constructor, which gives absent fields
 * null or, for the two enum fields, UNKNOWN. serialize writes a field only when it differs from
 * that default or the format asks for defaults. The descriptor order, the properties array, the
 * typeSerializers array and the bit positions all share one index scheme from 0 to 11.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package haf

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import de.talnolor.hci.model.HCISOTMode
import de.talnolor.hci.model.HCISOTRequestMode
import ellazo.DbVersionCheck
import ellazo.HciModelEnumSerializer
import kotlin.reflect.KProperty1

/**
 * Binds ContextSerializer as the class serializer, so any added, removed or reordered field must
 * be changed by hand in the descriptor, childSerializers, serialize, deserialize, the bit-mask
 * constructor, properties and typeSerializers together.
 */
@Serializable(with = SotContext.ContextSerializer::class)
class SotContext {
    /**
     * Nullable fields start as null, which is also the value serialize treats as the default and
     * skips.
     */
    var calcDate: String? = null
    var calcTime: String? = null
    var cnLocX: Int? = null
    var ctLocX: Int? = null
    var ctSectX: Int? = null
    var jid: String? = null
    /**
     * Has no initializer, so each constructor must assign it; both fall back to
     * LocationMode.UNKNOWN when no value is given.
     */
    var locMode: LocationMode
    var masterCon: String? = null
    var pLocX: Int? = null
    /**
     * Same rule as locMode: no initializer, and RequestMode.UNKNOWN is the fallback in both
     * constructors and the default that serialize skips.
     */
    var reqMode: RequestMode
    var sectX: Int? = null
    var tName: String? = null

    /**
     * Each kept delegate is built by DbVersionCheck.delegate from a bound property reference and a
     * list of version tags. Property initializers and init blocks run in declaration order before
     * either constructor body, so the nullable fields above already hold null here.
     */
    val calcDateDelegate = DbVersionCheck.delegate(this::calcDate, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    val calcTimeDelegate = DbVersionCheck.delegate(this::calcTime, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * This is the delegate read by getCnLocX2.
     */
    val cnLocXDelegate = DbVersionCheck.delegate(this::cnLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    val ctLocXDelegate = DbVersionCheck.delegate(this::ctLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    // Delegates that are created but not kept
    init {
        DbVersionCheck.delegate(this::ctSectX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
        DbVersionCheck.delegate(this::jid, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    }

    /**
     * Receives UNKNOWN as its default, the same value the constructors fall back to. locMode
     * itself is not yet assigned at this point, because constructor bodies run after all
     * initializers.
     */
    val locModeDelegate = DbVersionCheck.delegateWithDefault(LocationMode.UNKNOWN, this::locMode, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    init {
        // The tag list for masterCon ends before the DB.VD entries that most other fields carry.
        DbVersionCheck.delegate(this::masterCon, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    }

    /**
     * Built the same way as the other kept delegates, from the pLocX reference and the full tag
     * list.
     */
    val pLocXDelegate = DbVersionCheck.delegate(this::pLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    init {
        // Like masterCon, the reqMode tag list ends before the DB.VD entries.
        DbVersionCheck.delegateWithDefault(RequestMode.UNKNOWN, this::reqMode, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        DbVersionCheck.delegate(this::sectX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    }

    /**
     * Last kept delegate; the tag list matches calcDate's.
     */
    val tNameDelegate = DbVersionCheck.delegate(this::tName, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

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
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, ContextSerializer.descriptor)
            throw NullPointerException()
        }
        // Bit 1 shl i marks element i as present; a clear bit replaces whatever argument was
        // passed with the default. For example, seen = 513 (1 + 512) keeps calcDate and reqMode
        // and resets the other ten fields.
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
        // For a non-null enum, a clear bit 64 gives UNKNOWN. A set bit requires a non-null
        // locMode, otherwise the !! throws NullPointerException.
        if ((seen and 64) == 0) {
            this.locMode = LocationMode.UNKNOWN
        } else {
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
        // Bit 512 works like bit 64: clear gives RequestMode.UNKNOWN, set requires a non-null
        // reqMode for the !! to pass.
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
     * Used for plain construction; only the two non-null enums need explicit values, since the
     * nullable fields were already set to null by their initializers.
     */
    constructor() {
        this.locMode = LocationMode.UNKNOWN
        this.reqMode = RequestMode.UNKNOWN
    }

    /**
     * Reads cnLocX through its stored delegate instead of the backing field. properties[2] is the
     * cnLocX reference, matching element 2 in the descriptor.
     */
    fun getCnLocX2(): Int? {
        return cnLocXDelegate.getValue(this, properties[2]) as Int?
    }

    companion object {
        /**
         * Property references listed in descriptor order, so properties[i] is the field behind
         * element i and bit 1 shl i.
         */
        @JvmField
        val properties: Array<KProperty1<SotContext, *>> = arrayOf(
            SotContext::calcDate,
            SotContext::calcTime,
            SotContext::cnLocX,
            SotContext::ctLocX,
            SotContext::ctSectX,
            SotContext::jid,
            SotContext::locMode,
            SotContext::masterCon,
            SotContext::pLocX,
            SotContext::reqMode,
            SotContext::sectX,
            SotContext::tName
        )

        /**
         * Holds the two enum serializers at indexes 6 and 9, the locMode and reqMode elements;
         * every other slot is null. serialize and deserialize apply !! to those two slots, so both
         * must stay non-null.
         */
        @JvmField
        val typeSerializers: Array<KSerializer<Any>?> = arrayOf<KSerializer<*>?>(null, null, null, null, null, null, LocationModeSerializer, null, null, RequestModeSerializer, null, null) as Array<KSerializer<Any>?>
    }

    /**
     * Implements GeneratedSerializer so library code can read childSerializers and
     * typeParametersSerializers just as it would for a plugin-generated serializer.
     */
    object ContextSerializer : GeneratedSerializer<SotContext> {
        override val descriptor: SerialDescriptor

        init {
            // Registers 12 elements under a fixed serial name. Passing this lets the descriptor
            // obtain element descriptors from childSerializers.
            val serialDesc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCISOTContext", this, 12)
            // The true flag marks each element optional, so a document may omit any key; absent
            // keys are filled in by the bit-mask constructor.
            serialDesc.addElement("calcDate", true)
            serialDesc.addElement("calcTime", true)
            serialDesc.addElement("cnLocX", true)
            serialDesc.addElement("ctLocX", true)
            serialDesc.addElement("ctSectX", true)
            serialDesc.addElement("jid", true)
            serialDesc.addElement("locMode", true)
            serialDesc.addElement("masterCon", true)
            serialDesc.addElement("pLocX", true)
            serialDesc.addElement("reqMode", true)
            serialDesc.addElement("sectX", true)
            serialDesc.addElement("tName", true)
            descriptor = serialDesc
        }

        /**
         * SotContext has no type parameters, so the list is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val typeSerializers = typeSerializers
            // The order must match the descriptor. String fields use StringSerializer.nullable and Int fields
            // use IntSerializer.nullable. The two enums at 6 and 9 come from typeSerializers.
            return arrayOf(StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, typeSerializers[6], StringSerializer.nullable, IntSerializer.nullable, typeSerializers[9], IntSerializer.nullable, StringSerializer.nullable) as Array<KSerializer<*>>
        }

        /**
         * Writes the elements in index order between beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: SotContext) {
            val serialDesc = descriptor
            val serialOutput = encoder.beginStructure(serialDesc)
            // With a format that does not encode defaults, a null field is left out. For example,
            // a SotContext with only jid set writes just element 5.
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 0) || value.calcDate != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.calcDate)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 1) || value.calcTime != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.calcTime)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 2) || value.cnLocX != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 2, IntSerializer, value.cnLocX)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 3) || value.ctLocX != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 3, IntSerializer, value.ctLocX)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 4) || value.ctSectX != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 4, IntSerializer, value.ctSectX)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 5) || value.jid != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, value.jid)
            }
            // For the enum fields the default is UNKNOWN rather than null, and the non-nullable
            // encode call is used with the serializer from typeSerializers[6].
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 6) || value.locMode != LocationMode.UNKNOWN) {
                serialOutput.encodeSerializableElement(serialDesc, 6, typeSerializers[6]!!, value.locMode)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 7) || value.masterCon != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, value.masterCon)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 8) || value.pLocX != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 8, IntSerializer, value.pLocX)
            }
            // Same pattern for reqMode, using typeSerializers[9] and RequestMode.UNKNOWN.
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 9) || value.reqMode != RequestMode.UNKNOWN) {
                serialOutput.encodeSerializableElement(serialDesc, 9, typeSerializers[9]!!, value.reqMode)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 10) || value.sectX != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 10, IntSerializer, value.sectX)
            }
            if (serialOutput.shouldEncodeElementDefault(serialDesc, 11) || value.tName != null) {
                serialOutput.encodeNullableSerializableElement(serialDesc, 11, StringSerializer, value.tName)
            }
            // Closes the structure opened above, after the last element.
            serialOutput.endStructure(serialDesc)
        }

        /**
         * Gathers whatever elements appear, in any order, and builds the object only after the
         * structure is closed.
         */
        override fun deserialize(decoder: Decoder): SotContext {
            val serialDesc = descriptor
            val compositeDecoder = decoder.beginStructure(serialDesc)
            val typeSerializers = typeSerializers
            // Its result is not used, so elements are always read through the decodeElementIndex
            // loop below, which also accepts keys in any order.
            compositeDecoder.decodeSequentially()
            // The slots are typed Any? so each can be passed back as the previous value on a
            // repeated key. They are cast to their declared types only in the final constructor
            // call.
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
            // Collects one bit per element read, using the same positions the bit-mask constructor
            // tests.
            var bitMask0 = 0

            var loop = true
            while (loop) {
                // -1 ends the structure. Any index outside 0 to 11 reaches the else branch and
                // throws UnknownFieldException.
                val index = compositeDecoder.decodeElementIndex(serialDesc)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        calcDate = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, calcDate)
                        // A repeated key decodes again with the earlier value passed in, and
                        // setting a bit a second time changes nothing.
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        calcTime = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, calcTime)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        cnLocX = compositeDecoder.decodeNullableSerializableElement(serialDesc, 2, IntSerializer, cnLocX)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        ctLocX = compositeDecoder.decodeNullableSerializableElement(serialDesc, 3, IntSerializer, ctLocX)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        ctSectX = compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, IntSerializer, ctSectX)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        jid = compositeDecoder.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, jid)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        // The enum elements use the non-nullable decode call with the serializer
                        // stored in typeSerializers[6].
                        locMode = compositeDecoder.decodeSerializableElement(serialDesc, 6, typeSerializers[6]!!, locMode)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        masterCon = compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, StringSerializer, masterCon)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        pLocX = compositeDecoder.decodeNullableSerializableElement(serialDesc, 8, IntSerializer, pLocX)
                        bitMask0 = bitMask0 or 256
                    }
                    9 -> {
                        // Decoded with typeSerializers[9], like locMode; the !! requires that slot
                        // to be set.
                        reqMode = compositeDecoder.decodeSerializableElement(serialDesc, 9, typeSerializers[9]!!, reqMode)
                        bitMask0 = bitMask0 or 512
                    }
                    10 -> {
                        sectX = compositeDecoder.decodeNullableSerializableElement(serialDesc, 10, IntSerializer, sectX)
                        bitMask0 = bitMask0 or 1024
                    }
                    11 -> {
                        tName = compositeDecoder.decodeNullableSerializableElement(serialDesc, 11, StringSerializer, tName)
                        bitMask0 = bitMask0 or 2048
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // The structure is closed before the object is built, so a decoder error at the end
            // stops construction.
            compositeDecoder.endStructure(serialDesc)
            // Casts each slot back to its field type. For input holding only locMode the mask is
            // 64, so locMode keeps the decoded value, reqMode becomes UNKNOWN and the ten nullable
            // fields stay null.
            return SotContext(bitMask0, calcDate as String?, calcTime as String?, cnLocX as Int?, ctLocX as Int?, ctSectX as Int?, jid as String?, locMode as LocationMode?, masterCon as String?, pLocX as Int?, reqMode as RequestMode?, sectX as Int?, tName as String?)
        }
    }
}

/**
 * The two aliases give the imported enum types the names used by the fields and constructors.
 */
typealias LocationMode = HCISOTMode
typealias RequestMode = HCISOTRequestMode

/**
 * Each object passes its enum's Java class to HciModelEnumSerializer. These two objects are the
 * entries at indexes 6 and 9 of typeSerializers.
 */
object LocationModeSerializer : HciModelEnumSerializer<HCISOTMode>(HCISOTMode::class.java)
object RequestModeSerializer : HciModelEnumSerializer<HCISOTRequestMode>(HCISOTRequestMode::class.java)
