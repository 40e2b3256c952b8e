/*
 * Exposes the nullable _hasImpRem Boolean of a ConnectionData receiver as a bound mutable property
 * reference, with reads and writes going through casts.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HasImpRemProperty(receiver: Any?) : MutablePropertyReference0Impl(
  receiver, ConnectionData::class.java, "_hasImpRem", "get_hasImpRem()Z", 0
) {
  override fun get(): Any? = (receiver as ConnectionData)._hasImpRem

  override fun set(value: Any?) {
    (receiver as ConnectionData)._hasImpRem = value as Boolean?
  }
}
