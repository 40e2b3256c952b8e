/*
 * Holds one subgraph, made of an id, an index, an optional name, a group index and a list of
 * DataView entries, and converts it to and from any kotlinx.serialization format through its own
 * KSerializer. Decoding reads the elements by index into locals and records each one as a bit in a
 * mask. It then hands the mask to a constructor that rejects the object unless all five bits are
 * set. Encoding writes all five elements in declaration order. The views list goes through the
 * list serializer kept in the companion, which childSerializers, deserialize and serialize all
 * share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.data

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.ListSerializer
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
 * Defines a subgraph together with the data views it holds
 */
@Serializable(with = DataSubGraph.DataSubGraphSerializer::class)
class DataSubGraph {
    val id: String
    val index: Int
    /**
     * The name may be null, but the descriptor marks it as required, so its key has to be present
     * when decoding even if the value is null.
     */
    val name: String?
    val views: List<DataView>
    val groupIndex: Int

    /** Constructor for the serializer; [seen] has one bit set per decoded field. */
    constructor(seen: Int, id: String?, index: Int, name: String?, views: List<DataView>?, groupIndex: Int) {
        // 31 (0x1f) is the five low bits, one per element. For example, input without groupIndex
        // leaves seen at 15, and since 15 != 31 the missing-field exception reports the absent
        // element using the descriptor.
        if (31 != (seen and 0x1f)) {
            throwMissingFieldException(seen, 31, DataSubGraphSerializer.descriptor)
            throw NullPointerException()
        }
        // These non-null assertions hold whenever the mask check above passes, because the bits
        // for id and views are only set after those values were decoded.
        this.id = id!!
        this.index = index
        this.name = name
        this.views = views!!
        this.groupIndex = groupIndex
    }

    /**
     * Constructor for direct callers. The given ArrayList is stored as the read-only views list by
     * reference, and no checks are made on any value.
     */
    constructor(id: String, index: Int, name: String?, views: ArrayList<DataView>, groupIndex: Int) {
        this.id = id
        this.index = index
        this.name = name
        this.views = views
        this.groupIndex = groupIndex
    }

    companion object {
        /**
         * Per-element serializers, indexed like the descriptor. Only index 3 (views) needs a
         * composite serializer; the other entries stay null because those elements use the
         * primitive encode and decode calls.
         */
        @JvmField
        val fieldSerializers = arrayOf(
            null, null, null, ListSerializer(DataView.DataViewSerializer), null
        )

    }

    object DataSubGraphSerializer : GeneratedSerializer<DataSubGraph> {
        /**
         * The order of the addElement calls fixes the indices 0 to 4 used in deserialize and
         * serialize. Passing false marks every element as non-optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.DataSubGraph", this, 5).apply {
            addElement("id", false)
            addElement("index", false)
            addElement("name", false)
            addElement("views", false)
            addElement("groupIndex", false)
        }

        /**
         * This returns one serializer per descriptor element, in the same order. The name entry is
         * made nullable to match its type.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer,
            IntSerializer,
            StringSerializer.nullable,
            fieldSerializers[3]!!,
            IntSerializer
        )

        /**
         * Elements may arrive in any order. Each branch stores its value and sets its bit (id 1,
         * index 2, name 4, views 8, groupIndex 0x10), so the constructor can check that every
         * element was seen. An index outside 0..4 raises UnknownFieldException.
         */
        override fun deserialize(decoder: Decoder): DataSubGraph {
            return decoder.beginStructure(descriptor).run {
                var seen = 0
                var id: String? = null
                var index: Int = 0
                var name: String? = null
                var views: List<DataView>? = null
                var groupIndex: Int = 0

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
                            views = this.decodeSerializableElement(descriptor, 3, fieldSerializers[3]!!, views)
                            seen = seen or 8
                        }
                        4 -> {
                            groupIndex = this.decodeIntElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }

                // The structure is closed before the object is built, so a missing element
                // surfaces afterwards as the constructor's missing-field exception.
                this.endStructure(descriptor)
                DataSubGraph(seen, id, index, name, views, groupIndex)
            }
        }

        /**
         * Every element is written in index order, including a null name; nothing is skipped as a
         * default.
         */
        override fun serialize(encoder: Encoder, value: DataSubGraph) {
            encoder.beginStructure(descriptor).apply {
                encodeStringElement(descriptor, 0, value.id)
                encodeIntElement(descriptor, 1, value.index)
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.name)
                encodeSerializableElement(descriptor, 3, fieldSerializers[3]!!, value.views)
                encodeIntElement(descriptor, 4, value.groupIndex)
                this.endStructure(descriptor)
            }
        }

        /**
         * The type has no type parameters, so no parameter serializers exist.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
