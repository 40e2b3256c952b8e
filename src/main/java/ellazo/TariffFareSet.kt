/*
 * Models a tariff fare set with thirteen optional properties and converts it to and from
 * kotlinx.serialization formats through a hand-written Serializer. Decoding reads elements by
 * index into locals and records each one seen in a bitmask. It passes both to the seen0
 * constructor, which puts defaults in place of unseen elements and then delegates to the primary
 * constructor. Encoding writes an element only when it differs from its default or the format asks
 * for defaults. The companion's serializers array, indexed like the descriptor, supplies the two
 * list serializers to all three paths, so the descriptor order, the bit values and those slots
 * must stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The with argument binds this class to the nested Serializer, so its descriptor supplies the wire
 * names. Five of them differ from the property names: fromSecId is written as fSecId, icon as icoX
 * and toStopRef as tStopRefX.
 */
@Serializable(with = TariffFareSet.Serializer::class)
public class TariffFareSet(
    public val fareL: List<TariffFare> = emptyList(),
    public val msgL: List<HciInfoTextRef> = emptyList(),
    public val addData: String? = null,
    public val desc: String? = null,
    public val fromSecId: String? = null,
    public val fromStopRef: Int? = null,
    public val icon: Int? = null,
    public val name: String? = null,
    public var prc: Int? = null,
    public val toSecId: String? = null,
    public val toStopRef: Int? = null,
    public val validityText: String? = null,
    public val paymentInfoText: String? = null) {

    /**
     * Runs on every construction path, because the seen0 constructor delegates to the primary one,
     * so decoded instances are registered too; prc is the only var property.
     */
    init {
        // Registers prc together with the listed DB versions.
        DbVersionCheck.delegate(this::prc, "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    }

    // Deserialization constructor: a clear bit in seen0 leaves that property at its default.
    public constructor(
        seen0: Int,
        fareL: List<TariffFare>?,
        msgL: List<HciInfoTextRef>?,
        addData: String?,
        desc: String?,
        fromSecId: String?,
        fromStopRef: Int?,
        icon: Int?,
        name: String?,
        prc: Int?,
        toSecId: String?,
        toStopRef: Int?,
        validityText: String?,
        paymentInfoText: String?) : this(
        if ((seen0 and 0x1) == 0) emptyList() else fareL!!,
        if ((seen0 and 0x2) == 0) emptyList() else msgL!!,
        if ((seen0 and 0x4) == 0) null else addData,
        if ((seen0 and 0x8) == 0) null else desc,
        if ((seen0 and 0x10) == 0) null else fromSecId,
        if ((seen0 and 0x20) == 0) null else fromStopRef,
        if ((seen0 and 0x40) == 0) null else icon,
        if ((seen0 and 0x80) == 0) null else name,
        if ((seen0 and 0x100) == 0) null else prc,
        if ((seen0 and 0x200) == 0) null else toSecId,
        if ((seen0 and 0x400) == 0) null else toStopRef,
        if ((seen0 and 0x800) == 0) null else validityText,
        if ((seen0 and 0x1000) == 0) null else paymentInfoText,
    )

    /**
     * Element index n throughout this serializer corresponds to the nth primary-constructor
     * parameter and to presence bit 1 shl n; for example, prc is index 8 and bit 0x100.
     */
    public object Serializer : GeneratedSerializer<TariffFareSet> {
        // The thirteen addElement calls fix the indices in call order, and marking each one
        // optional lets input omit any key. Reordering or inserting an element shifts every later
        // index, and that change must be mirrored in childSerializers, both when blocks, the bit
        // values and the companion array.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffFareSet", this, 13).apply {
            addElement("fareL", isOptional = true)
            addElement("msgL", isOptional = true)
            addElement("addData", isOptional = true)
            addElement("desc", isOptional = true)
            addElement("fSecId", isOptional = true)
            addElement("fStopRefX", isOptional = true)
            addElement("icoX", isOptional = true)
            addElement("name", isOptional = true)
            addElement("prc", isOptional = true)
            addElement("tSecId", isOptional = true)
            addElement("tStopRefX", isOptional = true)
            addElement("validityText", isOptional = true)
            addElement("paymentInfoText", isOptional = true)
        }

        // Returned in descriptor index order. Slots 0 and 1 are the list serializers from the
        // companion array; the rest are nullable String and Int serializers matching each
        // property's type.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(serializers[0]!!, serializers[1]!!, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
        }

        // Example: input holding only name and prc decodes indices 7 and 8, giving bitMask0 = 0x80
        // or 0x100 = 0x180. The constructor then sets fareL and msgL to empty lists and every
        // other property to null.
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): TariffFareSet {
            val localDescriptor: SerialDescriptor = descriptor
            val localDecoder: CompositeDecoder = decoder.beginStructure(localDescriptor)
            localDecoder.decodeSequentially()
            // The list locals are typed Any? because the companion serializers are
            // KSerializer<Any?>; they are cast back to their list types when the instance is
            // built.
            var tFareList: Any? = null
            var tMsgList: Any? = null
            var tAddData: String? = null
            var tDesc: String? = null
            var tFromSecId: String? = null
            var tFromStopRef: Int? = null
            var tIcon: Int? = null
            var tName: String? = null
            var tPrc: Int? = null
            var tToSecId: String? = null
            var tToStopRef: Int? = null
            var tValidityText: String? = null
            var tPaymentInfoText: String? = null
            // One bit per element index that was present in the input.
            var bitMask0: Int = 0
            // Stays true until decodeElementIndex reports -1, so elements are read in whatever
            // order and number the decoder yields them. A repeated index decodes again, with the
            // earlier result passed as the previous value, and sets the same bit.
            var decodeField: Boolean = true
            while (decodeField) {
                // A return of -1 means the structure has no more elements; any index above 12
                // raises UnknownFieldException.
                val decodeFieldIdx: Int = localDecoder.decodeElementIndex(localDescriptor)
                when (decodeFieldIdx) {
                    -1 -> {
                        decodeField = false
                    }

                    0 -> {
                        // The lists are read with decodeSerializableElement and the non-nullable
                        // list serializer, so a decoded list is non-null whenever its bit is set;
                        // the !! in the seen0 constructor depends on that.
                        tFareList = localDecoder.decodeSerializableElement(localDescriptor, 0, serializers[0]!!, tFareList)
                        bitMask0 = bitMask0 or 0x1
                    }

                    1 -> {
                        tMsgList = localDecoder.decodeSerializableElement(localDescriptor, 1, serializers[1]!!, tMsgList)
                        bitMask0 = bitMask0 or 0x2
                    }

                    2 -> {
                        // Indices 2 to 12 use the nullable variant, so an explicit null is
                        // accepted and still sets the bit; the property then ends up null, the
                        // same as when the key is absent.
                        tAddData = localDecoder.decodeNullableSerializableElement(localDescriptor, 2, StringSerializer, tAddData)
                        bitMask0 = bitMask0 or 0x4
                    }

                    3 -> {
                        tDesc = localDecoder.decodeNullableSerializableElement(localDescriptor, 3, StringSerializer, tDesc)
                        bitMask0 = bitMask0 or 0x8
                    }

                    4 -> {
                        tFromSecId = localDecoder.decodeNullableSerializableElement(localDescriptor, 4, StringSerializer, tFromSecId)
                        bitMask0 = bitMask0 or 0x10
                    }

                    5 -> {
                        tFromStopRef = localDecoder.decodeNullableSerializableElement(localDescriptor, 5, IntSerializer, tFromStopRef)
                        bitMask0 = bitMask0 or 0x20
                    }

                    6 -> {
                        tIcon = localDecoder.decodeNullableSerializableElement(localDescriptor, 6, IntSerializer, tIcon)
                        bitMask0 = bitMask0 or 0x40
                    }

                    7 -> {
                        tName = localDecoder.decodeNullableSerializableElement(localDescriptor, 7, StringSerializer, tName)
                        bitMask0 = bitMask0 or 0x80
                    }

                    8 -> {
                        tPrc = localDecoder.decodeNullableSerializableElement(localDescriptor, 8, IntSerializer, tPrc)
                        bitMask0 = bitMask0 or 0x100
                    }

                    9 -> {
                        tToSecId = localDecoder.decodeNullableSerializableElement(localDescriptor, 9, StringSerializer, tToSecId)
                        bitMask0 = bitMask0 or 0x200
                    }

                    10 -> {
                        tToStopRef = localDecoder.decodeNullableSerializableElement(localDescriptor, 10, IntSerializer, tToStopRef)
                        bitMask0 = bitMask0 or 0x400
                    }

                    11 -> {
                        tValidityText = localDecoder.decodeNullableSerializableElement(localDescriptor, 11, StringSerializer, tValidityText)
                        bitMask0 = bitMask0 or 0x800
                    }

                    12 -> {
                        tPaymentInfoText = localDecoder.decodeNullableSerializableElement(localDescriptor, 12, StringSerializer, tPaymentInfoText)
                        bitMask0 = bitMask0 or 0x1000
                    }

                    else -> throw UnknownFieldException(decodeFieldIdx)
                }
            }
            // Closes the structure only after the loop has seen -1, so the decoder has consumed
            // every element before the instance is built.
            localDecoder.endStructure(localDescriptor)
            // Passing bitMask0 lets the seen0 constructor replace unseen properties with their
            // defaults. For the lists, this also turns a null local into emptyList() before its !!
            // is reached.
            return TariffFareSet(
                bitMask0,
                tFareList as List<TariffFare>?,
                tMsgList as List<HciInfoTextRef>?,
                tAddData,
                tDesc,
                tFromSecId,
                tFromStopRef,
                tIcon,
                tName,
                tPrc,
                tToSecId,
                tToStopRef,
                tValidityText,
                tPaymentInfoText,
            )
        }

        // Each element is written only when shouldEncodeElementDefault is true for its index or
        // the value differs from its default, and elements are written in index order. Example:
        // with defaults not requested, a set whose only non-default property is name = "X"
        // produces just the name element.
        override fun serialize(encoder: Encoder, value: TariffFareSet) {
            val localDescriptor: SerialDescriptor = descriptor
            val localEncoder: CompositeEncoder = encoder.beginStructure(localDescriptor)
            // The check uses list equality, so any empty fareL, not only the default instance,
            // counts as the default and is left out.
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 0) || value.fareL != emptyList<TariffFare>()) {
                localEncoder.encodeSerializableElement(localDescriptor, 0, serializers[0]!!, value.fareL)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 1) || value.msgL != emptyList<HciInfoTextRef>()) {
                localEncoder.encodeSerializableElement(localDescriptor, 1, serializers[1]!!, value.msgL)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 2) || value.addData != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 2, StringSerializer, value.addData)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 3) || value.desc != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 3, StringSerializer, value.desc)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 4) || value.fromSecId != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 4, StringSerializer, value.fromSecId)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 5) || value.fromStopRef != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 5, IntSerializer, value.fromStopRef)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 6) || value.icon != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 6, IntSerializer, value.icon)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 7) || value.name != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 7, StringSerializer, value.name)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 8) || value.prc != null) {
                // prc is read when serialize runs, so a value assigned after construction is the
                // one that gets written.
                localEncoder.encodeNullableSerializableElement(localDescriptor, 8, IntSerializer, value.prc)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 9) || value.toSecId != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 9, StringSerializer, value.toSecId)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 10) || value.toStopRef != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 10, IntSerializer, value.toStopRef)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 11) || value.validityText != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 11, StringSerializer, value.validityText)
            }
            if (localEncoder.shouldEncodeElementDefault(localDescriptor, 12) || value.paymentInfoText != null) {
                localEncoder.encodeNullableSerializableElement(localDescriptor, 12, StringSerializer, value.paymentInfoText)
            }
            localEncoder.endStructure(localDescriptor)
        }

        // Empty because TariffFareSet has no type parameters.
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

    public companion object {
        // Serializers of the list elements; the remaining slots are unused.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val serializers: Array<KSerializer<Any?>?> = arrayOf(
            ArrayListSerializer(TariffFare.serializer()) as KSerializer<Any?>,
            ArrayListSerializer(HciInfoTextRef.Serializer) as KSerializer<Any?>,
            null, null, null, null, null, null, null, null, null, null, null)

    }

}
