/*
 * Extends BoundedCache so that the first seal releases every key, from both the array entries and
 * the overflow entries, before the base seal runs.
 */
package ellazo;

import java.util.Iterator;
import java.util.Map;

public final class LinkedCache extends BoundedCache<Object, Object> {
    public LinkedCache(int capacity) {
        super(capacity);
    }

    @Override
    public final void seal() {
        // Releasing is skipped once sealed is true. Every key must be a ResourceOwner.Releasable,
        // or the cast throws ClassCastException.
        if (!this.sealed) {
            for (int i = 0; i < getArrayEntryCount(); i++) {
                Map.Entry<Object, Object> entry = getArrayEntry(i);
                ((ResourceOwner.Releasable)entry.getKey()).release();
            }
            Iterator<Map.Entry<Object, Object>> iterator = this.getOverflowEntries().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, Object> element = iterator.next();
                ((ResourceOwner.Releasable)element.getKey()).release();
            }
        }
        super.seal();
    }
}
