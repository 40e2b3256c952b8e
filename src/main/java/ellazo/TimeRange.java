/*
 * Immutable pair of start and end longs; their order is not checked.
 */
package ellazo;

public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
