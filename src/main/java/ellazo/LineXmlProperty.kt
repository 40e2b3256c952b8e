/*
 * A mutable property reference to lineXml on a LineXmlHolder receiver. get and set cast the
 * receiver, so any other receiver type throws.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LineXmlProperty(holder: Any?) : MutablePropertyReference0Impl(
    holder, LineXmlHolder::class.java, "_lineXml", "get_lineXml()Ljava/lang/String;", 0
) {

    override fun get(): Any? = (receiver as LineXmlHolder).lineXml

    override fun set(value: Any?) {
        (receiver as LineXmlHolder).lineXml = value as String?
    }

}
