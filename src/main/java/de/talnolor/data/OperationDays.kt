/*
 * Holds the operating days of a period: a begin and an end Timestamp, a bitfield string whose
 * length must equal the number of days spanned, and a description. OperationDaysSerializer maps it
 * to and from a four-element serial structure. The init block enforces the length rule, and
 * because deserialize builds the object through the constructor, that check also runs on decoded
 * input. The Timestamp elements use the serializers held in the companion array, the string
 * elements use StringSerializer, and null values are omitted on encoding unless defaults are
 * requested.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.data

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.UnknownFieldException

@Serializable(with = OperationDaysSerializer::class)
data class OperationDays(
    val periodBegin: Timestamp? = null,
    val periodEnd: Timestamp? = null,
    val bitfield: String? = null,
    val description: String? = null
) {
    /**
     * The check runs only when bitfield, periodBegin and periodEnd are all present; if any of them
     * is null the object is accepted as is. The count includes both end days. For example, begin
     * at day 100 and end at day 106 since 1980 give 106 - 100 + 1 = 7, so the bitfield must have
     * exactly 7 characters. Otherwise require throws IllegalArgumentException with both numbers in
     * its message.
     */
    init {
        val b = bitfield
        val pb = periodBegin
        val pe = periodEnd
        if (b != null && pb != null && pe != null) {
            val len = pe.daysSince1980() - pb.daysSince1980() + 1
            require(len == b.length) { "bitfield does not match period: $len/${b.length}" }
        }
    }

    companion object {
        /**
         * Slots are indexed like the descriptor elements. Slots 0 and 1 serve from and to, and
         * slots 2 and 3 are null because those strings use StringSerializer. The !! uses in the
         * serializer rely on the first two slots being set.
         */
        val serializers = arrayOf(Timestamp.serializer(), Timestamp.serializer(), null, null)

    }
}

object OperationDaysSerializer : GeneratedSerializer<OperationDays> {
    /**
     * The wire names from, to, bits and desc differ from the property names, and every element is
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.OperationDays", this, 4).also {
        it.addElement("from", true)
        it.addElement("to", true)
        it.addElement("bits", true)
        it.addElement("desc", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val fieldSerializers = OperationDays.serializers
        return arrayOf(
            fieldSerializers[0]!!.nullable,
            fieldSerializers[1]!!.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): OperationDays {
        val fieldSerializers = OperationDays.serializers
        var periodBegin: Timestamp? = null
        var periodEnd: Timestamp? = null
        var bitfield: String? = null
        var description: String? = null
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()
        var shouldContinue = true
        while (shouldContinue) {
            // Elements may come in any order. A repeated key overwrites the earlier value, and an
            // index outside 0 to 3 stops decoding with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                // -1 marks the end of the structure
                -1 -> shouldContinue = false
                0 -> {
                    periodBegin = input.decodeNullableSerializableElement(descriptor, 0, fieldSerializers[0]!!, periodBegin)
                }
                1 -> {
                    periodEnd = input.decodeNullableSerializableElement(descriptor, 1, fieldSerializers[1]!!, periodEnd)
                }
                2 -> {
                    bitfield = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, bitfield)
                }
                3 -> {
                    description = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, description)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // If the decoded bitfield's length does not fit the decoded period, this constructor call
        // throws. Decoding then fails instead of producing an inconsistent object.
        return OperationDays(
            periodBegin = periodBegin,
            periodEnd = periodEnd,
            bitfield = bitfield,
            description = description,
        )
    }

    override fun serialize(encoder: Encoder, value: OperationDays) {
        val output = encoder.beginStructure(descriptor)
        val companion = OperationDays.Companion
        val fieldSerializers = OperationDays.serializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.periodBegin != null) {
            output.encodeNullableSerializableElement(descriptor, 0, fieldSerializers[0]!!, value.periodBegin)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.periodEnd != null) {
            output.encodeNullableSerializableElement(descriptor, 1, fieldSerializers[1]!!, value.periodEnd)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.bitfield != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.bitfield)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.description)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
