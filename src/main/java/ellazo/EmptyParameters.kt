/*
 * Stands for a Tracker with no names or values: every lookup yields nothing, and it equals any
 * other Tracker that reports itself empty.
 */
package ellazo

import kotlin.Unit

object EmptyParameters : Tracker {
    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    override val isCaseInsensitiveName: Boolean
        get() = true

    /**
     * Returns null, not an empty list, for every name.
     */
    override fun getAll(name: String): List<String>? = null

    override fun forEach(body: Function2<String, List<String>, Unit>) = CustomInterface.defaults.forEach(this, body)

    override fun equals(other: Any?) = other is Tracker && other.isEmpty

    override val isEmpty: Boolean
        get() = true

    override fun names(): Set<String> = emptySet()

    override fun toString(): String = "Parameters ${emptySet<String>()}"
}
