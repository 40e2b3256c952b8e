package de.talnolor.data

import ellazo.BuiltinSerializers
import ellazo.Decoder
import ellazo.Encoder
import ellazo.EmptySerializers
import ellazo.EnumSerializers
import ellazo.ExternalLinkContentType
import ellazo.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import ellazo.Serializable2
import ellazo.StringSerializer
import ellazo.UnknownFieldException

@Serializable2
data class ContentObject(
    val type: ExternalLinkContentType? = null,
    val content: String? = null,
) {
    companion object {
        /**
         * Index 0 holds the serializer for type, built from all ExternalLinkContentType values
         * under the serial name given here. Index 1 stays null because content uses
         * StringSerializer directly.
         */
        val serializers = arrayOf(EnumSerializers.c("de.talnolor.data.ExternalLinkContentType", ExternalLinkContentType.values()), null)

        fun serializer(): KSerializer<ContentObject> = ContentObjectSerializer
    }
}

object ContentObjectSerializer : GeneratedSerializer<ContentObject> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.ContentObject", this, 2).also {
        it.k("type", true)
        it.k("content", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val fieldSerializers = ContentObject.serializers
        // Each use casts index 0 to KSerializer<ExternalLinkContentType>. Because the cast is
        // unchecked on the generic type, a different serializer placed at that index would only
        // fail when it is used.
        return arrayOf(BuiltinSerializers.c(fieldSerializers[0] as KSerializer<ExternalLinkContentType>), BuiltinSerializers.c(StringSerializer))
    }

    override fun deserialize(decoder: Decoder): ContentObject {
        val fieldSerializers = ContentObject.serializers
        var type: ExternalLinkContentType? = null
        var content: String? = null
        val input = decoder.beginStructure(descriptor)
        input.y()
        var shouldContinue = true
        while (shouldContinue) {
            when (val index = input.j(descriptor)) {
                // -1 marks the end of the structure
                -1 -> shouldContinue = false
                0 -> {
                    type = input.u(descriptor, 0, fieldSerializers[0] as KSerializer<ExternalLinkContentType>, type)
                }
                1 -> {
                    content = input.u(descriptor, 1, StringSerializer, content)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.c(descriptor)
        // These arguments are positional, so they must follow the constructor order: type first,
        // then content.
        return ContentObject(type, content)
    }

    override fun serialize(encoder: Encoder, value: ContentObject) {
        val output = encoder.beginStructure(descriptor)
        val companion = ContentObject.Companion
        val fieldSerializers = ContentObject.serializers
        if (output.C(descriptor) || value.type != null) {
            output.A(descriptor, 0, fieldSerializers[0] as KSerializer<ExternalLinkContentType>, value.type)
        }
        if (output.C(descriptor) || value.content != null) {
            output.A(descriptor, 1, StringSerializer, value.content)
        }
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.a
}
