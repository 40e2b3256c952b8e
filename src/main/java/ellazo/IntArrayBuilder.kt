/*
 * Growable IntArray holder that starts with size equal to the given array's length; build copies
 * out the first size ints.
 */
package ellazo

import java.util.Arrays

class IntArrayBuilder(bufferWithData: IntArray): ArrayBuilderUtils<IntArray>() {
	var buffer: IntArray
	var size: Int

	init {
		buffer = bufferWithData
		size = bufferWithData.size
		ensureCapacity(10)
	}

	override fun build(): IntArray = Arrays.copyOf(buffer, size)

	override fun ensureCapacity(requested: Int) {
		val a = buffer

		if (a.size < requested) {
			val newSize = a.size * 2
			// Capacity grows to the larger of double and requested: with 4 slots and 10 requested,
			// doubling gives 8 < 10, so 10 is used.
			buffer = Arrays.copyOf(a, if (requested < newSize) newSize else requested)
		}
	}

	override fun position(): Int = size
}
