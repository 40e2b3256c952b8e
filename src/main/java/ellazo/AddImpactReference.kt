/*
 * Exposes an ImpactHolder's addImpact property as a mutable property reference, casting the
 * receiver on each get and set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AddImpactReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, ImpactHolder::class.java, "_addImpact", "get_addImpact()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as ImpactHolder).addImpact
    override fun set(value: Any?) {
        (receiver as ImpactHolder).addImpact = value as String?
    }
}
