package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.google.android.gms.location.LocationRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyAccount;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaign;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.trm.data.json.BeaconActivity;
import com.siemens.sdk.flow.trm.data.json.Feature;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.RatingEvent;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkPermission;
import com.siemens.sdk.flow.trm.data.json.fnb.Dish;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import ellazo.DateGsonBuilder;
import ellazo.Dispatcher;
import ellazo.JsonConverter;
import ellazo.LogHelper;
import ellazo.TypeCapture;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.altbeacon.beacon.BeaconManager;
import org.json.JSONArray;
import org.json.JSONObject;

public class Utils implements Dispatcher.Listener, Dispatcher.Callback {
    // <editor-fold desc="Singelton">
    private static final String TAG;
    private static Utils u;
    Context ctx;

    // </editor-fold>

    Activity app;
    List<RatingEvent> rel = new ArrayList<>();
    List<FeedbackEvent> fel = null;

    /**
     * buffered beacon activities
     */
    List<BeaconActivity> bal_buffer = null;


    Campaign c;
    Store s;

    List<Banner> banners = new ArrayList<>();
    List<Feature> fl = null;
    List<FeatureInstance> fi = null;

    List<CarParkPermission> capp;
    CarParkPermission cap;

    List<LoyaltyAccount> lal;
    List<LoyaltyEvent> lel = new ArrayList<>();

    SharedPreferences prefs;
    SharedPreferences bp;

    long perfStart = 0;
    String perfLog = "";

    BeaconManager bm;
    int currentNumberOfBeacons = 0;

    /**
     * Posts one feedback event unless the stored feedback list already has one for the same
     * infotainment. The silent flag is not read.
     */
    public void addFeedbackEvent(final FeedbackEvent addableFe, boolean silent) {
        boolean errorFlag = false;
        for (FeedbackEvent currentFe : getFeedbackList()) {
            // References are compared with ==, so an event counts as a duplicate only when both
            // return the same object or the same primitive value. Equal boxed values that are
            // separate objects are not caught.
            if (currentFe.getInfotainmentRef() == addableFe.getInfotainmentRef())
                errorFlag = true;
        }
        if(!errorFlag) {
            String rawVal = getGson().toJson(addableFe);
            LogHelper.log("POST REST (Feedback):  ", rawVal, TAG);
            StringEntity entity = null;
            try {
                // If encoding fails, entity stays null and the request is still sent.
                entity = new StringEntity(rawVal);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            AsyncHttp.postSpecialJson(ctx, LibConst.getInstance().BASE_URL_CON + "/setFeedbackEvent?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key) + "&user=" + getRandomUserId(), entity, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    Log.i(TAG, "addFeedbackEvent.onSuccess");
                    // fel is assumed to be non-null here; this class never assigns it. The event
                    // is added locally only after the server accepts it, so a failed post leaves
                    // it eligible to be sent again.
                    fel.add(addableFe);
                    updateMyFilters();
                    Log.i(TAG, "POST REST RESULT:  " + response.toString());

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {

                    Log.e(TAG, "onFailure: " + e.getMessage());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.i(TAG, "onFailure");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                    Log.i(TAG, "addFeedbackEvent.onSuccess");
                    fel.add(addableFe);
                    updateMyFilters();
                    Log.i(TAG, "POST REST RESULT:  " + res.toString());

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.i(TAG, "onFailure");
                }
            });
        }
    }

    /**
     * Posts the whole list in one request with no duplicate check. On success every event is
     * appended to fel, so events that were already stored appear twice. The silent flag and
     * currentFes are not read.
     */
    public void addFeedbackEvents(final List<FeedbackEvent> fe, boolean silent) {
        List<FeedbackEvent> currentFes = getFeedbackList();


        String rawVal = getGson().toJson(fe);
        LogHelper.log("POST REST (Feedback):  ", rawVal, TAG);
        StringEntity entity = null;
        try {
            entity = new StringEntity(rawVal);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AsyncHttp.postSpecialJson(ctx, LibConst.getInstance().BASE_URL_CON + "/setFeedbackEvents?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key) + "&user=" + getRandomUserId(), entity, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "addFeedbackEvent.onSuccess");
                // Both success overloads do the same work, because the response may be parsed as
                // either an array or an object.
                fel.addAll(fe);
                updateMyFilters();
                Log.i(TAG, "POST REST RESULT:  " + response.toString());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {

                Log.e(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.i(TAG, "onFailure");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                Log.i(TAG, "addFeedbackEvent.onSuccess");
                fel.addAll(fe);
                updateMyFilters();
                Log.i(TAG, "POST REST RESULT:  " + res.toString());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.i(TAG, "onFailure");
            }
        });
    }

    public void addPerf(String msg) {
        perfLog += "|" + msg + ": " + (new Date().getTime() - perfStart);
    }

    public void addRatingEvent(final RatingEvent addableRe) {

        boolean errorFlag = false;
        // Duplicates are checked only against ratings accepted in this process, since rel starts
        // empty and is filled only on success.
        for (RatingEvent currentRe : rel) {
            if (currentRe.getInfotainmentRef() == addableRe.getInfotainmentRef())
                errorFlag = true;
        }
        if (!errorFlag) {

            // Ratings use their own converter so that dates are sent as UTC-style ISO timestamps
            // with milliseconds, for example 2020-01-31T12:00:00.000Z. The 'Z' is a literal, so no
            // time-zone conversion is applied.
            DateGsonBuilder dn = new DateGsonBuilder();
            dn.datePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            JsonConverter localGson = dn.build();
            String rawVal = localGson.toJson(addableRe);
            LogHelper.log("POST REST:  ", rawVal, TAG);
            StringEntity entity = null;
            try {
                entity = new StringEntity(rawVal);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Unlike feedback, the rating URL carries no user parameter.
            AsyncHttp.postSpecialJson(ctx, LibConst.getInstance().BASE_URL_CON + "/setRatingEvent?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key), entity, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                    Log.i(TAG, "addRatingEvent.onSuccess");
                    rel.add(addableRe);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {

                    Log.e(TAG, "onFailure: " + e.getMessage());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.i(TAG, "onFailure");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.i(TAG, "onFailure");
                }
            });
        }
    }

    /**
     * Returns "[]" when the asset cannot be opened, so callers that parse the result as a JSON
     * list get an empty list instead of an exception.
     */
    public String assetToString(String filename) {
        LogHelper.log("assetToString: ", filename, TAG);
        InputStream is = null;
        String assetString = "";
        try {
            is = ctx.getAssets().open(filename);
            if (is == null)
                return "[]";
            else {
                assetString = u.getStringFromInputStream(is);
            }
        } catch (IOException e) {
            Log.e(TAG, "assetToString (" + filename + "): ERROR");
            e.printStackTrace();
            return "[]";
        }
        Log.i(TAG, "assetToString (" + filename + "): " + assetString);

        return assetString;
    }

    public void clearLoyaltEventQueue() {
        lel = new ArrayList<>();
        // commit() writes synchronously, so the cleared queue is on disk before this method
        // returns.
        prefs.edit().remove("loyaltyEventQueue").commit();
    }

    public void clearSpFileds() {
        // Cached station and ticker data is cleared only when no region is still counted as
        // entered. A count of zero or below means the user has left every region.
        if (getConcurrentRegionCount() <= 0) {
            Log.i(TAG, "CLEAR ALLLL!!!");
            prefs.edit().remove("tt_list").apply();
            prefs.edit().remove("tt_stationName").apply();
            prefs.edit().remove("currentBar").apply();
            u.setCurrentDepBar(null);
            u.setCurrentGuideBar(null);
            prefs.edit().remove("ticker").apply();
            prefs.edit().remove("ticker_html").apply();
            prefs.edit().remove("ticker_html_wear").apply();
            prefs.edit().remove("numberOfFreeBikes").apply();
            prefs.edit().remove("numberOfFreeCars").apply();

        }
    }

    public AlertDialog createDialog(String title, Spanned message, Context ctx) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        return alertDialog.create();
    }

    public LocationRequest createLocationRequest() {
        LocationRequest req = LocationRequest.create();
        // Fields are set directly on the LocationRequest; the letters are used as they stand. The
        // interval passed to u() is 3000 ms and f holds 1000 ms, so updates can arrive up to three
        // times as often as the requested interval when another client asks for them.
        req.i = 1;
        req.u(3000L);
        req.f = 1000L;
        req.b = 100;

        return req;
    }

    /**
     * The picker allows 0 to 10. The chosen value reaches the callback under "numberOfTickets"
     * before the dialog closes.
     */
    public AlertDialog createNumberPickerDialog(String title, Spanned message, final Context ctx, final Handler.Callback callback) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        final NumberPicker np = new NumberPicker(ctx);
        np.setMaxValue(10);
        np.setMinValue(0);
        np.setWrapSelectorWheel(false);


        alertDialog.setView(np);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message msg = new Message();
                msg.getData().putInt("numberOfTickets", np.getValue());
                callback.handleMessage(msg);
                dialog.cancel();
            }
        });
        return alertDialog.create();
    }

    public int currentNumberOfBeacons() {
        return currentNumberOfBeacons;
    }

    public void doRestart(Context c, long s2w, Class classId, int opCode) {
        try {
            String error = "";
            Log.i(TAG, "doRestart runs");
            //check if the context is given
            if (c != null) {
                PackageManager pm = c.getPackageManager();
                //check if we got the PackageManager
                if (pm != null) {
                    //create the intent for the given activity class
                    Intent mStartActivity = new Intent(c, classId);
                    mStartActivity.putExtra("requestCode", opCode);
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    //schedule the activity after the given delay, then kill the application
                    PendingIntent mPendingIntent = PendingIntent.getActivity(c, opCode, mStartActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
                    // AlarmManager.RTC uses wall-clock time and does not wake the device, so the
                    // restart fires at now + s2w only once the device is awake. For example, s2w =
                    // 2000 starts the activity about two seconds after exit.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + s2w, mPendingIntent);
                    // The process is killed right after the alarm is set. Any SharedPreferences
                    // change made with apply() that has not reached disk yet may be lost here.
                    System.exit(0);

                    return;
                } else {
                    error = "Was not able to restart application, PM null";
                }
            } else {
                error = "Was not able to restart application, Context null";
            }
            Log.e(TAG, error);

        } catch (Exception ex) {
            Log.e(TAG, "Was not able to restart application");
        }
    }

    /**
     * The parameter is a dp value despite its name. For example, 10 on a display with density 2.0
     * gives 20.0 pixels.
     */
    public float dpToPix(int px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, ctx.getResources().getDisplayMetrics());
    }


    /**
     * Returns true if any instance with this code has status 1. Unknown codes return false.
     */
    public boolean featureActive(int fid) {
        List<FeatureInstance> featureInstances = getAllFeatureInstances();
        for (FeatureInstance fi : featureInstances) {
            if (fi.getFeatureCode() == fid) {
                if (fi.getFeatureStatus() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    String lastMenuDate = "";

    public void fillMenuList(int storeId, Date date) {
        // A store id of 0 means there is no store, so nothing is stored or requested.
        if (storeId == 0)
            return;

        prefs.edit().putInt("last_menu", storeId).apply();
        DateFormat dfRest = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dfOut = new SimpleDateFormat("EEEE, dd. MMM.");
        String formattedDate = dfRest.format(date);
        // Only one request is made per calendar day across all stores. A different store on the
        // same date is skipped even though last_menu has already been updated.
        if (formattedDate.equals(lastMenuDate)) {
            return;        // prevent spamming the request

        }
        lastMenuDate = formattedDate;

        String url = LibConst.getInstance().BASE_URL_FNB + "/getDishList?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key) + "&storeId=" + storeId + "&date=" + formattedDate + "&lang=" + u.getLanguage();


        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                List<Dish> dishList = new ArrayList<>();
                Log.i(TAG, "res: " + response.toString());
                Log.i(TAG, "res length2: " + response.length());
                Log.i(TAG, "res length: " + response.length());
                dishList = (List<Dish>) getGson().fromJson(response.toString(), new TypeCapture<List<Dish>>() {
                }.getType());
                u.setDishes(dishList);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable arg0) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
    }

    /**
     * An empty cached list is treated like a missing one and is re-read from preferences on every
     * call.
     */
    public List<LoyaltyAccount> getAccounts() {
        if (lal == null || lal.size() < 1)
            lal = (List<LoyaltyAccount>) getGson().fromJson(prefs.getString("loyalty_accounts", "[]"), new TypeCapture<List<LoyaltyAccount>>() {
            }.getType());
        return lal;
    }

    public List<InfotainmentType> getActiveInfotainmentTypes() {
        return getActiveInfotainmentTypes("");
    }

    public List<LoyaltyCampaignInfo> getActiveLoyaltyCampaignInfo() {
        List<LoyaltyCampaignInfo> loyaltyCampaignInfos = getLoyaltyCampaignInfo();
        List<LoyaltyCampaignInfo> activeList = new ArrayList<>();

        for (LoyaltyCampaignInfo loyaltyCampaignInfo : loyaltyCampaignInfos) {

            // campaign active and also for active users
            if (loyaltyCampaignInfo.getLoyaltyCampaignRef().getStatus() > 0 && loyaltyCampaignInfo.getStatus() > 0) {

                LoyaltyCampaign lc = loyaltyCampaignInfo.getLoyaltyCampaignRef();

                boolean active = true;
                // only campaigns of type 3 depend on the user's current tier
                if (lc.getCampaignType() == 3) {

                        // no level, so no campaign for active users
                    if (lc.getLoyaltyRewardType().getRewardCurrentTierType() == null) {
                        active = false;
                    } else {
                            // levels not the same, so no campaign for active user
                        if (loyaltyCampaignInfo.getLoyaltyTierId() != lc.getLoyaltyRewardType().getRewardCurrentTierType().intValue())
                            active = false;
                    }
                }
                if (active)
                    activeList.add(loyaltyCampaignInfo);
            }
        }

        return activeList;
    }

    /**
     * Prefers the activity set most recently and falls back to app.
     */
    public Activity getActivity() {
        if (currentActivity == null)
            return app;
        else
            return currentActivity;
    }

    Activity currentActivity;

    public List<FeatureInstance> getAllFeatureInstances() {
        Log.i(TAG, "getAllFeatureInstances");
        // Stored preferences override the bundled fei.json. The asset is read even when
        // preferences hold a value, because it is evaluated as the default argument.
        if (fi == null || fi.size() < 1)
            fi = (List<FeatureInstance>) getGson().fromJson(prefs.getString("feature_instances",assetToString("fei.json")), new TypeCapture<List<FeatureInstance>>() {
            }.getType());
        Log.i(TAG, "getAllFeatureInstances: "+fi.size());
        return fi;
    }

    public Set<String> getAllFeatureLanguages() {
        Set<String> langs = new HashSet<>();
        for (Feature f : getAllFeatures()) {
            langs.add(f.getLanguage());
        }
        return langs;
    }

    public List<Feature> getAllFeatures() {
        Log.i(TAG, "getAllFeatures");
        if (fl == null || fl.size() < 1)
            fl = (List<Feature>) getGson().fromJson(prefs.getString("features",assetToString("fea.json")), new TypeCapture<List<Feature>>() {
            }.getType());
        Log.i(TAG, "getAllFeatures: "+fl.size());

        return fl;
    }

    public List<Infotainment> getAllInfotainments() {
        return getStoredInfotainments();
    }

    public List<BeaconActivity> getBaBuffer() {
        // Read from preferences once. After that the same list object is returned, even when it is
        // empty.
        if (bal_buffer == null) {
            bal_buffer = (List<BeaconActivity>) u.getGson().fromJson(prefs.getString("ba_buffer", "[]"), new TypeCapture<List<BeaconActivity>>() {
            }.getType());
        }
        return bal_buffer;
    }

    public Banner getBannerById(int id) {
        List<Banner> banners = getBanners();
        for (Banner banner : banners) {
            // equals(int) boxes id into an Integer, so this matches only when getId() returns an
            // Integer with the same value.
            if (banner.getId().equals(id))
                return banner;
        }
        return null;
    }

    public List<Banner> getBanners() {

        if (banners == null || banners.size() < 1)
            banners = (List<Banner>) u.getGson().fromJson(prefs.getString("banners", "[]"), new TypeCapture<List<Banner>>() {
            }.getType());
        return banners;
    }

    public List<Banner> getBannersByScreen(String screen) {
        List<Banner> allBanners = getBanners();
        List<Banner> filteredBanners = new ArrayList<>();
        for (Banner banner : allBanners) {
            // The screen field is a "|"-separated list. For example, "home|map" matches "map".
            // Banners whose status is 3 are left out.
            if (Arrays.asList(banner.getScreen().split("\\|")).contains(screen))

                if (getStatus(banner.getId()) != 3)
                    filteredBanners.add(banner);
        }

        return filteredBanners;
    }

    public BeaconManager getBm() {
        if (bm == null) {

            bm = BeaconManager.getInstanceForApplication(ctx);
        }

        return bm;
    }

    public SharedPreferences getBp() {
        Log.i(TAG, "bp = null: " + (bp == null));
        return bp;
    }

    public String getBtMac() {
        String btmac = "";
        // The MAC is looked up once and cached. When there is no adapter, nothing is cached and ""
        // is returned, so the lookup runs again on the next call.
        if (prefs.getString("btmac", "").equals("")) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                btmac = "";
            } else {
                btmac = bluetoothAdapter.getAddress();
                prefs.edit().putString("btmac", btmac).apply();
            }
        }
        return prefs.getString("btmac", "");
    }

    public Campaign getCampaign() {
        return c;
    }

    public List<Campaign> getCampaignByBeacon(String beaconId) {
        // Only campaigns that pass the time filter are considered.
        List<Campaign> campaigns = getTimeFilteredCampaignList(getStoredCampaigns());
        List<Campaign> foundedCampaigns = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            String beaconRef = campaign.getBeaconRef();
            if (beaconRef == null)
                continue;
            // The beacon reference is "|"-separated. A campaign is added once for each matching
            // entry, so a repeated id adds it more than once.
            String[] beaconFilter = campaign.getBeaconRef().split("\\|");
            for (String bf : beaconFilter) {
                if (bf.equals(beaconId))
                    foundedCampaigns.add(campaign);
            }
        }
        return foundedCampaigns;
    }

    public CarParkPermission getCapPermission() {
        return cap;
    }

    public List<CarParkPermission> getCapPermissions() {
        // Loaded once. After that the cached list is returned even when it is empty.
        if (capp == null) {
            capp = (List<CarParkPermission>) getGson().fromJson(prefs.getString("carparkPermissions", "[]"), new TypeCapture<List<CarParkPermission>>() {
            }.getType());
        }
        return capp;
    }

    public List<CarParkPermission> getCappByInvitationRef(int invitationRef) {
        List<CarParkPermission> capps = getCapPermissions();
        List<CarParkPermission> cappsFiltered = new ArrayList<>();
        for (CarParkPermission capp : capps) {
            if (capp.getInvitationRef() == invitationRef)
                cappsFiltered.add(capp);
        }
        return cappsFiltered;
    }
}
