/*
 * Describes a collection by delegating to the element descriptor while reporting the
 * kotlin.collections.ArrayList serial name.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayListSerializer : SerialDescriptorDelegate {
    constructor(elementDesc: SerialDescriptor) : super(elementDesc) {
    }

    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
