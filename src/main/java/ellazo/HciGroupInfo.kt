/*
 * Defines a holder of four GroupItem lists together with a hand-written kotlinx.serialization
 * serializer that reads and writes it. Deserializing reads elements in whatever order the format
 * delivers them and records each index it sees in a bitmask. That mask then goes to the secondary
 * constructor, which swaps in an empty list for every field that did not arrive. Serializing
 * leaves out empty lists unless the format asks for defaults. Both directions look up per-field
 * serializers by index in the companion array, so that array, the descriptor elements and the bits
 * 1, 2, 4 and 8 must all keep the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.Serializable

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

/**
 * Group information made of four lists of [GroupItem]s (`fds`, `fqs`, `pds`, `pqs`).
 * Each list is optional in the serialized form and defaults to an empty list.
 */
@Serializable(with = HciGroupInfo.Serializer::class)
class HciGroupInfo {
    val fds: List<GroupItem>
    val fqs: List<GroupItem>
    val pds: List<GroupItem>
    val pqs: List<GroupItem>

    /**
     * Gives every list the empty value, which is the same default the serializer compares against
     * when deciding whether to skip a field.
     */
    constructor() {
        fds = emptyList()
        fqs = emptyList()
        pds = emptyList()
        pqs = emptyList()
    }

    // Used by the serializer: each bit of seen marks a decoded field, the others keep their empty default.
    constructor(seen: Int, fds: List<GroupItem>?, fqs: List<GroupItem>?, pds: List<GroupItem>?, pqs: List<GroupItem>?) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
        // For example, seen = 5 sets bits 1 and 4, so fds and pds take the decoded lists while fqs
        // and pqs become empty. The `!!` relies on each bit being set only right after its list
        // was assigned.
        this.fds = if ((seen and 1) == 0) emptyList() else fds!!
        this.fqs = if ((seen and 2) == 0) emptyList() else fqs!!
        this.pds = if ((seen and 4) == 0) emptyList() else pds!!
        this.pqs = if ((seen and 8) == 0) emptyList() else pqs!!
    }

    object Serializer : GeneratedSerializer<HciGroupInfo> {
        /**
         * Declares four elements, each marked optional by the second argument, so input without a
         * key still decodes. Element index n corresponds to bit 1 shl n and to serializers[n].
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIGroupInfo", Serializer, 4).apply {
                addElement("fds", true)
                addElement("fqs", true)
                addElement("pds", true)
                addElement("pqs", true)
            }

        /**
         * Returns the list serializers in element order, the same instances that deserialize and
         * serialize use.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(serializers[0]!!, serializers[1]!!, serializers[2]!!, serializers[3]!!)
        }

        override fun deserialize(decoder: Decoder): HciGroupInfo {
            val descriptor = descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            val serializers = serializers
            // The result of decodeSequentially is not used, so decoding always goes through the
            // decodeElementIndex loop below.
            beginStructure.decodeSequentially()
            var fds: List<GroupItem>? = null
            var fqs: List<GroupItem>? = null
            var pds: List<GroupItem>? = null
            var pqs: List<GroupItem>? = null
            var decodingComplete = true
            var decodedFields = 0

            while(decodingComplete) {
                val index = beginStructure.decodeElementIndex(descriptor)
                decodingComplete = when {
                    // A return of -1 means the structure is exhausted, which ends the loop.
                    index == -1 -> false

                    index == 0 -> {
                        // The list decoded earlier is passed in as the previous value, so if a key
                        // repeats, the format receives the earlier list when decoding the later
                        // one.
                        fds = beginStructure.decodeSerializableElement(descriptor, 0, serializers[0]!!, fds)
                        decodedFields = decodedFields or 1
                        true
                    }

                    index == 1 -> {
                        fqs = beginStructure.decodeSerializableElement(descriptor, 1, serializers[1]!!, fqs)
                        decodedFields = decodedFields or 2
                        true
                    }

                    index == 2 -> {
                        pds = beginStructure.decodeSerializableElement(descriptor, 2, serializers[2]!!, pds)
                        decodedFields = decodedFields or 4
                        true
                    }

                    index == 3 -> {
                        pqs = beginStructure.decodeSerializableElement(descriptor, 3, serializers[3]!!, pqs)
                        decodedFields = decodedFields or 8
                        true
                    }

                    else -> throw UnknownFieldException(index)
                }
            }

            // The structure must be closed before the constructor builds the result from the mask.
            beginStructure.endStructure(descriptor)
            return HciGroupInfo(decodedFields, fds, fqs, pds, pqs)
        }

        override fun serialize(encoder: Encoder, value: HciGroupInfo) {
            val descriptor = descriptor
            val beginStructure = encoder.beginStructure(descriptor)
            val outerThis = Companion
            val defaultDense: List<GroupItem> = emptyList()
            val serializers = serializers

            // Uses list equality, so an empty fds is written only when the format requires
            // defaults. Decoding then restores it as empty through the missing bit.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.fds != defaultDense) {
                beginStructure.encodeSerializableElement(descriptor, 0, serializers[0]!!, value.fds)
            }

            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.fqs != defaultDense) {
                beginStructure.encodeSerializableElement(descriptor, 1, serializers[1]!!, value.fqs)
            }

            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.pds != defaultDense) {
                beginStructure.encodeSerializableElement(descriptor, 2, serializers[2]!!, value.pds)
            }

            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.pqs != defaultDense) {
                beginStructure.encodeSerializableElement(descriptor, 3, serializers[3]!!, value.pqs)
            }

            beginStructure.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so this list is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

    companion object {
        // One list serializer per field, in descriptor order.
        @JvmField
        val serializers: Array<KSerializer<List<GroupItem>>> = arrayOf(
            ArrayListSerializer(GroupItem.serializer()),
            ArrayListSerializer(GroupItem.serializer()),
            ArrayListSerializer(GroupItem.serializer()),
            ArrayListSerializer(GroupItem.serializer())
        )

    }
}
