/*
 * Wraps a serial descriptor as a string Iterable; every iterator() call builds a new
 * ReverseIndexIterator.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

class NameIterable(private val descriptor: SerialDescriptor) : Iterable<String> {

    override fun iterator(): Iterator<String> = ReverseIndexIterator(descriptor)
}
