/*
 * Reflective mutable property reference to the _input field of HCIServiceRequestStructGraph. set
 * casts its value to HCIStructGraphInputReference?, so a value of any other type throws
 * ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class InputReferenceProperty(receiver: Any) : MutablePropertyReference0Impl(receiver, HCIServiceRequestStructGraph::class.java, "_input", "get_input()Lde/talnolor/hci/model/HCIStructGraphInputReference;", 0) {
    override fun get(): Any? = (receiver as HCIServiceRequestStructGraph)._input
    override fun set(value: Any?) { (receiver as HCIServiceRequestStructGraph)._input = value as HCIStructGraphInputReference? }
}
