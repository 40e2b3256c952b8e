/*
 * Wraps a sequence and yields only items whose predicate result equals ZERO, so ZERO true keeps
 * matches and false keeps the rejected ones; items are pulled one at a time as iteration proceeds.
 */
package ellazo

public class LazySequence<T>(
	@JvmField public val sequence: gn5<T>,
	@JvmField public val ZERO: Boolean,
	@JvmField public val predicate: hf1<T, Boolean>,
) : gn5<T> {

	public inner class LazySequenceIterator : Iterator<T> {
		@JvmField public val iterator: Iterator<T> = sequence.iterator()
		/**
		 * hasNext and next both run computeNext only from -1, so repeated hasNext calls don't skip
		 * items.
		 */
		@JvmField public var state: Int = -1 // -1 for unknown, 0 for done, 1 for continue
		@JvmField public var nextItem: T? = null

		public fun computeNext() {
			while (iterator.hasNext()) {
				val item = iterator.next()
				if (predicate.invoke(item) == ZERO) {
					nextItem = item
					state = 1
					return
				}
			}
			state = 0
		}

		override fun next(): T {
			if (state == -1) computeNext()
			if (state == 0) throw NoSuchElementException()
			val result = nextItem
			nextItem = null
			state = -1
			@Suppress("UNCHECKED_CAST")
			return result as T
		}

		override fun hasNext(): Boolean {
			if (state == -1) computeNext()
			return state == 1
		}
	}

	override fun iterator(): Iterator<T> = LazySequenceIterator()
}
