/*
 * Each Tracker call looks up a mapping element by element name ("session", "event", "screen" or
 * "external") and key, then hands a TrackingEntry built from that element to the wrapped
 * UsageTracker. A call with no matching element is dropped. The exceptions are startSession, which
 * still starts a session with a null entry; endSession, which never consults the mapping; and
 * trackExternalScreen.
 */
package ellazo;

import android.app.Activity;

import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.UsageTracker;
import de.talnolor.tracking.data.TrackingEntry;

import java.util.Collections;
import java.util.Map;

/**
 * A tracking library behind a mapping: only keys that the mapping names are reported, under the
 * mapping's names and with its params. A "category" of "*" on an event matches every category.
 */
public class MappedTracker implements Tracker {
    public final UsageTracker tracker;
    public final XmlNode mapping;

    public MappedTracker(UsageTracker tracker, XmlNode mapping) {
        this.tracker = tracker;
        this.mapping = mapping;
    }

    /** Returns the first element of the mapping with this name and key (and category, unless null). */
    public XmlNode find(String name, String key, String category) {
        // A null key never matches. When a category is passed, an element without a category
        // attribute is skipped.
        for (XmlNode node : mapping.children) {
            if (name.equals(node.name) && key != null && key.equals(node.getAttribute("key"))
                    && (category == null || category.equals(node.getAttribute("category")) || "*".equals(node.getAttribute("category")))) {
                return node;
            }
        }
        return null;
    }

    @Override
    public void startSession() {
        XmlNode node = find("session", "start", null);
        // If there is no session/start element, a session still starts, but with a null entry; a
        // mapped entry gets an empty param map.
        tracker.startSession(node != null ? TrackingEntry.createFrom(node, Collections.<String, String>emptyMap()) : null);
    }

    @Override
    public void endSession() {
        tracker.endSession();
    }

    @Override
    public void trackEvent(String eventKey, Map<String, String> params) {
        XmlNode node = find("event", eventKey, null);
        if (node != null) tracker.trackEvent(TrackingEntry.createFrom(node, params));
    }

    @Override
    public void trackEvent(String category, String eventKey, Map<String, String> params) {
        XmlNode node = find("event", eventKey, category);
        if (node != null) {
            // A wildcard element holds only "*", so the actual category passed in is put into the
            // entry.
            tracker.trackEvent("*".equals(node.getAttribute("category"))
                    ? TrackingEntry.createFromWildcard(node, category, params)
                    : TrackingEntry.createFrom(node, params));
        }
    }

    @Override
    public void trackScreen(Activity activity, String screenKey, Map<String, String> params) {
        XmlNode node = find("screen", screenKey, null);
        if (node != null) tracker.trackScreen(TrackingEntry.createFrom(node, params));
    }

    @Override
    public void trackExternalEvent(String category, String eventKey, Map<String, String> producerData) {
        // External events match by key alone, and their category is carried into the entry
        // instead.
        XmlNode node = find("external", eventKey, null);
        if (node != null) tracker.trackEvent(TrackingEntry.createFrom(node, category, producerData));
    }

    @Override
    public void trackExternalScreen(Activity activity, String category, String screenKey, Map<String, String> producerData) {
        XmlNode node = find("external", screenKey, null);
        // Unlike the other calls, an unmapped external screen is still tracked, with an entry
        // built only from the category and producer data.
        tracker.trackScreen(node != null ? TrackingEntry.createFrom(node, category, producerData)
                : TrackingEntry.createFrom(category, producerData));
    }
}
