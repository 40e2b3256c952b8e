/*
 * A mutable property reference bound to one HciRequestConfigGroup, which reads and writes its
 * _trainNameMode. set casts its value to String?, so a value of any other type throws
 * ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TrainNameModeProperty(receiver: HciRequestConfigGroup) : MutablePropertyReference0Impl(
    receiver,
    HciRequestConfigGroup::class.java,
    "_trainNameMode",
    "get_trainNameMode()Ljava/lang/String;",
    0) {
    override fun get(): Any? {
        return (this.receiver as HciRequestConfigGroup)._trainNameMode
    }

    override fun set(value: Any?) {
        (this.receiver as HciRequestConfigGroup)._trainNameMode = value as String?
    }

}
