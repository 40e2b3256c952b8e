/*
 * Collection descriptor for a given element type that reports Kotlin's HashSet as its serial name.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashSetDescriptor(elementDesc: SerialDescriptor) : CollectionDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.HashSet"
}
