/*
 * Holds a client message with an icon, a text and a text colour, together with a hand-written
 * kotlinx serializer for it. Every field is optional. deserialize reads elements in any order and
 * records the ones that arrived in a bit mask. It passes that mask to the constructor, which fills
 * in defaults for missing fields: a null icon, an empty text and a null colour. serialize writes a
 * field only when it differs from that default or when the format asks for defaults. Colours go
 * through the ColorSerializer kept at index 2 of the companion's fieldSerializers.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = UsageClientMessage.Serializer::class)
class UsageClientMessage {
    val icon: String?

    val text: String?

    val textColor: Int?

    constructor() {
        icon = null
        // These are the same defaults that the mask constructor applies to missing fields.
        text = ""
        textColor = null
    }

    constructor(
        seen: Int,
        textColor: Int?,
        icon: String?,
        text: String?
    ) {
        // No field is required, so this mask check never fires
        if ((seen and 0) != 0) {
            throw MissingFieldException(emptyList(), Serializer.serialDescriptor.serialName)
        }
        // Bits 1, 2 and 4 mark icon, text and textColor. For example, seen = 5 keeps the icon and
        // the colour but sets text to "".
        this.icon = if ((seen and 1) == 0) null else icon
        this.text = if ((seen and 2) == 0) "" else text
        this.textColor = if ((seen and 4) == 0) null else textColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsageClientMessage) return false
        if (icon != other.icon) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the three hashes as (icon * 31 + text) * 31 + textColor, with 0 for null, using
        // the same fields as equals.
        val result = (icon?.hashCode() ?: 0) * 31
        return (result + (text?.hashCode() ?: 0)) * 31 + (textColor?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "UsageClientMessage(icon=$icon, text=$text, textColor=$textColor)"

    /** Returns the message's own text colour made opaque (the platform sends RGB, "#336699"), else the given one. */
    fun colorOrDefault(defaultColor: Int): Int = textColor?.let { 0xff000000.toInt() or it } ?: defaultColor

    object Serializer : KSerializer<UsageClientMessage> {
        @JvmField
        val serialDescriptor: SerialDescriptor =
            buildClassSerialDescriptor("de.talnolor.spf.service.UsageClientMessage") {
                // Element order defines the indices 0 to 2 that deserialize and serialize both
                // switch on, so the two must stay in step with it.
                val children = childSerializers()
                element("icon", children[0].descriptor, isOptional = true)
                element("text", children[1].descriptor, isOptional = true)
                element("textColor", children[2].descriptor, isOptional = true)
            }

        /**
         * The icon and the colour are nullable, but the text uses the plain String serializer.
         */
        fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            return arrayOf(
                stringSerializer.nullable,
                stringSerializer,
                colorSerializer
            )
        }

        override fun deserialize(decoder: Decoder): UsageClientMessage {
            val desc = serialDescriptor
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            var textColor: Any? = null
            var reading = true
            var icon: Any? = null
            var text: String? = null
            var seen = 0
            while (reading) {
                // The -1 index is the decoder's end-of-structure marker; any index above 2 is
                // rejected.
                when (val index = composite.decodeElementIndex(desc)) {
                    -1 -> reading = false
                    0 -> {
                        // The previous value is passed in as the old value, so a repeated key sees
                        // what was decoded before it.
                        icon = composite.decodeNullableSerializableElement(desc, 0, String.serializer().nullable, icon as String?)
                        seen = seen or 1
                    }
                    1 -> {
                        // Decoded as a non-null string, so a present text is never null.
                        text = composite.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        textColor = composite.decodeNullableSerializableElement(desc, 2, colorSerializer, textColor as Int?)
                        seen = seen or 4
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            composite.endStructure(desc)
            return UsageClientMessage(seen, textColor as Int?, icon as String?, text)
        }

        override val descriptor: SerialDescriptor
            get() = serialDescriptor

        override fun serialize(encoder: Encoder, value: UsageClientMessage) {
            val desc = serialDescriptor
            val composite = encoder.beginStructure(desc)
            // The icon is skipped when it is null, unless the format encodes defaults.
            if (composite.shouldEncodeElementDefault(desc, 0) || value.icon != null) {
                composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.icon)
            }
            if (composite.shouldEncodeElementDefault(desc, 1) || value.text != "") {
                // Text is skipped when it is "", and a null text is written as "".
                composite.encodeStringElement(desc, 1, value.text ?: "")
            }
            if (composite.shouldEncodeElementDefault(desc, 2) || value.textColor != null) {
                composite.encodeNullableSerializableElement(desc, 2, colorSerializer(), value.textColor)
            }
            composite.endStructure(desc)
        }

        fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        @Suppress("UNCHECKED_CAST")
        private fun colorSerializer(): KSerializer<Int> = UsageClientMessage.fieldSerializers[2] as KSerializer<Int>

        /**
         * The nullable wrapper is used by the descriptor and by decoding.
         */
        private val colorSerializer: KSerializer<Int?>
            get() = colorSerializer().nullable
    }

    companion object {
        @JvmField
        val fieldSerializers: Array<KSerializer<*>?> = arrayOf(null, null, ColorSerializer())
    }
}
