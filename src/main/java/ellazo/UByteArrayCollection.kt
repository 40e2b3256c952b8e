/*
 * Presents a ByteArray as a read-only collection of UnsignedByte wrappers without copying it,
 * answering size, membership and iteration directly from the array.
 */
package ellazo

class UByteArrayCollection(val storage: ByteArray) : Collection<UnsignedByte> {
  override val size: Int
    get() = storage.size

  override fun isEmpty(): Boolean = storage.isEmpty()

  override fun contains(element: UnsignedByte): Boolean = storage.contains(element.value)

  /**
   * Any element that is not an UnsignedByte makes the result false, and an empty argument gives
   * true.
   */
  override fun containsAll(elements: Collection<UnsignedByte>): Boolean =
      (elements as Collection<*>).all { it is UnsignedByte && storage.contains(it.value) }

  override fun iterator(): Iterator<UnsignedByte> = UByteArrayIterator(storage)

  class UByteArrayIterator(val array: ByteArray) : Iterator<UnsignedByte> {
    var index: Int = 0

    override fun hasNext() = index < array.size

    // Reading past the end throws NoSuchElementException carrying the index that was reached.
    override fun next() = if (index >= array.size) {
      throw NoSuchElementException(index.toString())
    } else {
      UnsignedByte(array[index++])
    }
  }

  override fun equals(other: Any?): Boolean {
    // compares the array references, not their contents
    return other is UByteArrayCollection && this.storage == other.storage
  }

  override fun hashCode(): Int = storage.contentHashCode()

  override fun toString(): String = "UByteArray(storage=${storage.contentToString()})"
}
