/*
 * Request model for a location-match service call, with a hand-written kotlinx.serialization
 * serializer; the file-level suppressions and opt-in give access to internal APIs such as
 * PluginGeneratedSerialDescriptor. The public constructor takes only the input and applies
 * defaults. The serializer decodes elements into locals and records which ones it saw in a
 * bitmask. It passes that mask to the second constructor, which uses defaults for absent elements.
 * Both constructors finish with registerDbVersions. When serializing, elements equal to their
 * defaults are left out unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocMatchRequest : HciServiceRequest {
    @JvmField
    val input: LocMatchInput

    @JvmField
    var country: String? = null

    /**
     * GS is the default here, in the mask constructor and in the serialize check, so all three
     * must change together.
     */
    @JvmField
    var dataSource: LocMatchDataSource = LocMatchDataSource.GS

    @JvmField
    val fillEquivalentNames: Boolean
    @JvmField
    val getCatRepresentative: Boolean
    @JvmField
    val getProducts: Boolean
    @JvmField
    val replaceRealMeta: Boolean

    /** Position near which the names are matched, sent with the input when set. */
    var position: HciCoordinate?
        get() = input.position
        set(value) {
            // Stored in the input, so the position travels inside the input element and has no
            // element of its own in the descriptor.
            input.position = value
        }

    constructor(input: LocMatchInput) {
        this.input = input
        this.fillEquivalentNames = false
        this.getCatRepresentative = false
        // getProducts is the only flag that defaults to true. The mask constructor and serialize
        // both depend on this.
        this.getProducts = true
        this.replaceRealMeta = false
        // Runs after every field has its value.
        registerDbVersions()
    }

    /**
     * Calls HciVersionDefaults.applyDefault twice with the same list of 27 version tags: first for
     * country with default null, then for dataSource with default GS. What is done with the tags
     * is decided in that helper.
     */
    private fun registerDbVersions() {
        HciVersionDefaults.applyDefault(null, this::country, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
                "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
                "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        HciVersionDefaults.applyDefault(LocMatchDataSource.GS, this::dataSource, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
                "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
                "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
                "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
                "DB.R22.08.a")
    }

    /**
     * Target of deserialize. The mask in i has bit n set when element n was present. Example: mask
     * 0x21 means input and getProducts were read, so country is null, dataSource is GS, and the
     * other three flags are false.
     */
    constructor(i: Int, input: LocMatchInput?, country: String?, dataSource: LocMatchDataSource?, fillEquivalentNames: Boolean, getCatRepresentative: Boolean, getProducts: Boolean, replaceRealMeta: Boolean) : super() {
        // Infix and binds tighter than !=, so this tests whether bit 0 is clear. A missing input
        // therefore throws a missing-field exception before anything is assigned.
        if (1 and i != 1) {
            throwMissingFieldException(i, 1, Serializer.descriptor)
        }

        // Bit 0 is known to be set here, so deserialize has decoded a value into input.
        this.input = input!!
        if (i and 0x2 == 0) {
            this.country = null
        } else {
            this.country = country
        }

        if (i and 0x4 == 0) {
            this.dataSource = LocMatchDataSource.GS
        } else {
            // With bit 0x4 set, the decoded value is taken as non-null.
            this.dataSource = dataSource!!
        }

        if (i and 0x8 == 0) {
            this.fillEquivalentNames = false
        } else {
            this.fillEquivalentNames = fillEquivalentNames
        }

        if (i and 0x10 == 0) {
            this.getCatRepresentative = false
        } else {
            this.getCatRepresentative = getCatRepresentative
        }

        if (i and 0x20 == 0) {
            this.getProducts = true
        } else {
            this.getProducts = getProducts
        }

        if (i and 0x40 == 0) {
            this.replaceRealMeta = false
        } else {
            this.replaceRealMeta = replaceRealMeta
        }

        registerDbVersions()
    }

    object Serializer : GeneratedSerializer<LocMatchRequest> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_LocMatch", this, 7).apply {
                addElement("input", false)
                addElement("cntry", true)
                addElement("dts", true)
                addElement("fillEquivalentNames", true)
                addElement("getCatRepresentative", true)
                addElement("getProducts", true)
                addElement("replaceRealMeta", true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The array order must follow the descriptor indices. Slot 2 comes from
            // fieldSerializers and the rest are built here.
            val fieldSerializers = LocMatchRequest.fieldSerializers
            val booleanSerializer = BooleanSerializer
            return arrayOf(
                LocMatchInput.serializer(),
                StringSerializer.nullable,
                fieldSerializers[2]!!,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer
            )
        }

        override fun deserialize(decoder: Decoder): LocMatchRequest {
            val composite = decoder.beginStructure(descriptor)
            val fieldSerializers = LocMatchRequest.fieldSerializers
            composite.decodeSequentially()
            var input: LocMatchInput? = null
            var seen = 0
            var fillEquivalentNames = false
            var getCatRepresentative = false
            // This starting value never reaches the object: when bit 0x20 stays clear, the
            // constructor uses true instead.
            var getProducts = false
            var replaceRealMeta = false
            var reading = true
            var dataSource: LocMatchDataSource? = null
            var country: String? = null
            while (reading) {
                // An index of -1 ends the loop. Any index above 6 throws UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // The current value is passed back in, so a repeated element is decoded
                        // with the earlier one as its old value.
                        input = composite.decodeSerializableElement(descriptor, 0, LocMatchInput.serializer(), input)
                        seen = seen or 1
                    }
                    1 -> {
                        country = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, country)
                        seen = seen or 2
                    }
                    2 -> {
                        // fieldSerializers is typed to Any?, so the result is cast back to the
                        // enum.
                        dataSource = composite.decodeSerializableElement(descriptor, 2, fieldSerializers[2]!!, dataSource) as LocMatchDataSource?
                        seen = seen or 4
                    }
                    3 -> {
                        fillEquivalentNames = composite.decodeBooleanElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    4 -> {
                        getCatRepresentative = composite.decodeBooleanElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        getProducts = composite.decodeBooleanElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        replaceRealMeta = composite.decodeBooleanElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(descriptor)
            // Decoded values are passed together with the mask. Any value whose bit is clear is
            // replaced by its default in the constructor.
            return LocMatchRequest(seen, input, country, dataSource, fillEquivalentNames, getCatRepresentative, getProducts, replaceRealMeta)
        }

        override fun serialize(encoder: Encoder, value: LocMatchRequest) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeSerializableElement(descriptor, 0, LocMatchInput.serializer(), value.input)
            // country is written only when non-null, or always if the encoder asks for defaults.
            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.country != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.country)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.dataSource != LocMatchDataSource.GS) {
                composite.encodeSerializableElement(descriptor, 2, LocMatchRequest.fieldSerializers[2]!!, value.dataSource)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.fillEquivalentNames) {
                composite.encodeBooleanElement(descriptor, 3, value.fillEquivalentNames)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || value.getCatRepresentative) {
                composite.encodeBooleanElement(descriptor, 4, value.getCatRepresentative)
            }
            // The condition is inverted because the default is true, so getProducts is written
            // only when it is false.
            if (composite.shouldEncodeElementDefault(descriptor, 5) || !value.getProducts) {
                composite.encodeBooleanElement(descriptor, 5, value.getProducts)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 6) || value.replaceRealMeta) {
                composite.encodeBooleanElement(descriptor, 6, value.replaceRealMeta)
            }
            composite.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

    companion object {
        // Only the data source element needs a dedicated serializer
        @JvmField
        val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf(
            null, null, LocMatchDataSource.Companion.serializer() as KSerializer<Any?>, null, null, null, null
        )

        /**
         * Always returns the single Serializer object.
         */
        fun serializer(): KSerializer<LocMatchRequest> {
            return Serializer
        }
    }
}
