/*
 * Turns tracking calls into TrackingEntry objects and hands them to subclass hooks. Each tracking
 * method looks up a definition in the registry by category ("event", "screen" or "external-event")
 * and key. A found definition becomes an entry passed to onTrackingEntry, or to onActivityEntry
 * when an Activity is supplied. A missing definition drops the call and logs a warning only in
 * debug builds. The public methods are final, so subclasses change only what happens with entries
 * and at session start and end.
 */
package ellazo;

import android.app.Activity;
import android.util.Log;

import de.talnolor.tracking.data.TrackingEntry;
import de.talnolor.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class TrackingHandler2 implements TrackingCallback {
    /**
     * Registry consulted on every tracking call to resolve definitions and enabled categories.
     */
    public final TrackingRegistry tracker;

    public TrackingHandler2(TrackingRegistry tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void startSession() {
        onSessionStarted();
    }

    @Override
    public final void trackExternalEvent(String screenName, String data, Map<String, String> config) {
        // Uses the same "external-event" category as trackExternalEventWithActivity, with
        // screenName as the key.
        TrackingEventDefinition event = this.tracker.getDefinition("external-event", screenName);
        if (event != null) {
            onTrackingEntry(TrackingEntry.createFrom(event, data, config));
        } else {
            if (AppUtils.isDebug()) {
                Log.w("TRACKING", "No such prefix defined: " + screenName);
            }
        }
    }

    @Override
    public final void trackEvent(String label, HashMap data) {
        TrackingEventDefinition event = this.tracker.getDefinition("event", label);
        if (event != null) {
            onTrackingEntry(TrackingEntry.createFrom(event, data));
        } else {
            // Internal log events are tracked without a definition if their category is enabled
            boolean useDefaultEvent = label != null && (
                    (label.startsWith("internal-info") && this.tracker.isDefined("internal-info")) ||
                            (label.startsWith("internal-warn") && this.tracker.isDefined("internal-warn")) ||
                            (label.startsWith("internal-error") && this.tracker.isDefined("internal-error")));
            if (useDefaultEvent) {
                // Example: a label "internal-error-db" with no definition of its own is still
                // tracked when "internal-error" is defined, and the entry is built from the raw
                // label instead of a definition.
                onTrackingEntry(TrackingEntry.createFrom(label, data));
            } else {
                if (AppUtils.isDebug()) {
                    Log.w("TRACKING", "No event defined with key: " + label);
                }
            }
        }
    }

    @Override
    public final void trackExternalEventWithActivity(Activity activity, String screenName, String data, Map<String, String> config) {
        TrackingEventDefinition eventDefinition = this.tracker.getDefinition("external-event", screenName);
        if (eventDefinition != null) {
            onActivityEntry(activity, TrackingEntry.createFrom(eventDefinition, data, config));
        } else {
            if (AppUtils.isDebug()) {
                Log.w("TRACKING", "No such prefix defined: " + screenName);
            }
        }
    }

    @Override
    public final void trackWildcardEvent(String key, String wildcardStr, HashMap data) {
        // Only the key selects the definition; wildcardStr goes to the entry factory and plays no
        // part in the lookup.
        TrackingEventDefinition definition = this.tracker.getDefinition("event", key);
        if (definition != null) {
            onTrackingEntry(TrackingEntry.createFromWildcard(definition, wildcardStr, data));
        } else {
            if (AppUtils.isDebug()) {
                Log.w("TRACKING", "No event defined with wildcard key: " + key);
            }
        }
    }

    @Override
    public final void endSession() {
        onSessionEnded();
    }

    @Override
    public final void trackScreen(String label, HashMap data, Activity activity) {
        TrackingEventDefinition screenDefinition = this.tracker.getDefinition("screen", label);
        if (screenDefinition != null) {
            // Screens go to onActivityEntry so the subclass receives the Activity with the entry.
            onActivityEntry(activity, TrackingEntry.createFrom(screenDefinition, data));
        } else {
            if (AppUtils.isDebug()) {
                Log.w("TRACKING", "No screen defined with key: " + label);
            }
        }
    }

    public abstract void onSessionStarted();

    public abstract void onSessionEnded();

    /**
     * Receives entries from trackEvent, trackExternalEvent and trackWildcardEvent.
     */
    public abstract void onTrackingEntry(TrackingEntry logEntry);

    /**
     * Receives entries from trackScreen and trackExternalEventWithActivity.
     */
    public abstract void onActivityEntry(Activity activity, TrackingEntry logEntry);
}
