/*
 * Helpers that avoid stacking sequence wrappers on top of each other.
 */
package ellazo

object FlowUtils {

    fun <T> wrapFlow(source: SequenceSource<out T>): SequenceSource<T> {
        // A source that is already a OnceSequence is returned as is, so wrapping twice adds no
        // layer.
        return if (source is OnceSequence<*>) {
            source as SequenceSource<T>
        } else {
            OnceSequence(source)
        }
    }

    fun withIterator(source: SequenceSource<*>, iteratorSelector: Function1<*, *>): MappedSequence2<*, *, *> {
        // A mapped source is unpacked so its sequence and transformer fuse with the selector into
        // one MappedSequence2, and other sources get the identity transformer.
        return if (source is MappedSequence<*, *>) {
            MappedSequence2(source.sequence, source.transformer, iteratorSelector)
        } else {
            MappedSequence2(source, IdentityFunction2.instance, iteratorSelector)
        }
    }
}
