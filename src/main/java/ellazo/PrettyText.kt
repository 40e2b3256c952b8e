/*
 * Holds a value's string form as a primitive value. toString returns it quoted through QuotedText
 * when formatted is set, and raw otherwise. Equality and hashing look only at the flag and the
 * text.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

class PrettyText(body: Any, private val formatted: Boolean, private val inlineDescriptor: SerialDescriptor?) :
    PrimitiveValue() {

    private val text: String = body.toString()

    init {
        // A non-inline descriptor makes require throw IllegalArgumentException.
        require(inlineDescriptor == null || inlineDescriptor.isInline)
    }

    override fun getText() = text

    /**
     * The inline descriptor is ignored here, so instances that differ only in descriptor are
     * equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PrettyText

        if (formatted != other.formatted) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = formatted.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return if (formatted) {
            buildString { QuotedText.appendTo(text, this) }
        } else {
            text
        }
    }
}
