/*
 * Describes one data view: an id, an index, an optional name and tile URL, a coordinate type, and
 * the group and subgroup it belongs to. Its own KSerializer is also the element serializer for
 * DataSubGraph's views list. Decoding collects the elements by index into locals, sets one bit per
 * element in a mask, and passes the mask to a constructor that insists on all seven bits. A view
 * can also produce a comma-joined key from its group, subgroup and index. Views sort by index
 * alone, so views from different groups that share an index compare as equal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.data

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ellazo.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.UnknownFieldException

/**
 * Defines a data view
 */
@Serializable(with = DataView.DataViewSerializer::class)
class DataView : Comparable<DataView> {
    val id: String
    val index: Int
    /**
     * Like tileUrl below, this is nullable but still a required element: the key has to be present
     * when decoding, even if its value is null.
     */
    val name: String?
    /** url from where to fetch the tiles */
    val tileUrl: String?
    val coordType: Int
    val groupIndex: Int
    val subGroupIndex: Int

    /** Constructor for the serializer; [seen] has one bit set per decoded field. */
    constructor(
        seen: Int,
        id: String?,
        index: Int,
        name: String?,
        tileUrl: String?,
        coordType: Int,
        groupIndex: Int,
        subGroupIndex: Int
    ) {
        // 127 (0x7f) covers the seven element bits. For example, input without subGroupIndex
        // leaves seen at 63, which fails the check and raises a missing-field exception built from
        // the descriptor.
        if (127 != (seen and 0x7f)) {
            throwMissingFieldException(seen, 127, DataViewSerializer.descriptor)
            throw NullPointerException()
        }
        // id is non-null here because its bit is only set after a string was decoded, and the
        // check above required that bit.
        this.id = id!!
        this.index = index
        this.name = name
        this.tileUrl = tileUrl
        this.coordType = coordType
        this.groupIndex = groupIndex
        this.subGroupIndex = subGroupIndex
    }

    /**
     * Constructor for direct callers. No checks are made on any value.
     */
    constructor(
        id: String,
        index: Int,
        name: String?,
        tileUrl: String?,
        coordType: Int,
        groupIndex: Int,
        subGroupIndex: Int,
    ) {
        this.id = id
        this.index = index
        this.name = name
        this.tileUrl = tileUrl
        this.coordType = coordType
        this.groupIndex = groupIndex
        this.subGroupIndex = subGroupIndex
    }

    companion object {
    }

    /** Key made of group index, subgroup index and index. */
    fun toKeyString(): String = "$groupIndex,$subGroupIndex,$index"

    /** Orders views by their index. */
    override fun compareTo(other: DataView): Int {
        // Only index is compared. For example, index 3 against index 5 gives -2, while id, group
        // and subgroup play no part, so sorting views from several groups interleaves them by
        // index.
        return this.index - other.index
    }

    /**
     * DataSubGraph wraps this object in a ListSerializer, so changing element names or order here
     * changes how the views of every subgraph are read and written.
     */
    object DataViewSerializer : GeneratedSerializer<DataView> {
        /**
         * Seven required elements, whose order fixes the indices 0 to 6 used in deserialize and
         * serialize.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.DataView", this, 7).apply {
            addElement("id", false)
            addElement("index", false)
            addElement("name", false)
            addElement("tileUrl", false)
            addElement("coordType", false)
            addElement("groupIndex", false)
            addElement("subGroupIndex", false)
        }

        /**
         * This returns one serializer per element, in descriptor order. Name and tileUrl use
         * nullable string serializers.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer,
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer,
            IntSerializer,
            IntSerializer
        )

        /**
         * Each branch stores its value and sets its bit: 1, 2, 4, 8, 0x10, 0x20 and 0x40 for
         * indices 0 to 6. An index outside that range raises UnknownFieldException.
         */
        override fun deserialize(decoder: Decoder): DataView {
            return decoder.beginStructure(descriptor).run {
                var seen = 0
                var id: String? = null
                var index = 0
                var name: String? = null
                var tileUrl: String? = null
                var coordType = 0
                var groupIndex = 0
                var subGroupIndex = 0

                this.decodeSequentially()
                while (true) {
                    when (val i = this.decodeElementIndex(descriptor)) {
                        // -1 marks the end of the structure
                        -1 -> break
                        0 -> {
                            id = this.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            index = this.decodeIntElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            name = this.decodeNullableSerializableElement(descriptor, 2, StringSerializer, name)
                            seen = seen or 4
                        }
                        3 -> {
                            tileUrl = this.decodeNullableSerializableElement(descriptor, 3, StringSerializer, tileUrl)
                            seen = seen or 8
                        }
                        4 -> {
                            coordType = this.decodeIntElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            groupIndex = this.decodeIntElement(descriptor, 5)
                            seen = seen or 0x20
                        }
                        6 -> {
                            subGroupIndex = this.decodeIntElement(descriptor, 6)
                            seen = seen or 0x40
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }

                // The structure is closed first; whether all elements were present is checked
                // afterwards by the constructor.
                this.endStructure(descriptor)
                DataView(seen, id, index, name, tileUrl, coordType, groupIndex, subGroupIndex)
            }
        }

        /**
         * All seven elements are always written in index order, including null name or tileUrl
         * values.
         */
        override fun serialize(encoder: Encoder, value: DataView) {
            encoder.beginStructure(descriptor).apply {
                encodeStringElement(descriptor, 0, value.id)
                encodeIntElement(descriptor, 1, value.index)
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.name)
                encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.tileUrl)
                encodeIntElement(descriptor, 4, value.coordType)
                encodeIntElement(descriptor, 5, value.groupIndex)
                encodeIntElement(descriptor, 6, value.subGroupIndex)
                this.endStructure(descriptor)
            }
        }

        /**
         * The type has no type parameters, so this returns the shared empty array.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

}
