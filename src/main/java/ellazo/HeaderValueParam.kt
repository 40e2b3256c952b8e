/*
 * Holds a header parameter name and value, comparing both with equalsIgnoringCase. hashCode
 * lowercases both parts to match, and adds nameHash twice, giving nameHash * 32 plus the
 * lowercased value's hash.
 */
package ellazo

class HeaderValueParam(val name: String, val value: String) {

    val escapeValue = false

    override fun equals(other: Any?): Boolean {
        if (other is HeaderValueParam) {
            if (other.name.equalsIgnoringCase(name) && other.value.equalsIgnoringCase(
                    value
                )
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val nameHash = name.lowercase().hashCode()
        return nameHash * 31 + nameHash + value.lowercase().hashCode()
    }

    override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value, escapeValue=$escapeValue)"
    }
}
