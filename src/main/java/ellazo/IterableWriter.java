/*
 * Writes each element of an Iterable through the delegate writer in iteration order; a null value
 * writes nothing.
 */
package ellazo;

import javax.annotation.Nullable;

public final class IterableWriter extends ValueWriter {

    public final ValueWriter delegate;

    public IterableWriter(ValueWriter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void writeValues(RequestWriter writer, @Nullable Object values) {
        Iterable<?> ints = (Iterable<?>) values;
        if (ints != null) {
            for (Object value : ints) {
                delegate.writeValues(writer, value);
            }
        }
    }
}
