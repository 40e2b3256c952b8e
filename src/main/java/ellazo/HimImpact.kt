/*
 * Holds six optional fields of an impact record and converts them to and from
 * kotlinx.serialization formats through a hand-written GeneratedSerializer. Decoding reads each
 * element by index into locals and records which ones appeared in a bitmask. It then builds the
 * object through the masked constructor, which runs init first and then overwrites only the fields
 * that were seen. Encoding writes a field only when it is non-null or when the format asks for
 * defaults, so nulls are normally left out. The descriptor's element order, the child serializers,
 * the bit positions and the when branches must stay aligned.
 */
@file:OptIn(InternalSerializationApi::class)
// The generated-serializer support types are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = HimImpact.HimImpactSerializer::class)
class HimImpact() {
    var addImpact: String? = null

    var icoX: Int? = null

    var impact: String? = null

    var prio: Int? = null

    var prodCode: String? = null

    var products: Int? = null

    /**
     * Runs for every instance, including those built by the deserializer, before any field is
     * assigned from input; each property is handed to HciVersionDefaults.clear with the same set
     * of version labels.
     */
    init {
        HciVersionDefaults.clear(this::addImpact, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")
        HciVersionDefaults.clear(this::icoX, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")
        HciVersionDefaults.clear(this::impact, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")
        HciVersionDefaults.clear(this::prio, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")
        HciVersionDefaults.clear(this::prodCode, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")
        HciVersionDefaults.clear(this::products, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "HCSS.1.11", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9")
    }

    /**
     * Bit n of seen stands for descriptor element n. For example, seen = 5 (binary 000101) sets
     * addImpact and impact from the arguments and leaves the other four as init left them. A set
     * bit assigns its argument even when that argument is null.
     */
    constructor(seen: Int, addImpact: String?, icoX: Int?, impact: String?, prio: Int?, prodCode: String?, products: Int?) : this() {
        if ((seen and 1) != 0) this.addImpact = addImpact
        if ((seen and 2) != 0) this.icoX = icoX
        if ((seen and 4) != 0) this.impact = impact
        if ((seen and 8) != 0) this.prio = prio
        if ((seen and 0x10) != 0) this.prodCode = prodCode
        if ((seen and 0x20) != 0) this.products = products
    }

    object HimImpactSerializer : GeneratedSerializer<HimImpact> {
        /**
         * Each element is marked optional (true), so a key missing from the input is allowed. The
         * order of the addElement calls fixes the indices used by decodeElementIndex and the
         * encode calls.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIHimImpact", this, 6).apply {
            addElement("addImpact", true)
            addElement("icoX", true)
            addElement("impact", true)
            addElement("prio", true)
            addElement("prodCode", true)
            addElement("products", true)
        }

        /**
         * Positions match descriptor indices 0 to 5, alternating nullable String and Int
         * serializers to match the property types.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                String.serializer().nullable, Int.serializer().nullable,
                String.serializer().nullable, Int.serializer().nullable,
                String.serializer().nullable, Int.serializer().nullable,
            )
        }

        override fun deserialize(decoder: Decoder): HimImpact {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            input.decodeSequentially()
            var icoX: Int? = null
            var prio: Int? = null
            var prodCode: String? = null
            var products: Int? = null
            var impact: String? = null
            var addImpact: String? = null
            // Collects one bit per decoded element and is passed to the masked constructor.
            var seen = 0
            var reading = true
            while (reading) {
                // -1 means the structure has no more elements; an index above 5 maps to no field
                // and is rejected. A repeated key is decoded again, and the later value replaces
                // the earlier one.
                when (val index = input.decodeElementIndex(desc)) {
                    -1 -> reading = false
                    0 -> addImpact = input.decodeNullableSerializableElement(desc, 0, String.serializer(), addImpact).also { seen = seen or 1 }
                    1 -> icoX = input.decodeNullableSerializableElement(desc, 1, Int.serializer(), icoX).also { seen = seen or 2 }
                    2 -> impact = input.decodeNullableSerializableElement(desc, 2, String.serializer(), impact).also { seen = seen or 4 }
                    3 -> prio = input.decodeNullableSerializableElement(desc, 3, Int.serializer(), prio).also { seen = seen or 8 }
                    4 -> prodCode = input.decodeNullableSerializableElement(desc, 4, String.serializer(), prodCode).also { seen = seen or 0x10 }
                    5 -> products = input.decodeNullableSerializableElement(desc, 5, Int.serializer(), products).also { seen = seen or 0x20 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure must follow the loop so the decoder can finish reading the object; only
            // then is the instance built.
            input.endStructure(desc)
            return HimImpact(seen, addImpact, icoX, impact, prio, prodCode, products)
        }

        override fun serialize(encoder: Encoder, value: HimImpact) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // Writes element 0 when it is non-null or when the format encodes defaults; with
            // defaults off, a null addImpact is omitted. The same rule applies to the five checks
            // below.
            if (output.shouldEncodeElementDefault(desc, 0) || value.addImpact != null) {
                output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.addImpact)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.icoX != null) {
                output.encodeNullableSerializableElement(desc, 1, Int.serializer(), value.icoX)
            }
            if (output.shouldEncodeElementDefault(desc, 2) || value.impact != null) {
                output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.impact)
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.prio != null) {
                output.encodeNullableSerializableElement(desc, 3, Int.serializer(), value.prio)
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.prodCode != null) {
                output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.prodCode)
            }
            if (output.shouldEncodeElementDefault(desc, 5) || value.products != null) {
                output.encodeNullableSerializableElement(desc, 5, Int.serializer(), value.products)
            }
            output.endStructure(desc)
        }

        /**
         * Keeps the interface default; HimImpact has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    // HimImpact.serializer() is the plugin's, for the serializer named in the annotation
}
