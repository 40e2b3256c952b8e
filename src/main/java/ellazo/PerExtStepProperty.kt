/*
 * A mutable property reference bound to a StepSettings receiver that reads its _perExtStep field
 * and writes any Number into it as an Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PerExtStepProperty(receiver: Any?) :
        MutablePropertyReference0Impl(receiver, StepSettings::class.java, "_perExtStep", "get_perExtStep()I", 0) {

    override fun get(): Any? {
        return (receiver as StepSettings)._perExtStep
    }

    override fun set(value: Any?) {
        (receiver as StepSettings)._perExtStep = (value as Number).toInt()
    }

}
