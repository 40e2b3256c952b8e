/*
 * Property reference to TrainPositionState's _name that reads and writes it on the bound receiver;
 * set casts its value to String.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NamePropertyReference(target: Any?) :
    MutablePropertyReference0Impl(target, TrainPositionState::class.java, "_name", "get_name()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as TrainPositionState)._name
    }
    override fun set(value: Any?) {
        (receiver as TrainPositionState)._name = value as String
    }
}
