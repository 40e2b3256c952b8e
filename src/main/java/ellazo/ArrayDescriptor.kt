/*
 * Describes arrays by delegating to the element descriptor, reporting "kotlin.Array" as serial
 * name.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayDescriptor(elementDesc: SerialDescriptor) : SerialDescriptorDelegate(elementDesc) {
    override val serialName: String
        get() = "kotlin.Array"
}
