/*
 * Receives Firebase Cloud Messaging data and turns it into either delayed cache refreshes or
 * campaign notifications. onMessageReceived drops messages meant for another package. A
 * pushCampaign message is parsed and passed through showCampaignNotification to
 * showTrmNotification. Any other known keyword gets a random delay, a stored due time in
 * preferences, and a timer whose receiver posts an EventBus MessageEvent. onNewToken subscribes to
 * the topics, announces the token and reports it to the server, skipping a token equal to the last
 * one reported successfully. Instance methods build other notification kinds and route banner
 * clicks, reading the Utils held in field u.
 */
package com.siemens.sdk.flow.utils.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.CampaignDetailActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.PushCampaign;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import cz.msebera.android.httpclient.Header;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import org.greenrobot.eventbus.EventBus;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All FCM entry points are static and keep no state in the class, so one service can call them
 * without creating an instance. Only showNotification, showWifiNotification, the pending-intent
 * helpers and handleBannerClick need an instance, because they use field u or other instance
 * methods.
 */
public class TrmFirebaseHandler {

    /**
     * Topic name subscribed to on every new token so that topic-wide cache update messages reach
     * this device.
     */
    public static final String FLOW_TOPIC = "flow_trm_topic";

    /**
     * Also subscribed on Android, so messages sent to this topic are delivered here as well.
     */
    public static final String FLOW_TOPIC_IOS = "flow_trm_topic_ios";
    /**
     * Action string handed to utils.setTimer with every scheduled cache refresh; the event tag
     * itself travels in the receiver, not in this action.
     */
    private static final String ACTION = ".cacheupdate";
    private static final int WITHIN_NEXT_DEBUG = 5;                 // 5 min
    /**
     * Upper bound of the release random delay in minutes; getRndDelay turns it into milliseconds
     * as 360 * 60 * 1000 = 21,600,000.
     */
    private static final int WITHIN_NEXT_RELEASE = 6 * 60;          // 6 hour
    /**
     * Floor added to every random delay, and also the exclusive bound of the random part in debug
     * builds.
     */
    private static final int MIN_WAITING = 5 * 1000;                // 5 sec
    /**
     * Channel id used both when creating the channel and by the NotificationCompat.Builder in
     * showTrmNotification; the two must match for campaign notifications to appear on Android 8
     * and later.
     */
    private static final String CHANNEL_ID = "my_trm_channel_id";

    /**
     * Each of these static runnables posts one fixed MessageEvent tag to the default EventBus when
     * run, giving the same effect as the matching timer receiver without a delay.
     */
    static Runnable rc = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
        }
    };
    static Runnable rf = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("FNB_CACHE"));
        }
    };
    static Runnable rb = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("BEACONS_CACHE"));
        }
    };
    static Runnable rs = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("STOP_CACHE"));
        }
    };
    static Runnable re = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("FEATURES_CACHE"));
        }
    };
    static Runnable ru = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("USER_CACHE"));
        }
    };
    static Runnable rl = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("LOYALTY_UPDATE"));
        }
    };
    static Runnable ro = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("SEGMENT_UPDATE"));
        }
    };
    /**
     * Left unassigned here; running it while it is still null would throw a NullPointerException.
     */
    static Runnable rp;
    private static final String TAG = TrmFirebaseHandler.class.getSimpleName();
    String defMessage = "";
    String campusEvent = "";
    String packageName = "";
    Utils u;
    private static final boolean useAppId = false;

    /**
     * Registers the campaign channel with the name and description from resources at default
     * importance. NotificationChannel exists only from API 26. Calling this again with the same id
     * adds no second channel; it only refreshes the name and description, so calling it before
     * every campaign notification is harmless.
     */
    private static void createNotificationChannel(Context context) {
        CharSequence name = context.getResources().getString(R.string.trans_con_fcm_channel_name);
        String description = context.getResources().getString(R.string.trans_con_fcm_channel_description);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Builds a new receiver per call that ignores the broadcast's content and just posts act as a
     * MessageEvent. Because act is captured, one ACTION string can serve every cache type, and the
     * tag decides which cache subscribers refresh.
     */
    private static BroadcastReceiver getBroadcastReceiver(final String act) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(new MessageEvent(act));
            }
        };
    }

    /**
     * Entry point for a data payload. The app key filters by package, a missing message ends
     * processing, a pushCampaign type posts a notification, and any other message must match one
     * of the keywords in the switch to schedule a refresh.
     */
    public static void onMessageReceived(Context context, Map<String, String> messageMap) {
        log("FCM Data Message: " + messageMap);

        Utils utils = Utils.getInstance().init(context);

        String app = null;
        String messageType = messageMap.get("messageType");
        String message = messageMap.get("message");

        app = messageMap.get("app");
        log("onMessageReceived: packageName=" + context.getApplicationContext().getPackageName());
        // An absent or empty app key targets every app using the library; a non-empty key must
        // equal this application's package name exactly.
        if (app == null || app.equals("")) {
            // no lib package specified, so let all apps show message
        } else if (!app.equals(context.getApplicationContext().getPackageName())) {
            // this message is not for our package, ignore
            log("FCM this message for (" + app + ") is not for me:  " + context.getApplicationContext().getPackageName());
            return;
        } else {
            log("FCM this message for (" + app + ") IS for me:  " + context.getApplicationContext().getPackageName());
        }
        Log.i(TAG, "FCM message: " + message);

        // This guard is also what keeps the string switch below safe, since switching on a null
        // String throws a NullPointerException.
        if (message == null) {
            return;
        }

        if (messageType != null) {
            if (messageType.equals("pushCampaign")) {
                // The campaign JSON travels as a string inside the message field, and its dates
                // are parsed with this ISO-style pattern including milliseconds and zone offset.
                PushCampaign pushCampaign = utils.getGson("yyyy-MM-dd'T'HH:mm:ss.SSSZ").fromJson(message, PushCampaign.class);
                showCampaignNotification(context, pushCampaign);
                return;
            }
        }

        // Each case spreads refreshes across devices with a random delay, records the due time
        // under CACHE_UPDATE_<tag>, and arms a timer whose receiver posts the same tag. For
        // example, UPDATE_FNB stores now plus the delay under CACHE_UPDATE_FNB_CACHE and later
        // posts FNB_CACHE.
        long rndDelay;
        switch (message) {
            case "UPDATE_CON": // Content Update
                rndDelay = getRndDelay("CONTENT_CACHE");
                utils.setTimer(getBroadcastReceiver("CONTENT_CACHE"), ACTION, rndDelay, context);
                // Unlike the cache refresh above, this event is posted at once, so campaign list
                // subscribers start updating before the delayed content refresh fires.
                EventBus.getDefault().post(new MessageEvent("initUpdateCampaignList"));
                break;
            case "UPDATE_FNB": // Food and Beverage Update
                rndDelay = getRndDelay("FNB_CACHE");
                utils.setTimer(getBroadcastReceiver("FNB_CACHE"), ACTION, rndDelay, context);
                break;
            case "UPDATE_BEA": // Beacons Update
                rndDelay = getRndDelay("BEACONS_CACHE");
                utils.setTimer(getBroadcastReceiver("BEACONS_CACHE"), ACTION, rndDelay, context);
                break;
            // This keyword is the same literal as the event tag it schedules, unlike the UPDATE_
            // keywords above.
            case "USER_CACHE": // User Update
                rndDelay = getRndDelay("USER_CACHE");
                utils.setTimer(getBroadcastReceiver("USER_CACHE"), ACTION, rndDelay, context);
                break;
            case "UPDATE_LOY": // Loyalty info Update
                rndDelay = getRndDelay("LOYALTY_UPDATE");
                utils.setTimer(getBroadcastReceiver("LOYALTY_UPDATE"), ACTION, rndDelay, context);
                break;
            case "UPDATE_SEG": // Segment info update
                rndDelay = getRndDelay("SEGMENT_UPDATE");
                utils.setTimer(getBroadcastReceiver("SEGMENT_UPDATE"), ACTION, rndDelay, context);
                break;
            // Unknown keywords schedule nothing and post no event.
            default:
                return;
        }
    }

    /*
     * Called when a new FCM token is generated: subscribes to the flow topics,
     * announces the token and reports it to the server.
     * */
    public static void onNewToken(Context context, String token) {

        log("FCM Token:  " + token);

        FirebaseMessaging.getInstance().subscribeToTopic(FLOW_TOPIC);
        FirebaseMessaging.getInstance().subscribeToTopic(FLOW_TOPIC_IOS);

        // The token rides in the event's messageType field, so subscribers read it from there
        // rather than from the message text.
        EventBus.getDefault().post(new MessageEvent("UPDATE_FCM").setMessageType(token));

        sendFcmUpdateToServer(context, token);
    }

    /**
     * Kept for callers of the older token callback; it behaves exactly like onNewToken.
     */
    @Deprecated
    public static void onTokenRefresh(Context context, String token) {

        onNewToken(context, token);

    }

    /**
     * Same random delay without storing a due time in preferences.
     */
    private static long getRndDelay() {
        return getRndDelay(null);
    }

    /**
     * Returns a delay in milliseconds. Debug builds draw 0 to 4,999 ms and release builds draw 0
     * to 21,599,999 ms, and MIN_WAITING is then added, giving 5 to 10 seconds or 5 seconds to
     * about 6 hours. Example: a release draw of 1,234,567 logs 20 minutes (integer division by
     * 60000, before the floor is added) and returns 1,239,567.
     */
    private static long getRndDelay(String type) {
        Random random = new Random();
        long rand = random.nextInt(MIN_WAITING);
        if (!Utils.getInstance().LibBuildConfig().isDEBUG()) {
            rand = random.nextInt(WITHIN_NEXT_RELEASE * 60 * 1000);
        }
        log("getRndDelay: " + (rand / 60000) + " minutes");
        rand += MIN_WAITING;
        if (type != null) {
            // Stores the absolute due time (current epoch millis plus the delay) so other code can
            // see when this cache refresh is expected; a null type skips this write.
            Utils.getInstance().getPrefs().edit().putLong("CACHE_UPDATE_" + type, (new Date()).getTime() + rand).apply();
        }

        return rand;
    }

    private static void log(String s) {
        Log.i(TAG, s);
    }

    /**
     * Reports the FCM token together with the API key and this device's random user id. A token
     * equal to the stored old_fcm_token returns at once. The stored value changes only in
     * onSuccess, so a failed request leaves the old value and the next call with the same token
     * tries again. On a fresh install the default "empty" never matches a real token.
     */
    public static void sendFcmUpdateToServer(Context context, final String token) {
        log("FCM sendFcmUpdateToServer: " + token);
        Utils utils = Utils.getInstance().init(context);
        SharedPreferences prefs = Utils.getInstance().getPrefs();
        String old_fcm_token = prefs.getString("old_fcm_token", "empty");
        if (old_fcm_token.equals(token)) {
            return;
        }
        try {
            // The token and ids go into the query string of a GET-style URL built on the content
            // base URL; they are appended without URL encoding.
            String url = LibConst.getInstance().BASE_URL_CON + "/updateDeviceFcm?apiKey=" + context.getResources().getString(R.string.setting_trm_api_key) + "&userToken=" + utils.getRandomUserId() + "&fcmToken=" + token;
            // The async response handler is built on the calling thread, and token callbacks can
            // arrive on worker threads with no Looper. Preparing one there lets the handler be
            // created without failing.
            if (Looper.myLooper() == null) {
                log("sendFcmUpdateToServer: LOOPER PREPARE!");
                Looper.prepare();
            } else {
                log("sendFcmUpdateToServer: LOOPER DON'T PREPARE!");
            }
            JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    log("SUCCESS: sendFcmUpdateToServer: ");

                    // Remembered only after the server accepted the token, which is what makes the
                    // early return at the top skip repeated reports of the same token.
                    Utils.getInstance().getPrefs().edit()
                            .putString("old_fcm_token", token)
                            .apply();

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String result, Throwable t) {
                    super.onFailure(statusCode, headers, result, t);
                }

            };
            // Runs the success and failure callbacks on the HTTP pool thread instead of posting
            // them to the caller's Looper, which may never be looped on a worker thread.
            jsonHttpResponseHandler.setUsePoolThread(true);
            AsyncHttp.getSpecialJson(context, url, null, jsonHttpResponseHandler);
        } catch (Exception e) {
            Log.e(TAG, "sendFcmUpdateToServer: ", e);
        }

    }

    /**
     * Turns a parsed PushCampaign into a notification. Title and text come from the campaign
     * fields, overridden by campaignContent JSON when present. The linked infotainment is looked
     * up by contentRefs, with the first entry of the embedded campaignContent array as fallback.
     * The result is dropped when the segment filters exclude this user, and otherwise goes to
     * showTrmNotification.
     */
    private static void showCampaignNotification(Context context, PushCampaign pushCampaign) {

        NotificationManagerCompat.from(context);

        createNotificationChannel(context);

        String title = pushCampaign.getTitle();
        String text = pushCampaign.getDescription();

        try {
            // Title is assigned before text is read, so content holding a title but no text yields
            // the JSON title with the campaign description as text. Unparsable content keeps both
            // campaign fields.
            JSONObject json = new JSONObject(pushCampaign.getCampaignContent());
            title = json.getString("title");
            text = json.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<String> uriList = new ArrayList<String>();
        List<String> titleList = new ArrayList<String>();
        List<String> subtitleList = new ArrayList<String>();

        Notification notification = new Notification();

        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        List<String> storedIdsList = new ArrayList<String>();

        int icon = R.drawable.app_icon;

        notification.icon = icon;

        try {
            JSONObject parsedContent;
            // Parsed a second time with an empty-object fallback, so the optString lookups below
            // work even when the content is not valid JSON.
            try {
                parsedContent = new JSONObject(pushCampaign.getCampaignContent());
            } catch (JSONException e) {
                parsedContent = new JSONObject();
            }
            final JSONObject json = parsedContent;

            String idRefs = pushCampaign.getContentRefs();
            Infotainment infotainment = null;
            // contentRefs must be an integer string, otherwise parseInt throws
            // NumberFormatException, which the handler below also catches.
            if (idRefs != null && !pushCampaign.getContentRefs().equals("")) {
                int beaconId = Integer.parseInt(pushCampaign.getContentRefs());
                infotainment = Utils.getInstance().getInfotainmentById(beaconId);
                if (infotainment == null) {
                    // The nested campaignContent is itself a JSON array string. A missing key
                    // gives "[]", which leaves the list empty and infotainment null.
                    String campaignContent = json.optString("campaignContent", "[]");
                    List<Infotainment> infotainmentList = new ArrayList<>();
                    if (campaignContent != null && !campaignContent.equals("")) {
                        try {
                            JSONArray jsonArray = new JSONArray(campaignContent);
                            if (jsonArray.length() > 0) {
                                // Only the first element is used. For example, an array of three
                                // infotainment objects links the notification to the first one.
                                infotainmentList = Utils.getInstance()
                                        .getGson().fromJson(campaignContent,
                                                new TypeToken<List<Infotainment>>() {
                                                }.getType());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (infotainmentList.size() > 0) {
                        infotainment = infotainmentList.get(0);
                    }
                }
            }

            String iconUrl = null;
            // An empty or missing iconUrl leaves the value null, and showTrmNotification then
            // keeps only the small resource icon.
            if (!json.optString("iconUrl", "").equals("")) {
                iconUrl = json.getString("iconUrl");
            }

            String imageUrl = null;
            if (!json.optString("imageUrl", "").equals("")) {
                imageUrl = json.getString("imageUrl");
            }

            // The segment check comes after all parsing, so a campaign with bad contentRefs ends
            // in the catch below before the filter is consulted.
            if (!Utils.getInstance().isItForMe(pushCampaign.getSegmentFilters())) {
                log("This notification is not for me!");
                return;
            }

            // Every campaign uses the fixed id 715, so each new campaign replaces the one shown
            // before. The title and text chosen above are used, including the campaign field
            // fallback.
            showTrmNotification(context, icon, iconUrl, imageUrl
                    , title
                    , text
                    , ""
                    , 715
                    , pushCampaign.getBeaconIdRef()
                    , infotainment
                    , pushCampaign);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an HTML list notification with a single Pick up action. A null collection cancels the
     * notification with this id instead of posting it. Each entry ends with a line break and a
     * fixed prompt is appended, so the entries "A" and "B" become "A<br/>B<br/><br/>Select your
     * option:".
     */
    private void showNotification(Context context, int icon, String title, Collection<String> collection, int notificationId) {
        if (collection == null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
            return;
        }

        String message = "";
        for (String s : collection) {
            message = message + s + "<br/>";
        }

        message = message + "<br/>Select your option:";
        Log.i(TAG, "showNotification: " + message);

        // This builder takes no channel id, so on Android 8 and later it relies on the system's
        // handling of channel-less notifications.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.addAction(R.drawable.ic_con_reward_blue, "Pick up", getPendingPickUpIntent(context, "pickUp", "Pick up"));
        builder.setContentText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        builder.setStyle(bigTextStyle);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        Intent intent = new Intent(context, CampaignsGridActivity.class);

        // TaskStackBuilder adds the parent activities declared in the manifest for
        // CampaignsGridActivity, so pressing Back from the opened grid goes up through that stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(CampaignsGridActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(notificationId, builder.build());

    }


    /**
     * Builds and posts a campaign notification on CHANNEL_ID. beaconIdRef is parsed as JSON whose
     * clickType decides the tap target: 0 (also the default when the key or valid JSON is missing)
     * and 3 open MyNotificationExecutionActivity, 1 opens the campaign detail, 2 needs an action
     * parameter, and 4 opens a URL. Image downloads block, so this must not run on the main
     * thread.
     */
    private static void showTrmNotification(Context context, int icon, String iconUrl, String imageUrl, String title, String text, String subText, int notificationId, String beaconIdRef, Infotainment infotainment, PushCampaign pushCampaign) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSubText(subText);

        // The notification id doubles as the group key, so every campaign posted with the same id
        // falls in one group.
        builder.setGroup(notificationId + "");
        builder.setAutoCancel(true);
        // A value of 1 equals NotificationCompat.PRIORITY_HIGH, which counts on devices before
        // Android 8 where per-channel importance does not apply.
        builder.setPriority(1);

        JSONObject bidObj = new JSONObject();
        if (beaconIdRef != null) {
            try {
                // A malformed beaconIdRef keeps the empty object, so clickType falls back to 0.
                bidObj = new JSONObject(beaconIdRef);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (iconUrl != null && !iconUrl.equals("")) {
            try {
                // submit().get() waits for the download on the current thread; Glide refuses this
                // call on the main thread. A failed download only drops the large icon.
                Bitmap momlogoBitmap = Glide.with(context).asBitmap().load(iconUrl).submit().get();
                builder.setLargeIcon(momlogoBitmap);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }

        if (imageUrl != null && !imageUrl.equals("")) {
            try {
                NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                // A picture takes precedence over the long-text style; when the image fails to
                // load, no expanded style is set even for long text.
                Bitmap momlogoBitmap = Glide.with(context).asBitmap().load(imageUrl).submit().get();
                pictureStyle.bigPicture(momlogoBitmap);
                builder.setStyle(pictureStyle);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        } else if (text.length() > 37) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            bigTextStyle.setBigContentTitle(title);
            builder.setStyle(bigTextStyle);
        }

        Intent intent = null;

        int clickType = bidObj.optInt("clickType", 0);
        switch (clickType) {
            case 1:
                // Without a resolved infotainment no intent is built, and tapping only dismisses
                // the notification.
                if (infotainment != null) {
                    intent = new Intent(context, CampaignDetailActivity.class);
                    intent.putExtra("infotainmentData", Utils.getInstance().getGson().toJson(infotainment));
                }
                break;
            case 2:
                String clickAction = Utils.getInstance().getParameterFromConfig2(bidObj.optString("clickParams", ""), "action");
                if (clickAction != null && !clickAction.equals("")) {
                    intent = new Intent(context, MyNotificationExecutionActivity.class);
                    // The whole beaconIdRef JSON is forwarded, not just the extracted action, so
                    // the receiving activity parses clickParams itself.
                    intent.putExtra("clickAction", beaconIdRef);
                    TrmTracker.getInstance(context).track(TAG, title, 6, 10, pushCampaign.getId());
                }
                break;
            case 3:
                String screen = Utils.getInstance().getParameterFromConfig2(bidObj.optString("clickParams", ""), "screen");
                // Unlike case 2, this case always builds the intent, whatever the screen parameter
                // holds.
                intent = new Intent(context, MyNotificationExecutionActivity.class);
                intent.putExtra("clickAction", beaconIdRef);
                TrmTracker.getInstance(context).track(TAG, title, 7, 10, pushCampaign.getId());
                break;
            case 4:
                String url = bidObj.optString("clickParams", "");
                if (url != null && !url.equals("")) {
                    if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        // Only checks the format; a malformed URL is logged and the view intent is
                        // still used.
                        URL u = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    TrmTracker.getInstance(context).track(TAG, title, 5, 10, pushCampaign.getId());
                }
                break;
            case 0:
                intent = new Intent(context, MyNotificationExecutionActivity.class);
                TrmTracker.getInstance(context).track(TAG, title, 3, 10, pushCampaign.getId());
                break;
            default:
                break;
        }

        // Every tap target also receives the campaign title and id. NEW_TASK is required because
        // the activity starts from a notification rather than from an activity, and CLEAR_TASK
        // replaces whatever task was already open.
        if (intent != null) {
            intent.putExtra("pc_title", title);
            intent.putExtra("pc_id", pushCampaign.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT means that a later notification whose intent
            // matches (same target, action and data; extras are not compared) reuses the same
            // PendingIntent, with its extras replaced by the newest campaign's.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
        }

        builder.setAutoCancel(true);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(notificationId, builder.build());

    }

    /**
     * Like the list notification, but without the prompt line. It has two actions that copy the
     * username and password to the clipboard, and the body opens a fixed web address in a browser.
     * A null collection cancels the id instead.
     */
    private void showWifiNotification(Context context, int icon, String title, Collection<String> collection, String usr, String psw, int notificationId) {
        if (collection == null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
            return;
        }

        String message = "";
        for (String s : collection) {
            message = message + s + "<br/>";
        }
        Log.i(TAG, "showNotification: " + message);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        builder.addAction(R.drawable.ic_con_reward_blue, "User", getPendingCopyIntent(context, usr, "Username"));
        builder.addAction(R.drawable.ic_con_reward_blue, "Pass", getPendingCopyIntent(context, psw, "Password"));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        builder.setStyle(bigTextStyle);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://portal.example/cgi-bin/restart"));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(notificationId, builder.build());

    }

    /**
     * Registers a receiver for the implicit action label.ACTION_COPY on the given context and
     * returns a broadcast PendingIntent for that action. When fired, the receiver puts text on the
     * clipboard under label and shows a toast. Each call registers another receiver, and the label
     * must differ between buttons so that each one copies its own value.
     */
    public PendingIntent getPendingCopyIntent(final Context context, final String text, final String label) {

        Log.i(TAG, "getPendingIntent: " + label);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                Log.i(TAG, "onReceive: Copy " + arg1.getAction());
                ClipboardManager clipboard = (ClipboardManager) arg0.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(label, text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(arg0.getApplicationContext(), label + " copied to clipboard!", Toast.LENGTH_SHORT).show();
            }
        }, new IntentFilter(label + ".ACTION_COPY"));
        // Request code 0 with the same action string returns the same PendingIntent on a repeated
        // call for that label.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent(label + ".ACTION_COPY"), PendingIntent.FLAG_IMMUTABLE);
        return pIntent;

    }

    /**
     * Same pattern as the copy intent, with action label.ACTION_PICK_UP. The receiver calls
     * handlePickUpMessage only when text is empty, and shows the toast in every case.
     */
    public PendingIntent getPendingPickUpIntent(final Context context, final String text, final String label) {

        Log.i(TAG, "getPendingIntent: " + label + ", " + text);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                Log.i(TAG, "onReceive: Pick up " + arg1.getAction());
                if (text.equals("")) {
                    handlePickUpMessage(true);
                }
                Toast.makeText(arg0.getApplicationContext(), label + " the visitors!", Toast.LENGTH_SHORT).show();

            }
        }, new IntentFilter(label + ".ACTION_PICK_UP"));
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent(label + ".ACTION_PICK_UP"), PendingIntent.FLAG_IMMUTABLE);
        return pIntent;

    }

    private void handlePickUpMessage(boolean status) {
    }

    /**
     * Marks the banner with status 2 before acting, then opens the campaign detail (click type 1
     * and any unknown type), an action intent (2), a ticketing screen (3) or a URL (4). Type 5
     * does nothing. An empty required parameter returns early, after the status is set but before
     * tracking and before any activity starts. getBannerById must find the banner, or
     * banner.getId() throws.
     */
    public void handleBannerClick(Context context, int id, Activity activity) {
        Banner banner = u.getBannerById(id);
        u.putStatus(banner.getId(), 2);

        TrmFirebaseHandler.log("handleBannerClick: " + id);

        // The intent built here is started after the switch.
        Intent intent = null;
        switch (banner.getClickType()) {
            case 1:
            default:
                intent = new Intent(context, CampaignDetailActivity.class);
                // The infotainment is serialized to JSON as an extra; if it is not found, the
                // extra holds the JSON null value.
                Infotainment infotainment = u.getInfotainmentById(banner.getInfotainmentRef());
                intent.putExtra("infotainmentData", u.getGson().toJson(infotainment));
                TrmTracker.getInstance(context).track(TAG, banner.getName(), 3, 6, banner.getInfotainmentRef());
                break;

            case 2:
                String clickAction = u.getParameterFromConfig2(banner.getClickParams(), "action");
                if (clickAction == null || clickAction.equals("")) {
                    return;
                }
                // The target is named by class only, inside this application's package, so the
                // activity must exist in the app that embeds this library.
                intent = new Intent();
                intent.setClassName(context, "de.talnolor.main.TalnolorApp");
                intent.setAction(clickAction);
                TrmTracker.getInstance(context).track(TAG, banner.getName(), 6, 6, banner.getInfotainmentRef());
                break;

            case 3:
                String screen = u.getParameterFromConfig2(banner.getClickParams(), "screen");
                if (screen == null || screen.equals("")) {
                    return;
                }
                TrmFirebaseHandler.log("handleBannerClick: mobile shop \"" + screen + "\"");
                String ticketCode, productCode;
                // Each screen name maps to a fixed TrmTicketing screen index. An unrecognised name
                // opens nothing but still reaches the tracking call below. The ticket and product
                // names need their own parameter and return early without it.
                switch (screen) {
                    case "dashboard":
                        TrmTicketing.showScreen(activity, 1);
                        break;
                    case "info":
                        TrmTicketing.showScreen(activity, 2);
                        break;
                    case "login":
                        TrmTicketing.showScreen(activity, 0);
                        break;
                    case "personal":
                        TrmTicketing.showScreen(activity, 3);
                        break;
                    case "product_list":
                        TrmTicketing.showScreen(activity, 4);
                        break;
                    case "ticket_list":
                        TrmTicketing.showScreen(activity, 5);
                        break;
                    case "ticket":
                        ticketCode = u.getParameterFromConfig2(banner.getClickParams(), "ticket");
                        if (ticketCode == null || ticketCode.equals("")) {
                            return;
                        }
                        TrmTicketing.showTicket(activity, ticketCode);
                        break;
                    case "product":
                        productCode = u.getParameterFromConfig2(banner.getClickParams(), "product");
                        if (productCode == null || productCode.equals("")) {
                            return;
                        }
                        // Ticketing screens are opened directly on the activity, so intent stays
                        // null and nothing is started after the switch.
                        TrmTicketing.isPurchaseableProduct(activity, productCode);
                        break;
                }
                TrmTracker.getInstance(context).track(TAG, banner.getName(), 7, 6, banner.getInfotainmentRef());
                break;

            case 4:
                String url = u.getParameterFromConfig2(banner.getClickParams(), "url");
                if (url == null || url.equals("")) {
                    return;
                }
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                TrmTracker.getInstance(context).track(TAG, banner.getName(), 5, 6, banner.getInfotainmentRef());
                break;

            case 5:
                break;
        }

        if (intent != null) {
            context.startActivity(intent);
        }

    }

    /**
     * Posts a plain title, text and subtext notification with the default sound. Tapping it opens
     * CampaignsGridActivity with its parent back stack.
     */
    private void showNotification(Context context, int icon, String title, String text, String subText, int notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSubText(subText);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        Intent intent = new Intent(context, CampaignsGridActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(CampaignsGridActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(notificationId, builder.build());
    }

    /**
     * Only the data map drives the behaviour; the notification payload is logged and otherwise
     * ignored.
     */
    public static void onMessageReceived(Context context, RemoteMessage remoteMessage) {
        log("FCM Message Id: " + remoteMessage.getMessageId());
        log("FCM Notification Message: " + remoteMessage.getNotification());

        onMessageReceived(context, remoteMessage.getData());
    }

}
