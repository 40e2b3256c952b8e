package ellazo

/**
 * Yields values where each is computed from the previous one, and the first null ends it. Every
 * iterator starts again from getInitialValue.
 */
internal class GeneratorSequence<T : Any> internal constructor(
    private val getInitialValue: () -> T?,
    private val getNextValue: T.() -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = GeneratorIterator(this)

    private class GeneratorIterator<T : Any>(private val owner: GeneratorSequence<T>) : Iterator<T> {
        private var nextValue: T? = null
        private var state = -2 // -2 before the first value, -1 next value not computed yet, 0 no more values, 1 next value ready

        private fun calcNext() {
            // The initial value is fetched lazily, on the first hasNext or next call.
            nextValue = if (state == -2) owner.getInitialValue() else owner.getNextValue(nextValue!!)
            state = if (nextValue == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext calls don't advance, so each step's value is computed only once.
            if (state < 0) {
                calcNext()
            }
            return state == 1
        }

        override fun next(): T {
            if (state < 0) {
                calcNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = nextValue as T
            // nextValue is kept because the following value is computed from it
            state = -1
            return result
        }
    }
}
