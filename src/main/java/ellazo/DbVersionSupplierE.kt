/*
 * Mutable property reference bound to a CtSectRequest, exposing its nullable Integer field
 * _ctSectX for reflective get and set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DbVersionSupplierE(context: Any?) :
    MutablePropertyReference0Impl(context, CtSectRequest::class.java, "_ctSectX", "get_ctSectX()Ljava/lang/Integer;", 0) {
    override fun get() = (receiver as CtSectRequest)._ctSectX

    /**
     * Null clears the field; a non-Int value throws on the cast.
     */
    override fun set(value: Any?) {
        (receiver as CtSectRequest)._ctSectX = value as Int?
    }
}
