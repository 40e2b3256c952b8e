/*
 * Accumulates booleans in a growable buffer whose given contents count as already written, and
 * build returns the first position entries.
 */
package ellazo

import java.util.Arrays

internal class BooleanArrayBuilder(bufferWithData: BooleanArray) : PrimitiveArrayBuilder<BooleanArray>() {
    var buffer: BooleanArray
    override var position: Int

    init {
        buffer = bufferWithData
        position = bufferWithData.size
        ensureCapacity(10)
    }

    override fun build(): BooleanArray = Arrays.copyOf(buffer, position)

    public override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Doubles the size unless the requirement exceeds that: size 3 needing 10 gives 10,
            // while size 10 needing 11 gives 20.
            buffer = Arrays.copyOf(buffer, if (requiredCapacity < buffer.size * 2) buffer.size * 2 else requiredCapacity)
        }
    }
}
