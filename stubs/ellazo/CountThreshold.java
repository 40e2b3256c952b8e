// Part of the stand-in for the "Once" library (see OnceTracker): matches a count that has reached the
// threshold.
package ellazo;

public final class CountThreshold implements OnceTracker.Amount {
    private final int threshold;

    public CountThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean matches(int count) {
        return count >= threshold;
    }
}
