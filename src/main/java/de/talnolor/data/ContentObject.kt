/*
 * Maps ContentObject, which pairs an optional content type with an optional text, to and from a
 * two-element serial structure through ContentObjectSerializer. The enum serializer for the type
 * element is built once in the companion's serializers array. childSerializers, deserialize and
 * serialize all read it from there by element index, while index 1 uses StringSerializer directly.
 * Decoding gathers both values before constructing the object, and encoding leaves out null values
 * unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.data

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ellazo.HciEnumSerializer
import ellazo.ContentType as ExternalLinkContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.UnknownFieldException

@Serializable(with = ContentObjectSerializer::class)
data class ContentObject(
    val type: ExternalLinkContentType? = null,
    val content: String? = null,
) {
    companion object {
        /**
         * Slot positions match element indices. Slot 0 holds the serializer for type, built over
         * every ExternalLinkContentType constant, and slot 1 is null because content uses
         * StringSerializer. The serial name passed here is the alias name, not ellazo.ContentType.
         */
        val serializers = arrayOf(HciEnumSerializer("de.talnolor.data.ExternalLinkContentType", ExternalLinkContentType.values(), emptyArray()), null)

    }
}

object ContentObjectSerializer : GeneratedSerializer<ContentObject> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.ContentObject", this, 2).also {
        it.addElement("type", true)
        it.addElement("content", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val fieldSerializers = ContentObject.serializers
        // The cast restores the enum type that the array's element type loses. It is unchecked, so
        // slot 0 must hold a serializer for that enum.
        return arrayOf((fieldSerializers[0] as KSerializer<ExternalLinkContentType>).nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): ContentObject {
        val fieldSerializers = ContentObject.serializers
        var type: ExternalLinkContentType? = null
        var content: String? = null
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()
        var shouldContinue = true
        while (shouldContinue) {
            when (val index = input.decodeElementIndex(descriptor)) {
                // -1 marks the end of the structure
                -1 -> shouldContinue = false
                0 -> {
                    type = input.decodeNullableSerializableElement(descriptor, 0, fieldSerializers[0] as KSerializer<ExternalLinkContentType>, type)
                }
                1 -> {
                    content = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, content)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The arguments are positional, so they must stay in the constructor's order: type first,
        // then content.
        return ContentObject(type, content)
    }

    override fun serialize(encoder: Encoder, value: ContentObject) {
        val output = encoder.beginStructure(descriptor)
        val companion = ContentObject.Companion
        val fieldSerializers = ContentObject.serializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
            output.encodeNullableSerializableElement(descriptor, 0, fieldSerializers[0] as KSerializer<ExternalLinkContentType>, value.type)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.content != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.content)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
