/*
 * Defines a tariff-ticket model with 21 optional elements, mapped to and from a structured format
 * by a hand-written kotlinx serializer. Serializing writes an element only when its value differs
 * from its default (null, or -1 for the four non-null Ints) or when the format asks for defaults.
 * Deserializing reads elements by index, records each one in a bit mask and passes that mask to
 * the seen constructor, which stores a default for every unset bit. Both constructors then
 * register the nine var properties with DbVersionCheck, and the companion lists the same nine as
 * property references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package ellazo

import haf.PriceInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The annotation names TariffTicketSerializer as this class's serializer, so descriptor,
 * childSerializers, serialize, deserialize and the seen constructor must all keep one shared index
 * order.
 */
@Serializable(with = ViaLocation.TariffTicketSerializer::class)
class ViaLocation {

    companion object Companion {
        // Reflective references to the properties that are registered with LazyFactory2
        @JvmField
        val propertyRefs = arrayOf(
            PropertyReferences.mutableProperty(ViaLocation::class.java, "destLocId", "getDestLocId()I", 0),
            PropertyReferences.mutableProperty(ViaLocation::class.java, "fValDate", "getFValDate()Ljava/lang/String;", 0),
            PropertyReferences.mutableProperty(ViaLocation::class.java, "fValTime", "getFValTime()Ljava/lang/String;", 0),
            PropertyReferences.mutableProperty(ViaLocation::class.java, "outputName", "getOutputName()Ljava/lang/String;", 0),
            PropertyReferences.mutableProperty(ViaLocation::class.java, "startLocId", "getStartLocId()I", 0),
            PropertyReferences.mutableProperty(ViaLocation::class.java, "tValDate", "getTValDate()Ljava/lang/String;", 0),
            PropertyReferences.mutableProperty(ViaLocation::class.java, "tValTime", "getTValTime()Ljava/lang/String;", 0),
            PropertyReferences.mutableProperty(ViaLocation::class.java, "typeKey", "getTypeKey()I", 0),
            PropertyReferences.mutableProperty(ViaLocation::class.java, "viaLocId", "getViaLocId()I", 0)
        )

    }
    /**
     * The property declaration order matches the element indices 0..20 used by the serializer and
     * by the seen bit mask.
     */
    val extCont: HciExtraEntry?
    val price: PriceInfo?
    val addData: String?
    val desc: String?
    var destLocId: Int
    /**
     * Index 5. Nullable fields such as this one default to null and go through
     * encodeNullableSerializableElement; only destLocId, startLocId, typeKey and viaLocId are
     * non-null Ints, which use encodeIntElement and default to -1.
     */
    val dtl: String?
    val fSecId: String?
    val fStopRefX: Int?
    var fValDate: String?
    var fValTime: String?
    val icoX: Int?
    val name: String?
    var outputName: String?
    var startLocId: Int
    val tSecId: String?
    val tStopRefX: Int?
    var tValDate: String?
    var tValTime: String?
    var typeKey: Int
    var viaLocId: Int
    /**
     * Index 20, the highest, so its mask bit 1048576 (1 shl 20) is the top bit in use. A field
     * added after it would need index 21, a new addElement, a new child serializer and a larger
     * element count.
     */
    val deeplinkUrl: String?

    object TariffTicketSerializer : GeneratedSerializer<ViaLocation> {
        // Built once, when the object is initialized, and then reused by serialize, by deserialize
        // and by the seen constructor's missing-field check, all of which look up elements by the
        // indices added below.
        override val descriptor: SerialDescriptor = run {
            // The serial name is the wire type name rather than this class's name. The element
            // count of 21 must equal the number of addElement calls.
            val serialDesc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffTicket", this, 21)
            // The true argument marks the element optional, so a decoder accepts input that omits
            // it. All 21 elements are optional, which matches the required mask of 0 tested in the
            // seen constructor.
            serialDesc.addElement("extCont", true)
            serialDesc.addElement("price", true)
            serialDesc.addElement("addData", true)
            serialDesc.addElement("desc", true)
            serialDesc.addElement("destLocId", true)
            serialDesc.addElement("dtl", true)
            serialDesc.addElement("fSecId", true)
            serialDesc.addElement("fStopRefX", true)
            serialDesc.addElement("fValDate", true)
            serialDesc.addElement("fValTime", true)
            serialDesc.addElement("icoX", true)
            serialDesc.addElement("name", true)
            serialDesc.addElement("outputName", true)
            serialDesc.addElement("startLocId", true)
            serialDesc.addElement("tSecId", true)
            serialDesc.addElement("tStopRefX", true)
            serialDesc.addElement("tValDate", true)
            serialDesc.addElement("tValTime", true)
            serialDesc.addElement("typeKey", true)
            serialDesc.addElement("viaLocId", true)
            serialDesc.addElement("deeplinkUrl", true)
            serialDesc
        }

        // Serializers are returned in element index order and must line up one-to-one with the
        // descriptor's elements.
        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            val intSerializer = Int.serializer()
            // Only indices 4, 13, 18 and 19 use the plain Int serializer, matching the non-null
            // Int fields. Every other entry is nullable, so an explicit null in the input is
            // accepted for those elements.
            return arrayOf(
                HCIExternalContent.serializer().nullable,
                PriceInfo.serializer().nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                intSerializer,
                stringSerializer.nullable,
                stringSerializer.nullable,
                intSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                intSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                intSerializer,
                stringSerializer.nullable,
                intSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                intSerializer,
                intSerializer,
                stringSerializer.nullable
            )
        }

        // Opens one structure, writes the elements in index order and closes it again.
        override fun serialize(encoder: Encoder, value: ViaLocation) {
            val serialDesc: SerialDescriptor = this.descriptor
            val output = encoder.beginStructure(serialDesc)
            // An element is written if the format wants defaults or the value is not its default.
            // With Json and encodeDefaults off, a fresh ViaLocation() encodes to {}, and an
            // instance with only name set encodes to just that key.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.extCont != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, HCIExternalContent.serializer(), value.extCont)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.price != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, PriceInfo.serializer(), value.price)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.addData != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.addData)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.desc != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.desc)
            }
            // The Int default is -1, not 0: destLocId = 0 is written, while destLocId = -1 is
            // skipped. This matches the -1 that the seen constructor restores when index 4 is
            // missing.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.destLocId != -1) {
                output.encodeIntElement(serialDesc, 4, value.destLocId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.dtl != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.dtl)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.fSecId != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), value.fSecId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || value.fStopRefX != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, Int.serializer(), value.fStopRefX)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || value.fValDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), value.fValDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || value.fValTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), value.fValTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || value.icoX != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, Int.serializer(), value.icoX)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || value.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), value.name)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || value.outputName != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, String.serializer(), value.outputName)
            }
            // The same -1 rule as index 4 applies here and to indices 18 and 19.
            if (output.shouldEncodeElementDefault(serialDesc, 13) || value.startLocId != -1) {
                output.encodeIntElement(serialDesc, 13, value.startLocId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || value.tSecId != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, String.serializer(), value.tSecId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || value.tStopRefX != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, Int.serializer(), value.tStopRefX)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || value.tValDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, String.serializer(), value.tValDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || value.tValTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, String.serializer(), value.tValTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || value.typeKey != -1) {
                output.encodeIntElement(serialDesc, 18, value.typeKey)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || value.viaLocId != -1) {
                output.encodeIntElement(serialDesc, 19, value.viaLocId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || value.deeplinkUrl != null) {
                output.encodeNullableSerializableElement(serialDesc, 20, String.serializer(), value.deeplinkUrl)
            }
            // endStructure follows the last element write so that the encoder closes the structure
            // it opened.
            output.endStructure(serialDesc)
        }

        // ViaLocation has no type parameters, so this returns the inherited default.
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }

        // Decodes into loose locals and a seen mask, then builds the instance through the seen
        // constructor, which alone decides which values are replaced by defaults.
        override fun deserialize(decoder: Decoder): ViaLocation {
            val serialDescriptor: SerialDescriptor = this.descriptor
            val input = decoder.beginStructure(serialDescriptor)
            // The result is ignored; elements are always read by index below
            input.decodeSequentially()
            // The locals are typed Any? so that each can be fed back as the previous value to
            // decodeNullableSerializableElement. They are cast to the field types only when the
            // instance is built.
            var extCont: Any? = null
            var price: Any? = null
            var addData: Any? = null
            var desc: Any? = null
            // The Int locals start at 0, but that value never reaches a field: if index 4 is never
            // read, its mask bit stays clear and the constructor stores -1 instead.
            var destLocId = 0
            var dtl: Any? = null
            var fSecId: Any? = null
            var fStopRefX: Any? = null
            var fValDate: Any? = null
            var fValTime: Any? = null
            var icoX: Any? = null
            var name: Any? = null
            var outputName: Any? = null
            var startLocId = 0
            var tSecId: Any? = null
            var tStopRefX: Any? = null
            var tValDate: Any? = null
            var tValTime: Any? = null
            var typeKey = 0
            var viaLocId = 0
            var deeplinkUrl: Any? = null
            var decoding = true
            // Bit i of mask records that element i was read, that is 1 shl i: index 0 sets 1,
            // index 4 sets 16 and index 20 sets 1048576.
            var mask = 0
            // The loop runs until decodeElementIndex returns -1, the library's end-of-structure
            // marker. An index above 20 throws UnknownFieldException.
            while (decoding) {
                // Indices can arrive in any order and any element can be absent. Each branch sets
                // only its own bit, so the order of reads does not change the result.
                val index = input.decodeElementIndex(serialDescriptor)
                // Only -1 ends the loop; any other unmatched value, including negatives other than
                // -1, falls to the else branch.
                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        // The value decoded so far is passed as the previous value. If the same
                        // key appears twice, the later result is stored and bit 1 is simply set
                        // again.
                        extCont = input.decodeNullableSerializableElement(serialDescriptor, 0, HCIExternalContent.serializer(), extCont)
                        mask = mask or 1
                        continue
                    }
                    1 -> {
                        price = input.decodeNullableSerializableElement(serialDescriptor, 1, PriceInfo.serializer(), price)
                        mask = mask or 2
                        continue
                    }
                    2 -> {
                        addData = input.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), addData)
                        mask = mask or 4
                        continue
                    }
                    3 -> {
                        desc = input.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), desc)
                        mask = mask or 8
                        continue
                    }
                    4 -> {
                        // Non-null Int elements are read with decodeIntElement and take no
                        // previous value, so a repeated key just overwrites the earlier one.
                        destLocId = input.decodeIntElement(serialDescriptor, 4)
                        mask = mask or 16
                        continue
                    }
                    5 -> {
                        dtl = input.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), dtl)
                        mask = mask or 32
                        continue
                    }
                    6 -> {
                        fSecId = input.decodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), fSecId)
                        mask = mask or 64
                        continue
                    }
                    7 -> {
                        // Nullable Int elements go through the serializer path, so an explicit
                        // null is kept as null with its bit set, giving the same field value as an
                        // absent element.
                        fStopRefX = input.decodeNullableSerializableElement(serialDescriptor, 7, Int.serializer(), fStopRefX)
                        mask = mask or 128
                        continue
                    }
                    8 -> {
                        fValDate = input.decodeNullableSerializableElement(serialDescriptor, 8, String.serializer(), fValDate)
                        mask = mask or 256
                        continue
                    }
                    9 -> {
                        fValTime = input.decodeNullableSerializableElement(serialDescriptor, 9, String.serializer(), fValTime)
                        mask = mask or 512
                        continue
                    }
                    10 -> {
                        icoX = input.decodeNullableSerializableElement(serialDescriptor, 10, Int.serializer(), icoX)
                        mask = mask or 1024
                        continue
                    }
                    11 -> {
                        name = input.decodeNullableSerializableElement(serialDescriptor, 11, String.serializer(), name)
                        mask = mask or 2048
                        continue
                    }
                    12 -> {
                        outputName = input.decodeNullableSerializableElement(serialDescriptor, 12, String.serializer(), outputName)
                        mask = mask or 4096
                        continue
                    }
                    13 -> {
                        startLocId = input.decodeIntElement(serialDescriptor, 13)
                        mask = mask or 8192
                        continue
                    }
                    14 -> {
                        tSecId = input.decodeNullableSerializableElement(serialDescriptor, 14, String.serializer(), tSecId)
                        mask = mask or 16384
                        continue
                    }
                    15 -> {
                        tStopRefX = input.decodeNullableSerializableElement(serialDescriptor, 15, Int.serializer(), tStopRefX)
                        mask = mask or 32768
                        continue
                    }
                    16 -> {
                        tValDate = input.decodeNullableSerializableElement(serialDescriptor, 16, String.serializer(), tValDate)
                        mask = mask or 65536
                        continue
                    }
                    17 -> {
                        tValTime = input.decodeNullableSerializableElement(serialDescriptor, 17, String.serializer(), tValTime)
                        mask = mask or 131072
                        continue
                    }
                    18 -> {
                        typeKey = input.decodeIntElement(serialDescriptor, 18)
                        mask = mask or 262144
                        continue
                    }
                    19 -> {
                        viaLocId = input.decodeIntElement(serialDescriptor, 19)
                        mask = mask or 524288
                        continue
                    }
                    20 -> {
                        deeplinkUrl = input.decodeNullableSerializableElement(serialDescriptor, 20, String.serializer(), deeplinkUrl)
                        // This is the top bit, so the mask never uses more than the low 21 bits of
                        // the Int.
                        mask = mask or 1048576
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure runs before the instance is built, so an error raised when the
            // structure is closed aborts without constructing anything.
            input.endStructure(serialDescriptor)
            // Worked case: input holding only name (index 11) and typeKey (index 18) gives mask
            // 2048 or 262144 = 264192. The constructor keeps those two values, sets the other Ints
            // to -1 and sets the rest to null.
            return ViaLocation(mask, extCont as HciExtraEntry?, price as PriceInfo?, addData as String?, desc as String?, destLocId, dtl as String?, fSecId as String?, fStopRefX as Int?, fValDate as String?, fValTime as String?, icoX as Int?, name as String?, outputName as String?, startLocId, tSecId as String?, tStopRefX as Int?, tValDate as String?, tValTime as String?, typeKey, viaLocId, deeplinkUrl as String?)
        }
    }

    /**
     * Builds the all-default instance, the same state that deserialization yields when no element
     * is present, and then registers the var properties.
     */
    constructor() {
        extCont = null
        price = null
        addData = null
        desc = null
        destLocId = -1
        dtl = null
        fSecId = null
        fStopRefX = null
        fValDate = null
        fValTime = null
        icoX = null
        name = null
        outputName = null
        startLocId = -1
        tSecId = null
        tStopRefX = null
        tValDate = null
        tValTime = null
        typeKey = -1
        viaLocId = -1
        deeplinkUrl = null
        // One shared -1 is passed to every delegateWithDefault call, matching the -1 that the Int
        // fields were just given.
        val defaultValue = -1
        // Registration runs after every field holds its default. The Int vars go through
        // delegateWithDefault with -1, and the String vars go through delegate, all with the same
        // tag string.
        DbVersionCheck.delegateWithDefault(
            defaultValue,
            this::destLocId,
            "DYNAMO.1"
        )
        // The nullable String vars use delegate, which takes no default argument.
        DbVersionCheck.delegate(
            this::fValDate,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::fValTime,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::outputName,
            "DYNAMO.1"
        )
        DbVersionCheck.delegateWithDefault(
            defaultValue,
            this::startLocId,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::tValDate,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::tValTime,
            "DYNAMO.1"
        )
        DbVersionCheck.delegateWithDefault(
            defaultValue,
            this::typeKey,
            "DYNAMO.1"
        )
        DbVersionCheck.delegateWithDefault(
            defaultValue,
            this::viaLocId,
            "DYNAMO.1"
        )
    }

    /**
     * Called by deserialize: seen is the bit mask built there, and each parameter is kept only
     * when its bit is set, so arguments for unset bits are ignored.
     */
    constructor(
        seen: Int,
        extCont: HciExtraEntry?,
        price: PriceInfo?,
        addData: String?,
        desc: String?,
        destLocId: Int,
        dtl: String?,
        fSecId: String?,
        fStopRefX: Int?,
        fValDate: String?,
        fValTime: String?,
        icoX: Int?,
        name: String?,
        outputName: String?,
        startLocId: Int,
        tSecId: String?,
        tStopRefX: Int?,
        tValDate: String?,
        tValTime: String?,
        typeKey: Int,
        viaLocId: Int,
        deeplinkUrl: String?
    ) {
        // No element is required, so this check never fails
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, TariffTicketSerializer.descriptor)
            throw NullPointerException()
        }
        // Bit i belongs to element i. An unset bit discards the argument and stores the default,
        // so the placeholder values that deserialize passes for unread elements never reach a
        // field.
        if ((seen and 1) == 0) {
            this.extCont = null
        } else {
            this.extCont = extCont
        }
        if ((seen and 2) == 0) {
            this.price = null
        } else {
            this.price = price
        }
        if ((seen and 4) == 0) {
            this.addData = null
        } else {
            this.addData = addData
        }
        if ((seen and 8) == 0) {
            this.desc = null
        } else {
            this.desc = desc
        }
        if ((seen and 16) == 0) {
            // A missing Int becomes -1, the same value the no-arg constructor uses and the one
            // serialize omits. An instance with destLocId -1 therefore round-trips through a
            // format that drops defaults.
            this.destLocId = -1
        } else {
            this.destLocId = destLocId
        }
        if ((seen and 32) == 0) {
            this.dtl = null
        } else {
            this.dtl = dtl
        }
        if ((seen and 64) == 0) {
            this.fSecId = null
        } else {
            this.fSecId = fSecId
        }
        if ((seen and 128) == 0) {
            this.fStopRefX = null
        } else {
            this.fStopRefX = fStopRefX
        }
        if ((seen and 256) == 0) {
            this.fValDate = null
        } else {
            this.fValDate = fValDate
        }
        if ((seen and 512) == 0) {
            this.fValTime = null
        } else {
            this.fValTime = fValTime
        }
        if ((seen and 1024) == 0) {
            this.icoX = null
        } else {
            this.icoX = icoX
        }
        if ((seen and 2048) == 0) {
            this.name = null
        } else {
            this.name = name
        }
        if ((seen and 4096) == 0) {
            this.outputName = null
        } else {
            this.outputName = outputName
        }
        if ((seen and 8192) == 0) {
            this.startLocId = -1
        } else {
            this.startLocId = startLocId
        }
        if ((seen and 16384) == 0) {
            this.tSecId = null
        } else {
            this.tSecId = tSecId
        }
        if ((seen and 32768) == 0) {
            this.tStopRefX = null
        } else {
            this.tStopRefX = tStopRefX
        }
        if ((seen and 65536) == 0) {
            this.tValDate = null
        } else {
            this.tValDate = tValDate
        }
        if ((seen and 131072) == 0) {
            this.tValTime = null
        } else {
            this.tValTime = tValTime
        }
        if ((seen and 262144) == 0) {
            this.typeKey = -1
        } else {
            this.typeKey = typeKey
        }
        if ((seen and 524288) == 0) {
            this.viaLocId = -1
        } else {
            this.viaLocId = viaLocId
        }
        // Bit 20 is the last bit checked; higher bits in seen are never tested.
        if ((seen and 1048576) == 0) {
            this.deeplinkUrl = null
        } else {
            this.deeplinkUrl = deeplinkUrl
        }

        // This path does not run the no-arg constructor, so the nine registrations are repeated
        // here with the same defaults and tag. This list, the no-arg constructor's list and
        // propertyRefs currently name the same nine properties.
        DbVersionCheck.delegateWithDefault(
            -1,
            this::destLocId,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::fValDate,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::fValTime,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::outputName,
            "DYNAMO.1"
        )
        DbVersionCheck.delegateWithDefault(
            -1,
            this::startLocId,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::tValDate,
            "DYNAMO.1"
        )
        DbVersionCheck.delegate(
            this::tValTime,
            "DYNAMO.1"
        )
        DbVersionCheck.delegateWithDefault(
            -1,
            this::typeKey,
            "DYNAMO.1"
        )
        DbVersionCheck.delegateWithDefault(
            -1,
            this::viaLocId,
            "DYNAMO.1"
        )
    }
}
