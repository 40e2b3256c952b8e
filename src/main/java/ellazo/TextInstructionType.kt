/*
 * Lists the kinds of text instruction, each with a label equal to its constant name, which
 * toString returns. The companion builds the serializer lazily, and serializer() casts that shared
 * instance to the enum type.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

/**
 * Typ einer Textinstruktion.
 */
enum class TextInstructionType(val label: String) {
    BOLD("BOLD"),

    CALL("CALL"),

    ITALIC("ITALIC"),

    LINK("LINK"),

    NONE("NONE"),

    PROD("PROD"),

    WEBVIEW("WEBVIEW");

    override fun toString(): String {
        return label
    }

    companion object {

        /**
         * Lazy erzeugter Serializer für dieses Enum.
         */
        val serializerLazy: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // PUBLICATION mode may run this block on several racing threads but keeps only the
            // first result. The serial names are listed in the same order as values().
            buildEnumDescriptor("de.talnolor.hci.model.HCITextInstructionType",
                    values(),
                    arrayOf("BOLD", "CALL", "ITALIC", "LINK", "NONE", "PROD", "WEBVIEW"),
                    arrayOf(null, null, null, null, null, null, null)
            ) as KSerializer<Any>
        }

        fun serializer(): KSerializer<TextInstructionType> {
            return serializerLazy.value as KSerializer<TextInstructionType>
        }
    }
}
