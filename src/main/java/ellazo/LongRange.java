/*
 * Closed range of longs from first to last, both inclusive, with value-based equality and hashing.
 */
package ellazo;

public final class LongRange extends LongProgression {
    static {
        // the empty range 1..0 is created but not kept
        new LongRange(1L, 0L);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }

    public final boolean contains(long value) {
        return this.first <= value && value <= this.last;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongRange)) {
            return false;
        }
        // Any two empty ranges count as equal whatever their bounds, so 1..0 equals 5..3.
        if (this.first > this.last && ((LongRange) other).first > ((LongRange) other).last) {
            return true;
        }
        LongRange longRange = (LongRange) other;
        return this.first == longRange.first && this.last == longRange.last;
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1, matching equals treating them all as one value.
        if (this.first > this.last) {
            return -1;
        }
        long start = this.first;
        long end = this.last;
        // Folds each bound's high and low 32 bits together and weights the start by 31; for 2..5
        // this gives 5 + 2 * 31 = 67.
        return (int) (((end >>> 32) ^ end) + ((start ^ (start >>> 32)) * 31));
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
