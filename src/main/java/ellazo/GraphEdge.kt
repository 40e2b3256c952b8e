/*
 * Models a graph edge with three optional fields and serializes it through a hand-written
 * kotlinx.serialization GeneratedSerializer. Deserializing reads elements in any order and records
 * in a bitmask which ones arrived, then hands that mask to the second constructor, which nulls any
 * field that was absent. Serializing writes only non-null fields unless the format asks for
 * defaults. Both constructors register every property with LazyFactory2.bind under the same four
 * keys, so objects built directly and by the serializer are set up alike.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serialized under the descriptor name de.talnolor.hci.model.HCIStructGraphEdge, not the class name,
 * so renaming the class leaves the wire format unchanged.
 */
@OptIn(InternalSerializationApi::class)
@Serializable
class GraphEdge {
    var fromNodeX: Int? = null
    var id: String? = null
    var toNodeX: Int? = null

    constructor() {
        LazyFactory2.bind(this::fromNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.bind(this::id, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.bind(this::toNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }

    // Used by the serializer; each bit of seen marks a field that was present in the input
    constructor(seen: Int, fromNodeX: Int?, toNodeX: Int?, id: String?) {
        // Masking with 0 always yields 0, so no field is required and this check never throws.
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, GraphEdgeSerializer.descriptor)
        }
        // Each bit gates one field. For example, seen = 5 (bits 1 and 4) keeps fromNodeX and
        // toNodeX and sets id to null.
        this.fromNodeX = if ((seen and 1) == 0) null else fromNodeX
        this.id = if ((seen and 2) == 0) null else id
        this.toNodeX = if ((seen and 4) == 0) null else toNodeX
        LazyFactory2.bind(this::fromNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.bind(this::id, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.bind(this::toNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }

    object GraphEdgeSerializer : GeneratedSerializer<GraphEdge> {
        /**
         * Element indices follow the order added here: 0 fromNodeX, 1 id, 2 toNodeX.
         * childSerializers, deserialize and serialize all rely on this order, and every element is
         * marked optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIStructGraphEdge", this, 3).apply {
            addElement("fromNodeX", true)
            addElement("id", true)
            addElement("toNodeX", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(Int.serializer().nullable, String.serializer().nullable, Int.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): GraphEdge {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            // The result is ignored; the index loop below handles both sequential and keyed input.
            input.decodeSequentially()

            var fromNodeX: Any? = null
            var loop = true
            var id: Any? = null
            var toNodeX: Any? = null

            var seen = 0
            while (loop) {
                // An index outside 0..2 throws UnknownFieldException. A repeated element receives
                // its earlier value as the previous value, and the decoder's result replaces it.
                when (val index = input.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        fromNodeX = input.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), fromNodeX)
                        seen = seen or 1
                    }
                    1 -> {
                        id = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), id)
                        seen = seen or 2
                    }
                    2 -> {
                        toNodeX = input.decodeNullableSerializableElement(serialDesc, 2, Int.serializer(), toNodeX)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            input.endStructure(serialDesc)

            // The constructor takes toNodeX before id, which differs from the descriptor order, so
            // arguments are passed by role and not by index.
            return GraphEdge(seen, fromNodeX as Int?, toNodeX as Int?, id as String?)
        }

        override fun serialize(encoder: Encoder, value: GraphEdge) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            // Null is each field's default, so a null field is written only when the format asks
            // to encode defaults. An edge holding only an id therefore writes just "id".
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.fromNodeX != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), value.fromNodeX)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.id != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.id)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.toNodeX != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, Int.serializer(), value.toNodeX)
            }
            output.endStructure(serialDesc)
        }

        /**
         * GraphEdge has no type parameters, so there are no serializers to return.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    companion object {
        /**
         * Reflective references to the three properties, in declaration order, which matches the
         * descriptor's element order.
         */
        val properties: Array<KProperty<*>> = arrayOf(
            Reflection.mutableProperty1(MutablePropertyReference1Impl(GraphEdge::class.java, "fromNodeX", "getFromNodeX()Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(GraphEdge::class.java, "id", "getId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(GraphEdge::class.java, "toNodeX", "getToNodeX()Ljava/lang/Integer;", 0))
        )

        /**
         * Returns the single serializer object, so callers share one instance.
         */
        fun serializer(): KSerializer<GraphEdge> {
            return GraphEdgeSerializer
        }
    }
}
