package com.siemens.sdk.flow.utils;
import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.LocationResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.data.LoyaltyAccount;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.data.json.BeaconActivityResult;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.HabitConfig;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.carpark.CarPark;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkGateway;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkPermission;
import com.siemens.sdk.flow.trm.data.json.fnb.Dish;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.data.json.slobby.Invitation;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import ellazo.ApiClient;
import ellazo.ColorResources;
import ellazo.JsonConverterBuilder;
import ellazo.LocationCallback;
import ellazo.LocationClient;
import ellazo.LocationClientImpl;
import ellazo.OnCompleteCallback;
import ellazo.ResultCallback2;
import ellazo.ResultTask;
import ellazo.TaskImpl;
import ellazo.TaskRunners;
import com.google.gson.reflect.TypeToken;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utilities. Central collection point for shared state, stored preferences and helper calls.
 */
public class Utils implements ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener {

    private static final String TAG;

    private static Utils u;
    LocationClient fusedLocationClient;
    BeaconManager bm;
    private Trm.LibBuildConfig lbc;
    SharedPreferences prefs, bp;

    BeaconActivityResult currentDepBar = null;
    BeaconActivityResult currentGuideBar = null;
    int currentAmountOfBeaconsInRange = -1;
    int tmp_currentAmountOfBeaconsInRange = 0;
    long regCounterResetInterval = 5000;
    long regAccumIntervalDue = 0L;

    List<Region> tmp_concurrentRegions = new ArrayList<>();
    List<Region> concurrentRegions = new ArrayList<>();

    List<Beacon> concurrentBeacons = new ArrayList<>();
    List<Beacon> concurrentBeacons_old = new ArrayList<>(), concurrentBeacons_new = new ArrayList<>();
    long concurrentBeaconUpdate = 0L;


    Context ctx;
    Location departureLocation, journeyDepartureLocation, destinationLocation;

    Infotainment infotainment = null;
    Invitation in;
    Campaign c;
    LoyaltyCampaignInfo loyalty = null;

    Set<String> myFilters = null;

    List<LoyaltyAccount> lal;
    List<HabitConfig> habitConfig = new ArrayList<>();

    CarParkGateway gw = null;
    CarParkPermission cap, cpp = null;
    List<CarParkPermission> capp;
    List<LoyaltyCampaignInfo> lcil;
    List<CarPark> capl;

    List<LoyaltyVoucherType> lvtl = null;
    List<LoyaltyVoucher> lvl = null;
    List<Dish> dl;
    int currentNumberOfBeacons = 0;
    Store s;
    Map<Integer, Boolean> categoryFilter = new HashMap<>();
    List<Infotainment> il = null;
    List<Invitation> inl = new ArrayList<>();
    CampaignsActivity ca = null;
    CampaignsGridActivity cga = null;

    ////////////////////// SHARED PREFERENCES //////////////////////


    /**
     * read a map of names to boolean toggles from prefs, stored as "name,toggle|name,toggle"
     */
    public Map<String, Boolean> readSBMapFromPrefs(String folder) {
        // An empty folder name is read under the key "ehm" instead of the empty key.
        if (folder.equals("")) {
            folder = "ehm";
        }
        // With nothing stored the default "0,0" yields one entry, "0" mapped to false, since
        // parseBoolean is true only for "true" ignoring case.
        String tmpSetting = prefs.getString(folder, "0,0");
        Map<String, Boolean> settings = new HashMap<>();
        String[] tmp_settings = tmpSetting.split("\\|");
        for (int i = 0; i < tmp_settings.length; i++) {
            // Every pair must hold a comma; a pair without one throws
            // ArrayIndexOutOfBoundsException. A repeated name keeps the toggle of its last pair.
            settings.put(tmp_settings[i].split(",")[0], Boolean.parseBoolean(tmp_settings[i].split(",")[1]));
        }
        return settings;
    }

    /**
     * Sends the given tid together with the random user id to the content server.
     */
    public void registerEmail(String tmp) {

        // The tid is sent as given, without URL encoding, so it must already be safe to place in a
        // query string.
        String randomUserId = getInstance().getRandomUserId();

        final StringBuilder sb = new StringBuilder();
        sb
                .append(LibConst.getInstance().BASE_URL_CON)
                .append("/getTid?user=")
                .append(randomUserId)
                .append("&apiKey=")
                .append(ctx.getResources().getString(R.string.setting_trm_api_key))
                .append("&tid=")
                .append(tmp);

        String url = sb.toString();

        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i(TAG, "TID UPDATE: " + response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure getTid");
                if (throwable != null) {
                    Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                }
                if (headers != null && headers.length > 0) {
                    Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                }

                // The toast is shown only in debug builds; in release builds a failure is only
                // logged.
                if (lbc.isDEBUG()) {
                    Toast.makeText(ctx, lbc.getApplicationId() + ": REST ERROR! getTid", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void registerGcm() {
    }

    ////////////////////// REMOVE BEACON //////////////////////

    public void removeBeacon() {
        Log.i(TAG, "removeBeacon");
        // Not bounded at zero, so more removals than additions make the count negative.
        currentNumberOfBeacons--;
    }

    public void removeCurrentBar() {
        prefs.edit().remove("currentBar").apply();
    }

    public void removeRegion(Region region) {
        concurrentRegions.remove(region);
        tmp_concurrentRegions.remove(region);
    }

    public void reportNewBeacon(Beacon bp) {
    }

    /**
     * Stores the last known location as "latitude,longitude" under "lastLocation" in the
     * <a>SharedPreferences</a>.
     */
    public void requestLastLocation() {

        // First ensure to have proper permissions
        if (ColorResources.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The location client is created lazily and then shared by requestLastLocation and
        // requestNewLocation.
        if (fusedLocationClient == null) {
            fusedLocationClient = new LocationClientImpl(ctx);
        }
        TaskImpl lastLocationTask = ((LocationClientImpl) fusedLocationClient).getLastLocation();

        // Both the success and the complete listener write the same key, so one successful lookup
        // may store "lastLocation" twice with the same value.
        lastLocationTask.addOnSuccessListener(TaskRunners.MAIN_THREAD, new ResultCallback2<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    final String locString = location.getLatitude() + "," + location.getLongitude();
                    // commit writes synchronously on the main thread, so the value is on disk
                    // before the next read of the prefs.
                    getPrefs().edit().putString("lastLocation", locString).commit();
                    Log.i(TAG, "onLocationResult: store last location " + locString);
                }
            }
        });

        lastLocationTask.addOnCompleteListener(new OnCompleteCallback<Location>() {
            @Override
            public void onComplete(ResultTask<Location> task) {
                // getResult can throw when the task failed; the exception is swallowed and the
                // stored location stays unchanged.
                try {
                    if (task != null && task.getResult() != null) {
                        final String locString = task.getResult().getLatitude() + "," + task.getResult().getLongitude();
                        getPrefs().edit().putString("lastLocation", locString).commit();
                        Log.i(TAG, "onComplete: store last location " + locString);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Requests location updates on the main looper and stores each fused or gps location
     * as "latitude,longitude" under "lastLocation" in the prefs.
     */
    public void requestNewLocation() {

        // First ensure to have proper permissions
        if (ColorResources.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "requestNewLocation: no location permission");
            return;
        }

        if (fusedLocationClient == null) {
            fusedLocationClient = new LocationClientImpl(ctx);
        }

        LocationCallback mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Only fused or gps fixes are stored; other providers are skipped. With several
                // fixes in one result the last accepted one wins.
                for (Location location : (List<Location>) locationResult.b) {
                    if (location.getProvider().equals("fused") || (location.getProvider().equals("gps"))) {
                        final String locString = location.getLatitude() + "," + location.getLongitude();
                        getPrefs().edit().putString("lastLocation", locString).commit();
                    }
                }
            }
        };

        ((LocationClientImpl) fusedLocationClient).requestLocationUpdates(createLocationRequest(), mLocationCallback, Looper.getMainLooper());
    }

    ////////////////////// LOYALTY //////////////////////

    /**
     * Posts the loyalty event queue, with the given event added, to the server.
     * A null event posts the current queue as it is.
     */
    public void sendLeEvent(LoyaltyEvent e) {
        // With the loyalty switch off nothing is sent and the queue is left as it is.
        if (!ctx.getResources().getBoolean(R.bool.setting_trm_loyalty_switch)) {
            return;
        }
        String tmp;
        if (e == null) {
            JsonConverterBuilder builder = new JsonConverterBuilder();
            // Event dates are serialized with millisecond precision, e.g. "2020-01-31
            // 13:05:09.250".
            builder.dateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
            tmp = builder.build().toJson(getLoyaltyEventQueue());
        } else {
            JsonConverterBuilder builder = new JsonConverterBuilder();
            builder.dateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
            // The event is added to the queue before sending, so it stays queued if the post fails
            // and goes out with the next call.
            tmp = builder.build().toJson(addToLoyaltyEventQueue(e));
        }
        Log.i(TAG, "POST REST:  " + tmp);
        StringEntity se = null;
        try {
            se = new StringEntity(tmp);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        AsyncHttp.postSpecialJson(ctx, LibConst.getInstance().BASE_URL_CON + "/setLoyaltyEvents?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key), se, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.i(TAG, "setLoyaltyEvent.onSuccess");
                // The queue is cleared only on a successful response, whether the body is an
                // object or an array; any failure keeps it for a retry.
                clearLoyaltEventQueue();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "setLoyaltyEvent.onSuccess");
                clearLoyaltEventQueue();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.i(TAG, "onFailure");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.i(TAG, "onFailure");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // throwable is dereferenced without a null check in this handler.
                Log.e(TAG, "onFailure: " + throwable.getMessage());
            }
        });
    }

    ////////////////////// SETTER //////////////////////


    public void setAccounts(List<LoyaltyAccount> loyaltyAccountList) {
        this.lal = loyaltyAccountList;
        prefs.edit().putString("loyalty_accounts", getGson().toJson(loyaltyAccountList)).apply();
    }

    public void setBm(BeaconManager bm) {
        this.bm = bm;
    }

    public Utils setBp(SharedPreferences bp) {
        this.bp = bp;
        // Returns the singleton, not necessarily this instance, so chained calls act on the shared
        // instance.
        return u;
    }

    public void setCampaign(Campaign campaign) {

        this.c = campaign;
    }

    public void setCampaignActivity(CampaignsActivity campaignsActivity) {
        this.ca = campaignsActivity;
    }

    public void setCampaignGridActivity(CampaignsGridActivity campaignsGridActivity) {
        this.cga = campaignsGridActivity;
    }

    public void setCampaigns(String content) {
        Log.i(TAG, "Utils.setCampaigns setCampaigns");
        if (content != null && !content.isEmpty()) {

            List<Campaign> campaignList = new ArrayList<>();
            List<Campaign> campaigns = (List<Campaign>) getGson().fromJson(content, new TypeToken<List<Campaign>>() {
            }.getType());
            boolean isDebug = ctx.getResources().getBoolean(R.bool.setting_trm_is_test_app);
            for (Campaign tmpCamp : campaigns) {

                // A campaign with a null test flag is always dropped. Test campaigns pass only in
                // a test app; non-test campaigns always pass.
                if (null != tmpCamp.getTestCampaign() && isDebug && tmpCamp.getTestCampaign() || (null != tmpCamp.getTestCampaign() && !tmpCamp.getTestCampaign())) {
                    campaignList.add(tmpCamp);
                }
            }

            String tmp_content = u.getGson().toJson(campaignList);
            Log.i(TAG, "CONTENT RESULT1: " + tmp_content);
            getPrefs().edit().putString("campaigns", tmp_content).apply();

            List<Campaign> prefList = u.getStoredCampaigns();

            List<Campaign> toRemove = new ArrayList<>();

            for (Campaign tmpCampaign : campaignList) {
                for (Campaign pl : prefList) {
                    // Ids are compared with ==, which compares references if getId returns a boxed
                    // Integer.
                    if (tmpCampaign.getId() == pl.getId()) {
                        toRemove.add(pl);
                    }
                }
            }

            // Incoming campaigns replace stored ones with the same id, so the merged list keeps
            // older campaigns that did not come in again.
            prefList.removeAll(toRemove); // remove all stored campaigns that came in again
            prefList.addAll(campaignList); // now add the list of received campaigns
            List<Infotainment> prefIntList = new ArrayList<>();
            u.getStoredInfotainments();
            // Infotainments are rebuilt from the merged campaign list; setInfotainments then keeps
            // only the first per group.
            for (Campaign campaign : prefList) {
                if (campaign.getCampaignContent() != null && campaign.getCampaignContent().size() > 0) {
                    for (Infotainment infotainment : campaign.getCampaignContent()) {
                        prefIntList.add(infotainment);
                    }
                }
            }
            setCampaigns(prefList);
            setInfotainments(prefIntList);
            Log.i(TAG, "getContent end");
        }

    }

    /**
     * Stores the permission and replaces the permission with the same id in the permission list.
     */
    public void setCapPermission(CarParkPermission cap) {
        this.cap = cap;

        List<CarParkPermission> prefList = new ArrayList<>();
        // capp must already be set by setCapPermissions, or this throws NullPointerException. The
        // updated list is kept in memory only, not written to the prefs.
        for (CarParkPermission pl : capp) {
            if (pl.getId() == cap.getId()) {
                prefList.add(cap);
            } else {
                prefList.add(pl);
            }
        }
        // capp is refilled in place, so other holders of the same list see the replacement.
        capp.clear();
        capp.addAll(prefList);
    }

    public void setCapPermissions(List<CarParkPermission> permissions) {
        capp = permissions;
        prefs.edit().putString("carparkPermissions", getGson().toJson(capp)).apply();
    }

    public void setCarParks(List<CarPark> carParks) {
        capl = carParks;
        prefs.edit().putString("carparks", getGson().toJson(capl)).apply();
    }

    public void setCategoryFilter(Map<Integer, Boolean> cf) {
        this.categoryFilter = cf;
    }

    public void setConcurrentBeacons(Collection<Beacon> cb) {

        //////////////////// check removality every 5 sec.

        if (concurrentBeaconUpdate < new Date().getTime()) {
            concurrentBeacons_old = new ArrayList<Beacon>(concurrentBeacons_new);
            concurrentBeacons_new = new ArrayList<Beacon>(cb);
            concurrentBeaconUpdate = new Date().getTime() + 5000;
        } else {
            concurrentBeacons_new.addAll(cb);
            updateCampaignsList();
        }

        // Beacons seen in both windows appear twice in the combined list, as no duplicates are
        // removed.
        concurrentBeacons.clear();
        concurrentBeacons.addAll(concurrentBeacons_new);
        concurrentBeacons.addAll(concurrentBeacons_old);

        // for debug
        Log.i(TAG, "setConcurrentBeacons: " + Arrays.toString(getConcurrentBeaconsString().toArray()));
    }

    public void setConcurrentRegionCount2(int amount, Region reg) {

        Log.i(TAG, "set currentAmountOfBeacons: " + amount + ", " + reg.getUniqueId());
        // Region counts accumulate over an interval of regCounterResetInterval ms, 5000 by
        // default; only when a new interval starts does the previous total become visible in
        // currentAmountOfBeaconsInRange.
        if (regAccumIntervalDue < new Date().getTime()) { // a new accum intervall is started
            currentAmountOfBeaconsInRange = tmp_currentAmountOfBeaconsInRange; // transfer it into the public value
            concurrentRegions.clear();
            concurrentRegions.addAll(tmp_concurrentRegions);
            tmp_currentAmountOfBeaconsInRange = 0; // reset
            regAccumIntervalDue = Calendar.getInstance().getTimeInMillis() + regCounterResetInterval;

            // to reset it
            this.tmp_concurrentRegions.clear();

            if (!this.tmp_concurrentRegions.contains(reg)) {
                this.tmp_currentAmountOfBeaconsInRange += amount;
                if (amount > 0) {
                    this.tmp_concurrentRegions.add(reg);
                }
            }
        } else { // we are still in the previous intervall
            // Each region counts once per interval. A zero or negative amount is added but the
            // region is not recorded, so later reports from it still count.
            if (!this.tmp_concurrentRegions.contains(reg)) {
                this.tmp_currentAmountOfBeaconsInRange += amount;
                if (amount > 0) {
                    this.tmp_concurrentRegions.add(reg);
                }
            }
        }
        Log.i(TAG, "set currentAmountOfBeacons: " + amount + ", " + reg.getUniqueId() + ", res: " + currentAmountOfBeaconsInRange);
    }

    public void setCurrentDepBar(BeaconActivityResult bar) {

        if (bar == null) {
            // commit is used on clearing so the removal is on disk at once; setting uses apply.
            prefs.edit().remove("currentDepBar").commit();
            currentDepBar = null;
            return;
        }

        currentDepBar = bar;
        prefs.edit().putString("currentDepBar", u.getGson().toJson(bar)).apply();
    }

    public void setCurrentGateway(CarParkGateway currentGateway) {
        this.gw = currentGateway;
    }

    public void setCurrentGuideBar(BeaconActivityResult bar) {
        if (bar == null) {
            prefs.edit().remove("currentGuideBar").commit();
            currentGuideBar = null;
            return;
        }

        currentGuideBar = bar;
        prefs.edit().putString("currentGuideBar", u.getGson().toJson(bar)).commit();
    }

    public void setCurrentPermission(CarParkPermission cap) {
        this.cpp = cap;
    }

    /**
     * Set the external departure location from a location string. An empty or missing string
     * clears it.
     */
    public void setDepartureLocation(String locationString) {
        // could possibly be empty
        if (locationString == null || locationString.equals("")) {
            departureLocation = null;
            return;
        }
        // else create the location object
        departureLocation = locFromString(locationString);
    }

    /**
     * Set the destination location from a location string. An empty or missing string clears it.
     */
    public void setDestinationLocation(String js) {
        // could possibly be empty
        if (js == null || js.equals("")) {
            destinationLocation = null;
            return;
        }
        // else create the location object
        destinationLocation = locFromString(js);
    }

    public void setDishes(List<Dish> dishes) {
        this.dl = dishes;
    }

    public void setFeatureInstances(String jsonString) {
        try {
            setFeatureInstances(new JSONArray(jsonString));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void setFeatures(String jsonString) {
        try {
            setFeatures(new JSONArray(jsonString));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void setFnbFilter(int id, boolean isNew) {


    }

    public void setHabitConfigs(List<HabitConfig> hc) {

        if (hc != null) {
            Log.i(TAG, "HABIT_CONFIG RESULT: " + hc);
            // A null list is not written, so the prefs keep the last non-null configs while the
            // field becomes null.
            u.getPrefs().edit().putString("habitConfig", getGson().toJson(hc)).apply();
        }
        habitConfig = hc;
    }

    /**
     * This setter method is used to directly store the pref.
     */
    public void setHomeLocation(String coordinateString) {
        prefs.edit().putString("takemethere-HOME", coordinateString).apply();
    }

    public void setInfotainment(Infotainment infotainment) {
        this.infotainment = infotainment;
    }

    public void setInfotainments(List<Infotainment> infotainmentList) {

        List<Infotainment> intList = new ArrayList<>();
        List<Integer> groupIds = new ArrayList<>();
        // Only the first infotainment of each group reference is kept, in list order; e.g. groups
        // 3, 3, 5 keep the first 3 and the 5.
        for (Infotainment infotainment : infotainmentList) {
            if (!groupIds.contains(infotainment.getGroupRef())) {
                groupIds.add(infotainment.getGroupRef());
                intList.add(infotainment);
            }
        }
        this.il = intList;
        prefs.edit().putString("infotainments", u.getGson().toJson(intList)).apply();
    }

    public void setInvitation(Invitation i) {
        this.in = i;
    }

    public void setInvitations(List<Invitation> invitations) {
        this.inl = invitations;
    }

    /**
     * Set the journey departure location from a location string. An empty or missing string
     * clears it.
     */
    public void setJourneyDepartureLocation(String locationString) {
        // could possibly be empty
        if (locationString == null || locationString.equals("")) {
            journeyDepartureLocation = null;
            return;
        }
        // else create the location object
        journeyDepartureLocation = locFromString(locationString);
    }

    public void setLoyalty(LoyaltyCampaignInfo loyaltyCampaignInfo) {
        this.loyalty = loyaltyCampaignInfo;
    }

    public void setLoyaltyCampaignInfo(List<LoyaltyCampaignInfo> lcil) {
        this.lcil = lcil;
        prefs.edit().putString("loyaltyCampaignInfo", getGson().toJson(lcil)).apply();
    }


    public void setLoyaltyVoucherType(List<LoyaltyVoucherType> data) {

        lvtl = data;
        this.getPrefs().edit().putString("loyalty_voucher_type", getGson().toJson(lvtl)).commit();
    }

    public void setLoyaltyVouchers(List<LoyaltyVoucher> data) {
        lvl = data;
        this.getPrefs().edit().putString("loyalty_voucher", getGson().toJson(lvl)).commit();
    }

    /**
     * The filters are stored under "myFilters" and kept as a set split at "|".
     */
    public void setMyFilters(String filters) {

        // A null string is not stored, but the split below then throws NullPointerException.
        if (filters != null) {
            Log.i(TAG, "MY_FILTERS_CAT RESULT: " + filters);
            u.getPrefs().edit().putString("myFilters", filters).apply();
        }
        // An empty string gives a set holding one empty string, not an empty set.
        myFilters = new HashSet<>(Arrays.asList(filters.split("\\|")));
    }

}
