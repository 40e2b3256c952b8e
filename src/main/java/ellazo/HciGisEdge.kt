/*
 * Holds two optional string ids with a hand-written kotlinx serializer that uses the serial names
 * edgeID and graphID. Decoding reads elements in any order into locals, sets one bit per field
 * seen and builds the object through the internal constructor. Encoding writes only non-null
 * fields unless the format asks for defaults. Indices 0 and 1 must mean the same field in the
 * descriptor, childSerializers, deserialize and serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = HciGisEdge.Serializer::class)
data class HciGisEdge(
    val edgeId: String? = null,
    val graphId: String? = null
) {
    // used by the serializer; bits in seen mark the fields that were present
    internal constructor(seen: Int, edgeId: String?, graphId: String?) : this(
        if ((seen and 1) == 0) null else edgeId,
        if ((seen and 2) == 0) null else graphId
    ) {
        // Neither field is required, so the required-field mask is 0 and this check never throws.
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
    }


    internal object Serializer: GeneratedSerializer<HciGisEdge> {
        /**
         * The second argument, true, marks each element as optional, so input that lacks it still
         * decodes.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIGisEdge", this, 2).apply {
            addElement("edgeID", true)
            addElement("graphID", true)
        }

        /**
         * Both fields are nullable strings, in the same index order as the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer.nullable, StringSerializer.nullable )
        }

        /**
         * Reads element indices until DECODE_DONE and throws UnknownFieldException for any other
         * index.
         */
        override fun deserialize(decoder: Decoder): HciGisEdge {
            var edgeId : String? = null
            var graphId : String? = null
            decoder.beginStructure(descriptor).apply {
                var cont = true
                var flag = 0
                while(cont){
                    when(val index = decodeElementIndex(descriptor)){
                        // The current value is passed in, so if the same index appears twice, the
                        // later one is decoded with the earlier one as its previous value.
                        0 -> {flag = flag or 1; edgeId = decodeNullableSerializableElement(descriptor, 0, StringSerializer, edgeId)}
                        1 -> {flag = flag or 2; graphId = decodeNullableSerializableElement(descriptor, 1, StringSerializer, graphId)}
                        CompositeDecoder.DECODE_DONE -> cont = false
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // Bit 1 stands for edgeId and bit 2 for graphId; for example, input with only
                // graphID gives flag 2, and edgeId stays null.
                return HciGisEdge(flag, edgeId, graphId)
            }
        }

        override fun serialize(encoder: Encoder, value: HciGisEdge) {
            encoder.beginStructure(descriptor).apply {
                // For example, HciGisEdge("e1", null) writes only edgeID when the format does not
                // encode defaults.
                if (shouldEncodeElementDefault(descriptor, 0) || value.edgeId != null) {
                    encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.edgeId)
                }
                if (shouldEncodeElementDefault(descriptor, 1) || value.graphId != null) {
                    encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.graphId)
                }
                endStructure(descriptor)
            }
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    }

}
