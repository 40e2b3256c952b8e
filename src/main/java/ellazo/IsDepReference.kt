package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound property reference to the _isDep field of a Journey receiver; reads and writes go
 * straight to that field.
 */
class IsDepReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, Journey::class.java, "_isDep", "get_isDep()Z", 0)
{
    override fun get(): Any? = (receiver as Journey)._isDep

    override fun set(value: Any?)
    {
        (receiver as Journey)._isDep = value as Boolean?
    }
}
