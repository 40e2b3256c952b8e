/*
 * Defines a share payload made of a mode, an optional subject and text, and an optional integer
 * URL reference, with a hand-written serializer. The serializer's descriptor lists the four
 * elements in constructor order, and childSerializers, deserialize and serialize all use those
 * same indices 0 to 3. Decoding fills local variables in whatever order the decoder yields indices
 * and records which ones arrived in a bit mask; only mode is required. Encoding always writes mode
 * and writes each optional field only when it is non-null or the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A text and URL reference that is used when content is shared with other apps.
 */
@Serializable(with = ShareText.Serializer::class)
class ShareText(
        val mode: ShareMode,
        val subject: String? = null,
        val text: String? = null,
        val urlRef: Int? = null
) {
    object Serializer : kotlinx.serialization.internal.GeneratedSerializer<ShareText> {
        /**
         * Only mode is marked non-optional; the true flag on the other three tells formats they
         * may be absent, which matches their null constructor defaults.
         */
        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIShareText", this, 4).apply {
            addElement("mode", false)
            addElement("subject", true)
            addElement("text", true)
            addElement("urlRef", true)
        }

        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            // The order must match the descriptor indices; the three optional fields use nullable
            // serializers so that explicit nulls decode.
            return arrayOf(ShareMode.serializer(), String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable)
        }

        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ShareText {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var mode: ShareMode? = null
            var subject: String? = null
            var text: String? = null
            var urlRef: Int? = null
            // bit mask of the elements that were present in the input
            var seen = 0
            var b = true
            while (b) {
                // Each index sets its own bit: mode 1, subject 2, text 4, urlRef 8, so input with
                // only mode and text leaves seen at 5; any index other than 0 to 3 or DECODE_DONE
                // ends decoding with UnknownFieldException.
                when (val i = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> b = false
                    0 -> {
                        mode = input.decodeSerializableElement(descriptor, 0, ShareMode.serializer(), mode)
                        seen = seen or 1
                    }
                    1 -> {
                        subject = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), subject)
                        seen = seen or 2
                    }
                    2 -> {
                        text = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), text)
                        seen = seen or 4
                    }
                    3 -> {
                        urlRef = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), urlRef)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            input.endStructure(descriptor)
            // A clear bit 1 means mode never arrived, and throwMissingFieldException reports that,
            // so the mode!! below is reached only with a decoded value.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            return ShareText(mode!!, subject, text, urlRef)
        }

        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ShareText) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            output.encodeSerializableElement(descriptor, 0, ShareMode.serializer(), value.mode)
            // A null subject is omitted unless the encoder is set to encode defaults, and decoding
            // that output falls back to the null default.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.subject != null) {
                output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.subject)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.text != null) {
                output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.text)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.urlRef != null) {
                output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.urlRef)
            }
            output.endStructure(descriptor)
        }

        /**
         * ShareText has no type parameters, so there are none to report.
         */
        override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            return arrayOf()
        }
    }
    companion object {
    }
}
