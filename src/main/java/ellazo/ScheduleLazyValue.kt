/*
 * Returns `gisData.segments` flattened into a single list.
 */
package ellazo

import de.talnolor.data.GisData

import kotlin.jvm.internal.Lambda

class ScheduleLazyValue(private val gisData: GisData) : Lambda<Any?>(0), () -> Any? {

    /**
     * The list is rebuilt on each call, and nothing is cached here.
     */
    override fun invoke(): Any? {
        return gisData.segments.flattenLists()
    }
}
