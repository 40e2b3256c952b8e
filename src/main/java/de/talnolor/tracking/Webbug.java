package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import de.talnolor.app.AppSettingsHolder;
import de.talnolor.common.R;

import ellazo.CategoryEventTask;
import ellazo.ExternalEventTask;
import ellazo.ExternalScreenTask;
import ellazo.EventTask;
import ellazo.FirebaseTrackerApi;
import ellazo.FirebaseTrackerEntry;
import ellazo.MappedTracker;
import ellazo.MappingLoader;
import ellazo.ScreenTask;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A manager object for web-bug tracking via a number of different tracking libraries.
 */
public class Webbug {
    /**
     * Set once the first dispatch through forEachTracker has called startSession on every tracker.
     * It is cleared only by disableTracking, so the next dispatch after re-enabling starts fresh
     * sessions.
     */
    public static boolean sessionStarted;
    /**
     * Is null while tracking is disabled or not yet enabled, and all dispatch methods then do
     * nothing. It holds Tracker instances in configuration order, with an extra debug tracker
     * first when the first configured tracker has a valid mapping.
     */
    public static ArrayList trackers;

    public static final int ACTION_ADD = 1;
    public static final int ACTION_EDIT = 2;
    public static final int ACTION_DELETE = 4;

    /**
     * An immutable pair passed as a property of an event or screen. A null key or value is stored
     * as given.
     */
    public static final class KeyValue {
        public final String key;
        public final String value;
        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
    /**
     * Collects the given key-value pairs into a map, skipping null entries.
     * @param stringsKeyValues One or more key-value pairs.
     * @return A new map of keys to values.
     */
    public static HashMap toMap(KeyValue... stringsKeyValues) {
        // A later pair with the same key overwrites an earlier one. A null array or no arguments
        // both yield an empty map.
        HashMap map = new HashMap();
        if (stringsKeyValues != null) {
            for (final KeyValue keyValue : stringsKeyValues) {
                if (keyValue != null)
                    map.put(keyValue.key, keyValue.value);
            }
        }
        return map;
    }


    /**
     * Invokes the consumer for each tracker registered with Webbug.
     * Starts a new session for each tracker if a session has not been started
     * yet by tracking the first tracking event.
     */
    public static void forEachTracker(Consumer<Tracker> consumer) {
        if (trackers != null) {
            for (Iterator iter = trackers.iterator(); iter.hasNext();) {
                Tracker tracker = (Tracker) iter.next();
                if (!sessionStarted)
                    tracker.startSession();
                consumer.accept(tracker);
            }
            // This is also set when the list is empty, so trackers added later in the same list
            // would never get startSession.
            sessionStarted = true;
        }
    }


    /**
     * Stops tracking and erases the session info for all registered trackers.
     */
    public static synchronized void disableTracking() {
        // endSession runs before the list is dropped. The session flag is cleared so that
        // re-enabling starts new sessions.
        if (trackers != null) {
            for (Iterator iter = trackers.iterator(); iter.hasNext();) {
                Tracker tracker = (Tracker) iter.next();
                tracker.endSession();
            }
            trackers = null;
            sessionStarted = false;
        }
    }


    /**
     * Tracks a particular event
     * @param eventKey   the event object to be reported.
     * @param stringsKeyValues one or more key-value-pairs that are interpreted as properties
     *                         of the event.
     */
    public static synchronized void trackEvent(final String eventKey,
        final KeyValue... stringsKeyValues)
    {
        forEachTracker(new EventTask(eventKey, stringsKeyValues));
    }
    /**
     * Tracks a particular event
     * @param category   the event category to be reported.
     * @param eventKey   the event object to be reported.
     * @param stringsKeyValues one or more key-value-pairs that are interpreted as properties
     *                         of the event.
     */
    public static synchronized void trackEvent(final String category, final String eventKey,
        final KeyValue... stringsKeyValues)
    {
        forEachTracker(new CategoryEventTask(category, eventKey, stringsKeyValues));
    }


    /**
     * Tracks a particular screen.
     * @param activity   the activity to be reported.
     * @param screenKey   the screen object to be reported.
     * @param stringsKeyValues one or more key-value-pairs that are interpreted as properties
     *                         of the event.
     */
    public static synchronized void trackScreen(final Activity activity,
        final String screenKey, final KeyValue... stringsKeyValues)
    {
        forEachTracker(new ScreenTask(activity, screenKey, stringsKeyValues));
    }


    /**
     * Tracks a particular event
     * @param category   the event category to be reported.
     * @param eventKey   the event object to be reported.
     * @param producerData   additional data passed to the trackers
     */
    public static synchronized void trackExternalEvent(final String category, final String eventKey,
                                                       final Map<String, String> producerData)
    {
        forEachTracker(new ExternalEventTask(category, eventKey, producerData));
    }


    /**
     * Tracks a particular screen
     * @param activity   the activity to be reported.
     * @param category   the event category to be reported.
     * @param eventKey   the event object to be reported.
     * @param producerData   additional data passed to the trackers
     */
    public static synchronized void trackExternalScreen(final Activity activity, final String category, final String eventKey,
                                                        final Map<String, String> producerData)
    {
        forEachTracker(new ExternalScreenTask(activity, category, eventKey, producerData));
    }


    /**
     * Enables the tracking. If the tracking is already enabled, this method does nothing.
     * If tracking is not allowed as set in the app_settings, this method does nothing, too.
     *  @param context the context used to read the tracker configuration.
     */
    public static void tryEnableTracking(Context context) {
        if (AppSettingsHolder.getInstance().isTrackingEnabled() && trackers == null) {
            ArrayList newTrackers = new ArrayList();
            // All MappingLoader.load calls in this pass share this one map.
            HashMap settings = new HashMap();

            // read list of trackers from app_settings
            final String[] configuredTrackers = context.getResources().getStringArray(R.array.haf_configured_trackers);
            final String[] trackingMappings = context.getResources().getStringArray(R.array.haf_tracking_mapping);

            // no tracker have been initialised yet
            int countADJUST = 0;
            int countGA = 0;
            int countFirebase = 0;
            int countPiwik = 0;
            int countExternal = 0;
            int countHTTP = 0;
            int countAT = 0;

            if (configuredTrackers.length == trackingMappings.length) {
                // load each tracker -> use the mapping if there is any
                for (int i = 0; i < configuredTrackers.length; i++) {

                    final String tracker = configuredTrackers[i];
                    final String mapping = trackingMappings[i];

                    // An empty or missing mapping skips the tracker entirely but still advances i.
                    // That can move the debug-tracker condition below past index 0.
                    if (mapping != null && !"".equals(mapping)) {
                        // A result of 0 means no XML resource has that name in this package.
                        final int mapID = context.getResources().getIdentifier(mapping, "xml", context.getPackageName());

                        if (mapID != 0) {
                            // This only fires when the entry at index 0 has a usable mapping. That
                            // entry's mapping is then loaded twice, once for the debug tracker and
                            // once for the real one.
                            if (i == 0) {
                                // add a debugtracker on the first place for local debugging/testing
                                newTrackers.add(new MappedTracker(new DebugTracker(context), MappingLoader.load(settings, context, mapID)));
                            }

                            switch (tracker) {
                                case "simple":
                                    newTrackers.add(new MappedTracker(new SimpleUsageTracker(), MappingLoader.load(settings, context, mapID)));
                                    break;
                                case "external":
                                    // The post-increment counts every "external" entry, so the
                                    // second and later ones are rejected and logged.
                                    if (countExternal++ < 1) {
                                        newTrackers.add(new MappedTracker(ExternalUsageTracker.getInstance(), MappingLoader.load(settings, context, mapID)));
                                    } else {
                                        Log.e("TRACKING", "Only one ExternalTracker instance allowed");
                                    }
                                    break;
                                case "http":

                                    try {
                                        final String url = context.getResources().getStringArray(R.array.haf_http_tracker_urls)[countHTTP];
                                        newTrackers.add(new MappedTracker(new HttpUsageTracker(context, url), MappingLoader.load(settings, context, mapID)));
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        Log.e("TRACKING", "No URL specified for http Tracker [" + countHTTP + "]", e);
                                    }
                                    // The counter advances even when the URL lookup failed, so
                                    // each "http" entry keeps its own index into the URL array.
                                    countHTTP++;
                                    break;
                                case "google":
                                    try {
                                        final String gaID = context.getResources().getStringArray(R.array.haf_google_analytics_ids)[countGA];

                                        // The class is loaded by name so the build still works
                                        // when the Google Analytics tracker class is not packaged.
                                        // A missing class lands in the generic Exception handler.
                                        Class<? extends UsageTracker> gaTrackerClass =
                                                Class.forName("de.talnolor.tracking.GoogleAnalyticsUsageTracker").asSubclass(UsageTracker.class);

                                        @SuppressWarnings("unchecked")
                                        Constructor<? extends UsageTracker> gaTrackerConstructor =
                                                gaTrackerClass.getConstructor(Context.class, String.class);

                                        UsageTracker gaTracker = gaTrackerConstructor.newInstance(context, gaID);
                                        newTrackers.add(new MappedTracker(gaTracker, MappingLoader.load(settings, context, mapID)));

                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        Log.e("TRACKING", "No tracking ID specified for GA Tracker [" + countGA + "]", e);
                                    } catch (Exception e) {
                                        Log.e("TRACKING", "No valid tracking library for Google Analytics", e);
                                    }
                                    // The counter advances on failure too, keeping it aligned with
                                    // haf_google_analytics_ids.
                                    countGA++;
                                    break;
                                case "piwik":

                                    try {
                                        final String piwikUrl = context.getResources().getStringArray(R.array.haf_piwik_urls)[countPiwik];
                                        // The URL array and the site-ID array are indexed in
                                        // parallel. If either is too short, this Piwik entry is
                                        // skipped.
                                        final int piwikSiteID = context.getResources().getIntArray(R.array.haf_piwik_ids)[countPiwik];

                                        Class<? extends UsageTracker> piwikTrackerClass =
                                                PiwikUsageTracker.class.asSubclass(UsageTracker.class);

                                        @SuppressWarnings("unchecked")
                                        Constructor<? extends UsageTracker> piwikTrackerConstructor =
                                                piwikTrackerClass.getConstructor(Context.class, String.class, int.class);

                                        UsageTracker piwikTracker = piwikTrackerConstructor.newInstance(context, piwikUrl, piwikSiteID);
                                        newTrackers.add(new MappedTracker(piwikTracker, MappingLoader.load(settings, context, mapID)));


                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        Log.e("TRACKING", "No URL or Site ID specified for Piwik Tracker [" + countPiwik + "]", e);
                                    } catch (Exception e) {
                                        Log.e("TRACKING", "No valid tracking library for Piwik", e);
                                    }

                                    // This advances regardless of success, so later Piwik entries
                                    // keep their positions in both arrays.
                                    countPiwik++;
                                    break;
                                case "firebase":
                                    // Only the first "firebase" entry is attempted. If it fails to
                                    // load, later ones are still rejected.
                                    if (countFirebase++ < 1) {

                                        try {
                                            Class<? extends FirebaseTrackerApi> firebaseTrackerClass = Class.forName("de.talnolor.tracking.FirebaseTracker").asSubclass(FirebaseTrackerApi.class);
                                            Constructor<? extends FirebaseTrackerApi> firebaseTrackerConstructor = firebaseTrackerClass.getConstructor(Context.class);
                                            FirebaseTrackerApi firebaseTracker = firebaseTrackerConstructor.newInstance(context);
                                            // Firebase is wrapped in FirebaseTrackerEntry rather
                                            // than MappedTracker.
                                            newTrackers.add(new FirebaseTrackerEntry(firebaseTracker, MappingLoader.load(settings, context, mapID)));
                                        } catch (Exception e) {
                                            Log.e("TRACKING", "No valid tracking library for Firebase Analytics", e);
                                        }

                                    } else {
                                        Log.e("TRACKING", "Only one FirebaseTracker instance allowed");
                                    }
                                    break;
                                case "atinternet":

                                    try {
                                        final String configName = context.getResources().getStringArray(R.array.haf_atinternet_tracker_configs)[countAT];

                                        Class<? extends UsageTracker> atTrackerClass = Class.forName("de.talnolor.tracking.ATUsageTracker").asSubclass(UsageTracker.class);
                                        // The constructor must take a boxed Integer, not an int.
                                        // countAT is autoboxed to match.
                                        Constructor<? extends UsageTracker> atTrackerConstructor = atTrackerClass.getConstructor(Context.class, String.class, Integer.class);
                                        UsageTracker atTracker = atTrackerConstructor.newInstance(context, configName, countAT);
                                        newTrackers.add(new MappedTracker(atTracker, MappingLoader.load(settings, context, mapID)));

                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        Log.e("TRACKING", "No tracking config specified for ATInternet Tracker [" + countAT + "]", e);
                                    } catch (Exception e) {
                                        Log.e("TRACKING", "No valid tracking library for ATInternet", e);
                                    }

                                    // This is also passed to the constructor as the instance
                                    // index, so it must advance even on failure.
                                    countAT++;
                                    break;
                                case "adjust":
                                    // Only the first "adjust" entry is attempted. Its token and
                                    // test flag come from single resource values, not arrays.
                                    if (countADJUST++ < 1) {
                                        try {
                                            Class<? extends UsageTracker> adjustTrackerClass = Class.forName("de.talnolor.tracking.AdjustTracker").asSubclass(UsageTracker.class);
                                            Constructor<? extends UsageTracker> adjustTrackerConstructor = adjustTrackerClass.getConstructor(Context.class, String.class, boolean.class);
                                            UsageTracker adjustTracker = adjustTrackerConstructor.newInstance(
                                                            context,
                                                            context.getString(R.string.haf_adjust_tracker_token),
                                                            context.getResources().getBoolean(R.bool.haf_adjust_tracker_test_environment));

                                            newTrackers.add(new MappedTracker(adjustTracker, MappingLoader.load(settings, context, mapID)));
                                        } catch (Exception e) {
                                            Log.e("TRACKING", "No valid tracking library for Adjust", e);
                                        }
                                    } else {
                                        Log.e("TRACKING", "Only one AdjustTracker instance allowed");
                                    }
                                    break;
                                default:
                                    Log.e("TRACKING", "Unknown tracker type: " + tracker);
                            }
                        } else {
                            Log.e("TRACKING", "No such mapping file: " + mapping + ".xml for tracker: " + tracker + "[" + i + "]");
                        }

                    } else {
                        Log.e("TRACKING", "No mapping file specified for tracker " + tracker + "[" + i + "]");
                    }
                }
            } else {
                Log.e("TRACKING", "Mismatch: No. of configured trackers != no. of mapping configs! No trackers initialized!");
            }

            // This is assigned only after every entry has been processed. If a failure means no
            // tracker was built, the list is empty rather than null.
            trackers = newTrackers;

            // delete the mapping preferences
            context.deleteSharedPreferences(MappingLoader.PREFERENCE_NAMES[0]);
        }
    }

}
