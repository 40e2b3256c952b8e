/*
 * Models an optional style number and two optional texts, with a hand-written
 * kotlinx.serialization serializer under the serial name given in the descriptor. Deserializing
 * reads elements in the order the decoder reports them and records each index it sees in a
 * bitmask. It passes that mask to the four-argument constructor, which keeps only the flagged
 * values. Serializing writes a field only when it is non-null or the format asks for defaults, so
 * null fields are usually left out. The file annotations permit the internal serialization APIs
 * used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class HciTimeFormat {

    val styleX: Int?

    val txt: String?

    val txtA: String?

    constructor() {
        this.styleX = null
        this.txt = null
        this.txtA = null
    }

    // Each bit of seen marks a field that was read; unread fields stay null
    constructor(seen: Int, styleX: Int?, txt: String?, txtA: String?) {
        // For example, seen = 5 (bits 1 and 4) keeps styleX and txtA but sets txt to null, even if
        // a txt value was passed.
        this.styleX = if ((seen and 1) == 0) null else styleX
        this.txt = if ((seen and 2) == 0) null else txt
        this.txtA = if ((seen and 4) == 0) null else txtA
    }

    companion object {
        /**
         * Returns the single serializer object, so every call gives the same instance.
         */
        fun serializer(): KSerializer<HciTimeFormat> {
            return HciTimeFormatSerializer
        }
    }

    object HciTimeFormatSerializer : GeneratedSerializer<HciTimeFormat> {
        override val descriptor: SerialDescriptor

        init {
            val serialDescriptor = PluginGeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCITimeFormat", this,
                3
            )
            // All three elements are marked optional, so missing keys decode as null instead of
            // failing. The order of these calls fixes the indices 0, 1 and 2 used in deserialize
            // and serialize.
            serialDescriptor.addElement("styleX", true)
            serialDescriptor.addElement("txt", true)
            serialDescriptor.addElement("txtA", true)
            descriptor = serialDescriptor
        }

        /**
         * Serializers are listed in element-index order, and each is nullable because any field
         * may be null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                IntSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable
            )
        }

        public override fun deserialize(decoder: Decoder): HciTimeFormat {
            val desc = descriptor
            val beginStructure = decoder.beginStructure(desc)
            beginStructure.decodeSequentially()

            // Bits 1, 2 and 4 stand for elements 0, 1 and 2, so input holding only txt ends with
            // bitMask = 2.
            var bitMask = 0
            var styleX: Any? = null
            var txt: Any? = null

            var txtA: Any? = null
            var reading = true
            while (reading) {
                // -1 ends the loop; any index above 2 throws UnknownFieldException.
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                when (decodeElementIndex) {
                    -1 -> reading = false
                    0 -> {
                        bitMask = bitMask or 1
                        styleX = beginStructure.decodeNullableSerializableElement(desc, 0, IntSerializer, styleX)
                    }

                    1 -> {
                        bitMask = bitMask or 2
                        txt = beginStructure.decodeNullableSerializableElement(desc, 1, StringSerializer, txt)
                    }

                    2 -> {
                        bitMask = bitMask or 4
                        txtA = beginStructure.decodeNullableSerializableElement(desc, 2, StringSerializer, txtA)
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            beginStructure.endStructure(desc)
            // Elements that were never read keep their bit clear, so the constructor leaves them
            // null.
            return HciTimeFormat(bitMask, styleX as Int?, txt as String?, txtA as String?);
        }

        public override fun serialize(encoder: Encoder, value: HciTimeFormat) {
            val desc = descriptor
            val beginStructure = encoder.beginStructure(desc)
            // A null styleX is skipped unless the format is set to encode default values; the same
            // rule holds for txt and txtA below.
            if (beginStructure.shouldEncodeElementDefault(desc, 0) || value.styleX != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    0,
                    IntSerializer,
                    value.styleX
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 1) || value.txt != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    1,
                    StringSerializer,
                    value.txt
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 2) || value.txtA != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    2,
                    StringSerializer,
                    value.txtA
                )
            }
            beginStructure.endStructure(desc)
        }

        public override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // The class has no type parameters, so there are no serializers to supply.
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}

/**
 * TimeInfo is only another name for HciTimeFormat and shares its serializer.
 */
typealias TimeInfo = HciTimeFormat
