/*
 * Defines a pair of reliability levels, alternative and original, both defaulting to UNDEF, with a
 * kotlinx.serialization serializer. The companion keeps one serializer per element index and
 * exposes ConnectionReliabilitySerializer through serializer(). serialize, deserialize and
 * childSerializers all read that array by index, so its order must match the descriptor.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable2
internal class ConnectionReliability(
    val alternative: ReliabilityLevel = ReliabilityLevel.UNDEF,
    val original: ReliabilityLevel = ReliabilityLevel.UNDEF,
) {
    companion object {
        /**
         * Both slots hold the same enum serializer; index 0 is alternative and index 1 is
         * original.
         */
        private val serializers: Array<KSerializer<ReliabilityLevel>> = arrayOf(ReliabilityLevel.serializer(), ReliabilityLevel.serializer())

        fun serializer(): KSerializer<ConnectionReliability> {
            return ConnectionReliabilitySerializer
        }
    }

    internal object ConnectionReliabilitySerializer : GeneratedSerializer<ConnectionReliability> {
        /**
         * Both elements are optional, so the input may omit either one.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIConnectionReliability", this, 2).apply {
            addElement("alternative", true)
            addElement("original", true)
        }

        override fun serialize(encoder: Encoder, value: ConnectionReliability) {
            val structEnc = encoder.beginStructure(descriptor)
            // UNDEF is left out of the output unless the format asks for defaults, so a value with
            // both levels UNDEF encodes as an empty structure.
            if (structEnc.shouldEncodeElementDefault(descriptor, 0) || value.alternative != ReliabilityLevel.UNDEF) {
                structEnc.encodeSerializableElement(descriptor, 0, serializers[0], value.alternative)
            }
            if (structEnc.shouldEncodeElementDefault(descriptor, 1) || value.original != ReliabilityLevel.UNDEF) {
                structEnc.encodeSerializableElement(descriptor, 1, serializers[1], value.original)
            }
            structEnc.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): ConnectionReliability {
            val dec = decoder.beginStructure(descriptor)
            dec.decodeSequentially()
            var local0: ReliabilityLevel? = null
            var local1: ReliabilityLevel? = null
            // Elements can come in either order. An index other than 0 or 1 throws
            // UnknownFieldException.
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> dec.decodeSerializableElement(descriptor, index, serializers[0], local0)
                        .also { local0 = it }
                    1 -> dec.decodeSerializableElement(descriptor, index, serializers[1], local1)
                        .also { local1 = it }
                    else -> throw UnknownFieldException(index)
                }
            }
            dec.endStructure(descriptor)
            // elements that were not read keep their default
            return ConnectionReliability(local0 ?: ReliabilityLevel.UNDEF, local1 ?: ReliabilityLevel.UNDEF)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializers[0], serializers[1])
    }
}
