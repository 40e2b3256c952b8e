/*
 * Grid cell model with a hand-written serializer for the cntL, remL, txtC and txtCDM wire names.
 * The decoder reads elements in any order and records each one as a bit in seen (col 1, row 2,
 * cntL 4, remL 8, txtC 16, txtCDM 32). The constructor then checks the required bits and puts
 * defaults in place of the fields whose bits are clear. The encoder always writes col and row and
 * skips the others while they hold their defaults, unless the format asks for defaults. The
 * companion's childSerializers array, indexed like the descriptor, supplies the list serializers
 * to both directions and to childSerializers().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = HciDataGridCell.Serializer::class)
class HciDataGridCell(
    seen: Int,
    col: Int,
    row: Int,
    centerLines: List<MessageContentType>?,
    remarkLines: List<Int>?,
    textCenter: HciColor?,
    textCenterDm: HciColor?
) {

    @SerialName("col")
    val col: Int

    @SerialName("row")
    val row: Int

    /**
     * When cntL was not decoded this is an empty list, never null.
     */
    @SerialName("cntL")
    val centerLines: List<MessageContentType>

    /**
     * When remL was not decoded this is an empty list, never null.
     */
    @SerialName("remL")
    val remarkLines: List<Int>

    @SerialName("txtC")
    val textCenter: HciColor?

    @SerialName("txtCDM")
    val textCenterDm: HciColor?

    init {
        // "col" and "row" are required, the other fields fall back to their defaults
        if (3 != (seen and 3)) {
            // For example, seen = 2 (only row) gives 2 and 3 = 2, which is not 3, so this throws;
            // seen = 7 passes.
            throwMissingFieldException(seen, 3, Serializer.descriptor)
        }
        this.col = col
        this.row = row
        // Bit 4 is set only by the cntL branch, which decodes with the non-nullable list
        // serializer; when the bit is clear, the argument is ignored.
        this.centerLines = if ((seen and 4) == 0) listOf() else centerLines!!
        this.remarkLines = if ((seen and 8) == 0) listOf() else remarkLines!!
        // An explicit null in the input and a missing field both end as null.
        this.textCenter = if ((seen and 16) == 0) null else textCenter
        this.textCenterDm = if ((seen and 32) == 0) null else textCenterDm
    }


    object Serializer : GeneratedSerializer<HciDataGridCell> {

        /**
         * Six elements in the same index order as encode and decode; false marks col and row as
         * required, true marks the rest as optional.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIGridItem",
                HciDataGridCell.Serializer,
                6
            ).apply {
                addElement("col", false)
                addElement("row", false)
                addElement("cntL", true)
                addElement("remL", true)
                addElement("txtC", true)
                addElement("txtCDM", true)
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        /**
         * The index order matches the descriptor; the list slots come from the companion array and
         * the two colours are wrapped as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val childSerializers = HciDataGridCell.childSerializers
            return listOf<KSerializer<*>>(
                IntSerializer,
                IntSerializer,
                childSerializers[2]!!,
                childSerializers[3]!!,
                HciColor.serializer().nullable,
                HciColor.serializer().nullable


            ).toTypedArray()
        }

        override fun serialize(encoder: Encoder, value: HciDataGridCell) {

            val output = encoder.beginStructure(descriptor)
            val childSerializers = HciDataGridCell.childSerializers

            output.encodeIntElement(descriptor, 0, value.col)
            output.encodeIntElement(descriptor, 1, value.row)

            // Under a format that does not encode defaults, a cell with an empty centerLines list
            // writes no cntL element, and the decoder then restores the empty list.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.centerLines != listOf<MessageContentType>()) {
                output.encodeSerializableElement(descriptor, 2, childSerializers[2]!!, value.centerLines)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.remarkLines != listOf<Int>()) {
                output.encodeSerializableElement(descriptor, 3, childSerializers[3]!!, value.remarkLines)
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.textCenter != null) {
                // The non-null HciColor serializer is passed, and the nullable-element call writes
                // the null case itself.
                output.encodeNullableSerializableElement(descriptor, 4, HciColor.serializer(), value.textCenter)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.textCenterDm != null) {
                output.encodeNullableSerializableElement(descriptor, 5, HciColor.serializer(), value.textCenterDm)
            }

            output.endStructure(descriptor)

        }

        /**
         * Reads indexes until -1, setting a bit for each element seen, and leaves defaults and the
         * required-field check to the constructor.
         */
        override fun deserialize(decoder: Decoder): HciDataGridCell {

            val input = decoder.beginStructure(descriptor)
            val descriptor = descriptor
            val childSerializers = HciDataGridCell.childSerializers
                        // Held as Any? because the companion serializers are typed
                        // KSerializer<Any?>; they are cast back at construction.
                        var centerLines: Any? = null
            var remarkLines: Any? = null
            var textCenter: Any? = null
            var textCenterDm: Any? = null
            // Zero is only a placeholder; if col or row never arrives, its bit stays clear and the
            // constructor throws.
            var col = 0
            var row = 0
            var seen = 0

            var index: Int
            var loop = true
            while (loop) {
                index = input.decodeElementIndex(descriptor)
                // -1 ends the loop, 0 to 5 match the descriptor, and any other index throws
                // UnknownFieldException.
                when (index) {
                    -1 -> loop = false;
                    0 -> {
                        col = input.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        row = input.decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The previous value is handed back, so a repeated cntL reaches the
                        // decoder together with what was already read.
                        centerLines = input.decodeSerializableElement(descriptor, 2, childSerializers[2]!!, centerLines)
                        seen = seen or 4
                    }
                    3 -> {
                        remarkLines = input.decodeSerializableElement(descriptor, 3, childSerializers[3]!!, remarkLines)
                        seen = seen or 8
                    }
                    4 -> {
                        textCenter = input.decodeNullableSerializableElement(descriptor, 4, HciColor.serializer(), textCenter as HciColor?)
                        seen = seen or 16
                    }

                    5 -> {
                        textCenterDm = input.decodeNullableSerializableElement(descriptor, 5, HciColor.serializer(), textCenterDm as HciColor?)
                        seen = seen or 32
                    }
                    else -> throw UnknownFieldException(index)

                }
            }

            input.endStructure(descriptor)

            // The lists and colours are cast back from Any? here; seen decides which of them the
            // constructor keeps.
            @Suppress("UNCHECKED_CAST")
            return HciDataGridCell(
                seen, col, row, centerLines as List<MessageContentType>?,
                remarkLines as List<Int>?, textCenter as HciColor?, textCenterDm as HciColor?
            )
        }

    }

    /**
     * Slots are null for col, row and the colours, which are written with direct calls or
     * HciColor.serializer() rather than through this array.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        private val childSerializers: Array<KSerializer<Any?>?> =
            listOf<KSerializer<*>?>(
                null,
                null,
                ListSerializer(MessageContentType.serializer()),
                ListSerializer(IntSerializer),
                null,
                null
            ).toTypedArray() as Array<KSerializer<Any?>?>
    }

}
