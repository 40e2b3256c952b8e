/*
 * Holds one process-wide instance that connects the library to an Android context, loads its
 * content from REST endpoints and opens its screens. The first init call stores the context, sets
 * up Utils, optional ads, Firebase and the EventBus subscription, then loads the content package,
 * stored feedback events and the ticketing login hook, and registers a locale receiver that
 * reloads the package. Each response is parsed with Gson, partly saved to shared preferences and
 * handed to the shared Utils instance, which the other members read from; updateConActivity
 * throttles the sticky list-update event that follows. MessageEvents on the default EventBus
 * choose which data set is fetched again. The nested config classes turn setter values into a
 * FeatureInstance whose code picks the activity that startFeatureInstance launches.
 */
package com.siemens.sdk.flow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.loyalty.domain.LoyaltyRedeemHelper;
import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsActivity;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.poi.presentation.PoiActivity;
import com.siemens.sdk.flow.trm.CampaignBannerHelper;
import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.InboxHelper;
import com.siemens.sdk.flow.trm.LoyaltyHelper;
import com.siemens.sdk.flow.trm.OnboardingHelper;
import com.siemens.sdk.flow.trm.RssActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.Beacon;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Geofence;
import com.siemens.sdk.flow.trm.data.json.campaign.HabitConfig;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.trm.data.json.campaign.Onboarding;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.CacheController;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.Utils;
import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler;

import cz.msebera.android.httpclient.Header;

import ellazo.OnceTracker;
import haf.LogHelper;
import com.google.firebase.FirebaseApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the Trm library: campaigns, Poi, Loyalty, Ticketing, Tracking and related features.
 */
@Keep
public class Trm {
    /**
     * The only key getData answers; any other key returns null.
     */
    public static final String DATA_PROPERTY = "trmProperties";
    public final static boolean SETTING_USE_STATIC_URLS_PKG = true;
    private final static boolean SETTING_USE_STATIC_URLS = false;
    public static final String STACKNAME_TEST = "trm_test";
    public static final String STACKNAME_LOY = "trm_loyalty";
    public static final String STACKNAME_CON = "trm_campaign";
    private static final String TAG = Trm.class.getSimpleName();
    /**
     * Created when the class loads; with the private constructor this is the only instance, and
     * every init overload returns it.
     */
    private static final Trm ourInstance = new Trm();
    /**
     * Built on the first getPackage() call and reused for every later package reload, so all
     * reloads share one success and failure handler.
     */
    private Utils.RestCallback utilsCallback = null;
    /**
     * Guards the one-time loading in init(Context); onAppClosed sets it back to false, so the next
     * init loads everything again.
     */
    boolean alreadyInitialized = false;
    boolean alreadyDataUpdated = false;
    /**
     * Last context given to init; the REST calls, toasts, resource lookups and lazily built
     * helpers all use it, so init must run before them.
     */
    Context ctx;
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    CampaignBannerHelper cbh;
    InboxHelper ibh;
    LoyaltyHelper loh;
    OnboardingHelper obh;
    int appVersionCode = 1;
    /**
     * Cleared and refilled by initMyBeaconMap and keyed by the string Utils derives from each
     * beacon; a later beacon with the same key replaces an earlier one.
     */
    Map<String, Beacon> beaconMap = new HashMap<>();
    /**
     * Set by setBeacons from a server response, or read once from the "beacons" preference by
     * getMyBeaconList while still null.
     */
    List<Beacon> beaconList;
    /**
     * Countdown used by updateConActivity: starts at 99, drops by one per call, goes back to 99
     * after each post and to 9 on a CONTENT_CACHE event.
     */
    int conUpdate = 99;
    Map<String, String> tmm; //take me there input map
    LoyaltyRedeemHelper lrh;
    Utils utils;
    /**
     * Created at most once by setupLangReceiver, whose null check prevents a second registration.
     */
    private BroadcastReceiver mLangReceiver = null;

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private Trm() {

    }

    public static Trm getInstance() {
        return ourInstance;
    }

    /**
     * Built on first use with the context current at that moment; onAppClosed clears it, so the
     * next call builds a new helper with the context then stored.
     */
    public CampaignBannerHelper getCampaignBannerHelper() {
        if (cbh == null) {
            cbh = new CampaignBannerHelper(ctx);
        }
        return cbh;
    }

    /**
     * @Deprecated use {@link #getInboxConfig()} and then {@link InboxConfig#setPosition(String)} and  {@link InboxConfig#setActivityLabel(String)}
     * @see #getInboxConfig()
     * @see Trm.InboxConfig
     */
    @Deprecated
    public CampaignConfig getCampaignConfig() {
        // Each call returns a new config with default values, so settings made on an earlier
        // config are not carried over.
        return new CampaignConfig();
    }

    /**
     * Marks the content cache as freshly fetched, then starts the package and filter requests;
     * results arrive later through their handlers, and an exception while starting them is dropped
     * here.
     */
    public void getBasicContent() {
        try {
            Log.i(TAG, "getBasicContent");
            LibConst.createInstance(ctx);
            OnceTracker.initialise(ctx);
            // The fetch is recorded in OnceTracker and the cache timer restarted for the same key
            // before any request starts.
            OnceTracker.markDone("CONTENT_CACHE");
            CacheController.getInstance();
            CacheController.updateCacheTimer("CONTENT_CACHE");

            Date dStart = new Date();

            //get all only if base data is not loaded already
			if(utils.languages == null || utils.languages.size() == 0) {
                // With no languages known yet, the package is requested twice: the first request's
                // success calls getPackage(), which sends a second request through the shared
                // callback; if the first fails, the banner buffer is released at once.
                getPackage(new Utils.RestCallback() {
                    @Override
                    public void onSuccess() {
                        getPackage();
                    }

                    @Override
                    public void onFailed() {
                        releaseBannerBuffer();
                    }
                });
            } else
                getPackage();
            // The measured time ends as soon as the request is queued, so it does not include the
            // server's response.
            Date dEnd = new Date();
            Log.i(TAG, "getBasicContent: package took " + (dEnd.getTime() - dStart.getTime()) + " ms");

            // Filters are requested alongside the package, and their response also counts toward
            // the updateConActivity countdown.
            getMyFilters2();
        } catch (Exception e) {
        }
    }

    private void getStops() {
    }

    /**
     * Hands the activity on to init(Context) as its context; an exception returns the singleton
     * without further setup.
     */
    public Trm init(Activity ctx) {
        try {
            this.ctx = ctx;
            return init((Context) ctx);
        } catch (Exception e) {
        }
        return ourInstance;
    }

    /**
     * The per-call setup runs on every call, the data loading only once until onAppClosed; any
     * exception is dropped and the singleton is returned all the same.
     */
    public Trm init(Context ctx) {
        try {
            this.ctx = ctx;
            // Utils must be ready before the one-time block, because every REST helper reads its
            // API key, user id and preferences from it.
            utils = Utils.getInstance().init(ctx);

            OnceTracker.initialise(ctx.getApplicationContext());
            // Ads are set up only on the first init and only when the resource flag allows it.
            if (!alreadyInitialized && ctx.getResources().getBoolean(R.bool.setting_trm_use_ad_mob)) {
                MobileAds.initialize(ctx);
            }
            LibConst.createInstance(ctx);

            FirebaseApp.initializeApp(ctx);

            // Repeated init calls would otherwise register the same subscriber twice on the
            // default bus, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            if (!alreadyInitialized) {
                Log.i(TAG, "init subscribe FCM topic: flow_trm_topic");

                // These calls only start asynchronous requests or return early, and the flag is
                // set right after, so a response that later fails does not make the next init run
                // this block again.
                getBasicContent();
                getStops();
                getStoredInteractions();
                handleTicketInit();

                alreadyInitialized = true;

                // onAppClosed does not clear the receiver, so it stays registered across
                // re-initialisations and is not created a second time.
                if (mLangReceiver == null) {
                    mLangReceiver = setupLangReceiver();
                }
            }

            Log.i(TAG, "getInstance FCM TOKEN: " + FirebaseMessaging.getInstance().getToken());

            return ourInstance;
        } catch (Exception e) {
        }
        return ourInstance;
    }

    /**
     * When this object has no utils yet, the Utils singleton is used without calling its init, as
     * several other accessors below also do.
     */
    public TrmExtParams getExtParams() {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        return utils.getExternalSegmentParameter();
    }

    /**
     * Stores an external id for the given id type.
     *
     * @param customIdType type of the external id
     * @param customId     value of the external id
     */
    public void setExternalId(String customIdType, String customId) {
        // Uses utils with no null fallback, so init must have run, and onAppClosed not since. A
        // type "card" is stored under the key "extidtype_card".
        utils.getPrefs().edit().putString("extidtype_" + customIdType, customId).apply();
    }

    public String getExternalId(String customIdType) {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        // Reads the key setExternalId writes; an unknown type yields the empty string.
        return utils.getPrefs().getString("extidtype_" + customIdType, "");
    }

    public InboxHelper getInboxHelper() {
        if (ibh == null) {
            ibh = new InboxHelper();
        }
        return ibh;
    }

    /**
     * Plain holder whose public fields the LibBuildConfig getters return unchanged; callers set
     * the fields directly.
     */
    public static class MyLibBuildConfig implements LibBuildConfig {
        public boolean DEBUG = true;
        public String APPLICATION_ID = "";
        public String BUILD_TYPE = "";
        public String FLAVOR = "";
        public int VERSION_CODE = 1;
        public String VERSION_NAME = "1.0";

        @Override
        public boolean isDEBUG() {
            return DEBUG;
        }

        @Override
        public String getApplicationId() {
            return APPLICATION_ID;
        }

        @Override
        public String getBuildType() {
            return BUILD_TYPE;
        }

        @Override
        public String getFLAVOR() {
            return FLAVOR;
        }

        @Override
        public int getVersionCode() {
            return VERSION_CODE;
        }

        @Override
        public String getVersionName() {
            return VERSION_NAME;
        }
    }

    public LoyaltyConfig getLoyaltyConfig() {
        return new LoyaltyConfig();
    }

    /**
     * Unlike TicketingConfig and RssConfig, keeps one FeatureInstance per config and updates it in
     * place, so an instance returned earlier changes when getFeatureInstance is called again after
     * a setter.
     */
    public class LoyaltyConfig implements FeatureConfig {
        String position = "0-8";
        String activityLabel = "Loyalty";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        FeatureInstance fi = new FeatureInstance();

        {
            // the loyalty feature (code 20) unless a start sets another: the grid's and the list's
            // loyalty button start it as it is
            fi.setFeatureCode(20);
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String label) {
            this.activityLabel = label;
        }

        public void setActivityIsRoot(boolean isRoot) {
            this.activityIsRoot = isRoot;
        }

        public void setActivityPackageName(String pkgName) {
            this.activityPackageName = pkgName;
        }

        /**
         * Each call writes the current position and label into the kept instance and leaves its
         * feature code as it is, 20 unless a caller changed it.
         */
        @Override
        public FeatureInstance getFeatureInstance() {
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            String fc = "";
            fi.setFeatureConfig(fc);
            return fi;
        }
    }

    /**
     * Like the RSS and ticketing getters below, returns a new config with defaults on each call;
     * settings live only on the returned object.
     */
    public InboxConfig getInboxConfig() {
        return new InboxConfig();
    }

    public RssConfig getRssConfig() {
        return new RssConfig();
    }

    public TicketingConfig getTicketingConfig() {
        return new TicketingConfig();
    }

    public OnboardingHelper getOnboardingHelper() {
        if (obh == null) {
            obh = new OnboardingHelper();
        }
        return obh;
    }

    /**
     * Hands the whole parameter object to Utils, where setExternalSegmentParameter edits single
     * named entries.
     */
    public void setTemporaryExternalSegmentParameter(TrmExtParams temporaryExternalSegmentParameter) {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        utils.setTemporaryExternalSegmentParameter(temporaryExternalSegmentParameter);
    }

    /**
     * Stores or removes an external segment parameter.
     *
     * @param parameterName
     * @param parameterValueName value to store, null removes the parameter
     * @param kPersistenceMode
     */
    public void setExternalSegmentParameter(String parameterName, String parameterValueName, Trm.PersistenceMode kPersistenceMode) {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        // A null value clears the name from both modes, in preferences and in the in-memory maps
        // alike; kPersistenceMode is not read on this path.
        if (parameterValueName == null) {
            utils.getPrefs().edit().remove("extseg_t_" + parameterName).apply();
            if (utils.getExternalSegmentParameter().getExternalTemporaryParameters().containsKey(parameterName)) {
                utils.getExternalSegmentParameter().getExternalTemporaryParameters().remove(parameterName);
            }
            utils.getPrefs().edit().remove("extseg_" + parameterName).apply();
            if (utils.getExternalSegmentParameter().getExternalPersistentParameters().containsKey(parameterName)) {
                utils.getExternalSegmentParameter().getExternalPersistentParameters().remove(parameterName);
            }
        } else {
            // With a value, kPersistenceMode must not be null because equals is called on it.
            // Temporary entries go under "extseg_t_" plus the name, persistent ones under
            // "extseg_" plus the name, so a persistent "zone" writes "extseg_zone". Setting one
            // mode leaves any entry of the same name in the other mode in place.
            if (kPersistenceMode.equals(Trm.PersistenceMode.TEMPORARY)) {
                utils.getPrefs().edit().putString("extseg_t_" + parameterName, parameterValueName).apply();
                utils.getExternalSegmentParameter().getExternalTemporaryParameters().put(parameterName, parameterValueName);
            } else if (kPersistenceMode.equals(Trm.PersistenceMode.PERSISTENT)) {
                utils.getPrefs().edit().putString("extseg_" + parameterName, parameterValueName).apply();
                utils.getExternalSegmentParameter().getExternalPersistentParameters().put(parameterName, parameterValueName);
            }
        }
    }

    /**
     * Stores or removes a persistent external segment parameter.
     *
     * @param parameterName
     * @param parameterValueName value to store, null removes the parameter
     */
    @Deprecated
    public void setExternalSegmentParameter(String parameterName, String parameterValueName) {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        // Unlike the three-argument form, only preferences change here: the in-memory maps in
        // Utils keep their entries, and a value is always written under the persistent prefix.
        if (parameterValueName == null) {
            utils.getPrefs().edit().remove("extseg_t_" + parameterName).apply();
            utils.getPrefs().edit().remove("extseg_" + parameterName).apply();
        } else {
            utils.getPrefs().edit().putString("extseg_" + parameterName, parameterValueName).apply();
        }
    }

    /**
     * Passes the take me there locations on to the utils.
     *
     * @param tmm take me there location map
     */
    public void updateTakeMeThereLocations(Map<String, String> tmm) {
        // The map is kept in the field before being passed on, so it stays set even if the Utils
        // call throws and the exception is dropped.
        if (utils == null) {
            utils = Utils.getInstance();
        }
        try {
            this.tmm = tmm;
            utils.updateTakeMeThereLocations(tmm);
        } catch (Exception e) {
        }
    }

    /**
     * start an activity which matches the feature config, in a new task
     *
     * @param config the config of the feature
     * @param ctx
     */
    public void startFeature(FeatureConfig config, Context ctx) {
        // The config builds the instance on each call; with no activity the launched intents get
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-activity
        // context.
        startFeatureInstance(config.getFeatureInstance(), ctx, null);
    }

    /**
     * start an activity which matches the feature config, from the given activity
     */
    public void startFeature(FeatureConfig config, Activity activity) {
        // The activity serves as both context and launcher, so the new screen opens in its task.
        startFeatureInstance(config.getFeatureInstance(), activity, activity);
    }

    /**
     * "start" for the sake of unified naming
     */
    public void startFeatureInstance(FeatureInstance instance, Context ctx) {
        startFeatureInstance(instance, ctx, null);
    }

    /**
     * "start" for the sake of unified naming
     */
    public void startFeatureInstance(FeatureInstance instance, Activity activity) {
        startFeatureInstance(instance, activity, activity);
    }

    /**
     * start an activity which matches the TrmFeatureInstance
     *
     * @param instance the instance of the TrmFeature which was delivered by TrmPackage json
     * @param ctx
     */
    public void startFeatureInstance(FeatureInstance instance, Context ctx, Activity activity) {
        try {

            // A non-null activity replaces ctx, so every later startActivity on ctx runs from the
            // activity.
            if (activity != null) {
                ctx = activity;
            }

            // A null instance falls back to the campaigns screen with code 1 and position "0-1";
            // fcode is read before the substitute is built, and both give 1.
            int fcode = instance != null ? instance.getFeatureCode() : 1;
            if (instance == null) {
                instance = new FeatureInstance();
                instance.setFeatureCode(1);
                instance.setFeaturePosition("0-1");
            }
            String position = instance.getFeaturePosition();
            Log.i(TAG, "startFeatureInstance: " + instance.getFeatureCode());
            Class ActivityToLoad;

            Intent intent = null;
            // Codes handled: 1 campaigns, 18 RSS, 20 loyalty campaigns, 21 ticketing, 22 loyalty
            // vouchers, 23 POI; any other code starts nothing and reports nothing.
            switch (fcode) {
                case 1:
                    //Campaigns
                    if (LibConst.SETTING_USE_CON_GRID) {
                        // LibConst's grid switch chooses between the grid and the list screen;
                        // both receive the same extras.
                        ActivityToLoad = CampaignsGridActivity.class;
                    } else {
                        ActivityToLoad = CampaignsActivity.class;
                    }
                    if (activity != null)
                        intent = new Intent(activity, ActivityToLoad);
                    else {
                        // Without an activity the intent is started from a plain context, which
                        // needs the new-task flag.
                        intent = new Intent(ctx, ActivityToLoad);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The option extras come from getParameterFromConfig2 on the key==value config
                    // string; parseBoolean returns true only for "true" in any case, so a missing
                    // or other value turns the option off. With InboxConfig defaults,
                    // showMap==false gives false and filterCategory gives the string "1".
                    intent.putExtra("category_filter", 0);
                    intent.putExtra("feature_position", position);
                    intent.putExtra("category_filters", "");
                    intent.putExtra("filter_category", utils.getParameterFromConfig2(instance.getFeatureConfig(), "filterCategory"));
                    intent.putExtra("show_map", Boolean.parseBoolean(utils.getParameterFromConfig2(instance.getFeatureConfig(), "showMap")));
                    intent.putExtra("show_filter_sort", Boolean.parseBoolean(utils.getParameterFromConfig2(instance.getFeatureConfig(), "showFilterSort")));
                    intent.putExtra("show_showcases", Boolean.parseBoolean(utils.getParameterFromConfig2(instance.getFeatureConfig(), "showShowcases")));
                    intent.putExtra("show_nearby", Boolean.parseBoolean(utils.getParameterFromConfig2(instance.getFeatureConfig(), "showNearby")));
                    intent.putExtra("activity_name", instance.getLabel());
                    intent.putExtra("activity_is_root", Boolean.parseBoolean(utils.getParameterFromConfig2(instance.getFeatureConfig(), "activityIsRoot")));
                    intent.putExtra("activity_package_name", utils.getParameterFromConfig2(instance.getFeatureConfig(), "activityPackageName"));
                    if (activity != null)
                        activity.startActivity(intent);
                    else
                        ctx.startActivity(intent);
                    break;
                // The URL and the root and package options are read from the same key==value
                // config string that RssConfig writes.
                case 18:
                    //Rss
                    intent = new Intent(ctx, RssActivity.class);
                    if (activity == null)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("rss_url", utils.getParameterFromConfig2(instance.getFeatureConfig(), "rssUrl"));
                    intent.putExtra("feature_activity_name", instance.getLabel());
                    intent.putExtra("activity_is_root", Boolean.parseBoolean(utils.getParameterFromConfig2(instance.getFeatureConfig(), "activityIsRoot")));
                    intent.putExtra("activity_package_name", utils.getParameterFromConfig2(instance.getFeatureConfig(), "activityPackageName"));
                    ctx.startActivity(intent);
                    break;
                case 20:
                    //Loyalty
                    if (!ctx.getResources().getBoolean(R.bool.setting_trm_loyalty_switch))
                        return;

                    // Reached only when the loyalty resource switch is on; otherwise the method
                    // returns without starting anything.
                    intent = new Intent(ctx, LoyaltyCampaignsActivity.class);
                    if (activity == null)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra("feature_activity_name", instance.getLabel());
                    ctx.startActivity(intent);
                    break;
                // Ticketing opens through TrmTicketing on screen 4 and uses only the activity
                // argument, which is null when a Context-only overload was used.
                case 21:
                    //Ticketing
                    TrmTicketing.showScreen(activity, 4);
                    break;
                // The voucher and POI screens get only the label extra; no config values are read
                // for them.
                case 22:
                    //ExternalLoyalty
                    intent = new Intent(ctx, LoyaltyVouchersActivity.class);
                    if (activity == null)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("feature_activity_name", instance.getLabel());
                    ctx.startActivity(intent);
                    break;
                case 23:
                    //Poi
                    intent = new Intent(ctx, PoiActivity.class);
                    if (activity == null)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("feature_activity_name", instance.getLabel());
                    ctx.startActivity(intent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only DATA_PROPERTY maps to a value, the properties held by the Utils singleton; any other
     * key gives null, and a null key makes the string switch throw.
     */
    @Deprecated
    public Object getData(String key) {

        switch (key) {
            case DATA_PROPERTY:
                return Utils.getInstance().getProperties();
        }
        return null;
    }

    /**
     * Starts the asynchronous reload and calls onUpdated at once, before any response arrives; it
     * returns true on every call and never calls noUpdateNecessary.
     */
    @Deprecated
    public boolean syncData(ITrmDataSyncListener listener) {
        getBasicContent();
        listener.onUpdated();
        return true;
    }

    /**
     * Unlike the other setters, this one initialises Utils with the given context when needed.
     */
    public void setTrackEventsEnabled(boolean enable, Context ctx) {
        if (utils == null) {
            utils = Utils.getInstance().init(ctx);
        }
        utils.setTrackEventsEnabled(enable);
    }

    /**
     * A null array is ignored; otherwise the array text goes through the string overload.
     */
    public void setCampaigns(JSONArray resultArray) {

        if (resultArray != null) {
            setCampaigns(resultArray.toString());
        }
    }

    public void setTicketingBridge(TrmTicketingBridge iTrmTicketingBridge) {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        utils.setTicketingBridge(iTrmTicketingBridge);
    }

    /**
     * Goes straight to the Utils singleton, not to the utils field.
     */
    public void setTrackingBridge(TrmTrackingBridge iTrmTrackingBridge) {
        Utils.getInstance().setTrackingBridge(iTrmTrackingBridge);
    }

    public LoyaltyHelper getLoyaltyHelper() {
        if (loh == null) {
            loh = new LoyaltyHelper();
        }
        return loh;
    }

    /**
     * Built with the stored ctx on first use; onAppClosed does not drop it, so it keeps its first
     * context.
     */
    public LoyaltyRedeemHelper getLoyaltyRedeemHelper() {
        if (lrh == null) {
            lrh = new LoyaltyRedeemHelper(ctx);
        }
        return lrh;
    }

    /**
     * Does nothing unless the ticketing resource flag is on. The first isUserLoggedIn call acts as
     * a probe: if it throws, ticketing is treated as unavailable and nothing is registered.
     */
    private void handleTicketInit() {
        if (!ctx.getResources().getBoolean(R.bool.setting_trm_has_ticketing)) {
            return;
        }

        try {
            TrmTicketing.isUserLoggedIn(ctx);
        } catch (Exception e) {
            Log.w(TAG, "handleTicketInit: having trouble accessing Tickeos library", e);
            return;
        }

        // A logged-in user's email goes to Utils right away; otherwise a listener sends it on
        // login and again on logout, passing whatever getCurrentUser returns then.
        if (TrmTicketing.isUserLoggedIn(ctx)) {
            utils.registerEmail(TrmTicketing.getCurrentUser(ctx));
        } else {
            TrmTicketing.addLoginEventListener(new TrmTicketingBridge.LoginEventListener() {
                @Override
                public void onUserLoggedIn() {
                    utils.registerEmail(TrmTicketing.getCurrentUser(ctx));
                }

                @Override
                public void onUserLoggedOut() {
                    utils.registerEmail(TrmTicketing.getCurrentUser(ctx));
                }
            });
        }
    }

    /**
     * Triggered by BEACONS_CACHE. Success replaces the stored beacon text, list and map through
     * setBeacons; failure only logs and, in debug builds, shows a toast.
     */
    private void getBasicBeacons() {
        Log.i(TAG, "getBasicBeacons");

        String url = "/beacons" + "?apiKey=" + utils.getFeatureApiKey();
        AsyncHttp.getJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                setBeacons(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "AsyncHttpResponseHandler.onFailure beacons");
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! beacons", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Sends two independent requests, features and feature instances, both keyed by API key and
     * application id; each result reaches Utils on its own, so one can succeed while the other
     * fails.
     */
    private void getBasicFeatures() {
        Log.i(TAG, "getBasicFeatures feature");
        LibConst.createInstance(ctx);
        String url = "/getAppFeatures" + "?apiKey=" + utils.getFeatureApiKey() + "&appId=" + utils.LibBuildConfig().getApplicationId();
        AsyncHttp.getJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                utils.setFeatures(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "AsyncHttpResponseHandler.onFailure features");
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! features", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

        Log.i(TAG, "getBasicFeatureInstances feature instances");
        url = "/getAppFeatureInstances" + "?apiKey=" + utils.getFeatureApiKey() + "&appId=" + utils.LibBuildConfig().getApplicationId();
        AsyncHttp.getJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                utils.setFeatureInstances(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "AsyncHttpResponseHandler.onFailure feature instances");
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! feature instances", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Loads geofences from the geo base URL's getGeofences endpoint; a body Gson rejects becomes
     * an empty list before it reaches Utils.
     */
    private void getBasicLoyalty() {
        String url = LibConst.getInstance().BASE_URL_GEO + "/getGeofences" + "?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "AsyncHttpResponseHandler.onSuccess getGeofences");
                if (response != null) {
                    Log.i(TAG, "GEOFENCES RESULT: " + response.toString());
                }
                List<Geofence> geofences;
                try {
                    geofences = utils.getGson().fromJson(response.toString(), new TypeToken<List<Geofence>>() {
                    }.getType());
                } catch (JsonParseException bf) {
                    geofences = new ArrayList<>();
                }
                utils.setGeofences(geofences);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure getGeofences");
                try {
                    if (throwable != null)
                        Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getGeofences", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Requests the grouped, encoded campaign list for the current user and language. A null body
     * ends the handler; otherwise the campaigns are merged, the list countdown moves on and Utils
     * filters its infotainments again.
     */
    private void getCampaigns() {
        try {
            String userId = Utils.getInstance().getRandomUserId();

            String locale = utils.getLanguage();

            String url = LibConst.getInstance().BASE_URL_CON + "/getCampaigns3" + "?group=true&user=" + userId + "&lang=" + locale + "&enc=true&apiKey=" + utils.getFeatureApiKey();
            AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    if (response == null)
                        return;

                    setCampaigns(response);
                    updateConActivity();
                    utils.getFilteredInfotainmentList();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "JsonHttpResponseHandler.onFailure getCampaigns3");
                    try {
                        if (throwable != null)
                            Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0)
                            Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getCampaigns3", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }

                // Both failure overloads are overridden, so string and JSON error bodies are
                // logged the same way.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e(TAG, "JsonHttpResponseHandler.onFailure getCampaigns3");
                    try {
                        if (throwable != null)
                            Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0)
                            Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getCampaigns3", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the package name as appId, where the other requests send the build config's
     * application id; success saves and sorts the categories and moves the list countdown on.
     */
    private void getFilterCategories() {
        try {
            String url = LibConst.getInstance().BASE_URL_CON + "/getFilterCategories" + "?apiKey=" + utils.getFeatureApiKey() + "&lang=" + utils.getLanguage() + "&appId=" + ctx.getPackageName() + "&user=" + utils.getRandomUserId();
            AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    setFilterCategories(response);
                    updateConActivity();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "JsonHttpResponseHandler.onFailure getFilterCategories");
                    try {
                        if (throwable != null)
                            Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0)
                            Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getFilterCategories", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Success saves the icons through setFilterCategoryIcons and moves the list countdown on;
     * failure logs and may toast.
     */
    private void getAllFilterIcons() {
        String url = LibConst.getInstance().BASE_URL_CON + "/getAllFilterIcons" + "?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();

        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                setFilterCategoryIcons(response);
                updateConActivity();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure getFilterCategoryIcon");
                try {
                    if (throwable != null)
                        Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getFilterCategoryIcon", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Uses the getGeofences2 endpoint and the string parser below, which turns a parse error into
     * an empty list.
     */
    private void getGeofences() {
        String url = LibConst.getInstance().BASE_URL_GEO + "/getGeofences2" + "?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "AsyncHttpResponseHandler.onSuccess getGeofences");
                if (response != null) {
                    Log.i(TAG, "GEOFENCES RESULT: " + response.toString());
                }
                setGeofences(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure getGeofences");
                try {
                    if (throwable != null)
                        Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getGeofences", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Hands the raw filter string to Utils unchanged.
     */
    private void setMyFilters(String myFilters) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setMyFilters");
        utils.setMyFilters(myFilters);
    }

    /**
     * Takes the "result" string from the JSON object; if the key is missing, the empty string is
     * handed on and replaces any earlier filters.
     */
    private void getMyFilters() {
        String url = LibConst.getInstance().BASE_URL_CON + "/getMyFilters" + "?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String myFilters = "";
                try {
                    myFilters = response.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setMyFilters(myFilters);
                updateConActivity();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure getMyFilters");
                try {
                    if (throwable != null)
                        Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFilters", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Same handling as getMyFilters, but the filters are addressed by path,
     * BASE_URL_MY/apiKey/filter/userId, instead of query parameters.
     */
    private void getMyFilters2() {
        String url = LibConst.getInstance().BASE_URL_MY + "/" + utils.getFeatureApiKey() + "/filter/" + utils.getRandomUserId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String myFilters = "";
                try {
                    myFilters = response.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setMyFilters(myFilters);
                updateConActivity();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure getMyFilters");
                try {
                    if (throwable != null)
                        Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFilters", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Hands the raw array text to Utils.setProperties, where the package path passes a parsed
     * TrmProperty list instead.
     */
    private void getMyPropertySegment() {
        String url = LibConst.getInstance().BASE_URL_CON + "/getMyPropertySegment" + "?apiKey=" + utils.getFeatureApiKey() + "&package=" + utils.LibBuildConfig().getApplicationId() + "&user=" + utils.getRandomUserId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "AsyncHttpResponseHandler.onSuccess getMyPropertySegment");
                if (response != null) {
                    Log.i(TAG, "PROPERTY_SEGMENT RESULT: " + response.toString());
                }
                utils.setProperties(response.toString());
                updateConActivity();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure getMyPropertySegment");
                try {
                    if (throwable != null)
                        Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyPropertySegment", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    //get stored interactions from REST events, only if none are stored yet
    private void getStoredInteractions() {

        Log.i(TAG, "getStoredInteractions");
        // Only the key's presence counts, so once any response has been saved, even an empty
        // array, later inits skip the request.
        if (utils.getPrefs().contains("feedback_events"))
            return;

        String url = LibConst.getInstance().BASE_URL_CON + "/getMyFeedbackEvents" + "?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId() + "&appId=" + utils.LibBuildConfig().getApplicationId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                List<FeedbackEvent> feedbackEvents = new ArrayList<>();
                // The date pattern matches timestamps with milliseconds and a literal Z suffix, so
                // the events' date fields can be parsed.
                GsonBuilder gsb = new GsonBuilder();
                gsb.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                Gson g = gsb.create();
                feedbackEvents = g.fromJson(response.toString(), new TypeToken<List<FeedbackEvent>>() {
                }.getType());
                // The raw text is saved before Utils gets the parsed list, and that saved key is
                // what stops later fetches.
                utils.getPrefs().edit().putString("feedback_events", response.toString()).apply();
                utils.initFeedbackEvents(feedbackEvents);
                updateConActivity();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "JsonHttpResponseHandler.onFailure getMyFeedbackEvents");
                try {
                    if (throwable != null)
                        Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFeedbackEvents", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    // posts a sticky list update only on every 100th call, counter reset to 9 by a CONTENT_CACHE event
    private void updateConActivity() {
        Log.i(TAG, "FCM updateConActivity: " + conUpdate);
        // From 99, the first post comes on the 100th call; after a CONTENT_CACHE reset to 9, nine
        // calls bring it to 0 and the tenth posts. The event is sticky, so a subscriber that
        // registers later still gets the last one.
        if (conUpdate < 1) {
            EventBus eb = EventBus.getDefault();
            MessageEvent me = new MessageEvent("updateConList");
            eb.postSticky(me);
            conUpdate = 99;
        } else {
            conUpdate--;
        }
    }

    /** Turns banner buffering off and shows the buffered banners, once a package request has failed. */
    private void releaseBannerBuffer() {
        try {
            // utils is null after onAppClosed, so it is rebuilt with the stored context before the
            // buffer flag is changed.
            if (utils == null) {
                utils = Utils.getInstance().init(ctx);
            }
            utils.shouldBufferBanners = false;
            getCampaignBannerHelper().getBannersFromBuffer();
        } catch (Exception e) {
        }
    }

    /**
     * Both outcomes end banner buffering. The callback is created once and shared by every later
     * reload, including those from getBasicContent, the locale receiver and LOCALE_CHANGED or
     * CONTENT_CACHE events.
     */
    private void getPackage() {
        try {
            if(utilsCallback == null) {
                utilsCallback = new Utils.RestCallback() {
                    @Override
                    public void onSuccess() {
                        if (utils == null) {
                            utils = Utils.getInstance().init(ctx);
                        }
                        utils.shouldBufferBanners = false;
                        getCampaignBannerHelper().getBannersFromBuffer();
                    }

                    @Override
                    public void onFailed() {
                        releaseBannerBuffer();
                    }
                };
            }

            getPackage(utilsCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches all content sections in one request addressed as BASE_URL_PKG/apiKey/language.
     */
    private void getPackage(final Utils.RestCallback callback) {
        try {
            Utils.getInstance().getRandomUserId();

            String language = utils.getLanguage();
            String url = LibConst.getInstance().BASE_URL_PKG + "/" + utils.getFeatureApiKey() + "/" + language;

            AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Each section defaults to "[]" when absent, so a missing key is parsed as
                        // an empty list; onboarding is read from a nested object keyed by the
                        // application id and skipped when that object is missing.
                        setCampaigns(response.optString("campaign", "[]"));
                        setFilterCategories(response.optString("infotainmentType", "[]"));
                        setFilterCategoryIcons(response.optString("infotainmentTypeIcon", "[]"));
                        if (response.optJSONObject("onboarding") != null)
                            setOnboarding(response.optJSONObject("onboarding").optString(utils.LibBuildConfig().getApplicationId(), "[]"));
                        setBanners(response.optString("banner", "[]"));
                        setGeofences(response.optString("geofence", "[]"));
                        setLanguages(response.optString("languages", "[]"));
                        setProperty(response.optString("property", "[]"));
                        setHabitConfig(response.optString("habitConfig", "[]"));

                        // Runs after every section is set, so the filtering sees the new campaigns
                        // and categories together; only then is the cache marked fresh and the
                        // callback told.
                        utils.getFilteredInfotainmentList();
                        updateConActivity();
                        utils.isCacheUpdate("CONTENT_CACHE", true);
                        if (callback != null)
                            callback.onSuccess();
                    } catch (Exception e) {
                        // An exception in any setter stops the remaining setters and the callback,
                        // so neither onSuccess nor onFailed runs.
                        Log.e(TAG, "onSuccess: EXCEPTION when storing campaigns", e.fillInStackTrace());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "JsonHttpResponseHandler.onFailure getPackage");
                    try {
                        if (throwable != null)
                            Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0) {
                            // Every header is logged here, where the other requests log only the
                            // first.
                            for(Header h : headers) {
                                Log.i(TAG, "FAILURE: " + statusCode + ", " + h.getName() + h.getValue());
                            }
                        }
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getPackage", Toast.LENGTH_SHORT).show();
                        // With either callback built in this class, failure ends banner buffering
                        // through releaseBannerBuffer.
                        if (callback != null)
                            callback.onFailed();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e(TAG, "JsonHttpResponseHandler.onFailure getPackage");
                    try {
                        if (throwable != null)
                            Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0) {
                            for(Header h : headers) {
                                Log.i(TAG, "FAILURE: " + statusCode + ", " + h.getName() + h.getValue());
                            }
                        }
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getPackage", Toast.LENGTH_SHORT).show();
                        if (callback != null)
                            callback.onFailed();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the request is logged and the callback is not told.
            Log.w(TAG, "getPackage: ", e);
        }
    }

    /**
     * Saves the raw JSON under "filterCategories", parses it, sorts it by InfotainmentType's
     * natural order and passes the sorted list on; parse errors are not caught here and reach the
     * calling handler.
     */
    private void setFilterCategories(String filterCategories) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setFilterCategories");
        if (filterCategories != null) {
            Log.i(TAG, "FILTER_CAT RESULT1: " + filterCategories);
            utils.getPrefs().edit().putString("filterCategories", filterCategories).apply();
        }
        List<InfotainmentType> infotainmentTypes = utils.getGson().fromJson(filterCategories, new TypeToken<List<InfotainmentType>>() {
        }.getType());
        Collections.sort(infotainmentTypes);
        utils.setFilterCategories(infotainmentTypes);
    }

    /**
     * Same flow as the categories but without sorting: raw text under "filterCategoryIcons",
     * parsed list to Utils.
     */
    private void setFilterCategoryIcons(String filterCategoryIcons) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setFilterCategoryIcons");
        if (filterCategoryIcons != null) {
            Log.i(TAG, "FILTER_CAT_ICON RESULT1: " + filterCategoryIcons);
            utils.getPrefs().edit().putString("filterCategoryIcons", filterCategoryIcons).apply();
        }
        List<InfotainmentTypeIcon> infotainmentTypeIcons = utils.getGson().fromJson(filterCategoryIcons, new TypeToken<List<InfotainmentTypeIcon>>() {
        }.getType());
        utils.setFilterCategoryIcons(infotainmentTypeIcons);
    }

    /**
     * Nothing is saved to preferences; a body Gson rejects becomes an empty list.
     */
    private void setOnboarding(String onboarding) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setOnboarding");
        List<Onboarding> onboardings;
        try {
            onboardings = utils.getGson().fromJson(onboarding, new TypeToken<List<Onboarding>>() {
            }.getType());
        } catch (JsonParseException bf) {
            onboardings = new ArrayList<>();
        }
        utils.setOnboarding(onboardings);
    }

    /**
     * Keeps only campaigns whose test flag suits this app, saves them, merges them into the stored
     * campaigns by id and rebuilds the infotainment list from the merged result. A null or empty
     * string returns without changing anything.
     */
    public void setCampaigns(String c) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setCampaigns");

        if (c == null || c.isEmpty()) {
            return;
        }

        List<Campaign> cNew = new ArrayList<>();
        List<Campaign> campaigns = utils.getGson().fromJson(c, new TypeToken<List<Campaign>>() {
        }.getType());

        //test campaigns only in test apps
        boolean isTest = ctx.getResources().getBoolean(R.bool.setting_trm_is_test_app);
        // A campaign with a null test flag is dropped in every app; flagged test campaigns stay
        // only in test apps. For flags true, false and null in a non-test app, only the false one
        // is kept.
        for (Campaign camp : campaigns) {
            if (camp.getTestCampaign() != null && isTest && camp.getTestCampaign()) {
                cNew.add(camp);
            } else if (camp.getTestCampaign() != null && !camp.getTestCampaign()) {
                cNew.add(camp);
            }
        }

        // The saved "campaigns" text holds only this response's kept list, not the merged one.
        String string = utils.getGson().toJson(cNew);
        LogHelper.logWithTag("CONTENT RESULT1: ", string, TAG);
        utils.getPrefs().edit().putString("campaigns", string).apply();

        // Stored campaigns whose id, compared with ==, matches a new one are removed, and the new
        // list is appended: stored ids 1,2 merged with new 2,3 give 1, the new 2 and 3.
        List<Campaign> campaignList = utils.getStoredCampaigns();
        List<Campaign> deleteCampaigns = new ArrayList<>();
        for (Campaign campaign : cNew) {
            for (Campaign toDelete : campaignList) {
                if (campaign.getId() == toDelete.getId()) {
                    deleteCampaigns.add(toDelete);
                }
            }
        }
        campaignList.removeAll(deleteCampaigns);
        campaignList.addAll(cNew);

        List<Infotainment> infotainmentList = new ArrayList<>();
        utils.getStoredInfotainments();

        // Infotainments are collected from every merged campaign, old and new, in list order;
        // campaigns with null or empty content add nothing.
        for (Campaign c2 : campaignList) {
            if (c2.getCampaignContent() != null && c2.getCampaignContent().size() > 0) {
                for (Infotainment i : c2.getCampaignContent()) {
                    infotainmentList.add(i);
                }
            }
        }

        utils.setCampaigns(campaignList);
        utils.setInfotainments(infotainmentList);

        Log.i(TAG, "getContent end");
    }

    private void setBanners(JSONArray banner) {
        setBanners(banner.toString());
    }

    /**
     * Saves the raw text under "banners" when it is not null and passes the parsed list to Utils;
     * parse errors are not caught here.
     */
    private void setBanners(String banners) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setBanners");
        if (banners != null) {
            Log.i(TAG, "BANNERS_CAT RESULT: " + banners);
            utils.getPrefs().edit().putString("banners", banners).apply();
        }
        List<Banner> infoBanner = utils.getGson().fromJson(banners, new TypeToken<List<Banner>>() {
        }.getType());
        utils.setBanners(infoBanner);
    }

    /**
     * Unlike banners, nothing is saved to preferences; a parse error gives an empty list.
     */
    private void setGeofences(String geofences) {
        List<Geofence> allGeofences;
        try {
            allGeofences = utils.getGson().fromJson(geofences, new TypeToken<List<Geofence>>() {
            }.getType());
        } catch (JsonParseException bf) {
            allGeofences = new ArrayList<>();
        }
        utils.setGeofences(allGeofences);
    }

    /**
     * Saved raw under "languages" and passed on parsed as plain strings; parse errors are not
     * caught here.
     */
    private void setLanguages(String languages) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setLanguages");
        if (languages != null) {
            Log.i(TAG, "LANGUAGES_CAT RESULT: " + languages);
            utils.getPrefs().edit().putString("languages", languages).apply();
        }
        List<String> localeList = utils.getGson().fromJson(languages, new TypeToken<List<String>>() {
        }.getType());
        utils.setLanguages(localeList);
    }

    /**
     * A body Gson rejects becomes an empty list, so Utils receives a list rather than an
     * exception.
     */
    private void setProperty(String property) {
        List<TrmProperty> trmProperties;
        try {
            trmProperties = utils.getGson().fromJson(property, new TypeToken<List<TrmProperty>>() {
            }.getType());
        } catch (JsonParseException bf) {
            trmProperties = new ArrayList<>();
        }
        utils.setProperties(trmProperties);
    }

    /**
     * Same rule as the properties: a parse error gives an empty list of habit configs.
     */
    private void setHabitConfig(String habitConfig) {
        List<HabitConfig> habitConfigs;
        try {
            habitConfigs = utils.getGson().fromJson(habitConfig, new TypeToken<List<HabitConfig>>() {
            }.getType());
        } catch (JsonParseException bf) {
            habitConfigs = new ArrayList<>();
        }
        utils.setHabitConfigs(habitConfigs);
    }

    /**
     * The JSONArray overloads only turn the array into text and reuse the string parsers; a null
     * array throws before reaching them.
     */
    private void setFilterCategoryIcons(JSONArray filterIconCategories) {
        setFilterCategoryIcons(filterIconCategories.toString());
    }

    private void setFilterCategories(JSONArray filterCategories) {
        setFilterCategories(filterCategories.toString());
    }

    private void setOnboarding(JSONArray onboarding) {
        setOnboarding(onboarding.toString());
    }

    private void setGeofences(JSONArray geofences) {
        setGeofences(geofences.toString());
    }

    private void setHabitConfig(JSONArray habitConfig) {
        setHabitConfig(habitConfig.toString());
    }

    @Subscribe
    public void onEvent(MessageEvent event) {

        try {
            switch (event.getMessage()) {
                case "LOCALE_CHANGED":
                    break;
                case "CONTENT_CACHE":
                    Log.i(TAG, "FCM CacheController.CACHE_CON");
                    conUpdate = 9;
                    break;
                case "FNB_CACHE":
                    utils.updateStoreList(true);
                    return;
                case "BEACONS_CACHE":
                    getBasicBeacons();
                    return;
                case "FEATURES_CACHE":
                    getBasicFeatures();
                    return;
                // No return follows getMyFilters2, so execution goes on into the LOYALTY_UPDATE
                // case and returns there without a full reload.
                case "SEGMENT_UPDATE":
                    getMyFilters2();
                case "LOYALTY_UPDATE":
                    Log.i(TAG, "onEvent: LOYALTY_UPDATE");
                    return;
                case "USER_CACHE":
                    Log.i(TAG, "FCM USER_CACHE getSloUserFromRest");
                    utils.getSloUserFromRest();
                    return;
                case "UPDATE_FCM":
                    // For this case the event's message type carries the token.
                    sendFcmUpdateToServer(event.getMessageType());
                    return;
                default:
                    return;
            }
            // Any exception in a case or in the reload is dropped.
            getBasicContent();
        } catch (Exception e) {
        }
    }

    /**
     * Needs ctx set, as it registers on that context's application context. On a locale change the
     * package is requested again in the new language; if the context was lost, init runs first
     * with the receiver's context.
     */
    public BroadcastReceiver setupLangReceiver() {
        if (mLangReceiver == null) {
            mLangReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Trm.this.ctx == null) {
                        Trm.this.init(context); }
                    getPackage();
                }
            };
            IntentFilter langFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            // The receiver is registered on the application context of the context given to init
            // and stays registered for as long as the application lives.
            ctx.getApplicationContext().registerReceiver(mLangReceiver, langFilter);
        }
        return mLangReceiver;
    }

    /**
     * Skips the request when the token equals the last one the server accepted, kept as
     * "old_fcm_token" with "empty" as default; the token is saved only on success, so after a
     * failure the next update sends it again.
     */
    public void sendFcmUpdateToServer(String token) {

        LogHelper.logWithTag("sendFcmUpdateToServer: ", token, TAG);
        try {
            String oldToken = Utils.getInstance().getPrefs().getString("old_fcm_token", "empty");
            if (oldToken.equals(token))
                return;

            String url = LibConst.getInstance().BASE_URL_CON + "/updateDeviceFcm" + "?apiKey=" + utils.getFeatureApiKey() + "&userToken=" + Utils.getInstance().getRandomUserId() + "&fcmToken=" + token;

            // Looper.prepare gives a caller on a thread without a looper one before the
            // asynchronous request is made.
            if (Looper.myLooper() == null) {
                Log.i(TAG, "sendFcmUpdateToServer: LOOPER PREPARE!");
                Looper.prepare();
            } else {
                Log.i(TAG, "sendFcmUpdateToServer: LOOPER DON'T PREPARE!");
            }

            JsonHttpResponseHandler cb = new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.i(TAG, "SUCCESS: " + "sendFcmUpdateToServer: ");
                    Utils.getInstance().getPrefs().edit().putString("old_fcm_token", token).apply();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            };

            // With pool-thread mode the response callbacks run on the client's pool thread instead
            // of being posted to a looper.
            cb.setUsePoolThread(true);
            AsyncHttp.getSpecialJson(ctx, url, null, cb);
        } catch (Exception e) {
            Log.e(TAG, "sendFcmUpdateToServer: ", e);
        }
    }

    /**
     * Forwards push messages to the Firebase handler; any exception stops here.
     */
    public void onMessageReceived(Context ctx, RemoteMessage remoteMessage) {
        try {
            TrmFirebaseHandler.onMessageReceived(ctx, remoteMessage);
        } catch (Exception e) {
        }
    }

    /**
     * Resets only the init flag, utils and the banner helper; the EventBus registration, locale
     * receiver and other helpers stay, and the next init rebuilds utils and loads the content
     * again.
     */
    public void onAppClosed(Context ctx) {
        try {
            alreadyInitialized = false;
            utils = null;
            cbh = null;
        } catch (Exception e) {
            Log.w(TAG, "onAppClosed: something went wrong", e);
        }
    }

    /**
     * Parses before saving, so a parse error is logged and leaves the saved text, list and map as
     * they were.
     */
    public void setBeacons(JSONArray b) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess getBeacons");
        try {
            String beaconsJSON = b.toString();
            beaconList = utils.getGson().fromJson(beaconsJSON, new TypeToken<List<Beacon>>() {
            }.getType());
            if (beaconsJSON != null) {
                Log.i(TAG, "BEACON RESULT1: " + beaconsJSON);
                utils.getPrefs().edit().putString("beacons", beaconsJSON).apply();
            }

            initMyBeaconMap(beaconList);
        } catch (Exception e) {
            Log.e(TAG, "setBeacons: there was some problem", e);
        }
    }

    /**
     * A null list falls back to the cached or saved beacons; the map is cleared first, so it ends
     * up holding only the given list.
     */
    private void initMyBeaconMap(List<Beacon> blist) {

        if (blist == null)
            blist = getMyBeaconList();

        Log.i(TAG, "blist: " + (blist == null));
        beaconMap.clear();
        for (Beacon beacon : blist) {
            beaconMap.put(utils.getStringFromMyBeacon(beacon), beacon);
        }
    }

    /**
     * Reads from preferences once with "[]" as default, so with nothing saved the result is an
     * empty list.
     */
    private List<Beacon> getMyBeaconList() {

        if (beaconList == null) {
            try {
                beaconList = utils.getGson().fromJson(utils.getPrefs().getString("beacons", "[]"), new TypeToken<List<Beacon>>() {
                }.getType());
            } catch (JsonParseException bf) {
                //beacons stored in an older format are dropped
                Log.w(TAG, "migrating from xml to json");
                utils.getPrefs().edit().remove("beacons").apply();
                beaconList = new ArrayList<>();
            }
        }
        return beaconList;
    }

    /**
     * Chooses the preference prefix and in-memory map in setExternalSegmentParameter: TEMPORARY
     * uses "extseg_t_", PERSISTENT "extseg_".
     */
    public enum PersistenceMode {
        TEMPORARY,
        PERSISTENT
    }

    /**
     * The isDEBUG value read through utils decides whether the REST error toasts are shown.
     */
    public interface LibBuildConfig {
        boolean isDEBUG();

        String getApplicationId();

        String getBuildType();

        String getFLAVOR();

        int getVersionCode();

        String getVersionName();
    }

    /**
     * syncData calls onUpdated right after starting the reload.
     */
    public interface ITrmDataSyncListener {

        void onUpdated();

        void noUpdateNecessary();

    }

    /**
     * Implemented by the nested configs; startFeature asks the config for a FeatureInstance and
     * dispatches on its code.
     */
    public interface FeatureConfig {
        FeatureInstance getFeatureInstance();
    }

    /**
     * Builds a new instance with code 21 on each call, with an empty config string; case 21 of
     * startFeatureInstance reads none of these values.
     */
    public class TicketingConfig implements FeatureConfig {
        String position = "0-9";
        String activityLabel = "Ticketing";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";

        @Override
        public FeatureInstance getFeatureInstance() {
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(21);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            String fc = "";
            fi.setFeatureConfig(fc);
            return fi;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String label) {
            this.activityLabel = label;
        }

        public void setActivityIsRoot(boolean isRoot) {
            this.activityIsRoot = isRoot;
        }

        public void setActivityPackageName(String pkgName) {
            this.activityPackageName = pkgName;
        }
    }

    /**
     * Builds a new code-18 instance on each call; its config string joins key==value pairs with
     * "|", so by default it starts "rssUrl==|activityIsRoot==false|activityPackageName==" followed
     * by the default package name.
     */
    public class RssConfig implements FeatureConfig {
        String position = "0-1";
        String activityLabel = "Rss";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String rssUrl = "";

        @Override
        public FeatureInstance getFeatureInstance() {
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(18);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            String fc = "rssUrl==" + rssUrl + "|activityIsRoot==" + activityIsRoot + "|activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(fc);
            return fi;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String label) {
            this.activityLabel = label;
        }

        public void setActivityIsRoot(boolean isRoot) {
            this.activityIsRoot = isRoot;
        }

        public void setActivityPackageName(String pkgName) {
            this.activityPackageName = pkgName;
        }

        public void setRssUrl(String rssUrl) {
            this.rssUrl = rssUrl;
        }
    }

    /**
     * Its config string is read back by case 1 of startFeatureInstance through
     * getParameterFromConfig2, so the key names written here must match the names looked up there.
     */
    public class InboxConfig implements FeatureConfig {
        int filterCategory = 1;
        boolean showMap = false;
        boolean showFilterSort = false;
        boolean showShowcases = false;
        boolean showNearby = false;
        String position = "0-1";
        String activityLabel = "Information";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        Map<String, String> tmm;
        FeatureInstance fi = new FeatureInstance();

        public void setFilterCategory(int filterCategory) {
            this.filterCategory = filterCategory;
        }

        public void setShowMap(boolean showMap) {
            this.showMap = showMap;
        }

        public void setShowFilterSort(boolean showFilterSort) {
            this.showFilterSort = showFilterSort;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String label) {
            this.activityLabel = label;
        }

        public void setActivityIsRoot(boolean isRoot) {
            this.activityIsRoot = isRoot;
        }

        public void setActivityPackageName(String pkgName) {
            this.activityPackageName = pkgName;
        }

        public void setShowShowcases(boolean showShowcases) {
            this.showShowcases = showShowcases;
        }

        public void setShowNearby(boolean showNearby) {
            this.showNearby = showNearby;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            // The same FeatureInstance object is reused and overwritten on each call, so instances
            // returned earlier change too. A code set by the caller is kept; without one it opens
            // the campaigns (code 1).
            if (fi.getFeatureCode() == null)
                fi.setFeatureCode(1);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            // The same key==value format is used. The defaults give
            // "showMap==false|filterCategory==1|showFilterSort==false|showShowcases==false|showNearby==false|activityIsRoot==false|activityPackageName==de.talnolor.main".
            String fc = "showMap==" + showMap + "|filterCategory==" + filterCategory + "|showFilterSort==" + showFilterSort + "|showShowcases==" + showShowcases + "|showNearby==" + showNearby + "|activityIsRoot==" + activityIsRoot + "|activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(fc);
            return fi;
        }

        /**
         * Passes the take me there locations on to the utils.
         *
         * @param tmm take me there location map
         */
        public void updateTakeMeThereLocations(Map<String, String> tmm) {
            // Uses the outer instance's utils without a null check, so the outer Trm must be
            // initialised first.
            this.tmm = tmm;
            utils.updateTakeMeThereLocations(tmm);
        }
    }

    /**
     * Redeclares every field and setter of InboxConfig, so its setters write its own fields, which
     * its own getFeatureInstance reads; unlike the parent, it builds a new instance with code 1 on
     * each call.
     */
    @Deprecated
    public class CampaignConfig extends InboxConfig {
        int filterCategory = 1;
        boolean showMap = false;
        boolean showFilterSort = false;
        boolean showShowcases = false;
        boolean showNearby = false;
        String position = "0-1";
        String activityLabel = "Information";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        Map<String, String> tmm;

        public void setFilterCategory(int filterCategory) {
            this.filterCategory = filterCategory;
        }

        public void setShowMap(boolean showMap) {
            this.showMap = showMap;
        }

        public void setShowFilterSort(boolean showFilterSort) {
            this.showFilterSort = showFilterSort;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String label) {
            this.activityLabel = label;
        }

        public void setActivityIsRoot(boolean isRoot) {
            this.activityIsRoot = isRoot;
        }

        public void setActivityPackageName(String pkgName) {
            this.activityPackageName = pkgName;
        }

        public void setShowShowcases(boolean showShowcases) {
            this.showShowcases = showShowcases;
        }

        public void setShowNearby(boolean showNearby) {
            this.showNearby = showNearby;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(1);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            String fc = "showMap==" + showMap + "|filterCategory==" + filterCategory + "|showFilterSort==" + showFilterSort + "|showShowcases==" + showShowcases + "|showNearby==" + showNearby + "|activityIsRoot==" + activityIsRoot + "|activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(fc);
            return fi;
        }

        /**
         * Passes the take me there locations on to the utils.
         *
         * @param tmm take me there location map
         */
        public void updateTakeMeThereLocations(Map<String, String> tmm) {
            // Sets this class's own tmm field, which hides the parent's, then passes the map to
            // the outer utils.
            this.tmm = tmm;
            utils.updateTakeMeThereLocations(tmm);
        }
    }
}
