/*
 * Binds a mutable property reference to a receiver that reads and writes the _jnyFltrL list of an
 * HciRequestConfigGroup, casting the receiver on each access.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class JnyFilterListProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    HciRequestConfigGroup::class.java,
    "_jnyFltrL",
    "get_jnyFltrL()Ljava/util/List;",
    0
)
{
    override fun get(): Any?
    {
        return (receiver as HciRequestConfigGroup)._jnyFltrL
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?)
    {
        (receiver as HciRequestConfigGroup)._jnyFltrL = value as List<Nothing>?
    }
}
