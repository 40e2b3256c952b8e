/*
 * Lets a RegexRangeSequence be used anywhere an Iterable is expected.
 */
package ellazo

internal class WrappedIterable<timeSlot>(sequence: RegexRangeSequence<timeSlot>) : Iterable<timeSlot> {
    private val source: SequenceSource<timeSlot> = sequence

    override operator fun iterator(): Iterator<timeSlot> = source.iterator()
}
