// Part of the stand-in for the "Once" library (see OnceTracker): matches a count above the limit.
package ellazo;

public final class CountLimit implements OnceTracker.Amount {
    private final int limit;

    public CountLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean matches(int count) {
        return count > limit;
    }
}
