/*
 * Holds a named record of optional link entries, tags and text metadata, and serializes it with a
 * hand-written kotlinx serializer under a fixed serial name. The descriptor lists eleven elements
 * in constructor order. deserialize, serialize and childSerializers all refer to those elements by
 * index, so the three must change together. Decoding accepts elements in any order until the
 * decoder signals the end, requires only name, and uses an empty list for tags when it is absent.
 * Encoding always writes name and leaves out any other field that still holds its default, unless
 * the format asks for defaults.
 */
package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Routes serialization of this class to HCINetworkMapSerializer. The constructor defaults here
 * must match the default checks in serialize and the fallbacks in deserialize.
 */
@Serializable(with = HCINetworkMap.Companion.HCINetworkMapSerializer::class)
class HCINetworkMap(
    val name: String,
    val pdfUri: HciExtraEntry? = null,
    val tags: List<String> = emptyList(),
    val thumbnailUri: HciExtraEntry? = null,
    val uri: HciExtraEntry? = null,
    val zipUri: HciExtraEntry? = null,
    val creator: String? = null,
    val hash: String? = null,
    val id: String? = null,
    val validFrom: String? = null,
    val zipSize: String? = null
) {
    /**
     * serializer() is the lookup entry point. The serializers array holds the one non-primitive
     * child serializer, at the same index the descriptor uses for that element.
     */
    companion object {
        fun serializer(): KSerializer<HCINetworkMap> = HCINetworkMapSerializer

        @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        object HCINetworkMapSerializer : kotlinx.serialization.internal.GeneratedSerializer<HCINetworkMap> {
            /**
             * The serial name is fixed text, so moving or renaming this class does not change the
             * serialized name. The count 11 must equal the number of addElement calls below.
             */
            override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCINetworkMap", this, 11
            ).apply {
                // The second argument marks whether an element is optional. Only name is required,
                // which is why deserialize throws when it is absent. The other ten elements have
                // constructor defaults.
                addElement("name", false)
                addElement("pdfUri", true)
                addElement("tags", true)
                addElement("thumbnailUri", true)
                addElement("uri", true)
                addElement("zipUri", true)
                addElement("creator", true)
                addElement("hash", true)
                addElement("id", true)
                addElement("validFrom", true)
                addElement("zipSize", true)
            }

            /**
             * Lists child serializers in element order. tags reuses the cached list serializer,
             * and the !! holds because index 2 is the only non-null slot in serializers.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    String.serializer(),
                    HciExtraEntry.Serializer.nullable,
                    serializers[2]!!,
                    HciExtraEntry.Serializer.nullable,
                    HciExtraEntry.Serializer.nullable,
                    HciExtraEntry.Serializer.nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable
                )
            }

            /**
             * Collects each element into a nullable local, then builds the instance after the
             * structure ends, applying the required-field check and the tags default at that
             * point.
             */
            override fun deserialize(decoder: Decoder): HCINetworkMap {
                val descriptor = descriptor
                val compositeDecoder = decoder.beginStructure(descriptor)
                val serializers = serializers
                var name: String? = null
                var pdfUri: HciExtraEntry? = null
                // tags stays null until it is decoded. A null value is replaced by an empty list
                // at construction, which matches the constructor default.
                var tags: List<String>? = null
                var thumbnailUri: HciExtraEntry? = null
                var uri: HciExtraEntry? = null
                var zipUri: HciExtraEntry? = null
                var creator: String? = null
                var hash: String? = null
                var id: String? = null
                var validFrom: String? = null
                var zipSize: String? = null
                var done = false

                // decodeElementIndex returns -1 when the structure ends. If an index repeats, the
                // later value wins, and the earlier value is passed in as the previous value for
                // formats that merge.
                while (!done) {
                    // Any index outside -1..10 is rejected with UnknownFieldException, so a new
                    // element needs both a descriptor entry and a branch here.
                    when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                        -1 -> done = true
                        0 -> name = compositeDecoder.decodeStringElement(descriptor, 0)
                        1 -> pdfUri = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, HciExtraEntry.Serializer, pdfUri)
                        2 -> tags = compositeDecoder.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<String>>, tags)
                        3 -> thumbnailUri = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, HciExtraEntry.Serializer, thumbnailUri)
                        4 -> uri = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, HciExtraEntry.Serializer, uri)
                        5 -> zipUri = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, HciExtraEntry.Serializer, zipUri)
                        6 -> creator = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), creator)
                        7 -> hash = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), hash)
                        8 -> id = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), id)
                        9 -> validFrom = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), validFrom)
                        10 -> zipSize = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), zipSize)
                        else -> throw kotlinx.serialization.UnknownFieldException(index)
                    }
                }

                // Closes the structure before validation, so a missing name is reported only after
                // the whole input object has been read.
                compositeDecoder.endStructure(descriptor)

                // Example: input with only "tags": ["a"] ends the loop with name still null, so
                // this throws MissingFieldException naming "name" and the descriptor's serial
                // name.
                val finalName = name ?: throw MissingFieldException("name", descriptor.serialName)

                return HCINetworkMap(
                    finalName,
                    pdfUri,
                    tags ?: emptyList(),
                    thumbnailUri,
                    uri,
                    zipUri,
                    creator,
                    hash,
                    id,
                    validFrom,
                    zipSize
                )
            }

            /**
             * Writes name unconditionally. Each optional element is written only when it differs
             * from its constructor default, or when shouldEncodeElementDefault reports that the
             * format wants defaults written.
             */
            override fun serialize(encoder: Encoder, value: HCINetworkMap) {
                val descriptor = descriptor
                val compositeEncoder = encoder.beginStructure(descriptor)
                compositeEncoder.encodeStringElement(descriptor, 0, value.name)

                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.pdfUri != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 1, HciExtraEntry.Serializer, value.pdfUri)
                }
                // tags is compared by list equality, so any empty list counts as the default. For
                // example, tags = [] is omitted and tags = ["x"] is written.
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.tags != emptyList<String>()) {
                    compositeEncoder.encodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<String>>, value.tags)
                }
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.thumbnailUri != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 3, HciExtraEntry.Serializer, value.thumbnailUri)
                }
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.uri != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 4, HciExtraEntry.Serializer, value.uri)
                }
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.zipUri != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 5, HciExtraEntry.Serializer, value.zipUri)
                }
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.creator != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.creator)
                }
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.hash != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.hash)
                }
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.id != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.id)
                }
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.validFrom != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.validFrom)
                }
                if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.zipSize != null) {
                    compositeEncoder.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.zipSize)
                }
                compositeEncoder.endStructure(descriptor)
            }

            /**
             * The class has no type parameters, so there are no parameter serializers to supply.
             */
            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
        }

        /**
         * Only index 2 (tags) has an entry. The array is built once with the companion and shared
         * by childSerializers, deserialize and serialize.
         */
        private val serializers: Array<KSerializer<*>?> =
            arrayOf(null, null, ListSerializer(String.serializer()), null, null, null, null, null, null, null, null)
    }
}
