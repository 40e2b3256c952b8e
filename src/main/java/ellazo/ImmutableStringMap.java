/*
 * Wraps a string-to-string map and hands equality, hash code and text form to it, so two wrappers
 * are equal exactly when their maps are equal. The given map is stored by reference. EMPTY holds
 * an unmodifiable empty map.
 */
package ellazo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableStringMap {
    public final Map<String, String> map;
    public static final ImmutableStringMap EMPTY = new ImmutableStringMap(Collections.unmodifiableMap(new HashMap<String, String>()));

    public ImmutableStringMap(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ImmutableStringMap)) {
            return false;
        }
        ImmutableStringMap that = (ImmutableStringMap) other;
        return this.map.equals(that.map);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final String toString() {
        return map.toString();
    }

    /**
     * This no-argument constructor always throws, so usable instances come only from the map
     * constructor.
     */
    public ImmutableStringMap() {
        throw null;
    }
}
