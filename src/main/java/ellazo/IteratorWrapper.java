/*
 * Exposes one existing iterator as a sequence source; every iterator() call returns that same
 * shared iterator.
 */
package ellazo;

import java.util.Iterator;

public final class IteratorWrapper implements SequenceSource<Object> {
    public final Iterator iterator;

    public IteratorWrapper(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.iterator;
    }
}
