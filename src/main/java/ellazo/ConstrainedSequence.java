/*
 * A sequence source that can also hand out pages before or after an index.
 */
package ellazo;

public interface ConstrainedSequence<T> extends SequenceSource<T> {

    SequenceSource<T> pageBefore(int afterIndex);

    SequenceSource<T> pageAfter(int afterIndex);
}
