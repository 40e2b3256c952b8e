/*
 * Exposes the _cfgGrpL list of a SearchOptions receiver as a mutable property reference, casting
 * the receiver on every read and write.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ConfigGroupListProperty(receiver : Any) : MutablePropertyReference0Impl(receiver, SearchOptions::class.java, "_cfgGrpL", "get_cfgGrpL()Ljava/util/List;", 0)
{
  override fun get(): Any? = (receiver as SearchOptions)._cfgGrpL

  override fun set(value: Any?) { (receiver as SearchOptions)._cfgGrpL = value as List<Nothing>? }
}
