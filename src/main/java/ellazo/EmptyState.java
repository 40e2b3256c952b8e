/*
 * Journey data source that holds no state; only the active flag drives hasData and the text from
 * toString.
 */
package ellazo;

public final class EmptyState implements JourneyDataSource {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final HandlerList getState() {
        // Always returns null, so callers get no handler list from this source.
        return null;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("Empty{"), active ? "Active" : "New", '}');
    }

    @Override
    public final boolean hasData() {
        return active;
    }
}
