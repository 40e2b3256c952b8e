/*
 * Exposes GisRoute's _aZUrl as a mutable property reference, reading and writing it on the bound
 * receiver cast to GisRoute.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AzUrlPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, GisRoute::class.java, "_aZUrl", "get_aZUrl()Ljava/lang/String;", 0) {
  override fun get(): Any? = (receiver as GisRoute)._aZUrl

  override fun set(value: Any?) {
    (receiver as GisRoute)._aZUrl = value as String?
  }
}
