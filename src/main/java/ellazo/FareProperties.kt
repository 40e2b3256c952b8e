/*
 * Holds fare-related settings and a list of Fare entries, and converts them to and from
 * kotlinx.serialization formats under two-letter keys. Serializer.deserialize reads keys in any
 * order. It records each one it sees as a bit in a mask, then passes the values and the mask to
 * the internal constructor, which puts defaults in place of anything unseen. Serializer.serialize
 * leaves out every property still at its default unless the format asks for defaults. The
 * companion's init block must fill serializers[0] before the item element is serialized or
 * described.
 */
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
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = FareProperties.Serializer::class)
class FareProperties {
    /**
     * Empty when the NV key is absent, but null when the input holds an explicit null under NV,
     * because deserialize keeps whatever decodeNullableSerializableElement returns.
     */
    val items: List<Fare>?
    val currencyCode: String?
    val currencyFormat: String?
    val dateFormat: String?
    val fareCount: Int
    val includeReturn: Boolean
    val languageId: Int
    val layoutNumber: Int
    val priceScale: Int
    val rateClass: String?
    val ticketFlag: Boolean
    val userAge: Int
    val userNumber: Int

    /**
     * Bit n of seen1 tells whether element n was decoded, from 0x1 for items up to 0x1000 for
     * userNumber. A clear bit throws away the matching argument and uses the default. For example,
     * seen1 = 0x12 (0x2 | 0x10) keeps only currencyCode and fareCount. Items is then empty,
     * currencyFormat, dateFormat and rateClass are null, both booleans are false and the other
     * Ints are 0.
     */
    internal constructor(seen1: Int, items: List<Fare>?, currencyCode: String?, currencyFormat: String?, dateFormat: String?, fareCount: Int, includeReturn: Boolean, languageId: Int, layoutNumber: Int, priceScale: Int, rateClass: String?, ticketFlag: Boolean, userAge: Int, userNumber: Int) {
        if (seen1 and 0 != 0) {
            throwMissingFieldException(seen1, 0, Serializer.descriptor)
        }
        this.items = if (seen1 and 0x1 == 0)
            emptyList<Fare>()
        else
            items
        this.currencyCode = if (seen1 and 0x2 == 0)
            null
        else
            currencyCode
        this.currencyFormat = if (seen1 and 0x4 == 0)
            null
        else
            currencyFormat
        this.dateFormat = if (seen1 and 0x8 == 0)
            null
        else
            dateFormat
        this.fareCount = if (seen1 and 0x10 == 0)
            0
        else
            fareCount
        this.includeReturn = if (seen1 and 0x20 == 0)
            false
        else
            includeReturn
        this.languageId = if (seen1 and 0x40 == 0)
            0
        else
            languageId
        this.layoutNumber = if (seen1 and 0x80 == 0)
            0
        else
            layoutNumber
        this.priceScale = if (seen1 and 0x100 == 0)
            0
        else
            priceScale
        this.rateClass = if (seen1 and 0x200 == 0)
            null
        else
            rateClass
        this.ticketFlag = if (seen1 and 0x400 == 0)
            false
        else
            ticketFlag
        this.userAge = if (seen1 and 0x800 == 0)
            0
        else
            userAge
        this.userNumber = if (seen1 and 0x1000 == 0)
            0
        else
            userNumber
    }

    /**
     * Gives every property the same default that the decoding constructor uses for a missing key,
     * so a new instance serializes to an empty structure unless the format forces defaults.
     */
    constructor() {
        this.items = emptyList<Fare>()
        this.currencyCode = null
        this.currencyFormat = null
        this.dateFormat = null
        this.fareCount = 0
        this.includeReturn = false
        this.languageId = 0
        this.layoutNumber = 0
        this.priceScale = 0
        this.rateClass = null
        this.ticketFlag = false
        this.userAge = 0
        this.userNumber = 0
    }

    companion object {
        /**
         * Indexed by element position. Only slot 0 (items) is ever filled; the other elements get
         * their serializers directly.
         */
        @JvmField
        val serializers = arrayOfNulls<KSerializer<*>>(13)

        init {
            // Must run before any read, because childSerializers dereferences slot 0 with !! and
            // both serialize and deserialize cast it to the list serializer.
            serializers[0] = ListSerializer(Fare.Serializer)
        }
        fun serializer(): KSerializer<FareProperties> {
            return FareProperties.Serializer
        }
    }

    object Serializer : GeneratedSerializer<FareProperties> {
        /**
         * Element positions here are shared by deserialize's indices, the seen1 bits and the
         * serializers array, so reordering or inserting an entry shifts all of them. Passing true
         * marks each element optional, so a format accepts input without that key.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIFareProperties", Serializer, 13).apply {
            addElement("NV", true)        // items
            addElement("CC", true)        // currencyCode
            addElement("CF", true)        // currencyFormat
            addElement("DF", true)        // dateFormat
            addElement("FC", true)        // fareCount
            addElement("IR", true)        // includeReturn
            addElement("LA", true)        // languageId
            addElement("LN", true)        // layoutNumber
            addElement("PS", true)        // priceScale
            addElement("RC", true)        // rateClass
            addElement("TF", true)        // ticketFlag
            addElement("UA", true)        // userAge
            addElement("UN", true)        // userNumber
        }

        /**
         * Lists the serializers in descriptor order, wrapping the three string elements as
         * nullable. The array is built again on every read.
         */
        private val childSerializers: Array<KSerializer<*>>
            get() = arrayOf(serializers[0]!!,

                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    Int.serializer(),
                    Boolean.serializer(),
                    Int.serializer(),
                    Int.serializer(),
                    Int.serializer(),
                    String.serializer().nullable,
                    Boolean.serializer(),
                    Int.serializer(),
                    Int.serializer()

            )

        override fun childSerializers(): Array<KSerializer<*>> {
            return FareProperties.Serializer.childSerializers
        }

        /**
         * Each decoded value is kept in a local until the end, and the constructor then decides
         * between that value and the default by checking bitMask0.
         */
        override fun deserialize(decoder: Decoder): FareProperties {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            input.decodeSequentially()
            // Bit n marks element n as seen. With 13 elements the highest bit is 0x1000, well
            // inside one Int.
            var bitMask0 = 0
            // 0 items
            var f0: List<Fare>? = null
            // 1 currencyCode
            var f1: String? = null
            // 2 currencyFormat
            var f2: String? = null
            // 3 dateFormat
            var f3: String? = null
            // 4 fareCount
            var f4: Int = 0
            // 5 includeReturn
            var f5: Boolean = false
            // 6 languageId
            var f6: Int = 0
            // 7 layoutNumber
            var f7: Int = 0
            // 8 priceScale
            var f8: Int = 0
            // 9 rateClass
            var f9: String? = null
            // 10 ticketFlag
            var f10: Boolean = false
            // 11 userAge
            var f11: Int = 0
            // 12 userNumber
            var f12: Int = 0
            // Stops when decodeElementIndex returns -1, which marks the end of the structure. An
            // index outside 0..12 raises UnknownFieldException.
            loop@ while (true) {
                when (val i = input.decodeElementIndex(desc)) {
                    -1 -> break@loop
                    // Decodes with the companion's list serializer and passes the current f0 as
                    // the previous value.
                    0 -> { // items
                        f0 = input.decodeNullableSerializableElement(desc, 0, serializers[0] as KSerializer<List<Fare>>, f0)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> { // currencyCode
                        f1 = input.decodeNullableSerializableElement(desc, 1, String.serializer(), f1)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> { // currencyFormat
                        f2 = input.decodeNullableSerializableElement(desc, 2, String.serializer(), f2)
                        bitMask0 = bitMask0 or 0x4
                    }
                    3 -> { // dateFormat
                        f3 = input.decodeNullableSerializableElement(desc, 3, String.serializer(), f3)
                        bitMask0 = bitMask0 or 0x8
                    }
                    4 -> { // fareCount
                        // The Int and Boolean locals start at 0 or false only as placeholders.
                        // When their bit stays clear, the constructor ignores them.
                        f4 = input.decodeIntElement(desc, 4)
                        bitMask0 = bitMask0 or 0x10
                    }
                    5 -> { // includeReturn
                        f5 = input.decodeBooleanElement(desc, 5)
                        bitMask0 = bitMask0 or 0x20
                    }
                    6 -> { // languageId
                        f6 = input.decodeIntElement(desc, 6)
                        bitMask0 = bitMask0 or 0x40
                    }
                    7 -> { // layoutNumber
                        f7 = input.decodeIntElement(desc, 7)
                        bitMask0 = bitMask0 or 0x80
                    }
                    8 -> { // priceScale
                        f8 = input.decodeIntElement(desc, 8)
                        bitMask0 = bitMask0 or 0x100
                    }
                    9 -> { // rateClass
                        f9 = input.decodeNullableSerializableElement(desc, 9, String.serializer(), f9)
                        bitMask0 = bitMask0 or 0x200
                    }
                    10 -> { // ticketFlag
                        f10 = input.decodeBooleanElement(desc, 10)
                        bitMask0 = bitMask0 or 0x400
                    }
                    11 -> { // userAge
                        f11 = input.decodeIntElement(desc, 11)
                        bitMask0 = bitMask0 or 0x800
                    }
                    12 -> { // userNumber
                        f12 = input.decodeIntElement(desc, 12)
                        bitMask0 = bitMask0 or 0x1000
                    }
                    else -> throw UnknownFieldException(i)
                }
            }

            // Closes the structure before the object is built.
            input.endStructure(desc)
            // The mask tells absence apart from a decoded default value. The two only end
            // differently for items, where an explicit null stays null.
            return FareProperties(bitMask0, f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12)
        }

        /**
         * Serializes given [value] into given [encoder]
         */
        override fun serialize(encoder: Encoder, value: FareProperties) {
            // Writes elements in descriptor order. Each is written only if
            // shouldEncodeElementDefault allows it or its value differs from the default. With a
            // format that skips defaults, an instance whose only change is fareCount = 3 writes
            // just FC.
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // A null list is not equal to the empty list, so it is written as an explicit null,
            // while an empty list is dropped.
            if (output.shouldEncodeElementDefault(desc, 0) || value.items != emptyList<Fare>())
                output.encodeNullableSerializableElement(desc, 0, serializers[0] as KSerializer<List<Fare>>,
                        value.items)
            if (output.shouldEncodeElementDefault(desc, 1) || value.currencyCode != null)
                output.encodeNullableSerializableElement(desc, 1, String.serializer(),
                        value.currencyCode)
            if (output.shouldEncodeElementDefault(desc, 2) || value.currencyFormat != null)
                output.encodeNullableSerializableElement(desc, 2, String.serializer(),
                        value.currencyFormat)
            if (output.shouldEncodeElementDefault(desc, 3) || value.dateFormat != null)
                output.encodeNullableSerializableElement(desc, 3, String.serializer(),
                        value.dateFormat)
            if (output.shouldEncodeElementDefault(desc, 4) || value.fareCount != 0)
                output.encodeIntElement(desc, 4, value.fareCount)
            // Booleans default to false, so they are written only when true or when defaults are
            // forced.
            if (output.shouldEncodeElementDefault(desc, 5) || value.includeReturn)
                output.encodeBooleanElement(desc, 5, value.includeReturn)
            if (output.shouldEncodeElementDefault(desc, 6) || value.languageId != 0)
                output.encodeIntElement(desc, 6, value.languageId)
            if (output.shouldEncodeElementDefault(desc, 7) || value.layoutNumber != 0)
                output.encodeIntElement(desc, 7, value.layoutNumber)
            if (output.shouldEncodeElementDefault(desc, 8) || value.priceScale != 0)
                output.encodeIntElement(desc, 8, value.priceScale)
            if (output.shouldEncodeElementDefault(desc, 9) || value.rateClass != null)
                output.encodeNullableSerializableElement(desc, 9, String.serializer(),
                        value.rateClass)
            if (output.shouldEncodeElementDefault(desc, 10) || value.ticketFlag)
                output.encodeBooleanElement(desc, 10, value.ticketFlag)
            if (output.shouldEncodeElementDefault(desc, 11) || value.userAge != 0)
                output.encodeIntElement(desc, 11, value.userAge)
            if (output.shouldEncodeElementDefault(desc, 12) || value.userNumber != 0)
                output.encodeIntElement(desc, 12, value.userNumber)
            output.endStructure(desc)
        }

        /**
         * FareProperties has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
   }
}
