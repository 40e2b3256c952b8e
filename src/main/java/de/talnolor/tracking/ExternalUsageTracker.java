package de.talnolor.tracking;

import de.talnolor.tracking.data.TrackingEntry;

/**
 * The "external" tracker: hands each entry on to the tracker that the embedding code sets as
 * its delegate, and drops it while none is set.
 */
public class ExternalUsageTracker implements UsageTracker {
    private static final ExternalUsageTracker INSTANCE = new ExternalUsageTracker();

    public volatile UsageTracker delegate;

    public static ExternalUsageTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void trackScreen(TrackingEntry entry) {
        UsageTracker tracker = delegate;
        if (tracker != null) tracker.trackScreen(entry);
    }

    @Override
    public void trackEvent(TrackingEntry entry) {
        UsageTracker tracker = delegate;
        if (tracker != null) tracker.trackEvent(entry);
    }

    @Override
    public void startSession(TrackingEntry entry) {
        UsageTracker tracker = delegate;
        if (tracker != null) tracker.startSession(entry);
    }

    @Override
    public void endSession() {
        UsageTracker tracker = delegate;
        if (tracker != null) tracker.endSession();
    }

    @Override
    public void updateIdentity() {
        UsageTracker tracker = delegate;
        if (tracker != null) tracker.updateIdentity();
    }
}
