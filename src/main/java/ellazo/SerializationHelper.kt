@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import java.util.concurrent.ConcurrentSkipListMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class SerializationHelper : ObjectConstructor<Any> {
    /**
     * Returns a new empty map on each call; its keys must be non-null and mutually comparable,
     * since no comparator is given.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
}

/**
 * Throws a [MissingFieldException] from masks for [seenArray], [goldenMaskArray]
 * missing field from the [descriptor]). A field is considered missing if there a bit set
 * in [goldenMaskArray] and there is no corresponding bit in [seenArray].
 */
@InternalSerializationApi
@OptIn(ExperimentalSerializationApi::class)
fun throwMissingFieldsFromMasks(
        seenArray: IntArray,
        goldenMaskArray: IntArray,
        descriptor: PluginGeneratedSerialDescriptor
): Nothing {
    val missingFields = ArrayList<String>().apply {
        // Each int covers 32 elements: bit i2 of word i is element i*32+i2, e.g. word 1 bit 3 is
        // element 35. seenArray must be at least as long as goldenMaskArray.
        goldenMaskArray.indices.forEach { i ->
            goldenMaskArray[i].and(seenArray[i].inv()).let { deltaFields ->
                if (deltaFields != 0) (0 until Int.SIZE_BITS).forEach { i2 ->
                    if (deltaFields.and(1 shl i2) != 0) add(descriptor.getElementName(i * Int.SIZE_BITS + i2))
                }
            }
        }
    }
    // Always throws, even when no missing field was found.
    throw MissingFieldException(missingFields, descriptor.serialName)
}

/**
 * Throws a [MissingFieldException] from masks for [seenMask], [goldenMask]
 * missing field from the [descriptor]). A field is considered missing if there a bit set
 * in [goldenMask] and there is no corresponding bit in [seenMask].
 */
@OptIn(ExperimentalSerializationApi::class)
internal fun throwMissingFields(
        seenMask: Int,
        goldenMask: Int,
        descriptor: SerialDescriptor
): Nothing {
    val missingFields = ArrayList<String>().apply {
        // Covers only the first 32 elements, e.g. goldenMask 0b101 with seenMask 0b001 reports
        // element 2.
        goldenMask.and(seenMask.inv()).let { deltaFields ->
            (0 until Int.SIZE_BITS).forEach { i2 ->
                if (deltaFields.and(1 shl i2) != 0) add(descriptor.getElementName(i2))
            }
        }
    }
    throw MissingFieldException(missingFields, descriptor.serialName)
}
