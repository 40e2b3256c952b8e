package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Unit

/**
 * Passes to [filter] only those values of a name that it doesn't already hold.
 */
class RemoveValuesAction(filter: HeaderMapBuilder) : Lambda<Unit>(2),
    Function2<String, List<String>, Unit> {

    @JvmField
    val filter: HeaderMap = filter

    /**
     * Values repeated within the new list itself are all passed on; only those held before are
     * dropped.
     */
    override fun invoke(name: String, values: List<String>) {
        // Values already held for this name
        val toRemove = filter.headers[name].orEmpty().toSet()
        // only keep values that aren't held yet
        filter.values(name, values.filterNot { it in toRemove })
    }
}
