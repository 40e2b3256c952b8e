/*
 * A Headers value with no entries: every lookup returns null, and every name or entry set is
 * empty, with names treated case-insensitively.
 */
package ellazo

import io.ktor.http.Headers
import kotlin.Unit

object EmptyHeaders : Headers {

    override val caseInsensitiveName: Boolean
        get() = true

    override fun get(name: String): String? = null

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    override fun isEmpty(): Boolean = true

    override fun getAll(name: String): List<String>? = null

    override fun forEach(body: (String, List<String>) -> Unit) = super.forEach(body)

    override fun toString() = "Headers ${emptySet<String>()}"

    override fun names(): Set<String> = emptySet()
}
