package ellazo;

/**
 * Container to ease passing around a tuple of two objects.
 * This object provides a sensible implementation of equals(), returning true if equals() is
 * true on each of the contained objects.
 */
public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equal
     */
    @Override
    public final boolean equals(Object o) {
        // Generic types are erased, so any Pair can match regardless of its type arguments. Null
        // and non-Pair objects never match.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) o;
        return ObjectsUtil.areEqual(other.first, this.first)
                && ObjectsUtil.areEqual(other.second, this.second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public final int hashCode() {
        // XOR of both hashes, with null counting as 0. Pair(a, b) and Pair(b, a) hash alike, and
        // Pair(x, x) always hashes to 0.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        // For example, Pair("a", 1) prints as "Pair{a 1}".
        return "Pair{" + first + " " + second + "}";
    }
}
