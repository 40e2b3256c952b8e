/*
 * Bound mutable property reference whose get and set read and write the nullable Boolean summary
 * field of the SummaryHolder it was created with.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummaryPropertyRef(
    holder: Any?
) : MutablePropertyReference0Impl(
    holder,
    SummaryHolder::class.java,
    "_getSummary",
    "get_getSummary()Z",
    0
) {
    override fun get() = (receiver as SummaryHolder).summary

    override fun set(value: Any?) {
        (receiver as SummaryHolder).summary = value as Boolean?
    }
}
