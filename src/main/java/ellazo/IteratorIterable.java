/*
 * Adapts one Iterator into a SequenceSource by returning that same Iterator each time iterator()
 * is called.
 */
package ellazo;

import java.util.Iterator;

public final class IteratorIterable implements SequenceSource<Object> {

    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator<Object> iterator() {
        // The iterator is never restarted: once walked, later calls hand back the exhausted
        // iterator.
        return this.iterator;
    }
}
