package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.RatingEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkPermission;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.data.json.slobby.Invitation;
import com.siemens.sdk.flow.trm.data.json.slobby.SloUser;
import com.siemens.sdk.flow.trm.data.json.timetable.Stop;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;

import cz.msebera.android.httpclient.Header;
import ellazo.JsonReadException;
import com.google.gson.reflect.TypeToken;
import ellazo.GsonDeserializer;
import ellazo.LogHelper;
import ellazo.ServiceCallbacks;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.altbeacon.beacon.Beacon;
import org.json.JSONObject;

public class Utils implements ServiceCallbacks.ConnectionCallbacks, ServiceCallbacks.ConnectionFailedListener {

    private static final String TAG;
    private static Utils u;
    private Trm.LibBuildConfig lbc;
    List<TrmPoi> pol;
    SharedPreferences prefs, bp;
    Context ctx;
    Activity app, currentActivity;
    TrmTicketingBridge tib;
    TrmTrackingBridge trb;
    Infotainment infotainment = null;
    Store s, store;
    List<RatingEvent> rel = new ArrayList<>();
    List<FeedbackEvent> fel = null;
    List<InfotainmentType> itl = new ArrayList<>();
    List<Stop> stopsl = new ArrayList<>();
    GsonDeserializer gson;
    List<List<Location>> routeLocations;
    List<List<LatLng>> routeLatLng;
    TrmExtParams extParameter;
    ActivityManager am;
    List<TrmProperty> prl;
    SloUser su;
    Map<String, Integer> sm;

    public void getPerf() {
        for (String ss : perfLog.split("\\|")) {

        }
    }

    String perfLog = "";

    public TrmPoi getPoiById(Integer ref) {

        if (ref == null)
            return null;

        for (TrmPoi poi : getPois())
            if (poi.getId() == ref)
                return poi;


        return null;
    }

    /**
     * Parsed once from the "pois" preference and cached; a parse error yields an empty list.
     */
    public List<TrmPoi> getPois() {
        if (pol == null) {
            Type inType = new TypeToken<List<TrmPoi>>() {
            }.getType();

            try {
                pol = u.getGson().fromJson(prefs.getString("pois", "[]"), inType);
            } catch (JsonReadException e) {

                pol = new ArrayList<>();
            }
        }

        return pol;
    }

    /**
     * Routes are separated by "|" and points within a route by ";", e.g. "a;b|c" gives two routes;
     * unparsable points are skipped but a route with none still adds an empty list.
     */
    public List<List<LatLng>> getPolylinesFromString(String routePolylines) {
        Log.i(TAG, "getPolylinesFromString");

        List<List<LatLng>> routePolylinesl = new ArrayList<>();

        if (routePolylines != null && !routePolylines.equals("")) {
            for (String route : routePolylines.split("\\|")) {
                List<LatLng> polylinel = new ArrayList<>();
                for (String latlong : route.split(";")) {
                    LatLng latlng = latlngFromString(latlong);
                    if (latlng != null)
                        polylinel.add(latlng);
                }
                routePolylinesl.add(polylinel);
            }
        }
        return routePolylinesl;
    }

    /**
     * Returns null if ctx has not been set yet, i.e. before init.
     */
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            if (ctx != null)
                prefs = ctx.getSharedPreferences("MyFlowPrefs", 0);
        }

        return prefs;
    }

    public List<TrmProperty> getProperties() {
        if (prl == null) {
            Type inType = new TypeToken<List<TrmProperty>>() {
            }.getType();

            try {
                prl = u.getGson().fromJson(prefs.getString("properties", "[]"), inType);
            } catch (JsonReadException e) {

                prl = new ArrayList<>();
            }
        }

        return prl;
    }

    public String getProviderPath() {
        return new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ProviderImages").getAbsolutePath();
    }

    /**
     * The UUID contains only hyphens, so splitting on "_" cleanly yields the UUID at index 0 and
     * the switch time in epoch milliseconds at index 1.
     */
    public String getRandomUUID() {
        // stored as "<uuid>_<next switch time>"
        String rndUUID = prefs.getString("rndUUID", "");
        long switchTime;

        if (rndUUID.equals("")) {
            rndUUID = "RND" + UUID.randomUUID().toString();
            prefs.edit().putString("rndUUID", rndUUID + "_" + getNextUuidSwitchTime()).apply();
        } else {
            switchTime = Long.parseLong(rndUUID.split("_")[1]);
            rndUUID = rndUUID.split("_")[0];
            // Once the stored switch time has passed, a new "RND"-prefixed UUID is made and a
            // fresh switch time is stored with it, so the ID rotates over time.
            if (new Date().getTime() > switchTime) {
                rndUUID = "RND" + UUID.randomUUID().toString();
                prefs.edit().putString("rndUUID", rndUUID + "_" + getNextUuidSwitchTime()).apply();
            }
        }

        LogHelper.log("random UUID: ", rndUUID, TAG);
        return rndUUID;
    }

    public String getRandomUserId() {

        if (prefs == null)
            prefs = getPrefs();

        // When external IDs are allowed, a stored external ID overwrites "ruuid" on every call, so
        // it always wins over a generated one.
        if (ctx.getResources().getBoolean(R.bool.setting_trm_allow_external_uid)) {
            if (prefs.getString("extidtype_ruuid", null) != null) {
                prefs.edit().putString("ruuid", prefs.getString("extidtype_ruuid", "")).commit();
            }
        }

        // A random ID is created only once; later calls return the persisted value.
        if (prefs.getString("ruuid", null) == null) {
            String uniqueID = UUID.randomUUID().toString();
            prefs.edit().putString("ruuid", uniqueID).commit();
        }

        return prefs.getString("ruuid", "");
    }

    public String getRandomUserId2() {

        if (prefs.getString("ruuid", "").equals("")) {
            String uniqueID = UUID.randomUUID().toString();
            prefs.edit().putString("ruuid", uniqueID).commit();

        }

        return prefs.getString("ruuid", "");
    }

    public RatingEvent getRated(Infotainment i) {
        for (RatingEvent re : rel) {
            if (re.getInfotainmentRef() == i.getGroupRef())
                return re;
        }
        return null;
    }

    public List<List<LatLng>> getRouteLatLng() {
        return routeLatLng;
    }

    public List<List<Location>> getRouteLocations() {
        return routeLocations;
    }

    /**
     * getRunningTasks(1) returns at most one entry, the task at the top, which is read at index 0.
     */
    public ActivityManager.RunningTaskInfo getRunningTaskInfo(Context context) {
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRunningTasks(1).get(0);
    }

    public String getSloToken() {
        return prefs.getString("userToken", "");
    }

    public SloUser getSloUser() {
        if (su == null) {
            Log.i(TAG, "getSloUser: load from gson");
            su = getGson().fromJsonAs(SloUser.class, prefs.getString("slo_user", "{}"));
        }
        return su;
    }

    public void getSloUserFromRest() {
        String url = LibConst.getInstance().BASE_URL_SLO + "/getProfile?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key) + "&userToken=" + getSloToken();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.w(TAG, "getSloUser.onFailure");
            }

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject rspo) {
                Log.i(TAG, "getSloUser.onSuccess: " + rspo.toString());
                SloUser user = getGson().fromJsonAs(SloUser.class, rspo.toString());
                setSloUser(user);
            }
        });
    }

    public String getStationName() {

        String stationName = prefs.getString("tt_stationName", "");

        if (stationName.equals("")) {
        }

        return stationName;
    }

    /**
     * Statuses are keyed by the campaign reference as a string, e.g. 42 is stored under "42".
     */
    public int getStatus(int campaignRef) {
        if (sm == null) {
            sm = new HashMap<>();
            sm = getGson().fromJson(getPrefs().getString("bannerStatus", "[]"), new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        }

        // Unknown campaigns are first stored with status 0, so the get below finds a value.
        if (!sm.containsKey("" + campaignRef))
            putStatus(campaignRef, 0);

        return sm.get("" + campaignRef);
    }

    /**
     * An empty cached list is treated like an unloaded one, so it is re-read from preferences each
     * call until it holds stops.
     */
    public List<Stop> getStops() {
        if (stopsl == null || stopsl.size() < 1) {
            stopsl = gson.fromJson(prefs.getString("stops", "[]"), new TypeToken<List<Stop>>() {
            }.getType());
        }

        return stopsl;
    }

    public Store getStore() {
        return s;
    }

    public Store getStoreByRef(int ref) {

        for (Store s : getStoredStores()) {

            if (s.getRef() == ref) {

                return s;
            }
        }

        return null;
    }

    public Store getStoreDetails() {
        return store;
    }

    public List<Campaign> getStoredCampaigns() {
        return getStoredCampaigns("");
    }

    /**
     * Infotainments are deduplicated by group reference; the first one met in campaign order is
     * kept and later ones with the same group are skipped.
     */
    public List<Infotainment> getStoredInfotainments() {
        List<Infotainment> il = new ArrayList<>();
        List<Integer> igl = new ArrayList<>();
        List<Campaign> cl = getStoredCampaigns();
        List<Infotainment> groupedInfotainmentList = new ArrayList<>();

        for (Campaign c : cl)
            for (Infotainment i : c.getCampaignContent()) {
                if (!igl.contains(i.getGroupRef())) {
                    igl.add(i.getGroupRef());
                    groupedInfotainmentList.add(i);
                }
            }

        Log.i(TAG, "getStoredInfotainments: " + groupedInfotainmentList.size());
        return groupedInfotainmentList;
    }

    List<Infotainment> il = null;
    boolean doInfoInit = true;

    /**
     * doInfoInit starts true, so the first call always reloads from preferences even if il was
     * set; afterwards it reloads only when the list is null or empty.
     */
    public List<Infotainment> getStoredInfotainments2() {
        if (il == null || doInfoInit || il.size() < 1) {

            Log.i(TAG, "getStoredInfotainments2: load from gson");

            Type inType = new TypeToken<List<Infotainment>>() {
            }.getType();
            il = getGson().fromJson(prefs.getString("infotainments", "[]"), inType);
            doInfoInit = false;
        }

        Log.i(TAG, "getStoredInfotainments2: " + il.size());
        return il;
    }

    List<Store> sl = null;

    /**
     * The list is parsed once and cached; later preference changes are not seen until sl is reset.
     */
    public List<Store> getStoredStores() {
        Log.i(TAG, "u.getStoredStores");

        if (sl == null) {
            Type inType = new TypeToken<List<Store>>() {
            }.getType();

            try {
                sl = u.getGson().fromJson(prefs.getString("stores", "[]"), inType);
                Log.i(TAG, "u.getStoredStores sl.size: " + sl.size());
            } catch (JsonReadException e) {

                // Unparsable stored JSON is deleted so the next load starts from an empty list
                // instead of failing again.
                sl = new ArrayList<>();
                prefs.edit().remove("stores").apply();
            }
        }

        return sl;
    }

    public String getStringFromBeacon(Beacon b) {
        return getStringFromBeacon(b, "-");
    }

    public String getStringFromInputStream(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = null;
        try {
            sb = new StringBuilder(is.available());
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public String getStringFromMyBeacon(com.siemens.sdk.flow.trm.data.json.Beacon myBeacon) {
        return getStringFromMyBeacon(myBeacon, "-");
    }

    /**
     * Loaded and sorted only when the cache is empty; the sort uses the natural ordering of
     * InfotainmentType.
     */
    public List<InfotainmentType> getSuperFilterCategories() {
        if (itl == null || itl.size() < 1) {
            Type inType = new TypeToken<List<InfotainmentType>>() {
            }.getType();
            itl = u.getGson().fromJson(prefs.getString("filterCategories", "[]"), inType);

            Collections.sort(itl);
        }

        return itl;
    }

    public Infotainment getSustainability() {
        Infotainment rv = new Infotainment();

        rv.setAudioRef("");
        rv.setId(0);
        rv.setElementType(-1);
        rv.setImageRef("http://cdn.example/image/Free_Zone2.png");
        rv.setLanguage("en");
        rv.setGroupRef(-1);
        rv.setText("Lakeview City offers numerous incentives for entities to establish themselves within the community.<br/><br/>The benefits include:<br/>- The freedom to operate with 100 percent foreign ownership and no partner in the United Arab Emirates;<br/>- The ability to move capital and profits outside the UAE without restrictions;<br/>- No import tariffs, corporate taxes or individual taxes;<br/>- Zero currency restrictions;<br/>- And a strong framework of intellectual property protection.<br/><br/>Centrally located at the crossroads of the Middle East and Asian markets, with a strong global logistics and transport network, Lakeview City also offers businesses a one-stop platform for opening a business. The services include company registration, office leasing and fast-track visa processing in a safe and friendly working environment. <br/><br/>At the Lakeview City Free Zone, you are connected to the world. For more information, visit www.freezone.example.");
        rv.setTitle("Lakeview Free Zone");
        rv.setWebRef("www.freezone.example");

        return rv;
    }

    public TrmExtParams getTemporaryExternalSegmentParameter() {

        return extParameter;
    }

    public TrmTicketingBridge getTicketing() {
        return tib;
    }

    public List<Campaign> getTimeFilteredCampaignList(List<Campaign> lst) {
        Log.i(TAG, "getTimeFilteredCampaignList: " + new Date());
        List<Campaign> el = new ArrayList<>();
        boolean remove = false;

        // Filtering starts from the segment-filtered list, and that list is the one pruned and
        // returned.
        List<Campaign> clc = applySegmentFilter(lst);

        for (Campaign ca : clc) {

            // Validity bounds are epoch milliseconds; a campaign outside its day window is dropped
            // before any daily time or weekday rule is looked at.
            Date d = new Date();    //current date
            Date valid = new Date(ca.getValidTill());
            Date vfrom = new Date(ca.getValidFrom());

            if (valid.before(d) || vfrom.after(d)) {

                remove = true;
                el.add(ca);
                Log.i(TAG, "DAY window REMOVED: " + ca.getTitle());
                continue;
            }

            // Daily times are expected as "HH:mm" and are placed on today's date with seconds
            // zeroed, e.g. "08:30" becomes today at 08:30:00.
            Date from = new Date();
            from.setHours(Integer.parseInt(ca.getDailyTimeFrom().split(":")[0]));
            from.setMinutes(Integer.parseInt(ca.getDailyTimeFrom().split(":")[1]));
            // Overnight windows are those whose end time is earlier than their start, e.g. 22:00
            // to 06:00; at 23:00 the start day decides and at 05:00 the previous day does, which
            // is why yesterday's weekday is checked below.
            from.setSeconds(0);

            Date to = new Date();
            to.setHours(Integer.parseInt(ca.getDailyTimeTo().split(":")[0]));
            to.setMinutes(Integer.parseInt(ca.getDailyTimeTo().split(":")[1]));
            to.setSeconds(0);

            boolean overNight = to.before(from);

            List<String> activeDays = Arrays.asList(ca.getActiveDays().split(","));

            // Date.getDay() returns 0 for Sunday, so Sunday is remapped to 7 to match active days
            // numbered 1 (Monday) to 7 (Sunday).
            int today = new Date().getDay();
            today = today == 0 ? 7 : today;

            if (overNight) { // CASE 1: DAY - NIGHT
                Date yesterday = new Date(new Date().getTime() - (24 * 60 * 60 * 1000));
                int yesterDayofWeek = yesterday.getDay();
                yesterDayofWeek = yesterDayofWeek == 0 ? 7 : yesterDayofWeek;
                // An active-days value of exactly "9" counts as every day of the week.
                boolean yesterdayOk = activeDays.contains("" + yesterDayofWeek) || ca.getActiveDays().equals("9");
                Date tomorrow = new Date(new Date().getTime() + (24 * 60 * 60 * 1000));
                int tomorroDayofWeek = tomorrow.getDay();
                tomorroDayofWeek = tomorroDayofWeek == 0 ? 7 : tomorroDayofWeek;
                boolean tomorroDayOk = activeDays.contains("" + tomorroDayofWeek) || ca.getActiveDays().equals("9");

                if ((!yesterdayOk && to.before(d)) || (!yesterdayOk) && !activeDays.contains("" + today) && !ca.getActiveDays().equals("9") || (to.before(d) && from.after(d))) {

                    remove = true;
                    el.add(ca);
                    Log.i(TAG, "WEEKDAY window REMOVED OVERNIGHT: " + ca.getTitle());
                }
            } else if (to.before(d) || from.after(d)) {    // CASE 2: TIMEFRAME OPEN

                remove = true;
                el.add(ca);
                Log.i(TAG, "time window REMOVED: " + ca.getTitle());
            } else if (!activeDays.contains("" + today) && !ca.getActiveDays().equals("9")) {  // CASE 3: WEEKDAY OPEN

                remove = true;
                el.add(ca);
                Log.i(TAG, "WEEKDAY window REMOVED: " + ca.getTitle());
            }
        }

        // Matches are collected in el and removed after the loop, because removing from clc while
        // iterating it would throw ConcurrentModificationException.
        if (remove) {
            try {
                clc.removeAll(el);
            } catch (Exception e) {
                clc.removeAll(el);
            }
        }

        return clc;
    }

    public List<CarParkPermission> getTimeFilteredCapPermissions() {
        return getTimeFilteredCapPermissions(-1);
    }

    /**
     * Only invitations whose end lies strictly after now are kept.
     */
    public List<Invitation> getTimeFilteredInvitations() {
        List<Invitation> rv = new ArrayList<>();

        Date now = new Date();

        for (Invitation i : getInvitations()) {
            if (i.getInvitationEnd().after(now))
                rv.add(i);
        }

        return rv;
    }

    public boolean getTrackEventsEnabled() {
        // The stored preference overrides the built-in resource default.
        return getPrefs().getBoolean("isEventTracking", ctx.getResources().getBoolean(R.bool.setting_trm_is_event_tracking));
    }

    public TrmTrackingBridge getTracking() {
        return trb;
    }

    /**
     * The stored coordinate is "latitude,longitude", e.g. "48.1,11.5".
     */
    public Location getWorkLocation() {
        String locCord = prefs.getString("takemethere-WORK", null);
        if (locCord == null)
            return null;

        Location l = new Location("gps");
        l.setLatitude(Double.parseDouble(locCord.split(",")[0]));
        l.setLongitude(Double.parseDouble(locCord.split(",")[1]));

        return l;
    }

    public void handleTicketPurchaseLoyalty(final String slPoints) {
    }

    public boolean hasFeedback(Infotainment i) {
        for (FeedbackEvent fe : getFeedbackList())
            if (fe.getInfotainmentRef() == i.getGroupRef())
                return true;
        return false;
    }

    public boolean hasRated(Infotainment i) {
        boolean rv = false;

        for (RatingEvent re : rel) {
            if (re.getInfotainmentRef() == i.getGroupRef()) {
                rv = true;
                break;
            }
        }

        Log.i(TAG, "hasRated: " + i.getTitle() + " (" + rv + ")");
        return rv;
    }

    public String hashIt(String valueToHash) {
        byte[] outTmp = new byte[0];
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // The length passed is the character count; ISO-8859-1 encodes one byte per character,
            // so it equals the byte count, e.g. "abc" gives 3 bytes and length 3.
            digest.update(valueToHash.getBytes("iso-8859-1"), 0, valueToHash.length());
            outTmp = digest.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If the algorithm or charset is missing, the empty array is converted, giving the hex
        // form of zero bytes.
        return convertToHex(outTmp);
    }

    /**
     * prefs must be set here before anything else reads it, since most getters use the field
     * directly. Returns the shared instance u, not necessarily this.
     */
    public Utils init(Activity _app) {
        Log.i(TAG, "init");
        app = _app;
        currentActivity = _app;
        ctx = app.getApplicationContext();
        prefs = getPrefs();

        bp = PreferenceManager.getDefaultSharedPreferences(app.getBaseContext());
        LibConst.createInstance(ctx);
        lbc = new LibBuildConfig(ctx);
        return u;
    }

    /**
     * A null argument leaves the current feedback list unchanged; otherwise the list is replaced
     * by a new list holding the given events.
     */
    public void initFeedbackEvents(List<FeedbackEvent> fbrs) {
        if (fbrs != null) {
            fel = new ArrayList<>();
            fel.addAll(fbrs);
        }
    }

    /**
     * "super_silent" defaults to true, so the app counts as off only when it was explicitly stored
     * as false.
     */
    public boolean isAppOff() {
        boolean rv = !bp.getBoolean("super_silent", true);
        Log.i(TAG, "isAppOff: " + rv);
        return rv;
    }

    /**
     * The stored value is a timestamp; an update is pending only while it lies in the future. A
     * missing key reads as 0, i.e. 1970, so it returns false.
     */
    public boolean isCacheUpdate(String cid, boolean doAct) {
        boolean rv = false;

        Date lastUpdate = new Date(u.getPrefs().getLong("CACHE_UPDATE_" + cid, 0));

        if (lastUpdate.after(new Date())) {
            // With doAct the marker is consumed, so the next call returns false until a new future
            // time is stored.
            if (doAct)
                u.getPrefs().edit().remove("CACHE_UPDATE_" + cid).apply();
            rv = true;
        }

        return rv;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }


}
