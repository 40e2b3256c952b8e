/*
 * Mutable property reference to ViaLocation's _destLocId; get returns the field, and set accepts
 * any Number and stores its toInt value.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DestLocIdProperty(target: Any?) : MutablePropertyReference0Impl(
   target, ViaLocation::class.java, "_destLocId", "get_destLocId()I", 0
) {
   override fun get(): Any? = (receiver as ViaLocation)._destLocId

   override fun set(value: Any?) {
      (receiver as ViaLocation)._destLocId = (value as Number).toInt()
   }
}
