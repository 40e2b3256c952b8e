/*
 * Holds an optional list of entitlement metadata and converts it to and from a serialized
 * structure with one optional element. Decoding sets a bit mask that records whether the element
 * appeared, and hands that mask to the mask-aware constructor, which then picks either the decoded
 * list or null. Encoding writes the list only when the format asks for defaults or the list is not
 * null. Equality, hashing and the string form all rest on the list alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MobileEntitlementMetaDataCollection.Serializer::class)
class MobileEntitlementMetaDataCollection {

    /**
     * This is null both when the element is absent from the input and when it is present as an
     * explicit null, so the two cases cannot be told apart after decoding.
     */
    val metaData: List<MobileEntitlementMetaData>?

    constructor() {
        metaData = null
    }

    /**
     * The deserializer calls this constructor. Bit 0 of seen is set only when the element was
     * read, so seen = 0 yields null even for a non-null metaData argument, and seen = 1 keeps the
     * argument as it is.
     */
    constructor(seen: Int, metaData: List<MobileEntitlementMetaData>?) {
        // The only element is optional, so the required mask is 0 and no seen value reports a
        // missing field.
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
        this.metaData = if ((seen and 1) == 0) null else metaData
    }

    companion object {

        /**
         * Slot 0 holds the list serializer for element 0. It is not nullable itself, so
         * childSerializers and the nullable decode and encode calls add the null handling around
         * it.
         */
        private val typeSerializers: Array<KSerializer<*>> = arrayOf(
            ListSerializer(MobileEntitlementMetaData.MobileEntitlementMetaDataSerializer)
        )
    }

    object Serializer : GeneratedSerializer<MobileEntitlementMetaDataCollection> {

        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.ticketing.MobileEntitlementMetaDataCollection", this, 1).apply {
                // The true flag marks the element optional, so input without metaData still
                // decodes.
                addElement("metaData", true)
            }

        @Suppress("UNCHECKED_CAST")
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            (typeSerializers[0] as KSerializer<Any>).nullable
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): MobileEntitlementMetaDataCollection {
            val d = descriptor
            val c = decoder.beginStructure(d)
            val s = typeSerializers
            c.decodeSequentially()

            var bitMask0 = 0
            var dec0: List<MobileEntitlementMetaData>? = null

            var decodeSequentially = true
            while (decodeSequentially) {
                val index = c.decodeElementIndex(d)
                when (index) {
                    -1 -> decodeSequentially = false
                    0 -> {
                        dec0 = c.decodeNullableSerializableElement(
                            d, 0, s[0] as KSerializer<List<MobileEntitlementMetaData>>, dec0
                        )
                        bitMask0 = bitMask0 or 0x00000001
                    }

                    else -> throw UnknownFieldException(index)
                }
            }

            c.endStructure(d)

            return MobileEntitlementMetaDataCollection(bitMask0, dec0)
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: MobileEntitlementMetaDataCollection) {
            val d = descriptor
            val s = typeSerializers
            val c = encoder.beginStructure(d)

            val dec: Array<Any?> = arrayOfNulls<Any?>(1).apply {
                this[0] = value.metaData
            }

            // A null list is written only when c.shouldEncodeElementDefault(d, 0) holds. Otherwise it is left out, and it
            // reads back as null either way.
            val isEncode0 = c.shouldEncodeElementDefault(d, 0) || dec[0] != null

            if (isEncode0) c.encodeNullableSerializableElement(
                d, 0, s[0] as KSerializer<List<MobileEntitlementMetaData>>,
                dec[0] as List<MobileEntitlementMetaData>?
            )

            c.endStructure(d)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

    override fun toString(): String {
        return "MobileEntitlementMetaDataCollection(metaData=${this.metaData})"
    }
    override fun hashCode(): Int {
        // Kotlin's hashCode on a null receiver returns 0, so a null list hashes to 0. This agrees
        // with equals, which treats two null lists as equal.
        return this.metaData.hashCode()
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileEntitlementMetaDataCollection) return false
        val o = other
        if (this.metaData != o.metaData) return false
        return true
    }
}
