/*
 * Wraps a string so that equality and hashing ignore letter case, while toString still gives back
 * the text exactly as given.
 */
package ellazo

import java.util.Locale

class CaseInsensitiveString(
    val content: String
) {
    /**
     * Lowercasing with the root locale gives "ABC" and "abc" the same hash, which keeps hashCode
     * consistent with the case-blind equals.
     */
    private val lowerHash = content.lowercase(Locale.ROOT).hashCode()
    override fun equals(other: Any?): Boolean {
        return (other as? CaseInsensitiveString)?.content?.let { it.equals(this.content, ignoreCase = true) } ?: false
    }

    override fun hashCode(): Int {
        return this.lowerHash
    }

    override fun toString(): String {
        return content
    }
}
