package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.data.json.slobby.SloUser;
import com.siemens.sdk.flow.trm.data.json.timetable.Stop;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;
import ellazo.BackgroundTasks;
import ellazo.Callbacks;
import ellazo.Commands;
import com.google.gson.GsonBuilder;
import ellazo.GsonDeserializer;
import ellazo.GsonParseException;
import com.google.gson.reflect.TypeToken;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

/**
 * The type Utils.
 */
public class Utils implements Callbacks.Start, Callbacks.Stop {

    private static final String TAG;
    private static Utils u;
    String[] categories;
    Activity currentActivity;
    TrmExtParams extParameter;
    GsonDeserializer gson;
    private Trm.LibBuildConfig lbc;
    /**
     * The Pois.
     */
    List<TrmPoi> pol;
    SharedPreferences prefs;
    List<TrmProperty> prl;
    List<List<LatLng>> routeLatLng;
    /**
     * The Routelocations.
     */
    List<List<Location>> routeLocations;
    Store s;
    Store store;
    SloUser su;
    TrmTicketingBridge tib;
    Map<String, String> tmm;
    TrmTrackingBridge trb;
    Vibrator vibrator;
    Map<String, String> tempNvp = new HashMap<>();
    Infotainment infotainment = null;
    List<InfotainmentType> itl = new ArrayList<>();
    /**
     * The Stopsl.
     */
    List<Stop> stopsl = new ArrayList<>();
    long perfStart = 0l;
    String perfLog = "";
    List<Store> sl = null;
    /**
     * The Applied filter categories.
     */
    Set<Integer> cs = new HashSet<>();
    Set<InfotainmentType> its = new HashSet<>();
    Map<Integer, Boolean> categoryFilter = new HashMap<>();
    /**
     * Group refs of the filtered infotainments.
     */
    List<Integer> fiid = new ArrayList<>();
    List<Campaign> cl = null;
    CampaignsActivity ca = null;
    Map<String, Long> menuMap = new HashMap<>();
    Map<String, Long> contentMap = new HashMap<>();
    Map<String, Long> timetableMap = new HashMap<>();
    String lastGsonPattern = "";
    AlarmManager manager = null;
    PendingIntent pi = null;
    boolean registered = false;
    Activity app;
    Activity mw;
    Context ctx;

    public void setNotificationSilence(String type, String id) {
        try {
            // Stale entries are purged first so that an expired silence does not block a new one;
            // purge errors are ignored.
            cleanDisturbMaps();
        } catch (Exception e) {
        }
        // An id that is already silenced keeps its original expiry rather than being extended.
        if (isNotificationSilenced(type, id)) {
            return;
        }
        Map<String, Long> map;
        switch (type) {
            case "Campaign":
                map = contentMap;
                break;
            case "Menu":
                map = menuMap;
                break;
            case "Timetable":
                map = timetableMap;
                break;
            default:
                return;
        }
        // silence for one minute
        map.put(id, new Date().getTime() + 60000L);
    }

    /**
     * Set pois.
     *
     * @param poisJson the pois json string
     */
    public void setPois(String poisJson) {
        try {
            pol = (List) u.getGson().fromJson(poisJson,
                    new TypeToken<List<TrmPoi>>() {
                    }.getType());
            // The JSON is persisted only after it parses; on a parse error the cache becomes empty
            // and the previous stored value is kept.
            prefs.edit().putString("pois", poisJson).apply();
        } catch (GsonParseException e) {
            pol = new ArrayList<>();
        }
    }

    /**
     * Set properties.
     *
     * @param propertiesJson the properties json string
     */
    public void setProperties(String propertiesJson) {
        try {
            prl = (List) u.getGson().fromJson(propertiesJson,
                    new TypeToken<List<TrmProperty>>() {
                    }.getType());
            // Same rule as setPois: properties are saved only if they parse, otherwise the cache
            // is emptied.
            prefs.edit().putString("properties", propertiesJson).apply();
        } catch (GsonParseException e) {
            prl = new ArrayList<>();
        }
    }

    /**
     * Set the route and its location list
     *
     * @param routeLatLng the route as lat/lng lists
     */
    public void setRouteLatLng(List<List<LatLng>> routeLatLng) {
        // Clearing with null resets both route representations together; otherwise the location
        // lists are derived from the lat/lng lists so the two stay consistent.
        if (routeLatLng == null) {
            routeLocations = null;
            routeLatLng = null;
        } else {
            routeLocations = locListFromLatlngList(routeLatLng);
        }

        this.routeLatLng = routeLatLng;
    }

    public void setRouteLocations(List<List<Location>> routeLocations) {
        this.routeLocations = routeLocations;
    }

    public void setSloUser(SloUser sloUser) {
        this.prefs.edit().putString("slo_user", getGson().toJson(sloUser)).apply();
        this.su = sloUser;
    }

    /**
     * Set stops.
     *
     * @param ss the ss
     */
    public void setStops(String ss) {
        // Stops are persisted before parsing, so malformed JSON is stored and the parse exception
        // reaches the caller.
        prefs.edit().putString("stops", ss).apply();
        this.stopsl = (List) gson.fromJson(ss, new TypeToken<List<Stop>>() {
        }.getType());
    }

    public void setStore(Store store) {
        s = store;
    }

    /**
     * Set stores.
     *
     * @param string the string
     */
    public void setStores(String string) {
        List ls = (List) u.getGson().fromJson(string,
                new TypeToken<List<Store>>() {
                }.getType());
        // An empty store list leaves both the cached list and the stored JSON unchanged.
        if (ls.size() == 0) {
            return;
        }
        sl = ls;
        // The write is committed synchronously here, unlike the other preference writes, which use
        // apply.
        prefs.edit().putString("stores", string).commit();
    }

    /**
     * Set temp nvp.
     *
     * @param key the key
     * @param value the value
     */
    public void setTempNvp(String key, String value) {
        // This exact value acts as a delete marker for the key instead of being stored.
        if (value.equals("7na0fsnowinvan87wn8cawz9aw78ezr98nrv09wenr98we")) {
            this.tempNvp.remove(key);
        } else {
            this.tempNvp.put(key, value);
        }
    }

    public void setTemporaryExternalSegmentParameter(TrmExtParams extSegParams) {
        extParameter = extSegParams;
        // Every persistent parameter is written under the "extseg_t_" prefix, which
        // getExternalSegmentParameter reads first.
        for (String key: extParameter.getExternalPersistentParameters().keySet()){
            getPrefs().edit().putString("extseg_t_" + key, (String) extParameter.getExternalPersistentParameters().get(key)).apply();
        }

    }

    public void setTicketingBridge(final TrmTicketingBridge ttb) {
        this.tib = ttb;
    }

    /**
     * Set timer.
     *
     * @param receiver    the broadcast receiver
     * @param action_string the action string
     * @param l           the timer duration
     * @param ctx the app context
     */
    public void setTimer(final BroadcastReceiver receiver, final String action_string, final long l, final Context ctx) {


        // The first non-null context wins; later contexts passed here never replace a stored one.
        if (this.ctx == null && ctx != null){
            this.ctx = ctx;
        }

        if (receiver == null) {
            return;
        }

        try {
            if (this.ctx != null) {
                // The flag is set before registering, so it stays true even when registration
                // throws.
                registered = true;
                getInstance().ctx.registerReceiver(receiver, new IntentFilter(getAction(action_string)));
            }

        } catch (Exception e) {
            // already registered
            Log.w(TAG, "setTimer: receivere already registered", e);
        }
        if (pi == null) {
            pi = PendingIntent.getBroadcast(this.ctx, 0, new Intent(
                    getAction(action_string)), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        if (manager == null) {
            // The alarm manager and pending intent are created once and reused, so later calls
            // keep the action string of the first call even when a different action_string is
            // passed.
            manager = (AlarmManager) this.ctx
                    .getSystemService(Context.ALARM_SERVICE);
        }

        // Cancelling first makes this a restart: only one pending timer exists at a time, and each
        // call pushes the expiry to now plus l milliseconds.
        manager.cancel(pi);

        Log.i(TAG, "setTimer in: " + l / 1000 + " sec");

        // Elapsed realtime is not affected by wall-clock changes, and the WAKEUP type fires even
        // while the device sleeps. For l = 30000 the log shows "30 sec" and the broadcast fires 30
        // seconds from now.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + l, pi);
    }

    public void setTrackEventsEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("isEventTracking", enabled).commit();
    }

    public void setTrackingBridge(TrmTrackingBridge trackingBridge) {
        TrmTracker.getInstance(ctx).setTrackingBridge(trackingBridge);
        this.trb = trackingBridge;
    }

    public void setWorkLocation(String location) {
        prefs.edit().putString("takemethere-WORK", location).apply();
    }

    public AlertDialog showDialog(String title, String message) {
        return showDialog(title, message, currentActivity);
    }

    public AlertDialog showListDialog(String title, int itemsId, Context ctx, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
        ad.setCancelable(false);
        ad.setTitle(title);
        ad.setItems(itemsId, listener);
        ad.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = ad.create();
        dialog.show();
        return dialog;
    }

    public void startFeatureInstance(FeatureInstance instance, Activity activity) {
        startFeatureInstance(instance, activity, activity);
    }

    public void startPerf() {
        perfLog = "";
        perfStart = new Date().getTime();
        perfLog = "start:" + perfStart;
    }

    public void storeStore(Store store) {
        this.store = store;
    }

    public String stringFromLatlng(LatLng latLng) {
        // The result is "lat,lng" in default double formatting, for example "48.1,11.5", or null
        // for a null input.
        return latLng == null ? null : latLng.latitude + "," + latLng.longitude;
    }

    public void switchBluetooth(boolean enable) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (enable) {
            // Enabling or disabling is done only when the state differs, so repeated calls do
            // nothing.
            if (!adapter.isEnabled()) {
                adapter.enable();
            }
        } else if (adapter.isEnabled()) {
            adapter.disable();
        }
    }

    public void updateCampaignsList() {
        if (ca != null) {
            Commands.execute("updateCampaignList", BackgroundTasks.getDefault());
        }
    }

    public void updateStoreList() {
        updateStoreList(false);
    }

    public void updateTakeMeThereLocations(Map<String, String> takeMeThereMap) {
        this.tmm = takeMeThereMap;
        for (String key : takeMeThereMap.keySet()) {
            prefs.edit().putString("takemethere-" + key, takeMeThereMap.get(key)).apply();
        }
    }

    public void verifyBluetooth() {
        try {
            if (!BeaconManager.getInstanceForApplication(ctx).checkAvailability()) {
                AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
                ad.setTitle(R.string.trans_bluetooth_not_enabled);
                ad.setMessage(R.string.trans_bluetooth_not_enabled_long_message);
                ad.setPositiveButton(android.R.string.ok, null);
                ad.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        app.finish();
                        // Dismissing the dialog finishes the activity and ends the whole process.
                        System.exit(0);
                    }
                });
                ad.show();
            }
        } catch (RuntimeException e) {
            AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
            ad.setTitle(R.string.trans_ble_not_available);
            ad.setMessage(R.string.trans_ble_not_available_long_message);
            ad.setPositiveButton(android.R.string.ok, null);
            ad.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    app.finish();
                    System.exit(0);
                }
            });
            ad.show();
        }
    }

    public void vibrate(long duration) {
        if (vibrator == null) {
            vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The pattern waits 0 ms, vibrates for duration ms, then pauses 10000 ms; a repeat index
        // of -1 plays it once.
        long[] pattern = {0L, duration, 10000L};
        vibrator.vibrate(pattern, -1);
    }

    public void writeFileToInternalStorage(String content, String fileName) {
        System.getProperty("line.separator");
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE overwrites any existing file of that name. Errors are only printed, so
            // callers cannot tell whether the write succeeded.
            writer = new BufferedWriter(new OutputStreamWriter(ctx.openFileOutput(fileName, Context.MODE_PRIVATE)));
            writer.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Utils(Activity app) {
        this.app = app;
        mw = app;
        // The application context is kept so that timers and system services do not hold on to the
        // activity.
        ctx = app.getApplicationContext();
        LibConst.createInstance(ctx);
    }

    /**
     * Get action string.
     *
     * @param type the action type
     * @return the string
     */
    private String getAction(String type) {
        return LibBuildConfig().getApplicationId() + type;
    }

    /**
     * Get campaign list filtered by concurrent beacons
     *
     * @return Filtered campaign list
     */
    private List<Campaign> getFilteredCampaignList(String cmp) {

        List<Campaign> cl = u.getStoredCampaigns(cmp);
        List<Campaign> res = new ArrayList<>();

        Map<String, Long> dates = new HashMap<>();

        List<String> concurrentBeacons = u.getConcurrentBeaconsString();

        if (prefs.getBoolean("con_menu_filter_1", false)) {
            // With the beacon filter on, a campaign is kept only if one of its '|'-separated
            // beacon refs is among the concurrent beacons. A campaign matching two refs is added
            // twice.
            for (Campaign c : cl
            ) {
                // Campaigns without a beacon ref are dropped when the filter is on.
                if (c.getBeaconRef() == null) {
                    continue;
                }
                String[] bs = c.getBeaconRef().split("\\|");
                for (String b : bs) {
                    if (concurrentBeacons.contains(b)) {
                        res.add(c);
                    }
                }
            }
        } else {
            res.addAll(cl);
        }
        return res;
    }

    /**
     * Gets string from beacon.
     *
     * @param b         the beacon
     * @param separator the separator
     * @return the string from beacon
     */
    private String getStringFromBeacon(Beacon b, String separator) {
        String res;
        if (b == null) {
            return "error";
        }
        // When the ids cannot be read as integers, major and minor fall back to "-0-0" regardless
        // of the separator.
        res = b.getId1().toString() + "-0-0";
        try {
            res = b.getId1().toString() + separator + b.getId2().toInt() + separator
                    + b.getId3().toInt();
        } catch (UnsupportedOperationException e) {
        }

        return res;
    }

    /**
     * Get string from beacon.
     *
     * @param b the beacon
     * @param separator the separator
     * @return String string from beacon
     */
    private String getStringFromMyBeacon(
            com.siemens.sdk.flow.trm.data.json.Beacon b,
            String separator) {
        return b.getUuid() + separator + b.getMajor() + separator + b.getMinor();
    }

    private void setHabitConfig(JSONArray objConfig) {
        setHabitConfig(objConfig.toString());
    }

    /**
     * Start activity.
     *
     * @param main_activity the main activity
     * @param b             the b
     * @param ctx           the ctx
     * @param message_key the message key
     */
    private void startActivity(Class main_activity, boolean b, Context ctx, String message_key) {
        Intent main = new Intent(ctx, main_activity);
        main.putExtra("forcedStart", b);
        main.putExtra("feature_position", message_key);
        main.setAction(main.getAction());
        ctx.startActivity(main);
    }

    public static DefaultHttpClient wrapClient(DefaultHttpClient client) {
        return (DefaultHttpClient)wrapClient((HttpClient)client);
    }

    public Trm.LibBuildConfig LibBuildConfig(Context c) {
        this.ctx = c;
        lbc = new LibBuildConfig(c);
        return lbc;
    }

    public AlertDialog createDialog(String title, String message, Context ctx) {
        AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
        ad.setCancelable(false);
        ad.setTitle(title);
        ad.setMessage(message);
        ad.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        return ad.create();
    }

    public List<InfotainmentType> getActiveInfotainmentTypes(String cmp) {

        List<Integer> gll = new ArrayList<>();
        // cs and its are shared fields that are reset on every call, so the result reflects only
        // the latest cmp.
        cs.clear();
        its.clear();
        List<Infotainment> il = getFilteredInfotainmentList(cmp);
        Log.i(TAG, "getActiveInfotainmentTypes il: " + il.size());

        //create list with unique group refs
        for (Infotainment i : il) {
            Log.i(TAG, "getActiveInfotainmentTypes for il: " + i.getTitle());
            // Categories are collected from the first infotainment of each group ref only.
            if (!gll.contains(i.getGroupRef())) {
                gll.add(i.getGroupRef());
                cs.add(i.getElementType());
            }
        }
        Log.i(TAG, "getActiveInfotainmentTypes cs: " + cs.size());
        return getFilterCategories(cs);
    }

    public String getExternalSegmentParameter(String key, String defaultvalue){
        String sessionParameterKey = "extseg_t_" + key;
        // The session value is read only to decide whether to remove it; the returned value falls
        // back from the "extseg_t_" key to the "extseg_" key and then to defaultvalue.
        String sessionparamter = getPrefs().getString(sessionParameterKey, null);
        String persistentparamter = getPrefs().getString("extseg_t_" + key, getPrefs().getString("extseg_"+key, defaultvalue));
        if (sessionparamter != null){
            // Removing the session key means a second call for the same key skips it and returns
            // the "extseg_" value or the default.
            getPrefs().edit().remove(sessionParameterKey).apply();
        }
        return persistentparamter;
    }


    public List<InfotainmentType> getFilterCategories(Set<Integer> csl) {

        // Filter categories are loaded from preferences only while the cached list is null or
        // empty; an empty stored array ("[]") is therefore re-read on every call.
        if (itl == null || itl.size() < 1) {
            itl = (List) u.getGson().fromJson(prefs.getString(
                    "filterCategories", "[]"),
                    new TypeToken<List<InfotainmentType>>() {
                    }.getType());
            Collections.sort(itl);
        }
        List<InfotainmentType> res = new ArrayList<>(itl);
        // A null csl returns every known category; a non-null empty set returns an empty list.
        if (csl != null) {
            res.clear();
            List<Integer> cslid = new ArrayList<>(csl);
            Log.i(TAG, "getFilterCategories csl: " + Arrays.toString(cslid.toArray()));
            Log.i(TAG, "getFilterCategories itl: " + itl.size());
            for (InfotainmentType it : itl
            ) {
                Log.i(TAG, "getFilterCategories InfotainmentType: " + it.getElementTypeId());
                if (cslid.contains(it.getElementTypeId())) {
                    res.add(it);
                }
            }
            Log.i(TAG, "getFilterCategories res: " + Arrays.toString(itl.toArray()));

        }
        return res;
    }

    public List<Infotainment> getFilteredInfotainmentList(String id) {

        if (categories == null) {
            fillCategoryMap();
        }


        List<Integer> gli = new ArrayList<>();
        List<Campaign> cl = u.getTimeFilteredCampaignList(getFilteredCampaignList(id));
        List<Infotainment> il = new ArrayList<>();

        fiid.clear();
        for (Campaign c : cl) {

            List<Infotainment> in = c.getCampaignContent();

            for (Infotainment inf : in) {

                // Element types of 5000 and above are skipped, and so is infotainment type 2,
                // before any group ref is recorded.
                if (inf.getElementType() >= 5000) {
                    continue;
                }

                //exclude cases item and static GA list
                if (inf.getInfotainmentType() == 2) {
                    continue;
                }

                // Only the first infotainment per group ref across all campaigns is considered, so
                // later duplicates never reach the list even if the first one was hidden by the
                // filters below.
                if (gli.contains(inf.getGroupRef())) {
                    continue;
                }
                gli.add(inf.getGroupRef());
                // A category missing from categoryFilter counts as enabled; only an explicit false
                // hides it.
                if (inf.isShowInList() && (
                        !categoryFilter.containsKey(inf.getElementType()) ||
                                categoryFilter.get(inf.getElementType())
                )
                ) {
                    il.add(inf);
                    // fiid is cleared at the start, so it holds the group refs from the latest
                    // call only, in the same order as the returned list.
                    fiid.add(inf.getGroupRef());
                }

            }
        }
        return il;
    }

    public GsonDeserializer getGson(String dateFormat){
        if (gson == null){
            GsonBuilder builder = new GsonBuilder();
            builder.datePattern = dateFormat;
            gson = builder.create();
        }
        // A cached deserializer is reused only when the pattern matches lastGsonPattern. Since
        // lastGsonPattern is never updated here, any pattern other than the empty string builds a
        // new instance on every call.
        if (dateFormat.equals(lastGsonPattern)){
            return gson;
        } else {
            GsonBuilder builder = new GsonBuilder();
            builder.datePattern = dateFormat;
            gson = builder.create();
            return gson;
        }
    }

    /**
     * Gets le.
     *
     * @param label      the label
     * @param eventValue the event value
     * @param eventType  the event type
     * @return the le
     */
    public LoyaltyEvent getLe(String label, double eventValue, int eventType, String params) {
        LoyaltyEvent le = new LoyaltyEvent();

        le.setAppId(u.LibBuildConfig().getApplicationId());
        le.setUserId(u.getRandomUserId());
        le.setEventDate(new Date());
        le.setEventType(eventType);
        le.setEventTypeParams(params);
        le.setEventLabel(label);
        le.setEventValue(eventValue);
        return le;
    }

    /**
     * Get a parameter string from config2/
     *
     * @param parameter   Parameter name
     * @param module_name Module name
     * @param def         The default Value
     * @return Configured value for the paramter or the default value if an empty String was configured
     */
    public String getParameterFromConfig2(String parameter, String module_name, String def) {
        String parameterStr = getParameterFromConfig2(parameter, module_name);
        // Both null and an empty configured value fall back to def.
        return (parameterStr == null || parameterStr.equals("")) ? def : parameterStr;
    }


    public List<TrmProperty> getProperties(String language)  {
        List<TrmProperty> result = new ArrayList<>();
        // Properties are loaded lazily from preferences; a parse failure yields an empty list
        // rather than an exception.
        if (prl == null){
            try {
                prl = (List) u.getGson().fromJson(prefs.getString("properties", "[]"),
                        new TypeToken<List<TrmProperty>>() {
                        }.getType());
            } catch (GsonParseException e) {
                prl = new ArrayList<>();
            }
        }
        /*
         * firstly filter for language in trmProperties-
         * if language does not exists->take from fallback language
         * if fallback language does not exists->remove
         */
        for (TrmProperty p : prl) {
            // A property whose language differs is replaced by its fallback-language version from
            // getAltPropertyByLangAndCode, or dropped when that returns null.
            if (p.getLang().equals(language)) {
                result.add(p);
            } else {
               //No translation in selected language found-> take from fallback language
                p = getAltPropertyByLangAndCode(p,
                        ctx.getResources().getString(R.string.setting_trm_default_language));

                if (p != null){
                    result.add(p);
                }
            }
        }
        return result;
    }

}
