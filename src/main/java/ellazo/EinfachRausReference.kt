/*
 * get and set cast the bound receiver to PartialSearchRequest and read or write its nullable
 * Boolean directly, so a receiver of any other type fails with a cast exception.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// bound reference to the "_einfachRaus" property of a PartialSearchRequest
class EinfachRausReference(request: Any?): MutablePropertyReference0Impl(request, PartialSearchRequest::class.java, "_einfachRaus", "get_einfachRaus()Z", 0) {

    override fun get(): Any? {
        return (receiver as PartialSearchRequest)._einfachRaus
    }

    override fun set(value: Any?) {
        (receiver as PartialSearchRequest)._einfachRaus = value as Boolean?
    }
}
