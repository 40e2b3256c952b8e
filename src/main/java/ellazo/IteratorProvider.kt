/*
 * Stateless function object that returns the iterator of the sequence source it is given.
 */
package ellazo

object IteratorProvider : Function1<SequenceSource<Any?>, Iterator<Any?>> {
    override fun invoke(combinedsequencesource: SequenceSource<Any?>): Iterator<Any?> {
        return combinedsequencesource.iterator()
    }
}
