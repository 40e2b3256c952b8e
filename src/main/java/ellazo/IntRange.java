/*
 * Closed integer range with step 1, built on IntProgression, where a range whose first is above
 * its last counts as empty.
 */
package ellazo;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression
{
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(final int start, final int endInclusive) {
        super(start, endInclusive, 1);
    }

    /**
     * Inclusive at both ends; for 2..5, contains(5) is true and contains(6) is false.
     */
    public final boolean contains(final int n) {
        return this.first <= n && n <= this.last;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof IntRange)) {
            return false;
        }
        // Empty ranges are equal whatever their bounds, so 3..1 equals 5..0.
        if (this.isEmpty() && ((IntRange) o).isEmpty()) {
            return true;
        }
        final IntRange other = (IntRange)o;
        return this.first == other.first && this.last == other.last;
    }

    @Override
    public final int hashCode() {
        if (this.isEmpty()) {
            // Empty ranges share the hash -1 to match equals; a non-empty 2..5 hashes to 2*31+5 =
            // 67.
            return -1;
        }
        return this.first * 31 + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        // Empty ranges print their raw bounds, so EMPTY prints 1..0.
        return this.first + ".." + this.last;
    }
}
