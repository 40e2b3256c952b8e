package ellazo;

import de.talnolor.tracking.UsageTracker;

/**
 * The Firebase Analytics tracker that Webbug loads by name (de.talnolor.tracking.FirebaseTracker,
 * built only where Firebase Analytics is packaged).
 */
public interface FirebaseTrackerApi extends UsageTracker {
}
