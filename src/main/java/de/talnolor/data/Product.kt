/*
 * Defines a serializable product record for a journey, with a handwritten kotlinx.serialization
 * companion serializer and message access through MessageContainer2. The descriptor lists 13
 * elements in constructor order. That index order is shared by the serializers array, the
 * deserialize switch, serialize and childSerializers, so adding or reordering a property must
 * change all five together. Decoding gathers each element into a local, then builds a Product that
 * uses constructor defaults for anything absent. Encoding skips elements still at their default
 * unless the format asks for defaults. Equality and hashing look only at productClass and name.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.talnolor.data

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import de.talnolor.data.ProductStatistics.ProductStatisticsSerializer
import ellazo.IntSerializer
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.KSerializer
import ellazo.MessageContainer2
import ellazo.Operator
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.StyleSerializer
import ellazo.UnknownFieldException

/**
 * The JsonNames aliases let JSON input use short keys such as cls or op as well as the property
 * names, while output is written under the property names.
 */
@Serializable(with = Product.Serializer::class)
class Product(
    val name: String? = null,
    val id: String? = null,
    @JsonNames("style") val icon: StyledProductIcon = StyledProductIcon(),
    val lineId: String? = null,
    @JsonNames("line") val lineNumber: String? = null,
    @JsonNames("nr") val journeyNumber: String? = null,
    @JsonNames("cat") val category: String? = null,
    @JsonNames("cls") val productClass: Int = 0,
    @JsonNames("admin") val adminCode: String? = null,
    @Serializable(with = StyleSerializer::class) @JsonNames("op") val operator: Operator? = null,
    @JsonNames("stats") val statistics: ProductStatistics? = null,
    @Serializable(with = MessageListSerializer::class) val messages: List<TalnolorMessage> = listOf(),
    val himMessageIds: List<String> = listOf()
) : MessageContainer2 {

    override fun getMessageCount(): Int =
        messages.size

    /**
     * Delegates to elementAt on a List, so an index outside 0 until getMessageCount() throws
     * IndexOutOfBoundsException.
     */
    override fun getMessage(i: Int): TalnolorMessage {
        return messages.elementAt(i)
    }

    /**
     * Products with the same productClass and name are equal even when id, line or any other field
     * differs; two products of class 4 with a null name compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Product) {
            return false
        }
        return if (productClass != other.productClass) {
            false
        } else name == other.name
    }

    /**
     * Mixes only the two fields equals compares, so equal products hash alike; class 4 with no
     * name gives 4 * 17 = 68.
     */
    override fun hashCode(): Int {
        var hashValue = productClass * 17 + 0
        if (name != null) {
            hashValue += name.hashCode() * 1109
        }
        return hashValue
    }

    /**
     * With a null name this falls back to Any.toString, which uses the overridden hashCode; class
     * 4 with no name prints de.talnolor.data.Product@44, since 68 is 0x44.
     */
    override fun toString(): String {
        if (name != null) {
            return name
        }
        return super.toString()
    }

    companion object Serializer : GeneratedSerializer<Product> {
        /**
         * The true flag marks every element optional, in line with the constructor defaults. Each
         * pushAnnotation attaches its JsonNames to the element added just before it, so it has to
         * stay directly after that addElement.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.Product", this, 13).apply {
            addElement("name", true)
            addElement("id", true)
            addElement("icon", true)
            pushAnnotation(JsonNames("style"))
            addElement("lineId", true)
            addElement("lineNumber", true)
            pushAnnotation(JsonNames("line"))
            addElement("journeyNumber", true)
            pushAnnotation(JsonNames("nr"))
            addElement("category", true)
            pushAnnotation(JsonNames("cat"))
            addElement("productClass", true)
            pushAnnotation(JsonNames("cls"))
            addElement("adminCode", true)
            pushAnnotation(JsonNames("admin"))
            addElement("operator", true)
            pushAnnotation(JsonNames("op"))
            addElement("statistics", true)
            pushAnnotation(JsonNames("stats"))
            addElement("messages", true)
            addElement("himMessageIds", true)
        }

        /**
         * Indexed by element number. Only slots 9, 11 and 12 hold serializers, and the !! lookups
         * elsewhere touch only those slots. The unchecked cast lets them be passed wherever a
         * KSerializer<Any?> is expected.
         */
        private val serializers = arrayOf<KSerializer<*>?>(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            StyleSerializer(),
            null,
            MessageListSerializer(),
            ListSerializer(StringSerializer)
        ) as Array<KSerializer<Any?>?>

        /**
         * Fields are held as Any? locals because keys can arrive in any order, and the object can
         * only be built once the structure has ended.
         */
        override fun deserialize(decoder: Decoder): Product {
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var flag = true
            var i = 0
            var name: Any? = null
            var id: Any? = null
            var icon: Any? = null
            var lineId: Any? = null
            var lineNumber: Any? = null
            var journeyNumber: Any? = null
            var category: Any? = null
            var productClass = 0
            var adminCode: Any? = null
            var operator: Any? = null
            var statistics: Any? = null
            var messages: Any? = null
            var himMessageIds: Any? = null
            // Reads element indexes until the decoder returns -1, meaning the structure is done.
            // An index outside 0 to 12 throws UnknownFieldException.
            while (flag) {
                val j = input.decodeElementIndex(descriptor)
                when (j) {
                    -1 -> flag = false
                    0 -> {
                        // The value read so far is handed back as the previous value, so a
                        // repeated key goes through the decoder's merge or overwrite handling
                        // instead of being silently dropped.
                        name = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, name)
                        // Each case sets bit 1 shl index in i; after reading only name and
                        // productClass, i is 1 or 128 = 129.
                        i = i or 1
                    }
                    1 -> {
                        id = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, id)
                        i = i or 2
                    }
                    2 -> {
                        icon = input.decodeSerializableElement(descriptor, 2, StyledProductIcon.Serializer, icon)
                        i = i or 4
                    }
                    3 -> {
                        lineId = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, lineId)
                        i = i or 8
                    }
                    4 -> {
                        lineNumber = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, lineNumber)
                        i = i or 16
                    }
                    5 -> {
                        journeyNumber = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, journeyNumber)
                        i = i or 32
                    }
                    6 -> {
                        category = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, category)
                        i = i or 64
                    }
                    7 -> {
                        // Read as a plain Int; if the key never appears, the local keeps 0, which
                        // is also the constructor default.
                        productClass = input.decodeIntElement(descriptor, 7)
                        i = i or 128
                    }
                    8 -> {
                        adminCode = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, adminCode)
                        i = i or 256
                    }
                    9 -> {
                        operator = input.decodeNullableSerializableElement(descriptor, 9, serializers[9]!!, operator)
                        i = i or 512
                    }
                    10 -> {
                        statistics = input.decodeNullableSerializableElement(descriptor, 10, ProductStatisticsSerializer, statistics)
                        i = i or 1024
                    }
                    11 -> {
                        messages = input.decodeSerializableElement(descriptor, 11, serializers[11]!!, messages)
                        i = i or 2048
                    }
                    12 -> {
                        himMessageIds = input.decodeSerializableElement(descriptor, 12, serializers[12]!!, himMessageIds)
                        i = i or 4096
                    }
                    else -> throw UnknownFieldException(j)
                }
            }
            input.endStructure(descriptor)
            // Absent elements fall back here. A missing icon becomes a new StyledProductIcon(),
            // missing lists become empty lists, and the nullable fields stay null.
            return Product(
                name as String?,
                id as String?,
                if (icon != null) icon as StyledProductIcon else StyledProductIcon(),
                lineId as String?,
                lineNumber as String?,
                journeyNumber as String?,
                category as String?,
                productClass,
                adminCode as String?,
                operator as Operator?,
                statistics as ProductStatistics?,
                if (messages != null) messages as List<TalnolorMessage> else listOf<TalnolorMessage>(),
                if (himMessageIds != null) himMessageIds as List<String> else listOf<String>()
            )
        }

        /**
         * Each element is written only when the format requests defaults or the value differs from
         * its constructor default, so a default Product can encode as an empty structure.
         */
        override fun serialize(encoder: Encoder, value: Product) {
            val d = descriptor
            val output = encoder.beginStructure(d)
            if (output.shouldEncodeElementDefault(d, 0) || value.name != null) {
                output.encodeNullableSerializableElement(d, 0, StringSerializer, value.name)
            }
            if (output.shouldEncodeElementDefault(d, 1) || value.id != null) {
                output.encodeNullableSerializableElement(d, 1, StringSerializer, value.id)
            }
            // The icon is compared through != with a freshly built StyledProductIcon, so what
            // counts as default depends on that class's equals.
            if (output.shouldEncodeElementDefault(d, 2) || value.icon != StyledProductIcon()) {
                output.encodeSerializableElement(d, 2, StyledProductIcon.Serializer, value.icon)
            }
            if (output.shouldEncodeElementDefault(d, 3) || value.lineId != null) {
                output.encodeNullableSerializableElement(d, 3, StringSerializer, value.lineId)
            }
            if (output.shouldEncodeElementDefault(d, 4) || value.lineNumber != null) {
                output.encodeNullableSerializableElement(d, 4, StringSerializer, value.lineNumber)
            }
            if (output.shouldEncodeElementDefault(d, 5) || value.journeyNumber != null) {
                output.encodeNullableSerializableElement(d, 5, StringSerializer, value.journeyNumber)
            }
            if (output.shouldEncodeElementDefault(d, 6) || value.category != null) {
                output.encodeNullableSerializableElement(d, 6, StringSerializer, value.category)
            }
            // A productClass of 0 is treated as the default and omitted unless defaults are
            // encoded.
            if (output.shouldEncodeElementDefault(d, 7) || value.productClass != 0) {
                output.encodeIntElement(d, 7, value.productClass)
            }
            if (output.shouldEncodeElementDefault(d, 8) || value.adminCode != null) {
                output.encodeNullableSerializableElement(d, 8, StringSerializer, value.adminCode)
            }
            if (output.shouldEncodeElementDefault(d, 9) || value.operator != null) {
                output.encodeNullableSerializableElement(d, 9, serializers[9]!!, value.operator)
            }
            if (output.shouldEncodeElementDefault(d, 10) || value.statistics != null) {
                output.encodeNullableSerializableElement(d, 10, ProductStatisticsSerializer, value.statistics)
            }
            // List != compares contents, so any non-empty messages list is written and an empty
            // one is skipped.
            if (output.shouldEncodeElementDefault(d, 11) || value.messages != listOf<TalnolorMessage>()) {
                output.encodeSerializableElement(d, 11, serializers[11]!!, value.messages)
            }
            if (output.shouldEncodeElementDefault(d, 12) || value.himMessageIds != listOf<String>()) {
                output.encodeSerializableElement(d, 12, serializers[12]!!, value.himMessageIds)
            }
            output.endStructure(d)
        }

        /**
         * Returns the element serializers in index order, nullable wherever the property is
         * nullable. Slot 9 is cast to KSerializer<Any> so that the nullable extension can wrap it.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable,
                StyledProductIcon.Serializer,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                IntSerializer,
                StringSerializer.nullable,
                (serializers[9]!! as KSerializer<Any>).nullable,
                ProductStatisticsSerializer.nullable,
                serializers[11]!!,
                serializers[12]!!
            )
        }

        /**
         * Product has no type parameters, so there are no parameter serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
