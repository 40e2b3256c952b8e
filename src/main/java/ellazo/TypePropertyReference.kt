/*
 * A mutable property reference bound to a TravelPlanStorageData receiver, reading and writing its
 * _type string; set fails on non-String values.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TypePropertyReference(receiver: Any) :
    MutablePropertyReference0Impl(receiver, TravelPlanStorageData::class.java, "_type", "get_type()Ljava/lang/String;", 0) {

    override fun get(): Any? =
        (receiver as TravelPlanStorageData)._type

    override fun set(value: Any?) {
        (receiver as TravelPlanStorageData)._type = value as String
    }
}
