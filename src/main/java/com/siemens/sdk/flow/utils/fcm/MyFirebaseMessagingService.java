/*
 * Receives Firebase Cloud Messaging callbacks and passes each incoming message and each new
 * registration token straight to TrmFirebaseHandler with the application context. The rest of the
 * class builds notifications on one channel. Campaign pushes are parsed from JSON, their images
 * are fetched through Glide, and the tap target is chosen by click type. List and credential
 * notifications have buttons that fire broadcasts to receivers kept in a static map keyed by
 * action. Banner taps go by click type to a detail screen, ticketing screens or a browser. Static
 * runnables post named cache events on EventBus, and every method that reads mUtils needs it set
 * first.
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
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.CampaignDetailActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.PushCampaign;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String ACTION = ".cacheupdate";
    /**
     * Seconds; getRndDelay multiplies it by 1000, so the release jitter is drawn below 900000 ms.
     */
    private static final int WITHIN_NEXT_RELEASE = 900; // in seconds
    private static final int WITHIN_NEXT_DEBUG = 5;
    private static final String TAG = "MyFirebaseMessagingService";
    /**
     * Base delay in milliseconds that getRndDelay always adds to its random jitter.
     */
    private static final int MIN_WAITING = 5000;
    private static final boolean USE_HANDLER = true;
    private static final boolean useAppId = false;
    Utils mUtils;
    /**
     * Every builder in this class posts on this channel id, and createNotificationChannel
     * registers the channel under it.
     */
    private static final String CHANNEL_ID = "my_trm_channel_id";

    /**
     * NotificationChannel exists only from API 26 (Android O). Creating it again with the same id
     * does not add a second channel, so callers may run this before every notification.
     */
    private void createNotificationChannel() {
        CharSequence name = getResources().getString(R.string.trans_con_fcm_channel_name);
        String description = getResources().getString(R.string.trans_con_fcm_channel_description);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * The returned receiver ignores the broadcast's contents and posts a sticky MessageEvent
     * carrying the given action. Because the post is sticky, a subscriber that registers later
     * still receives the last such event.
     */
    private BroadcastReceiver getBroadcastReceiver(final String action) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().postSticky(new MessageEvent(action));
            }
        };
    }

    /**
     * Static, so it is shared by all instances of the service in the process. Each action string
     * maps to at most one receiver, the one currently registered on the application context.
     */
    private static final Map<String, BroadcastReceiver> registeredReceivers = new HashMap<>();

    /**
     * The map is updated first, and the receiver it displaces is then unregistered. This keeps the
     * map and the registrations in step, so registering the same action twice leaves only the
     * newer receiver active.
     */
    private synchronized void registerActionReceiver(BroadcastReceiver receiver, String action, IntentFilter filter) {
        BroadcastReceiver previous = registeredReceivers.put(action, receiver);
        if (previous != null) {
            getApplicationContext().unregisterReceiver(previous);
        }
        getApplicationContext().registerReceiver(receiver, filter);
    }


    String defMessage = "";
    String campusEvent = "";
    String packageName = "";
    /**
     * Created when the service is constructed, so it is bound to the looper of the thread that
     * constructs it.
     */
    Handler handler = new Handler();

    /**
     * Same as the tagged variant with a null tag, so no due time is written to preferences.
     */
    private long getRndDelay() {
        return getRndDelay(null);
    }

    /**
     * The delay is 5000 ms plus a random jitter. In debug builds the jitter is below 5000, giving
     * 5 to 10 seconds. Otherwise it is below 900000, giving 5 seconds to just over 15 minutes. For
     * example, a release draw of 120000 returns 125000 ms.
     */
    private long getRndDelay(String tag) {
        long nextRnd = new Random().nextInt(MIN_WAITING);
        if (!mUtils.LibBuildConfig().isDEBUG()) {
            nextRnd = new Random().nextInt(WITHIN_NEXT_RELEASE * 1000);
        }
        Log.i(TAG, "getRndDelay: " + nextRnd / 1000 + " minutes");
        final long nextTrigger = MIN_WAITING + nextRnd;

        // With a tag, the absolute due time (now plus the delay) is saved under "CACHE_UPDATE_"
        // plus the tag; for example, tag "USER" and delay 125000 store now+125000. The apply call
        // writes asynchronously.
        if (tag != null) {
            SharedPreferences prefs = mUtils.getPrefs();
            String PREF_TAG = "CACHE_UPDATE_";
            prefs.edit().putLong(PREF_TAG + tag, (new Date().getTime() + nextTrigger)).apply();
        }

        return nextTrigger;
    }

    private void log(String msg) {
        Log.i(TAG, msg);
    }

    private void handlePickUpMessage(boolean upToDate) {
    }

    /**
     * Only the second parse below decides what is posted. The notification takes its title and
     * text from the campaignContent JSON, and a missing key there throws JSONException, which is
     * caught at the end, so nothing is shown.
     */
    private void showCampaignNotification(PushCampaign mcancelGroupedNotifications) {
        {
            NotificationManagerCompat.from(getApplicationContext());
            // Makes sure CHANNEL_ID exists before showTrmNotification builds against it.
            createNotificationChannel();

            String notifTitle = mcancelGroupedNotifications.getTitle();
            String notifContent = mcancelGroupedNotifications.getDescription();
            try {
                final JSONObject campaign = new JSONObject(mcancelGroupedNotifications.getCampaignContent());
                notifTitle = campaign.getString("title");
                notifContent = campaign.getString("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List<String> list = new ArrayList<>();
            List<String> iconAddresses = new ArrayList<>();
            List<Bitmap> iconBitmaps = new ArrayList<>();


            Notification noti = new Notification();
            noti.when = System.currentTimeMillis();
            noti.audioStreamType = Notification.STREAM_DEFAULT;
            new ArrayList<>();

            noti.icon = R.drawable.app_icon;


            try {
                // The content is parsed a second time here; any JSON error from this point on
                // abandons the notification.
                final JSONObject campaign = new JSONObject(mcancelGroupedNotifications.getCampaignContent());
                // This beacon id reference is later passed as the actionJson argument.
                // showTrmNotification therefore parses it as the click-action object holding
                // clickType and clickParams.
                String beaconId = mcancelGroupedNotifications.getBeaconIdRef();
                int id;
                String contentRef = mcancelGroupedNotifications.getContentRefs();
                String iconUrl = null;
                String imgUrl = null;
                Infotainment infotainment = null;

                // Integer.parseInt throws NumberFormatException on a non-numeric content ref; it is
                // caught below together with the JSON errors, and nothing is posted.
                if (contentRef != null && !mcancelGroupedNotifications.getContentRefs().equals("")) {
                    id = Integer.parseInt(mcancelGroupedNotifications.getContentRefs());
                    // Tries the locally known infotainment first. On a miss it falls back to the
                    // first element of the campaignContent array nested in the campaign JSON.
                    infotainment = mUtils.getInfotainmentById(id);
                    if (infotainment == null) {
                        // A missing key yields "[]", so the list stays empty and infotainment
                        // stays null. A value that is not a JSON array throws inside the inner
                        // try, with the same result.
                        String json = campaign.optString("campaignContent", "[]");
                        List<Infotainment> campList = new ArrayList<>();
                        if (json != null && !json.equals("")) {
                            try {
                                // Skips the Gson conversion for an empty array, leaving campList
                                // empty.
                                if (new JSONArray(json).length() > 0) {
                                    campList = mUtils.getGson().fromJson(json, new TypeToken<List<Infotainment>>() {
                                    }.getType());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (campList.size() > 0) {
                            infotainment = campList.get(0);
                        }
                    }
                }

                // The optString default of "" means an absent or empty iconUrl leaves iconUrl
                // null. When the check passes the key exists, so getString cannot throw here.
                if (!campaign.optString("iconUrl", "").equals("")) {
                    iconUrl = campaign.getString("iconUrl");
                }

                if (!campaign.optString("imageUrl", "").equals("")) {
                    imgUrl = campaign.getString("imageUrl");
                }

                // The segment check runs only after all parsing, so a malformed campaign is
                // dropped by the catch before this filter is reached.
                if (!mUtils.isItForMe(mcancelGroupedNotifications.getSegmentFilters())) {
                    log("This notification is not for me!");
                    return;
                }

                // The fixed id 715 makes each campaign notification replace the previous one, and
                // it also becomes the group key "715". The ticker text is empty.
                showTrmNotification(
                        R.drawable.app_icon,
                        iconUrl,
                        imgUrl,
                        campaign.getString("title"),
                        campaign.getString("text"),
                        "",
                        715,
                        beaconId,
                        infotainment,
                        mcancelGroupedNotifications);

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null entries collection cancels the notification with this id instead of posting one.
     * Otherwise the entries are joined as HTML lines; for example, ["A","B"] becomes
     * "A<br/>B<br/><br/>Select your option:".
     */
    private void showNotification(int smallIcon, String title, Collection<String> entries, int id) {

        if (entries == null) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
            return;
        }

        String contentText = "";
        for (String item : entries) {
            contentText = (contentText + item + "<br/>");
        }
        contentText = (contentText + "<br/>Select your option:");

        Log.i(TAG, "showNotification: " + contentText);

        String notificationTitle = title;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(smallIcon);

        builder.setContentTitle(notificationTitle);
        // The text passed is "pickUp", so the receiver's empty-text branch is not taken and
        // tapping the button only shows the toast.
        builder.addAction(R.drawable.ic_con_reward_blue, "Pick up", getPendingPickUpIntent("pickUp", "Pick up"));

        builder.setContentText(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY));

        NotificationCompat.BigTextStyle bts = new NotificationCompat.BigTextStyle();
        bts.setBigContentTitle(notificationTitle);
        bts.bigText(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY));
        builder.setStyle(bts);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);


        // Creates an Intent for the Activity
        Intent notifyIntent =
                new Intent(this, CampaignsGridActivity.class);

        // Adds the parent activities declared for CampaignsGridActivity, so Back from the opened
        // screen goes through them. Request code 0 with FLAG_UPDATE_CURRENT reuses and updates the
        // same PendingIntent on every call.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(CampaignsGridActivity.class);
        stackBuilder.addNextIntent(notifyIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(resultPendingIntent);

        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }

    /**
     * The Glide futures below block the calling thread until each image loads or fails, so this
     * method must run off the main thread. A failed load is logged, and the notification is still
     * posted without that image.
     */
    private void showTrmNotification(int smallIcon, final String url, String imgUrl, String title, String msg, String tickerText, int id, String actionJson, Infotainment content, PushCampaign campaign) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(smallIcon);

        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.setTicker(tickerText);
        builder.setGroup(id + "");
        builder.setAutoCancel(true);
        // This priority only matters before Android O; from O on, the channel's importance decides
        // how the notification is presented.
        builder.setPriority(Notification.PRIORITY_HIGH);

        // Starts as an empty object, so a null or unparsable actionJson yields clickType 0 in the
        // switch below.
        JSONObject action = new JSONObject();
        if (actionJson != null)
            try {
                action = new JSONObject(actionJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        if (url != null && !url.equals("")) {
            try {

                builder.setLargeIcon(Glide.with(getApplicationContext()).asBitmap().load(url).submit().get());

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        Intent notifyIntent = null;

        // A big picture takes precedence over expanded text. If the image fails to load, no style
        // is set at all, and the long-message branch is not tried.
        if (imgUrl != null && !imgUrl.equals("")) {
            NotificationCompat.BigPictureStyle bigPicS = new NotificationCompat.BigPictureStyle();

            try {
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(imgUrl).submit().get();
                bigPicS.bigPicture(bitmap);
                builder.setStyle(bigPicS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }


        } else
            if (msg.length() > 37) {
            NotificationCompat.BigTextStyle bts = new NotificationCompat.BigTextStyle();
            bts.bigText(msg);
            bts.setBigContentTitle(title);
                builder.setStyle(bts);
        }

        // Click type 0 opens MyNotificationExecutionActivity with only the title and id extras.
        // Type 1 needs content, or the tap does nothing. Type 2 needs a non-empty action
        // parameter, type 3 always builds an intent, and type 4 opens a browser. Any other value
        // leaves notifyIntent null. Tracking codes are 3, 6, 7 and 5, each with 10.
        switch (action.optInt("clickType",0)) {
            case 0:
                notifyIntent = new Intent(getApplicationContext(), MyNotificationExecutionActivity.class);
                TrmTracker.getInstance(this).track(TAG, title, 3, 10, campaign.getId());
                break;
            case 1: // open content details
                if (content != null) {
                    notifyIntent = new Intent(getApplicationContext(), CampaignDetailActivity.class);
                    notifyIntent.putExtra("infotainmentData", mUtils.getGson().toJson(content));
                }
                break;
            case 2: // trigger action
                // Reads the "action" entry from the clickParams string of the action JSON.
                String torchScreen = mUtils.getParameterFromConfig2(action.optString("clickParams", ""), "action");
                if (torchScreen != null) {
                    if (!torchScreen.equals("")) {
                        notifyIntent = new Intent(getApplicationContext(), MyNotificationExecutionActivity.class);
                        notifyIntent.putExtra("clickAction", actionJson);
                        TrmTracker.getInstance(this).track(TAG, title, 6, 10, campaign.getId());
                    }
                }
                break;
            case 3: // open screen
                String typeScreen = mUtils.getParameterFromConfig2(action.optString("clickParams", ""), "screen");
                // Unlike case 2, the intent is built whatever the screen value is, and the whole
                // action JSON travels with it as clickAction.
                notifyIntent = new Intent(getApplicationContext(), MyNotificationExecutionActivity.class);
                notifyIntent.putExtra("clickAction", actionJson);
                TrmTracker.getInstance(this).track(TAG, title, 7, 10, campaign.getId());
                break;
            case 4: // open link
                String optUrl = action.optString("clickParams", "");
                if (optUrl != null && !optUrl.equals("")) {
                    if (!optUrl.startsWith("http"))
                        optUrl = "http://" + optUrl;
                    notifyIntent = new Intent(Intent.ACTION_VIEW);
                    notifyIntent.setData(Uri.parse(optUrl));

                    try {
                        // Only a failed URL parse is logged; the intent is used either way.
                        URL urlObj = new URL(optUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    TrmTracker.getInstance(this).track(TAG, title, 5, 10, campaign.getId());
                }
                break;
            default:
                break;
        }

        // The title and campaign id extras go onto whichever intent was chosen, including the
        // browser view intent of case 4.
        if (notifyIntent != null) {
            notifyIntent.putExtra("pc_title", title);
            notifyIntent.putExtra("pc_id", campaign.getId());
            // Sets the Activity to start in a new, empty task
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later notification whose intent
            // compares equal overwrites the extras of an earlier one. Intent equality ignores
            // extras, so two intents for the same activity compare equal.
            PendingIntent notifyPendingIntent =
                    PendingIntent.getActivity(
                            this,
                            0,
                            notifyIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    )
                    ;
            builder.setContentIntent(notifyPendingIntent);
        }

        builder.setAutoCancel(true);

        NotificationManager nm = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));

        // Posting again with the same id replaces a notification still showing with that id.
        nm.notify(id, builder.build());

    }

    /**
     * Works like the list notification, with no prompt line appended. Its two buttons copy the
     * given user and pass values to the clipboard through broadcast receivers. Each call replaces
     * the receivers for the "Username" and "Password" actions, so the buttons always copy the
     * values from the latest call.
     */
    private void showWifiNotification(int smallIcon, String title, Collection<String> entries, String user, String pass, int id){

        if (entries == null) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
            return;
        }

        String contentText = "";
        for (String item : entries) {
            contentText = (contentText + item + "<br/>");
        }

        Log.i(TAG, "showNotification: " + contentText);

        String notificationTitle = title;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(smallIcon);

        builder.setContentTitle(notificationTitle);
        builder.setContentText(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY));

        builder.addAction(R.drawable.ic_con_reward_blue, "User", getPendingCopyIntent(user, "Username"));
        builder.addAction(R.drawable.ic_con_reward_blue, "Pass", getPendingCopyIntent(pass, "Password"));

        NotificationCompat.BigTextStyle bts = new NotificationCompat.BigTextStyle();
        bts.setBigContentTitle(notificationTitle);
        bts.bigText(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY));
        builder.setStyle(bts);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        // Creates an Intent for the Activity
        Intent notifyIntent =
                new Intent(Intent.ACTION_VIEW,   Uri.parse("http://wifi-portal.example/cgi-bin/restart") );

        PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

        // Tapping the body opens a fixed address in a browser; the two buttons work independently
        // of this intent.
        builder.setContentIntent(notifyPendingIntent);

        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }

    /**
     * Every call registers a receiver on the application context, replacing the one registered
     * earlier for the same action. The
     * action string is built from title, so buttons with the same title share one action.
     */
    public PendingIntent getPendingCopyIntent(String text, String title) {
        Log.i(TAG, "getPendingIntent: " + title + ", " + text);

        final String action = (title + ".ACTION_COPY");

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

            public void onReceive(Context context, Intent arg1) {
                Log.i(TAG, "onReceive: Copy " + arg1.getAction());
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The button title becomes the clip label, and the copied text is the value
                // captured when this receiver was created.
                ClipData clip = ClipData.newPlainText(title, text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context.getApplicationContext(), title + " copied to clipboard!", Toast.LENGTH_SHORT).show();
            }

        };

        IntentFilter intentFilter = new IntentFilter(action);
        registerActionReceiver(broadcastReceiver, action, intentFilter);

        Intent intent = new Intent(action);
        // The broadcast intent carries no extras, so the copied value comes only from the receiver
        // currently registered for this action. Request code 0 with the same action yields the
        // same PendingIntent on every call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        return pendingIntent;
    }

    /**
     * Follows the same register-and-replace pattern as getPendingCopyIntent. The ".ACTION_PICK_UP"
     * suffix keeps its actions apart from copy actions that have the same title.
     */
    public PendingIntent getPendingPickUpIntent(String text, String title) {
        Log.i(TAG, "getPendingIntent: " + title + ", " + text);

        final String action = (title + ".ACTION_PICK_UP");

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

            public void onReceive(Context context, Intent arg1) {
                Log.i(TAG, "onReceive: Pick up " + arg1.getAction());
                // Only an empty text calls handlePickUpMessage; the toast is shown in every case.
                if (text.equals("")) {
                    handlePickUpMessage(true);
                }
                Toast.makeText(context.getApplicationContext(), title + " the visitors!", Toast.LENGTH_SHORT).show();
            }

        };

        IntentFilter intentFilter = new IntentFilter(action);
        registerActionReceiver(broadcastReceiver, action, intentFilter);

        Intent intent = new Intent(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        return pendingIntent;
    }

    /**
     * The banner is marked with status 2 before dispatching, so even the early-return cases leave
     * that status set. Click type 1 and any unknown type open the detail screen with the
     * referenced infotainment as Gson JSON. Type 3 opens ticketing screens, type 4 opens a
     * browser, and type 5 does nothing further.
     */
    public void handleBannerClick(int infotainmentId, Activity activity) {
        Banner infot = mUtils.getBannerById(infotainmentId);
        mUtils.putStatus(infot.getId(), 2);

        log("handleBannerClick: " + infotainmentId);

        Intent notifyIntent = null;
        switch (infot.getClickType()) {
            case 1:
            default:
                notifyIntent = new Intent(getApplicationContext(), CampaignDetailActivity.class);
                Infotainment pushCampaign = mUtils.getInfotainmentById(infot.getInfotainmentRef());
                notifyIntent.putExtra("infotainmentData", mUtils.getGson().toJson(pushCampaign));
                TrmTracker.getInstance(getApplicationContext()).track(TAG, infot.getName(), 3, 6, infot.getInfotainmentRef());
                break;
            case 2:
                // With a non-empty action, case 2 records tracking code 6 and returns before the
                // start step after the switch.
                String torchScreen = mUtils.getParameterFromConfig2(infot.getClickParams(), "action");
                if (torchScreen != null) {
                    if (!torchScreen.equals("")) {
                        Intent intent = new Intent();
                        intent.setClassName(getApplicationContext(), "de.talnolor.main.TalnolorApp");
                        intent.setAction(torchScreen);
                        TrmTracker.getInstance(getApplicationContext()).track(TAG, infot.getName(), 6, 6, infot.getInfotainmentRef());
                        return;
                    }
                }
                break;
            case 3:
                // The ticketing flag comes from resources; without it, type 3 banners do nothing
                // beyond the status update.
                if (!getResources().getBoolean(R.bool.setting_trm_has_ticketing)) {
                    return;
                }
                String typeScreen = mUtils.getParameterFromConfig2(infot.getClickParams(), "screen");
                if (typeScreen != null && !typeScreen.equals("")) {
                    log("handleBannerClick: mobile shop \"" + typeScreen + "\"");
                    // Screen names map to showScreen indices: login 0, dashboard 1, info 2,
                    // personal 3, product_list 4, ticket_list 5. The product and ticket screens
                    // need their own non-empty parameter, or they return without tracking. An
                    // unknown name is still tracked with code 7.
                    switch (typeScreen){
                        case "dashboard":
                            TrmTicketing.showScreen(activity, 1);
                            break;
                        case "product":
                            String product = mUtils.getParameterFromConfig2(infot.getClickParams(), "product");
                            if (product == null || product.equals("")) {
                                return;
                            }
                            TrmTicketing.isPurchaseableProduct(activity, product);
                            break;
                        case "ticket":
                            String ticket = mUtils.getParameterFromConfig2(infot.getClickParams(), "ticket");
                            if (ticket == null || ticket.equals("")) {
                                return;
                            }
                            TrmTicketing.showTicket(activity, ticket);
                            break;

                        case "login":
                            TrmTicketing.showScreen(activity, 0);
                            break;
                        case "product_list":
                            TrmTicketing.showScreen(activity, 4);
                            break;
                        case "ticket_list":
                            TrmTicketing.showScreen(activity, 5);
                            break;
                        case "personal":
                            TrmTicketing.showScreen(activity, 3);
                            break;
                        case "info":
                            TrmTicketing.showScreen(activity, 2);
                            break;
                        default:
                            break;

                    }
                    TrmTracker.getInstance(getApplicationContext()).track(TAG, infot.getName(), 7, 6, infot.getInfotainmentRef());
                }
                break;
            case 4:
                // Builds a view intent for the URL, which is started after the switch.
                String urlAddress = mUtils.getParameterFromConfig2(infot.getClickParams(), "url");
                // The same http prefixing as in showTrmNotification applies, and a malformed URL
                // is only logged.
                if (urlAddress != null && !urlAddress.equals("")) {
                    if (!urlAddress.startsWith("http"))
                        urlAddress = "http://" + urlAddress;
                    notifyIntent = new Intent(Intent.ACTION_VIEW);
                    notifyIntent.setData(Uri.parse(urlAddress));

                    try {
                        URL urlObj = new URL(urlAddress);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    TrmTracker.getInstance(getApplicationContext()).track(TAG, infot.getName(), 5, 6, infot.getInfotainmentRef());
                }
                break;
            case 5:
                return;
        }

        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        if (notifyIntent != null) {
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(notifyIntent);
        }
    }

    /**
     * These shared static runnables each post a non-sticky MessageEvent with a fixed name. Only
     * subscribers registered at that moment receive it, unlike the sticky post from
     * getBroadcastReceiver.
     */
    static Runnable contentCacheRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
        }
    };
    static Runnable fnbCacheRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("FNB_CACHE"));
        }
    };
    static Runnable beaconsCacheRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("BEACONS_CACHE"));
        }
    };
    static Runnable stopCacheRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("STOP_CACHE"));
        }
    };

    static Runnable featuresCacheRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("FEATURES_CACHE"));
        }
    };

    static Runnable userCacheRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("USER_CACHE"));

        }
    };

    static Runnable loyaltyUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("LOYALTY_UPDATE"));
        }
    };

    static Runnable segmentUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("SEGMENT_UPDATE"));
        }
    };
    static Runnable pendingRunnable;

    /**
     * A tap opens CampaignsGridActivity with its parent stack. It uses the same request code 0 as
     * the list variant, so both share and update one PendingIntent.
     */
    private void showNotification(int smallIcon, String title, String content, String tickerText, int id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(smallIcon);

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(tickerText);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        // Creates an Intent for the Activity
        Intent notifyIntent =
                new Intent(this, CampaignsGridActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(CampaignsGridActivity.class);
        stackBuilder.addNextIntent(notifyIntent);
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }

    /**
     * Firebase calls this off the main thread; all handling is delegated with the application
     * context.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        TrmFirebaseHandler.onMessageReceived(getApplicationContext(), message);
    }

    /**
     * Called when Firebase issues a new registration token; the token is passed on unchanged.
     */
    @Override
    public void onNewToken(String token) {
        TrmFirebaseHandler.onNewToken(getApplicationContext(), token);
    }
}
