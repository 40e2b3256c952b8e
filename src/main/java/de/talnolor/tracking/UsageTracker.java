package de.talnolor.tracking;

import de.talnolor.tracking.data.TrackingEntry;

/**
 * A tracking library behind Webbug: it gets each mapped screen view, event, session and identity
 * change.
 */
public interface UsageTracker {
    void trackScreen(TrackingEntry entry);

    void trackEvent(TrackingEntry entry);

    void startSession(TrackingEntry entry);

    void endSession();

    void updateIdentity();
}
