/*
 * Serializes a journey-tree service result with kotlinx.serialization through a hand-written
 * GeneratedSerializer over three optional elements: common, jnyTreeNodeL and techMsgL. The
 * descriptor's element order fixes the indexes used by the encode checks, the decode switch, the
 * treeSerializers array and childSerializers, so all of them must change together. Decoding sets
 * one seen bit per element read. The seen-based constructor then substitutes null or an empty list
 * for whatever was absent, and the no-argument constructor gives the same defaults directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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

@Serializable(with = JourneyTree.JourneyTreeSerializer::class)
class JourneyTree : HciResultBase {
    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val treeSerializers: Array<KSerializer<Any>?> = arrayOf(
                null,
                ListSerializer(JnyTreeNode.serializer()) as KSerializer<Any>,
                ListSerializer(String.serializer()) as KSerializer<Any>
        )
    }

    object JourneyTreeSerializer : GeneratedSerializer<JourneyTree> {
        override val descriptor: SerialDescriptor = run {
            val desc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_JourneyTree", this, 3)
            desc.addElement("common", true)
            desc.addElement("jnyTreeNodeL", true)
            desc.addElement("techMsgL", true)
            desc
        }
        override fun serialize(encoder: Encoder, value: JourneyTree) {
            val desc = descriptor
            val composite = encoder.beginStructure(desc)
            composite.run {
                // Uses the nullable encoder, so when defaults are encoded a null common is written
                // as an explicit null rather than skipped.
                if (shouldEncodeElementDefault(desc, 0) || value.common != null) {
                    encodeNullableSerializableElement(desc, 0, CommonData.Serializer, value.common)
                }
                // Empty lists match the constructor defaults and are omitted unless the format
                // encodes defaults.
                if (shouldEncodeElementDefault(desc, 1) || value.jnyTreeNodes != emptyList<JnyTreeNode>()) {
                    encodeSerializableElement(desc, 1, treeSerializers[1]!!, value.jnyTreeNodes)
                }
                if (shouldEncodeElementDefault(desc, 2) || value.techMessages != emptyList<String>()) {
                    encodeSerializableElement(desc, 2, treeSerializers[2]!!, value.techMessages)
                }
            }
            composite.endStructure(desc)
        }

        override fun deserialize(decoder: Decoder): JourneyTree {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            run {
                // Bits are 1 for common, 2 for jnyTreeNodeL and 4 for techMsgL. Example: input
                // with only jnyTreeNodeL and techMsgL gives seen 6, so common becomes null and
                // both lists keep their decoded values.
                var seen = 0
                var common: CommonData? = null
                var nodeList: Any? = null
                var techMsgList: Any? = null
                var reading = true
                while (reading) {
                    when (val index = composite.decodeElementIndex(desc)) {
                        -1 -> reading = false
                        0 -> {
                            // An explicit null still sets bit 1, and the constructor then stores
                            // that null, which gives the same result as an absent common.
                            common = composite.decodeNullableSerializableElement(desc, 0, CommonData.Serializer, common)
                            seen = seen or 1
                        }
                        1 -> {
                            nodeList = composite.decodeSerializableElement(desc, 1, treeSerializers[1]!!, nodeList)
                            seen = seen or 2
                        }
                        2 -> {
                            techMsgList = composite.decodeSerializableElement(desc, 2, treeSerializers[2]!!, techMsgList)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                composite.endStructure(desc)
                @Suppress("UNCHECKED_CAST")
                return JourneyTree(seen, common, nodeList as List<JnyTreeNode>?, techMsgList as List<String>?)
            }
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Must match the encoding: common is nullable here because it is written with
         * encodeNullableSerializableElement.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            CommonData.Serializer.nullable,
            treeSerializers[1]!!,
            treeSerializers[2]!!
        )
    }
    @JvmField val common: CommonData?
    @JvmField val jnyTreeNodes: List<JnyTreeNode>
    @JvmField val techMessages: List<String>
    /**
     * Gives the same values that decoding an empty object produces.
     */
    constructor() : super() {
        common = null
        jnyTreeNodes = emptyList<JnyTreeNode>()
        techMessages = emptyList<String>()
    }
    constructor(seen: Int, common: CommonData?, jnyTreeNodeL: List<JnyTreeNode>?, techMsgL: List<String>?) : super(seen) {
        if (seen and 0 != 0) {
            throwMissingFieldException(seen, 0, JourneyTreeSerializer.descriptor)
        }
        if (seen and 1 == 0) {
            this.common = null
        } else {
            this.common = common
        }
        // When bit 2 is set a list must be passed; a null list with the bit set throws at the !!.
        if (seen and 2 == 0) {
            jnyTreeNodes = emptyList<JnyTreeNode>()
        } else {
            jnyTreeNodes = jnyTreeNodeL!!
        }
        if (seen and 4 == 0) {
            techMessages = emptyList<String>()
        } else {
            techMessages = techMsgL!!
        }
    }
}
