/*
 * Holds one scoring group of a connection search answer and converts it to and from a
 * kotlinx.serialization format. deserialize reads the elements in whatever order the decoder gives
 * them, keeps the raw values and builds a presence mask in seen, then passes both to the
 * constructor. The constructor requires the first three fields and fills defaults for the rest.
 * serialize always writes the required fields and writes the optional ones only when they differ
 * from those defaults. Element serializers come from the companion's fieldSerializers by
 * descriptor index, and subL reuses this serializer, so groups nest to any depth.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Bitmask constructor: bit n of seen is set when the field at descriptor index n was present in
 * the input.
 */
@Serializable(with = ConnectionScoreGroup.HciConnectionScoreGroupSerializer::class)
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
    /**
     * These three stay non-null because init throws before assigning them whenever any of bits 0
     * to 2 is missing.
     */
    val grpId: String
    val initScoringType: ConnectionScoringType
    val conScoringL: List<BitmaskItem>
    val msgL: List<GlobalMessage>
    val requests: List<ConnectionGroupRequest>
    val subL: List<ConnectionScoreGroup>
    /**
     * bitmask, icoX and name stay nullable even when their bit is set, because their element
     * serializers are nullable wrappers and an explicit null in the input is kept as null.
     */
    val bitmask: Int?
    val icoX: Int?
    val name: String?
    val scrollable: Boolean

    init {
        // bits 0..2 mark the required fields grpid, initScoringType and conScoringL
        if (7 != (seen and 7)) {
            // Example: seen = 3 (grpid and initScoringType present, conScoringL absent) gives 3
            // and 7 = 3, which differs from 7, so the call reports the missing field by its
            // descriptor name.
            throwMissingFieldException(seen, 7, HciConnectionScoreGroupSerializer.descriptor)
        }
        // A set bit means deserialize stored a decoded value, so the !! holds for its input; a
        // direct caller that sets a bit but passes null gets a NullPointerException here.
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
        // When bit 0x200 is clear, a true argument is ignored and the result is still false.
        this.scrollable = if ((seen and 0x200) == 0) false else scrollable
    }

    /**
     * The field order here must match the descriptor indices and the bits of seen in the
     * constructor.
     */
    object HciConnectionScoreGroupSerializer : GeneratedSerializer<ConnectionScoreGroup> {

        /**
         * The true flags mark fields 3 to 9 as optional, which matches the defaults in init.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIConnectionScoreGroup", this, 10).apply {
            // The serial name is grpid, lowercase, while the property is grpId, so input keys must
            // use grpid. Element index n here pairs with bit 1 shl n of seen.
            addElement("grpid", false)
            addElement("initScoringType", false)
            addElement("conScoringL", false)
            addElement("msgL", true)
            addElement("requests", true)
            addElement("subL", true)
            addElement("bitmask", true)
            addElement("icoX", true)
            addElement("name", true)
            // Index 9 pairs with bit 0x200, the highest bit the constructor checks.
            addElement("scrollable", true)
        }

        /**
         * The formats look up element serializers by position, so this array must keep the
         * descriptor's index order.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val kSerializerArr = fieldSerializers
            // Indices 0 and 6 to 9 use fixed primitive serializers. The nullable wrappers on 6 to
            // 8 match the Int? and String? properties.
            return arrayOf(StringSerializer, kSerializerArr[1]!!, kSerializerArr[2]!!, kSerializerArr[3]!!, kSerializerArr[4]!!, kSerializerArr[5]!!, IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, BooleanSerializer)
        }

        override fun serialize(encoder: Encoder, value: ConnectionScoreGroup) {
            val desc: SerialDescriptor = descriptor
            val beginStructure = encoder.beginStructure(desc)
            // grpId is written as a plain string element, which is why fieldSerializers holds null
            // at index 0.
            beginStructure.encodeStringElement(desc, 0, value.grpId)
            val kSerializerArr = fieldSerializers
            beginStructure.encodeSerializableElement(desc, 1, kSerializerArr[1]!!, value.initScoringType)
            beginStructure.encodeSerializableElement(desc, 2, kSerializerArr[2]!!, value.conScoringL)
            // An optional field is written only when it differs from its default, unless C(desc)
            // asks for defaults to be encoded.
            if (beginStructure.shouldEncodeElementDefault(desc, 3) || value.msgL != emptyList<GlobalMessage>()) {
                beginStructure.encodeSerializableElement(desc, 3, kSerializerArr[3]!!, value.msgL)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 4) || value.requests != emptyList<ConnectionGroupRequest>()) {
                beginStructure.encodeSerializableElement(desc, 4, kSerializerArr[4]!!, value.requests)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 5) || value.subL != emptyList<ConnectionScoreGroup>()) {
                beginStructure.encodeSerializableElement(desc, 5, kSerializerArr[5]!!, value.subL)
            }
            // A nullable element writer is used, so when defaults are encoded a null bitmask is
            // written as an explicit null.
            if (beginStructure.shouldEncodeElementDefault(desc, 6) || value.bitmask != null) {
                beginStructure.encodeNullableSerializableElement(desc, 6, IntSerializer, value.bitmask)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 7) || value.icoX != null) {
                beginStructure.encodeNullableSerializableElement(desc, 7, IntSerializer, value.icoX)
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 8) || value.name != null) {
                beginStructure.encodeNullableSerializableElement(desc, 8, StringSerializer, value.name)
            }
            // Only a true scrollable is written unless defaults are requested, because false is
            // its default.
            if (beginStructure.shouldEncodeElementDefault(desc, 9) || value.scrollable) {
                beginStructure.encodeBooleanElement(desc, 9, value.scrollable)
            }
            // endStructure closes the object and must follow the last element write.
            beginStructure.endStructure(desc)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ConnectionScoreGroup {
            val desc: SerialDescriptor = descriptor
            val beginStructure = decoder.beginStructure(desc)
            val kSerializerArr = fieldSerializers
            // The return value of y() is not used, so fields are always read through the index
            // loop.
            beginStructure.decodeSequentially()
            // Every local starts at the value it would have if absent. Its bit stays clear until
            // its key is seen, so the constructor can tell absence from a decoded null.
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
                // decodeElementIndex gives the descriptor index of the next key in input order,
                // not in declaration order, so any field may arrive first.
                val j: Int = beginStructure.decodeElementIndex(desc)
                when (j) {
                    -1 -> pending = 0
                    0 -> {
                        // A repeated grpid key simply overwrites the earlier string.
                        grpId = beginStructure.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The previous value is passed in so that a repeated key can build on what
                        // was already decoded.
                        initScoringType = beginStructure.decodeSerializableElement(desc, 1, kSerializerArr[1]!!, initScoringType)
                        seen = seen or 2
                    }
                    2 -> {
                        conScoringL = beginStructure.decodeSerializableElement(desc, 2, kSerializerArr[2]!!, conScoringL)
                        seen = seen or 4
                    }
                    3 -> {
                        msgL = beginStructure.decodeSerializableElement(desc, 3, kSerializerArr[3]!!, msgL)
                        seen = seen or 8
                    }
                    4 -> {
                        requests = beginStructure.decodeSerializableElement(desc, 4, kSerializerArr[4]!!, requests)
                        seen = seen or 16
                    }
                    5 -> {
                        subL = beginStructure.decodeSerializableElement(desc, 5, kSerializerArr[5]!!, subL)
                        seen = seen or 32
                    }
                    6 -> {
                        // The earlier bitmask is passed back as the old value, in the same way as
                        // the serializable elements above.
                        bitmask = beginStructure.decodeNullableSerializableElement(desc, 6, IntSerializer, bitmask)
                        seen = seen or 64
                    }
                    7 -> {
                        icoX = beginStructure.decodeNullableSerializableElement(desc, 7, IntSerializer, icoX)
                        seen = seen or 128
                    }
                    8 -> {
                        name = beginStructure.decodeNullableSerializableElement(desc, 8, StringSerializer, name)
                        seen = seen or 256
                    }
                    9 -> {
                        // Booleans take no old value, so a repeated key replaces the earlier flag.
                        scrollable = beginStructure.decodeBooleanElement(desc, 9)
                        seen = seen or 512
                    }
                    else -> throw UnknownFieldException(j)
                }
            }
            // endStructure runs only after the loop has seen the end marker. An exception thrown
            // inside the loop skips it.
            beginStructure.endStructure(desc)
            // The casts only assert the types. Presence is checked by the constructor through
            // seen.
            return ConnectionScoreGroup(seen, grpId, initScoringType as ConnectionScoringType?, conScoringL as List<BitmaskItem>?, msgL as List<GlobalMessage>?, requests as List<ConnectionGroupRequest>?, subL as List<ConnectionScoreGroup>?, bitmask, icoX, name, scrollable)
        }

        /**
         * ConnectionScoreGroup has no type parameters, so there is nothing to list.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

    /**
     * fieldSerializers is shared by childSerializers, serialize and deserialize, always at indices
     * 1 to 5. Index 5 wraps HciConnectionScoreGroupSerializer itself, so each subL entry is read
     * and written by this same serializer.
     */
    companion object {
        // element serializers by field index; null where the serializer object picks a fixed one
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf(
            null, ConnectionScoringType.serializer(), ArrayListSerializer(BitmaskItem.serializer()), ArrayListSerializer(GlobalMessage.serializer()),
            ArrayListSerializer(ConnectionGroupRequest.serializer()), ArrayListSerializer(HciConnectionScoreGroupSerializer), null, null, null, null
        ) as Array<KSerializer<Any?>?>
    }
}
