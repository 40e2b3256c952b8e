/*
 * Maps a sequence lazily: each iterator call starts a new pass over the source, and the
 * transformer runs once per element, only when next is called.
 */
package ellazo

public class MappedSequence<T, R>(internal val sequence: Sequence<T>, internal val transformer: Function1<T, R>) : Sequence<R> {
    public override operator fun iterator(): Iterator<R> {
        return MappedIterator()
    }

    public inner class MappedIterator : Iterator<R> {
        private val iterator: Iterator<T> = sequence.iterator()
        public override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        public override fun next(): R {
            return transformer(iterator.next())
        }
    }

}
