/*
 * Queues tracking events in memory, mirrors them into shared preferences as JSON, and sends them
 * in batches to a server endpoint. Each track call appends an event and calls storeTrackEvents.
 * That method persists the list and then either sends at once when more than 100 events are
 * queued, or re-arms a 3-second alarm whose broadcast triggers updateTracker. updateTracker posts
 * a snapshot of the list and, on success, removes only the events in that snapshot. A single
 * shared instance holds the list, the timer receiver and the alarm, and events are also forwarded
 * to an optional TrmTrackingBridge.
 */
package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.BeaconActivity;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrmTracker {

    private static String TAG = TrmTracker.class.getSimpleName();
    private static TrmTracker instance;
    /**
     * Optional external tracker; while it is null, track only queues events locally.
     */
    TrmTrackingBridge bridge;
    /**
     * Set only by the Activity overload of getInstance and passed to every bridge call; once it is
     * set, the Context overload no longer replaces context.
     */
    Activity activity;
    Context context;

    /**
     * These map the integer constants to names used as the category and action strings of
     * ACTION_VIEW bridge events. TYPE_RATING and TYPE_VOTING have no entry, so get returns null
     * for them.
     */
    static Map<Integer, String> typeMap = new HashMap<>();
    static Map<Integer, String> actionMap = new HashMap<>();

    static {
        // supported event type
        typeMap.put(TrackEvent.TYPE_UNKNOWN, "TYPE_UNKNOWN");
        typeMap.put(TrackEvent.TYPE_INFOTAINMENT, "TYPE_INFOTAINMENT");
        typeMap.put(TrackEvent.TYPE_FEEDBACK, "TYPE_FEEDBACK");
        typeMap.put(TrackEvent.TYPE_QUIZ, "TYPE_QUIZ");
        typeMap.put(TrackEvent.TYPE_BANNER, "TYPE_BANNER");
        typeMap.put(TrackEvent.TYPE_RSS, "TYPE_RSS");
        typeMap.put(TrackEvent.TYPE_LOYALTY, "TYPE_LOYALTY");
        typeMap.put(TrackEvent.TYPE_ONBOARDING, "TYPE_ONBOARDING");
        typeMap.put(TrackEvent.TYPE_PUSH, "TYPE_PUSH");

        // supported event action
        actionMap.put(TrackEvent.ACTION_UNKNOWN, "ACTION_UNKNOWN");
        actionMap.put(TrackEvent.ACTION_IMPRESSION, "ACTION_IMPRESSION");
        actionMap.put(TrackEvent.ACTION_VIEW, "ACTION_VIEW");
        actionMap.put(TrackEvent.ACTION_INTERACT, "ACTION_INTERACT");
        actionMap.put(TrackEvent.ACTION_CANCEL, "ACTION_CANCEL");
        actionMap.put(TrackEvent.ACTION_EXTERNAL_LINK, "ACTION_EXTERNAL_LINK");
        actionMap.put(TrackEvent.ACTION_INTERNAL_LINK, "ACTION_INTERNAL_LINK");
        actionMap.put(TrackEvent.ACTION_SHOP_LINK, "ACTION_SHOP_LINK");
        actionMap.put(TrackEvent.ACTION_RESERVED, "ACTION_RESERVED");
    }

    /**
     * The broadcast action is the application id plus .trackertimer, so the alarm's intent and the
     * receiver's filter use the same string.
     */
    private String getAction() {
        return Utils.getInstance().LibBuildConfig().getApplicationId() + ACTION;
    }

    final private static String ACTION = ".trackertimer";

    Utils utils = Utils.getInstance();
    /**
     * Queued events not yet confirmed as sent; read through getTrackEvents so the stored copy is
     * merged in first.
     */
    List<TrackEvent> trackEventList = new ArrayList<>();
    /**
     * Guards the one-time load from preferences in getTrackEvents.
     */
    boolean trackEventsLoaded = false;

    /**
     * In milliseconds, because setTimer adds it to elapsedRealtime.
     */
    long DELAY = 3000; // delay before local tracking data is sent
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateTracker();
        }
    };

    /**
     * Both are created lazily in setTimer and reused, so cancel matches the PendingIntent that was
     * set earlier.
     */
    AlarmManager alarmManager = null;
    PendingIntent pendingIntent = null;

    /**
     * Registered on the application context by setTimer and unregistered by updateTracker before
     * each send; registered records whether the last register or unregister succeeded.
     */
    BroadcastReceiver receiver;
    boolean registered = false;

    /**
     * Picks the tracking type for content. Any feedback elements make it TYPE_FEEDBACK (4), and a
     * first element whose correctAnswers is non-null and not equal to "" makes it TYPE_QUIZ (5).
     * For example, a null or empty feedback list yields TYPE_INFOTAINMENT (1).
     */
    public static int getContentType(Infotainment item) {
        int type;
        type = TrackEvent.TYPE_INFOTAINMENT;
        if ((item.getFeedbackElements()!=null) &&
                (item.getFeedbackElements().size()>0)) {
            type = TrackEvent.TYPE_FEEDBACK;
            if ((item.getFeedbackElements().get(0).getCorrectAnswers()!=null) &&
                    (!item.getFeedbackElements().get(0).getCorrectAnswers().equals(""))) {
                type = TrackEvent.TYPE_QUIZ;
            }
        }
        return type;
    }

    /**
     * The Activity overload always rebinds the singleton to the given activity, replacing any
     * earlier context and activity.
     */
    public static synchronized TrmTracker getInstance(Activity app) {
        if (instance == null) {
            synchronized (TrmTracker.class) {
                instance = new TrmTracker();
            }
        }
        instance.context = app;
        instance.activity = app;
        instance.utils.init(app);
        return instance;
    }

    /**
     * The Context overload binds the context only while no activity has been set, so a later
     * Context call never overrides an Activity given earlier.
     */
    public static synchronized TrmTracker getInstance(Context app) {
        if (instance == null) {
            synchronized (TrmTracker.class) {
                instance = new TrmTracker();
            }
        }
        if (instance.activity == null) {
            instance.context = app;
            instance.utils.init(app);
        }
        return instance;
    }

    /**
     * Sends all queued events in one POST. Sent events are removed only on success, so failed sends
     * keep the events for the next timer or overflow.
     */
    private void updateTracker() {

        // nothing to send if the list is empty
        if ((trackEventList != null) && (trackEventList.size() < 1)) {
            return;
        }

        // App settings don't allow tracking events (tracker, statistic), so clear list, inclusive storage
        if (!utils.getTrackEventsEnabled()) {
            // Disabled tracking clears both the list and, through storeTrackEvents, the stored
            // copy. storeTrackEvents then arms the timer again with the now-empty list.
            trackEventList.clear();
            storeTrackEvents();
            Log.i(TAG, "updateTracker: TRM statistics disabled, deleting local tracking data");
            return;
        }

        // unregister the timer receiver
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
                registered = false;
            } catch (Exception e) {
                // ignore
            }
            // Clearing the reference makes the next setTimer create and register a fresh receiver.
            receiver = null;
        }

        final String LOG_TAG = "setTracker";
        // The endpoint is the library base URL plus setTrackEvents, with the API key read from the
        // app's string resources.
        String link = LibConst.getInstance().BASE_URL_CON + "/setTrackEvents?apiKey=" +(String) context.getResources().getString(R.string.setting_trm_api_key);
        String jsonDate = utils.getGson().toJson(trackEventList);
        // Snapshot of what is being sent, so events added during the request stay queued.
        // TrackEvent does not override equals, so removeAll matches by identity and never removes
        // a newer event with the same fields.
        final List<TrackEvent> sentEvents = new ArrayList<>(trackEventList);
        Log.i(TAG, "updateTracker json: " + jsonDate);

        StringEntity jsonDateEntity = null;
        try {
            // The body is the JSON array of events, sent with a text/plain content type in UTF-8.
            jsonDateEntity = new StringEntity(jsonDate, "text/plain", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AsyncHttp.postSpecialJson(
                context,
                link,
                jsonDateEntity,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
                        // Removing the sent events then storing persists the remaining list and, via
                        // storeTrackEvents, re-arms the timer.
                        trackEventList.removeAll(sentEvents);
                        storeTrackEvents();
                        try {
                            String msg;
                            // A response without a result string is only logged; the events have
                            // already been removed by then.
                            msg = result.getString("result");
                            Log.i(TAG, "onSuccess result: "+msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String message, Throwable httpException) {
                        // Failure leaves the list and storage unchanged and arms no new timer
                        // here, so the events wait for the next track call or for an overflow past
                        // 100.
                        Log.e(TAG, "JsonHttpResponseHandler.onFailure "+ LOG_TAG);
                        if (httpException != null) {
                            Log.w(TAG, "FAILURE: " +statusCode+ ", cause: " +httpException.getLocalizedMessage()+ ", details: " +httpException.getMessage());
                        }
                        if (headers!=null && headers.length > 0) {
                            Log.i(TAG, "FAILURE: " +statusCode+ ", " +headers[0].getName() + headers[0].getValue());
                        }
                        // The toast appears only when the library build config reports a debug
                        // build.
                        if (utils.LibBuildConfig().isDEBUG()) {
                            Toast.makeText(context, utils.LibBuildConfig().getApplicationId() + ": HTTP ERROR! "+LOG_TAG, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    /**
     * The stored copy is read once, on first access, ahead of any events already in the
     * list.
     */
    public List<TrackEvent> getTrackEvents() {
        if (!trackEventsLoaded) {
            // A missing key falls back to "[]", which parses to an empty list, so the first access
            // on a fresh install adds nothing.
            String listString = utils.getPrefs().getString("track_event_list", "[]");
            List<TrackEvent> stored = utils.getGson().fromJson(listString,
                    new TypeToken<List<TrackEvent>>() {}.getType());
            trackEventList.addAll(0, stored);
            trackEventsLoaded = true;
        }
        return trackEventList;
    }

    public void setTimer() {
        // The receiver is created and registered once and kept until updateTracker unregisters it.
        // A failed registration is ignored and leaves registered false.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(getAction())) {
                        updateTracker();
                    }
                }
            };
            try {
                context.getApplicationContext().registerReceiver(receiver, new IntentFilter(getAction()));
                registered = true;
            } catch (Exception e) {
                // ignore
            }
        }

        if (pendingIntent == null) {
            // FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent, and recent Android
            // versions require an explicit mutability flag such as FLAG_IMMUTABLE.
            pendingIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(getAction()), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        if (alarmManager == null) {
            alarmManager = (AlarmManager)(context.getSystemService( Context.ALARM_SERVICE ));
        }

        // Cancelling first makes every call restart the countdown, so steady tracking keeps
        // postponing the send. For example, events at 0 s, 2 s and 4 s lead to one send at about 7
        // s, unless more than 100 events pile up first.
        alarmManager.cancel(pendingIntent);
        Log.i(TAG, "setTimer in: "+ DELAY/1000 + " sec");
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and can wake the
        // device. set is inexact on newer Android versions, so DELAY acts as a minimum.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DELAY, pendingIntent);
    }

    public void setTrackingBridge(TrmTrackingBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Persists the whole list as JSON with apply, which writes asynchronously, then chooses the
     * next step. More than 100 events sends at once; otherwise the timer is restarted. For
     * example, the 101st queued event triggers updateTracker directly.
     */
    public void storeTrackEvents() {
        if (trackEventList!=null) {
            utils.getPrefs().edit().putString("track_event_list", utils.getGson().toJson(trackEventList))
                    .apply();
        }
        if (trackEventList.size() > 100) {
            updateTracker();
        } else {
            setTimer();
        }
    }

    public void track(String page, String title, int action, int elementType,
                      int elementId) {
        // Convenience overload that passes empty details.
        track(page, title, action, elementType, elementId, "");
    }

    // action = kind of interaction, elementType = kind of content
    public void track(String page, String title, int action, int elementType,
                      int elementId, String details) {
        // The event is queued and persisted before the bridge is consulted, so local tracking
        // happens even when no bridge is set.
        TrackEvent trackingEvent = new TrackEvent(page, title, action,
                elementType, elementId);
        trackingEvent.setParams(details);
        getTrackEvents().add(trackingEvent);
        storeTrackEvents();
        if (bridge==null) return;
        // Each action maps to bridge calls. Views go to trackEvent with the type and action names;
        // interact and cancel go to trackInteraction; external links go to trackOutlink and then
        // trackScreen; the other known actions go to trackScreen. Unknown values reach no bridge
        // method.
        switch (action) {
            case TrackEvent.ACTION_UNKNOWN:
                bridge.trackScreen(page, title, null, activity);
                break;
            case TrackEvent.ACTION_IMPRESSION:
                bridge.trackScreen(page, title, null, activity);
                break;
            case TrackEvent.ACTION_VIEW:
                // An elementType missing from typeMap, such as TYPE_RATING (2), passes null as the
                // category.
                bridge.trackEvent(typeMap.get(elementType),
                        actionMap.get(action),
                        title,
                        null /*name*/,
                        activity);
                break;
            case TrackEvent.ACTION_INTERACT:
                bridge.trackInteraction(page, title, null, activity);
                break;
            case TrackEvent.ACTION_CANCEL:
                bridge.trackInteraction(page, title, null, activity);
                break;
            case TrackEvent.ACTION_EXTERNAL_LINK:
                bridge.trackOutlink(page, null, activity);
                // external links are tracked as a screen as well
            case TrackEvent.ACTION_INTERNAL_LINK:
                bridge.trackScreen(page, title, null, activity);
                break;
            case TrackEvent.ACTION_SHOP_LINK:
                bridge.trackScreen(page, title, null, activity);
                break;
            case TrackEvent.ACTION_RESERVED:
                bridge.trackScreen(page, title, null, activity);
                break;
            default:
                break;
        }
    }

    /**
     * A non-static inner class, so each instance belongs to a TrmTracker. Its fields are what Gson
     * serializes for the POST body and the stored preference.
     */
    public class TrackEvent {

        // constants for element types
        public static final int TYPE_UNKNOWN       = 0;
        public static final int TYPE_INFOTAINMENT  = 1;
        public static final int TYPE_RATING        = 2;
        public static final int TYPE_VOTING        = 3;
        public static final int TYPE_FEEDBACK      = 4;
        public static final int TYPE_QUIZ          = 5;
        public static final int TYPE_BANNER        = 6;
        public static final int TYPE_RSS           = 7;
        public static final int TYPE_LOYALTY       = 8;
        public static final int TYPE_ONBOARDING    = 9;
        public static final int TYPE_PUSH          = 10;

        // constants for actions
        public static final int ACTION_UNKNOWN         = 0;
        public static final int ACTION_IMPRESSION      = 1;
        public static final int ACTION_VIEW            = 2;
        public static final int ACTION_INTERACT        = 3;
        public static final int ACTION_CANCEL          = 4;
        public static final int ACTION_EXTERNAL_LINK   = 5;
        public static final int ACTION_INTERNAL_LINK   = 6;
        public static final int ACTION_SHOP_LINK       = 7;
        public static final int ACTION_RESERVED        = 8;

        String page;
        String title;
        int elementType;
        int action = ACTION_UNKNOWN;
        int elementId;
        /**
         * Creation time of the event, serialized with the rest of its fields.
         */
        Date timestamp = new Date();
        String user = Utils.getInstance().getRandomUserId();
        /**
         * Empty by default; the six-argument track replaces it with details.
         */
        String params = "";

        public TrackEvent(String page, String title, int action, int elementType,
                          int elementId) {
            this.page = page;
            this.title = title;
            this.action = action;
            this.elementType = elementType;
            this.elementId = elementId;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setElementId(int elementId) {
            this.elementId = elementId;
        }

        public void setElementType(int elementType) {
            this.elementType = elementType;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setParams(String content) {
            this.params = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
