/*
 * Read-only StringValues backed by a case-insensitive copy of the given map, so lookups ignore the
 * case of names.
 */
package ellazo

import io.ktor.util.StringValues
import io.ktor.util.caseInsensitiveMap
import java.util.Collections
import kotlin.Unit

public open class StringValuesMap(
    values: Map<String, List<String>>,
) : StringValues {

    override val caseInsensitiveName: Boolean = true

    /**
     * Each list is copied. Keys that differ only in case collapse, so {"Accept":[a], "accept":[b]}
     * ends as one entry holding the later list [b].
     */
    private val values : Map<String, List<String>> =
        values.mapValuesTo(caseInsensitiveMap<List<String>>()) { (_, values) -> values.map { it } }

    /**
     * Returns the first value, or null when the name is absent or its list is empty.
     */
    override fun get(name: String): String? = values[name]?.firstOrNull()

    override fun getAll(name: String): List<String>? = values[name]

    override fun names(): Set<String> = Collections.unmodifiableSet(values.keys)

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun entries(): Set<Map.Entry<String, List<String>>> = Collections.unmodifiableSet(values.entries)

    override fun forEach(body: (String, List<String>) -> Unit) {
        for ((key, value) in values) body(key, value)
    }

    /**
     * Equals any StringValues with the same case flag and entries, whatever its class.
     */
    override fun equals(other: Any?): Boolean = other is StringValues
        && caseInsensitiveName == other.caseInsensitiveName
        && entries() == other.entries()

    override fun hashCode(): Int {
        var result = 31 * caseInsensitiveName.hashCode()
        result = 31 * result + entries().hashCode()
        return result
    }
}
