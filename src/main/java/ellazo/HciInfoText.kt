/*
 * HciInfoText holds one remark of sixteen optional fields, each with a default, and
 * HciRemarkSerializer writes and reads it by element index. The descriptor, childSerializers,
 * serialize and deserialize must all use the same order, from footnoteRefL at 0 to url at 15. On
 * write, a field equal to its default is skipped unless the format asks for defaults. On read, a
 * bitmask records which fields arrived, and any missing field gets the same default the
 * constructor declares. The companion supplies the list serializer at index 0 and the enum
 * serializer at index 14; both paths share these instances.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binds the class to the hand-written serializer below, so no plugin serializer is used for it.
 */
@Serializable(with = HciInfoText.HciRemarkSerializer::class)
class HciInfoText(
    val footnoteRefL: List<Int> = emptyList(),
    val code: String? = null,
    val extCX: Int? = null,
    val icoX: Int? = null,
    var isImp: Boolean = false,
    val isPushWorthy: Boolean = false,
    val jid: String? = null,
    val prio: Int = 100,
    val rtActivated: Boolean? = null,
    val rtDeactivated: Boolean? = null,
    var sIdx: Int? = null,
    val txtL: String? = null,
    val txtN: String? = null,
    val txtS: String? = null,
    val type: HciProductInfoType = HciProductInfoType.U,
    val url: String? = null,
) {

    /**
     * Runs for every instance, including those built by deserialize, because deserialize also
     * calls the constructor.
     */
    init {
        // Registers the version-dependent handling of isImp and sIdx
        HciVersionDefaults.applyDefault(false, this::isImp, "SAM.3.0")
        // isImp and sIdx are declared var, so these calls receive mutable property references
        // rather than plain values.
        HciVersionDefaults.clear(this::sIdx, "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
            "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
            "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    }

    /**
     * Needed for the casts of companion childSerializers entries, which are stored as
     * KSerializer<*>, to their concrete element types.
     */
    @Suppress("UNCHECKED_CAST")
    object HciRemarkSerializer : GeneratedSerializer<HciInfoText> {

        /**
         * The sixteen addElement calls assign indices 0 to 15 in call order. Passing true marks
         * every element optional, so input without a key still decodes.
         */
        private class HciRemarkDescriptor constructor() : PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIRemark", HciRemarkSerializer, 16) {
            init {
                // Index 0; moving any addElement line shifts the indices that serialize and
                // deserialize hard-code.
                addElement("footnoteRefL", true)
                addElement("code", true)
                addElement("extCX", true)
                addElement("icoX", true)
                addElement("isImp", true)
                addElement("isPushWorthy", true)
                addElement("jid", true)
                addElement("prio", true)
                addElement("rtActivated", true)
                addElement("rtDeactivated", true)
                addElement("sIdx", true)
                addElement("txtL", true)
                addElement("txtN", true)
                addElement("txtS", true)
                addElement("type", true)
                addElement("url", true)
            }
        }

        /**
         * A single shared descriptor instance; beginStructure and endStructure in both directions
         * receive this same object.
         */
        override val descriptor: SerialDescriptor = HciRemarkDescriptor()
        /**
         * Entries follow descriptor order. Only isImp, isPushWorthy and prio use non-null
         * serializers, matching their non-null types, and entries 0 and 14 reuse the companion
         * instances.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Companion.childSerializers[0]!!,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            Int.serializer(),
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Companion.childSerializers[14]!!,
            String.serializer().nullable,
        )

        /**
         * Each element is written when the encoder's shouldEncodeElementDefault allows it or the
         * value differs from its default. For example, prio 100 is omitted by default while prio
         * 50 is written as element 7.
         */
        override fun serialize(encoder: Encoder, value: HciInfoText) {
            val output = encoder.beginStructure(descriptor)
            output.run {
                // Compared by equality, so any empty list counts as the default and is left out.
                if (shouldEncodeElementDefault(descriptor, 0) || value.footnoteRefL != emptyList<Int>()) encodeSerializableElement(descriptor, 0, Companion.childSerializers[0] as KSerializer<List<Int>>, value.footnoteRefL)
                if (shouldEncodeElementDefault(descriptor, 1) || value.code != null) encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.code)
                if (shouldEncodeElementDefault(descriptor, 2) || value.extCX != null) encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.extCX)
                if (shouldEncodeElementDefault(descriptor, 3) || value.icoX != null) encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.icoX)
                // Booleans default to false, so unless defaults are forced only true is written.
                if (shouldEncodeElementDefault(descriptor, 4) || value.isImp) encodeBooleanElement(descriptor, 4, value.isImp)
                if (shouldEncodeElementDefault(descriptor, 5) || value.isPushWorthy) encodeBooleanElement(descriptor, 5, value.isPushWorthy)
                if (shouldEncodeElementDefault(descriptor, 6) || value.jid != null) encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.jid)
                if (shouldEncodeElementDefault(descriptor, 7) || value.prio != 100) encodeIntElement(descriptor, 7, value.prio)
                if (shouldEncodeElementDefault(descriptor, 8) || value.rtActivated != null) encodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), value.rtActivated)
                if (shouldEncodeElementDefault(descriptor, 9) || value.rtDeactivated != null) encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.rtDeactivated)
                if (shouldEncodeElementDefault(descriptor, 10) || value.sIdx != null) encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.sIdx)
                if (shouldEncodeElementDefault(descriptor, 11) || value.txtL != null) encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.txtL)
                if (shouldEncodeElementDefault(descriptor, 12) || value.txtN != null) encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.txtN)
                if (shouldEncodeElementDefault(descriptor, 13) || value.txtS != null) encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.txtS)
                // A type of HciProductInfoType.U is the default and is skipped; any other constant
                // goes through RemarkTypeSerializer.
                if (shouldEncodeElementDefault(descriptor, 14) || value.type != HciProductInfoType.U) encodeSerializableElement(descriptor, 14, Companion.childSerializers[14] as KSerializer<HciProductInfoType>, value.type)
                if (shouldEncodeElementDefault(descriptor, 15) || value.url != null) encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.url)
            }
            // Must come after all element writes to close the structure opened by beginStructure.
            output.endStructure(descriptor)
        }

        /**
         * Elements arrive in whatever order the decoder reports them. The loop ends at index -1,
         * and an index outside 0 to 15 throws UnknownFieldException.
         */
        override fun deserialize(decoder: Decoder): HciInfoText {
            val inputClassDesc = descriptor
            val inputDecoder = decoder.beginStructure(inputClassDesc)
            var index: Int
            // Bit i is set when element i is decoded; for example, sIdx at index 10 sets 1024,
            // which is 1 shl 10.
            var seen = 0
            // Kept nullable so it can be passed as the previous value to decodeSerializableElement
            // before anything has been read.
            var footnoteRefL: List<Int>? = null
            var code: String? = null
            var extCX: Int? = null
            var icoX: Int? = null
            var isImp = false
            var isPushWorthy = false
            var jid: String? = null
            var prio: Int = 100
            var rtActivated: Boolean? = null
            var rtDeactivated: Boolean? = null
            var sIdx: Int? = null
            var txtL: String? = null
            var txtN: String? = null
            var txtS: String? = null
            // Null until element 14 is read; the constructor call replaces it with U when bit
            // 16384 is unset.
            var type: HciProductInfoType? = null
            var url: String? = null
            loop@ while (true) {
                // Asks the format for the next present element, or -1 when the object ends.
                index = inputDecoder.decodeElementIndex(inputClassDesc)
                when (index) {
                    // The current value is passed as the previous value, so a repeated key goes
                    // through the decoder again with what was read before.
                    0 -> { footnoteRefL = inputDecoder.decodeSerializableElement(inputClassDesc, index, Companion.childSerializers[0] as KSerializer<List<Int>>, footnoteRefL); seen = seen or 1 }
                    1 -> { code = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, String.serializer(), code); seen = seen or 2 }
                    2 -> { extCX = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, Int.serializer(), extCX); seen = seen or 4 }
                    3 -> { icoX = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, Int.serializer(), icoX); seen = seen or 8 }
                    4 -> { isImp = inputDecoder.decodeBooleanElement(inputClassDesc, index); seen = seen or 16 }
                    5 -> { isPushWorthy = inputDecoder.decodeBooleanElement(inputClassDesc, index); seen = seen or 32 }
                    6 -> { jid = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, String.serializer(), jid); seen = seen or 64 }
                    // A decoded prio overwrites the 100 the local started with; the seen bit then
                    // keeps it.
                    7 -> { prio = inputDecoder.decodeIntElement(inputClassDesc, index); seen = seen or 128 }
                    8 -> { rtActivated = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, Boolean.serializer(), rtActivated); seen = seen or 256 }
                    9 -> { rtDeactivated = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, Boolean.serializer(), rtDeactivated); seen = seen or 512 }
                    10 -> { sIdx = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, Int.serializer(), sIdx); seen = seen or 1024 }
                    11 -> { txtL = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, String.serializer(), txtL); seen = seen or 2048 }
                    12 -> { txtN = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, String.serializer(), txtN); seen = seen or 4096 }
                    13 -> { txtS = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, String.serializer(), txtS); seen = seen or 8192 }
                    14 -> { type = inputDecoder.decodeSerializableElement(inputClassDesc, index, Companion.childSerializers[14] as KSerializer<HciProductInfoType>, type); seen = seen or 16384 }
                    15 -> { url = inputDecoder.decodeNullableSerializableElement(inputClassDesc, index, String.serializer(), url); seen = seen or 32768 }
                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the structure before the object is built, after the loop has consumed every
            // element.
            inputDecoder.endStructure(inputClassDesc)
            // Defaults are chosen per bit, not by null. For input holding only prio 5 and type,
            // seen is 128 or 16384, so footnoteRefL becomes emptyList(), prio 5, and every other
            // field its default. The !! on footnoteRefL and type are reached only when their bit
            // is set, which happens right after an assignment.
            return HciInfoText(
                footnoteRefL = if ((seen and 1) == 0) emptyList() else footnoteRefL!!,
                code = if ((seen and 2) == 0) null else code,
                extCX = if ((seen and 4) == 0) null else extCX,
                icoX = if ((seen and 8) == 0) null else icoX,
                isImp = if ((seen and 16) == 0) false else isImp,
                isPushWorthy = if ((seen and 32) == 0) false else isPushWorthy,
                jid = if ((seen and 64) == 0) null else jid,
                prio = if ((seen and 128) == 0) 100 else prio,
                rtActivated = if ((seen and 256) == 0) null else rtActivated,
                rtDeactivated = if ((seen and 512) == 0) null else rtDeactivated,
                sIdx = if ((seen and 1024) == 0) null else sIdx,
                txtL = if ((seen and 2048) == 0) null else txtL,
                txtN = if ((seen and 4096) == 0) null else txtN,
                txtS = if ((seen and 8192) == 0) null else txtS,
                type = if ((seen and 16384) == 0) HciProductInfoType.U else type!!,
                url = if ((seen and 32768) == 0) null else url,
            )
        }
    }

    /**
     * childSerializers is indexed by element number. Entries stay null where serialize and
     * deserialize use primitive or nullable serializers inline.
     */
    companion object {
        private val childSerializers: Array<KSerializer<*>?> = arrayOf(
            /* [0] */ ListSerializer(Int.serializer()),
            /* [1] */ null,
            /* [2] */ null,
            /* [3] */ null,
            /* [4] */ null,
            /* [5] */ null,
            /* [6] */ null,
            /* [7] */ null,
            /* [8] */ null,
            /* [9] */ null,
            /* [10] */ null,
            /* [11] */ null,
            /* [12] */ null,
            /* [13] */ null,
            /* [14] */ RemarkTypeSerializer
        )
    }

}

/**
 * Lets the model refer to the remark type enum under a local name.
 */
typealias HciProductInfoType = de.talnolor.hci.model.HCIRemarkType

/**
 * Serializes the enum through HciModelEnumSerializer, which receives the enum's Java class.
 */
object RemarkTypeSerializer : HciModelEnumSerializer<HciProductInfoType>(HciProductInfoType::class.java)

/** A remark's icon (index into the common icons) and its normal text, as the converters read them. */
val HciInfoText.iconX: Int? get() = icoX
val HciInfoText.text: String? get() = txtN
