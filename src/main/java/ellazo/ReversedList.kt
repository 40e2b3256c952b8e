/*
 * Read-only reversed view of a list that holds no copy, so later changes to the delegate show
 * through.
 */
package ellazo

class ReversedList<T>(private val delegate: List<T>) : AbstractList<T>() {
    override val size: Int get() = this.delegate.size
    override fun get(index: Int): T {
        if (index !in 0..lastIndex) {
            throw IndexOutOfBoundsException("Element index $index must be in range [${0..lastIndex}].")
        }
        // With size 3, index 0 reads delegate[2] and index 2 reads delegate[0].
        return this.delegate[this.lastIndex - index]
    }
}
