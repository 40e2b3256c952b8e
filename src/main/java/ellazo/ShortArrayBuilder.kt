/*
 * Wraps a ShortArray whose whole length counts as filled, and builds a UShortArrayCollection from
 * a copy trimmed to size.
 */
package ellazo

class ShortArrayBuilder : ArrayBuilderUtils {
  var storage: ShortArray
  var size: Int = 0

  constructor(bufferWithData: ShortArray) : super() {
    this.storage = bufferWithData
    this.size = bufferWithData.size
    this.ensureCapacity(10)
  }

  override fun build(): Any = UShortArrayCollection(this.storage.copyOf(this.size))

  override fun ensureCapacity(requiredCapacity: Int) {
    if (this.storage.size < requiredCapacity) {
      // Growth is at least double. With 4 slots, requiring 5 gives 8 and requiring 20 gives 20,
      // and an input shorter than 10 is padded to 10 slots.
      val increment = if (requiredCapacity < this.storage.size * 2) this.storage.size * 2 else `requiredCapacity`
      this.storage = this.storage.copyOf(increment)
    }
  }

  override fun currentSize(): Int = size
}
