package com.siemens.sdk.flow.utils;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.trm.data.json.Feature;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.Geofence;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.trm.data.json.campaign.Onboarding;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkPermission;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;

import cz.msebera.android.httpclient.Header;
import ellazo.Connectivity;
import ellazo.LoadTracker;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import ellazo.bf3;
import ellazo.qn0;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.altbeacon.beacon.BeaconManager;
import org.json.JSONArray;

/**
 * Singleton-style utility holding cached campaign, POI, feature and store data; several methods
 * reach it through the static u rather than this, so u must be set before those methods run.
 */
public class Utils implements Connectivity.ConnectionCallback, Connectivity.ConnectionListener {
    private static Utils u;
    private static final String TAG = Utils.class.getSimpleName();
    private Trm.LibBuildConfig lbc;
    SharedPreferences prefs;

    /**
     * A null ctx keeps the previously stored context, but LibConst.createInstance still receives
     * the null argument while LibBuildConfig uses this.ctx. Returns the static u, not this.
     */
    public Utils init(Context ctx){
        if (ctx != null) {
            this.ctx = ctx;
        }
        // Must run before any use of LibConst.getInstance(), for example the store list URL in
        // updateStoreList.
        LibConst.createInstance(ctx);
        // Rebuilt on every init so version and package lookups use the current context.
        lbc = new LibBuildConfig(this.ctx);
        prefs = getPrefs();
        LibBuildConfig().getApplicationId();
        LibBuildConfig().getVersionName();
        LibBuildConfig().getVersionCode();
        LibBuildConfig().getBuildType();
        return u;
    }

    Context ctx;
    Activity app;
    String[] categories;
    Vibrator vibrator;
    Infotainment infotainment = null;
    List<InfotainmentTypeIcon> itil = new ArrayList<InfotainmentTypeIcon>();
    List<Banner> banners = new ArrayList<>();
    public List<String> languages = new ArrayList<>();
    List<TrmPoi> pol;
    List<Onboarding> ol;
    List<TrmProperty> prl;
    List<Geofence> geofences = new ArrayList<>();
    List<InfotainmentType> itl = new ArrayList<>();
    List<Feature> fl = null;
    List<FeatureInstance> fi = null;
    Map<Integer, Boolean> categoryFilter = new HashMap<>();
    List<Integer> fibid = new ArrayList<>();
    List<Integer> loyil = new ArrayList<>();
    Store store;
    List<Campaign> cl = null;
    boolean doInit = true;
    public interface TrmCallback {

        void onCallback(String s);

        void onFail(String s);
    }

    public interface RestCallback {
        void onSuccess();

        void onFailed();
    }


    public class GetGcmId extends AsyncTask<Void, Void, Void> {
        private Exception exception;

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }
    }


    public boolean startApp(String application_package_name, String application_name) {
        if (app == null) {
            return startApp(application_package_name, application_name, null, ctx, null);
        } else {
            return startApp(application_package_name, application_name, null, app, null);
        }
    }

    public boolean startApp(String application_package_name, String application_name, String action) {
        if (app == null) {
            return startApp(application_package_name, application_name, action, ctx, null);
        } else {
            return startApp(application_package_name, application_name, action, app, null);
        }
    }

    public boolean startApp(String application_package_name, String application_name, String action, List<String> extras) {
        if (app == null) {
            return startApp(application_package_name, application_name, action, ctx, extras);
        } else {
            return startApp(application_package_name, application_name, action, app, extras);
        }
    }

    /**
     * Returns true only when a launch intent was found and started. When the package has no
     * launcher intent, a dialog offers the store page and false is returned.
     */
    public boolean startApp(final String application_package_name, final String application_name, String action, final Context context, List<String> extras) {
        PackageManager pm = context.getPackageManager();
        try {
            Intent i = pm.getLaunchIntentForPackage(application_package_name);
            if (i != null) {
                if (extras != null) {
                    Iterator<String> it = extras.iterator();
                    while(it.hasNext()){
                        String kv = it.next();
                        // Each extra must have the form "key;value". An entry without ';' throws
                        // ArrayIndexOutOfBoundsException, and anything after a second ';' is
                        // dropped. For example "mode;fast;x" puts mode=fast.
                        i.putExtra(kv.split(";")[0], kv.split(";")[1]);
                    }
                }
                if (action != null) {
                    i.setAction(action);
                }
                context.startActivity(i);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The message text comes from ctx resources even though the dialog is built on the
                // passed context.
                builder.setMessage(String.format(ctx.getResources().getString(R.string.trans_trm_ext_app_missing_text), application_name))
                        .setTitle(R.string.trans_trm_ext_app_missing_title);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The market: scheme needs a store app. Without one,
                            // ActivityNotFoundException falls through to the https store page.
                            // NEW_TASK lets a non-Activity context start it.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + application_package_name)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (android.content.ActivityNotFoundException ex) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + application_package_name)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog = builder.create();
                // show() can throw when the context is not a live Activity window, such as an
                // application context or a finished activity. The failure is only printed and
                // false is still returned.
                try {
                    alertDialog.show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }

        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Application not found: " + application_package_name);
            return false;
        }

        return true;
    }

    public void startFeatureInstance(FeatureInstance featureInstance, Context context) {
        startFeatureInstance(featureInstance, context, null);
    }

    public void startFeatureInstance(final FeatureInstance featureInstance, final Context context, final Activity activity) {

    }
    /**
     * Creates the build config lazily, or again when reset is true, using the stored ctx.
     */
    public Trm.LibBuildConfig LibBuildConfig(boolean reset){
        if (lbc == null || reset){

            lbc = new LibBuildConfig(this.ctx);
        }
        return lbc;
    }

    /**
     * Builds the list once per group: only the first infotainment seen for each groupRef is kept.
     * Types 5000 and above and infotainment type 2 are skipped. Entries hidden from the list count
     * only when showAll is set. An element type missing from categoryFilter passes; one mapped to
     * false is dropped. As a side effect, fibid is reset to the kept groupRefs.
     */
    public List<Infotainment> getFilteredInfotainmentList(String filterCategory, boolean showAll){

        if(categories == null) {
            fillCategoryMap();
        }

        List<Integer> groupRefList = new ArrayList<>();
        List<Campaign> filteredList = getFilteredCampaignList(filterCategory);
        filteredList = u.getTimeFilteredCampaignList(filteredList);
        List<Infotainment> infotainmentList = new ArrayList<>();
        fibid.clear();
        for(Campaign campaign: filteredList){
            String campaignName = campaign.getTitle();
            campaign.getCampaignContent().isEmpty();
            for(Infotainment infotainment: campaign.getCampaignContent()){
                String infoName = infotainment.getTitle();
                if(infotainment.getElementType() >= 5000 || infotainment.getInfotainmentType() == 2 || groupRefList.contains(infotainment.getGroupRef())) {
                    continue;
                }
                // The groupRef is recorded before the visibility and category checks, so a hidden
                // or filtered first entry also suppresses later entries of the same group.
                groupRefList.add(infotainment.getGroupRef());
                if (!infotainment.isShowInList() && !showAll) continue;
                if (!categoryFilter.containsKey(infotainment.getElementType()) || categoryFilter.get(infotainment.getElementType())){
                    infotainmentList.add(infotainment);
                    fibid.add(infotainment.getGroupRef());
                }
            }
        }
        if (ctx.getResources().getBoolean(R.bool.setting_trm_loyalty_switch)) {
            for (LoyaltyCampaignInfo loyaltyCampaignInfo : getActiveLoyaltyCampaignInfo()) {
                // loyil is never cleared here, so ids keep accumulating across calls.
                loyil.add(loyaltyCampaignInfo.getLoyaltyCampaignRef().getId());
                String loyaltyCampaignName = loyaltyCampaignInfo.getLoyaltyCampaignRef().getName();
            }
        }

        return infotainmentList;
    }

    /**
     * Parses the persisted campaigns only on first use or when doInit is set. A parse failure
     * yields an empty list. The expired campaigns are then dropped through setCampaigns, which
     * also rewrites the stored JSON.
     */
    public List<Campaign> getStoredCampaigns(int p) {
        if (cl == null || doInit) {
            try {
                cl = u.getGson().fromJson(prefs.getString("campaigns", "[]"),
                        new TypeToken<List<Campaign>>() {
                        }.getType());
            } catch (bf3 e) {
                cl = new ArrayList<>();
            }
            doInit = false;
        }

        ArrayList<Campaign> validList = new ArrayList<Campaign>();
        Log.i(TAG, "cl size: " + cl.size());
        // Iterates over a copy because setCampaigns below replaces cl.
        ArrayList<Campaign> campaigns = new ArrayList<Campaign>(cl); // to prevent ConcurrentModificationException
        try {
            for (Campaign campaign : campaigns) {
                Date now = new Date();
                Date date = new Date(campaign.getValidTill());
                // setHours(24) rolls into the next day at 00:59 local time, so a campaign stays
                // valid until almost one hour after its validTill day ends.
                date.setHours(24);
                date.setMinutes(59);
                if (!date.before(now)) {
                    validList.add(campaign);
                }
            }
        }catch (Exception e){
            // On any error while checking dates, the unpruned list is returned and nothing is
            // persisted.
            return cl;
        }

        setCampaigns(validList);
        // Returns cl as rebuilt by setCampaigns, which is the valid list minus test campaigns that
        // do not apply.
        return cl;
    }

    /**
     * A non-null filterCategory forces a fresh parse from prefs. A null or empty filter returns
     * every valid campaign. Otherwise, a campaign matches when it shares at least one
     * comma-separated category; for example, filter "a,b" matches "b,c". Matching is exact, so
     * spaces around commas matter.
     */
    public List<Campaign> getStoredCampaigns(String filterCategory) {
        if (cl == null || doInit || filterCategory != null) {
            try {
                cl = u.getGson().fromJson(prefs.getString("campaigns", "[]"),
                        new TypeToken<List<Campaign>>() {
                        }.getType());
            } catch (bf3 e) {
                cl = new ArrayList<>();
            }
            doInit = false;
        }

        ArrayList<Campaign> validList = new ArrayList<Campaign>();
        Log.i(TAG, "cl size: " + cl.size());
        ArrayList<Campaign> campaigns = new ArrayList<Campaign>(cl); // to prevent ConcurrentModificationException
        try {
            for (Campaign campaign : campaigns) {
                Date now = new Date();
                Date date = new Date(campaign.getValidTill());
                date.setHours(24);
                date.setMinutes(59);
                // A campaign with a null filterCategory throws here, and the catch then returns
                // the unpruned cl.
                List<String> catList = Arrays.asList(campaign.getFilterCategory().split(","));
                if (!date.before(now)) {
                    validList.add(campaign);
                }
            }
        }catch (Exception e){
            return cl;
        }

        setCampaigns(validList);

        if (filterCategory == null || filterCategory.equals("")){
            return cl;
        }
        List<Campaign> filteredList = new ArrayList<>();

        List<String> categoryList = Arrays.asList(filterCategory.split(","));
        for (Campaign campaign: validList) {
            List<String> campaignCategories = Arrays.asList(campaign.getFilterCategory().split(","));
            if (!Collections.disjoint(categoryList, campaignCategories)) { // one category is in the categoryList
                filteredList.add(campaign);
            }
        }

        return filteredList;
    }

    /**
     * Keeps permissions whose end time is strictly after now. A null permissionTill throws
     * NullPointerException.
     */
    public List<CarParkPermission> getTimeFilteredCapPermissions(int p) {

        List<CarParkPermission> timeFilteredList = new ArrayList<>();
        Date now = new Date();
        for (CarParkPermission carParkPermission: getCapPermissions()) {
            Date date = carParkPermission.getPermissionTill();
            if (date.after(now)) {
                timeFilteredList.add(carParkPermission);
            }
        }

        return timeFilteredList;
    }

    public void preloadImages(boolean force) {
        // Skips the work once done or when offline, unless force is set. With force, images are
        // requested even without a connection.
        if (LoadTracker.isDone(1, "preloadImages") || !u.isConnected()) {
            if (!force) {
                Log.i(TAG, "preloadImages already done");
                return;
            }
        }

        for(Infotainment infotainment : u.getStoredInfotainments()){
            Log.i(TAG, "preloadImages infotainment: " + infotainment.getImageRef());
            Glide.with(ctx).load(infotainment.getImageRef()).apply(new RequestOptions()
                    .g(qn0.d)
            ).I();
        }

        for(Store store : u.getStoredStores()){
            Log.i(TAG, "preloadImages stores: " + store.getImageRef());
            Glide.with(ctx).load(store.getImageRef()).apply(new RequestOptions()
                    .g(qn0.d)
            ).I();
            Glide.with(ctx).load(store.getLogoRef()).apply(new RequestOptions()
                    .g(qn0.d)
            ).I();
        }

        for(InfotainmentTypeIcon infotainmentTypeIcon : itil){
            Log.i(TAG, "preloadImages image icons: " + infotainmentTypeIcon.getImageUrl());
            if (infotainmentTypeIcon.getImageUrl() != null) {
                Glide.with(ctx).load(infotainmentTypeIcon.getImageUrl()).apply(new RequestOptions()
                        .g(qn0.d)
                ).I();
            }
        }

        for(InfotainmentType infotainmentType : itl){
            Log.i(TAG, "preloadImages image icons: " + infotainmentType.getImageUrl());
            if (infotainmentType.getImageUrl() != null) {
                Glide.with(ctx).load(infotainmentType.getImageUrl()).apply(new RequestOptions()
                        .g(qn0.d)
                ).I();
            }
        }

        for(FeatureInstance featureInstance : getAllFeatureInstances()){
            Log.i(TAG, "preloadImages features: " + featureInstance.getFeatureImageRef());
            if (featureInstance.getFeatureImageRef() != null && !featureInstance.getFeatureImageRef().equals("")) {
                Glide.with(ctx).load(featureInstance.getFeatureImageRef()).apply(new RequestOptions()
                        .g(qn0.d)
                ).I();
            }
        }

        // Marked done even when individual loads fail, because the loads are only queued.
        LoadTracker.markDone("preloadImages");
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    private void setBanners(JSONArray banners) {
        setBanners(banners.toString());
    }

    /**
     * Campaigns with a null test flag are always dropped. Test campaigns are kept only in a test
     * app, and normal campaigns are always kept. The result replaces cl and is persisted under
     * "campaigns".
     */
    public void setCampaigns(List<Campaign> campaigns) {
        boolean isTestApp = ctx.getResources().getBoolean(R.bool.setting_trm_is_test_app);
        cl = new ArrayList<Campaign>();
        for (Campaign campaign: campaigns) {
            if (campaign.getTestCampaign() == null){
                continue;
            }
            if (isTestApp && campaign.getTestCampaign() || !campaign.getTestCampaign()) {
                cl.add(campaign);
            }
        }
        try {
            prefs.edit().putString("campaigns", u.getGson().toJson(cl)).apply();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    public void setFeatureInstances(JSONArray featureInstances) {
        Log.i(TAG, "setFeatures: " + featureInstances.length());
        List<FeatureInstance> objectList = getGson().fromJson(featureInstances.toString(),
                new TypeToken<List<FeatureInstance>>() {
                }.getType());
        // The raw JSON is persisted only after it parses to a non-null list, so the stored value
        // and the field stay in step.
        if (objectList != null ) {
            prefs.edit().putString("feature_instances", featureInstances.toString()).apply();
            this.fi = objectList;
        }
    }

    public void setFeatures(JSONArray features) {
        Log.i(TAG, "setFeatures: " + features.length());
        List<Feature> objectList = getGson().fromJson(features.toString(),
                new TypeToken<List<Feature>>() {
                }.getType());
        if (objectList != null ) {
            prefs.edit().putString("features", features.toString()).apply();
            this.fl = objectList;
        }
    }

    public void setFilterCategories(List<InfotainmentType> infotainmentTypes) {
        this.itl = infotainmentTypes;
    }

    private void setFilterCategories(JSONArray infotainmentTypes) {
        setFilterCategories(infotainmentTypes.toString());
    }

    public void setFilterCategoryIcons(List<InfotainmentTypeIcon> infotainmentTypeIcons) {
        this.itil = infotainmentTypeIcons;
    }

    private void setFilterCategoryIcons(JSONArray infotainmentTypeIcons) {
        setFilterCategoryIcons(infotainmentTypeIcons.toString());
    }

    /**
     * A null list clears the field but leaves the previously persisted geofences in prefs. The
     * same holds for setOnboarding.
     */
    public void setGeofences(List<Geofence> geofences) {

        if (geofences != null) {
            Log.i(TAG, "GEOFENCE RESULT #: " + geofences.size());
            u.getPrefs().edit().putString("geofences", getGson().toJson(geofences)).apply();
        }
        this.geofences = geofences;
    }

    private void setGeofences(JSONArray geofences) {
        setGeofences(geofences.toString());
    }

    public void setLanguages(List<String> languages){
        this.languages = languages;
    }

    public void setOnboarding(List<Onboarding> onboarding) {

        if (onboarding != null) {
            Log.i(TAG, "ONBOARDING RESULT: " + onboarding);
            u.getPrefs().edit().putString("onboarding", getGson().toJson(onboarding)).apply();
        }
        this.ol = onboarding;
    }

    private void setOnboarding(JSONArray onboarding) {
        setOnboarding(onboarding.toString());
    }

    /**
     * If serialization fails, the field is reset to an empty list while prefs keep their old
     * value. The same pattern is used in setProperties.
     */
    public void setPois(List<TrmPoi> pois) {
        try {
            this.pol = pois;
            prefs.edit().putString("pois", getGson().toJson(pois)).apply();
        } catch (bf3 e) {
            this.pol = new ArrayList<>();
        }
    }

    public void setProperties(List<TrmProperty> properties) {
        try {
            this.prl = properties;
            prefs.edit().putString("properties", getGson().toJson(properties)).apply();
        } catch (bf3 e) {
            this.prl = new ArrayList<>();
        }
    }

    public AlertDialog showDialog(String title, String message, Context context) {
        AlertDialog alertDialog = getDialog(title, message, context);
        alertDialog.show();
        return alertDialog;
    }


    /**
     * Fixed build values; only the version and package id are read at run time from the
     * PackageManager.
     */
    public class LibBuildConfig implements Trm.LibBuildConfig {
        Context ctx;

        public LibBuildConfig(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public boolean isDEBUG() {
            return false;
        }

        @Override
        public String getFLAVOR() {
            return "trm";
        }

        @Override
        public String getBuildType() {
            return "release";
        }

        @Override
        public int getVersionCode() {
            // Falls back to 1, or "1.0" for the name, when the package info cannot be read.
            int v = 1;
            try {
                v = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
            Log.i(TAG, "getVersionCode: " + v);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "getVersionCode: something is wrong with the package info", e);
            }
            return v;
        }

        @Override
        public String getVersionName() {
            String v = "1.0";
            try {
                v = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "getVersionCode: something is wrong with the package info", e);
            }
            return v;
        }

        @Override
        public String getApplicationId() {
            return ctx.getPackageName();
        }

    }

    public void updateStoreList(boolean force) {

        Log.i(TAG, "u.updateStoreList force: " + force);
        // stores_timestamp holds the expiry time, not the fetch time. Until that moment, requests
        // are skipped unless force is set.
        if (prefs.getLong("stores_timestamp", 0) > new Date().getTime() && !force) {
            return;
        }

        // The cache is marked done before the request finishes, so a failed request still counts
        // as loaded.
        LoadTracker.markDone("FNB_CACHE");
        CacheController.getInstance();
        CacheController.updateCacheTimer("FNB_CACHE");
        getInstance().getRandomUserId();
        String lang = getLanguage();
        final String URL = LibConst.getInstance().BASE_URL_FNB + "/getStoreList?" +
                "apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key) +
                "&lang=" + lang;


        AsyncHttp.getSpecialJson(ctx, URL, null, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure updateStoreList");
                if (error != null) {
                    Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + error.getLocalizedMessage() + ", details: " + error.getMessage());
                }

                if (headers != null && headers.length > 0) {
                    Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                }
                if (lbc.isDEBUG()) {
                    Toast.makeText(ctx.getApplicationContext(), lbc.getApplicationId() + ": HTTP ERROR! updateStoreList", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                u.setStores(response.toString());
                // Expiry is set to now plus 86,400,000 ms, which is 24 hours, and only after a
                // successful response.
                prefs.edit().putLong("stores_timestamp", new Date().getTime() + 24 * 60 * 60 * 1000).apply(); // 24 hours
            }
        });
    }

    public void verifyBluetooth(final Context context) {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or with Bluetooth already on, beacon support is checked. With Bluetooth
        // off, it is switched on without asking the user.
        if (mBluetoothAdapter == null || mBluetoothAdapter.isEnabled()) {

            try {
                if (!BeaconManager.getInstanceForApplication(context).checkAvailability() ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.trans_bluetooth_not_enabled);
                    builder.setMessage(R.string.trans_bluetooth_not_enabled_long_message);
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dismissing the dialog ends the Activity and the whole process. This
                            // needs app to be set, otherwise it throws NullPointerException.
                            app.finish();
                            System.exit(0);
                        }

                    });
                    builder.show();
                }
            } catch (RuntimeException e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.trans_ble_not_available);
            builder.setMessage(R.string.trans_ble_not_available_long_message);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    app.finish();
                    System.exit(0);
                }

            });
            builder.show();

            }
        } else {
            mBluetoothAdapter.enable();
        }
    }

    public void vibrate(long interval, int repeats) {
        if(vibrator == null) {
            vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The pattern is: no delay, vibrate for interval ms, then pause 10000 ms. repeats is the
        // index in the pattern to loop from, and -1 plays it once.
        long[] pattern = {0, interval, 10000};
        vibrator.vibrate(pattern, repeats);
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it, because T is inferred
     * as an unchecked type at the call site.
     */
    private static <T extends Throwable> RuntimeException thrownAny(Throwable x) throws T {
        throw (T)x;
    }
}
