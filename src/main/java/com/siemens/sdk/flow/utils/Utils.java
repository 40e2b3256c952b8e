/*
 * Holds the SDK's shared state and helpers in one process-wide object reached through getInstance.
 * The state covers SharedPreferences, in-memory lists of campaigns, infotainments, banners,
 * loyalty data, car park data, beacons, regions and locations. Most lists are read lazily from
 * JSON strings in the "MyFlowPrefs" preferences with Gson and written back by the matching setter.
 * REST calls through AsyncHttp fetch new data, store it through those setters and notify screens
 * over EventBus. Campaigns pass through category, beacon, segment and time filters before their
 * infotainments, banners and filter categories are derived. init(Activity) or init(Context) has to
 * run first, because nearly every method reads the ctx, prefs or build config that init sets.
 */
package com.siemens.sdk.flow.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.loyalty.data.LoyaltyAccount;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaign;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.trm.CampaignDetailFragment;
import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.BeaconActivity;
import com.siemens.sdk.flow.trm.data.json.BeaconActivityResult;
import com.siemens.sdk.flow.trm.data.json.Feature;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.NewBeacon;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Geofence;
import com.siemens.sdk.flow.trm.data.json.campaign.HabitConfig;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.trm.data.json.campaign.Onboarding;
import com.siemens.sdk.flow.trm.data.json.campaign.OnboardingElement;
import com.siemens.sdk.flow.trm.data.json.campaign.RatingEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.data.json.carpark.CarPark;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkGateway;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkPermission;
import com.siemens.sdk.flow.trm.data.json.carpark.Entrance;
import com.siemens.sdk.flow.trm.data.json.fnb.Dish;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.data.json.slobby.Invitation;
import com.siemens.sdk.flow.trm.data.json.slobby.SloUser;
import com.siemens.sdk.flow.trm.data.json.timetable.Stop;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import com.google.android.gms.common.api.GoogleApiClient;
import androidx.core.content.ContextCompat;
import com.google.android.gms.common.ConnectionResult;
import com.google.gson.GsonBuilder;
import org.greenrobot.eventbus.EventBus;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import ellazo.OnceTracker;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import javax.net.ssl.SSLContext;
import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods reach shared state through the static u as well as through this. An instance made
 * with the public Utils(Activity) constructor is not stored in u, so calls on it still read and
 * write the singleton's state. Of the Google API callbacks it implements, only onConnected does
 * anything: it throws.
 */
public class Utils implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public static final String RES_OK = "<result>OK</result>";
	public static final String RES_NOK = "<result>NOK</result>";
	/**
	 * Milliseconds per day: 1000 * 60 * 60 * 24 = 86,400,000. The cast on the first factor makes
	 * the whole product a long.
	 */
	static final long DAY = (long) 1000 * 60 * 60 * 24;
	/**
	 * One minute in milliseconds. This is the same span that setNotificationSilence adds as a
	 * literal when it silences an id.
	 */
	static final long DONT_DISTURB_PERIOD = 60000L;
	/**
	 * Feature codes compared against FeatureInstance.getFeatureCode() by featureActive and
	 * isFeatureInstanceActive.
	 */
	public static final int FEATURE_APP = 0;
	public static final int FEATURE_CONTENT = 1;
	public static final int FEATURE_FNB = 2;
	public static final int FEATURE_TRANSPORT = 3;
	public static final int FEATURE_EXTRA_CONTENT_1 = 4;
	public static final int FEATURE_TIMETABLES_PRT = 5;
	public static final int FEATURE_CCARS = 6;
	public static final int FEATURE_TIMETABLES_STATIC = 7;
	public static final int FEATURE_TAXI = 8;
	public static final int FEATURE_BIKE_SHARING = 9;
	public static final int FEATURE_PARKING = 10;
	public static final int FEATURE_SLOBBY = 11;
	public static final int FEATURE_SPARE_12 = 12;
	public static final int FEATURE_DOOH = 13;
	public static final int FEATURE_SUBMENU = 14;
	public static final int FEATURE_WEB_VIEW = 15;
	public static final int FEATURE_CONTENT_GEN = 16;
	public static final int FEATURE_PARKING_RESERVATION = 17;
    public static final int FEATURE_RSS = 18;
    public static final int FEATURE_EVENTS = 19;

    /**
     * These strings match the category cases in getImpData's switch: "car" routes to getCars and
     * "bike" to getBikes.
     */
    public static final String IMP_CAR = "car";
    public static final String IMP_BIKE = "bike";

	/**
	 * Feature instance status values. featureActive and isFeatureInstanceActive test for the
	 * literal 1, which matches FEATURE_STATUS_ACTIVE.
	 */
	private static final int FEATURE_STATUS_ACTIVE = 1;
	private static final int FEATURE_STATUS_INACTIVE = 0;

	/**
	 * Hour of the daily random UUID rollover. getNextUuidSwitchTime sets the same hour as a
	 * literal.
	 */
	private static final int UUID_SWITCH_HOUR = 3;

	/**
	 * 5,184,000,000 ms divided by 86,400,000 ms per day is 60 days.
	 */
	private static final long NTP_INTERVAL = 5184000000L;

	/**
	 * 30 seconds, expressed in milliseconds, like SOCKET_TIMEOUT below.
	 */
	public static final int CONNECTION_TIMEOUT = (int) (1000 * 30);

	public static final int SOCKET_TIMEOUT = (int) (1000 * 30);

	private static final String TEMPLATE_FILE = "TemplateFile";

	private static final String CARD_FILE = "CardFile";

	/**
	 * Build config holder. LibBuildConfig() creates it lazily; init, LibBuildConfig(Context) and
	 * LibBuildConfig(true) replace it with one bound to the current ctx.
	 */
	private Trm.LibBuildConfig lbc;

	/**
	 * Per-city maps from a transit line sign to a hex colour, read by getLineSignColor. Some
	 * Munich entries hold two colours joined by "/" and are returned unchanged.
	 */
	private static Map<String, String> colorMapBerlin = new HashMap<>();
	private static Map<String, String> colorMapMunich = new HashMap<>();
	private static Map<String, String> colorMapDubai = new HashMap<>();
	static {
		colorMapBerlin.put("U1", "#55A822");
		colorMapBerlin.put("U2", "#FF3300");
		colorMapBerlin.put("U3", "#019377");
		colorMapBerlin.put("U4", "#FFD900");
		colorMapBerlin.put("U5", "#672F17");
		colorMapBerlin.put("U55", "#672F17");
		colorMapBerlin.put("U6", "#6F4E9C");
		colorMapBerlin.put("U7", "#3690C0");
		colorMapBerlin.put("U8", "#0A3C85");
		colorMapBerlin.put("U9", "#FF7300");
		colorMapBerlin.put("S1", "#DE4DA4");
		colorMapBerlin.put("S2", "#005F27");
		colorMapBerlin.put("S25", "#005F27");
		colorMapBerlin.put("S3", "#0A4C99");
		colorMapBerlin.put("S41", "#A23B1E");
		colorMapBerlin.put("S42", "#C26A36");
		colorMapBerlin.put("S45", "#C38737");
		colorMapBerlin.put("S46", "#C38737");
		colorMapBerlin.put("S47", "#C38737");
		colorMapBerlin.put("S5", "#FF5900");
		colorMapBerlin.put("S7", "#6F4E9C");
		colorMapBerlin.put("S75", "#6F4E9C");
		colorMapBerlin.put("S8", "#55A822");
		colorMapBerlin.put("S85", "#55A822");
		colorMapBerlin.put("S9", "#8A0E30");

		colorMapMunich.put("U1", "#3A712B");
		colorMapMunich.put("U2", "#A80227");
		colorMapMunich.put("U3", "#E96322");
		colorMapMunich.put("U4", "#1AA77A");
		colorMapMunich.put("U5", "#A56215");
		colorMapMunich.put("U6", "#A56215");
		colorMapMunich.put("U7", "#458138/#BD132F");
		colorMapMunich.put("U8", "#BD132F/#F47922");

		colorMapDubai.put("MRed", "#9B1513");
		colorMapDubai.put("MGrn", "#00B760");
	}

	/**
	 * Maps element type ids 1 to 25 to map marker drawables. getFilterRes falls back to
	 * ic_map_poi_orange, the same drawable as id 2, for any id not listed here.
	 */
	static Map<Integer, Integer> icm = new HashMap<>();
	static {
		icm.put(1, R.drawable.ic_map_leaf_green);
		icm.put(2, R.drawable.ic_map_poi_orange);
		icm.put(3, R.drawable.ic_map_prt_red);
		icm.put(4, R.drawable.ic_map_masdar_blue);
		icm.put(5, R.drawable.ic_map_rnd_violet);
		icm.put(6, R.drawable.ic_map_info_green);
		icm.put(7, R.drawable.ic_map_menu_petrol);
		icm.put(8, R.drawable.ic_map_offer_rose);
		icm.put(9, R.drawable.ic_map_news_red);
		icm.put(10, R.drawable.ic_map_retail_green);
		icm.put(11, R.drawable.ic_map_cafe_blue);
		icm.put(12, R.drawable.ic_map_restaurant_red);
		icm.put(13, R.drawable.ic_map_bar_brown);
		icm.put(14, R.drawable.ic_map_bus_red);
		icm.put(15, R.drawable.ic_map_question_violet);
		icm.put(16, R.drawable.ic_map_courtesy_cars_orange);
		icm.put(17, R.drawable.ic_map_institute_orange);
		icm.put(18, R.drawable.ic_map_bike_green);
		icm.put(19, R.drawable.ic_map_tram_red);
		icm.put(20, R.drawable.ic_map_car_green);
        icm.put(21, R.drawable.ic_map_taxi_pink);
        icm.put(22, R.drawable.ic_map_train_violet);
        icm.put(23, R.drawable.ic_map_sub_blue);
        icm.put(24, R.drawable.ic_map_ship_blue);
        icm.put(25, R.drawable.ic_map_office_green);

	}

	public static Map<String, Integer> im = new HashMap<>();

	static Map<Integer, Integer> fim = new HashMap<>();

	static Map<Integer, Integer> fna = new HashMap<>();

	/**
	 * The singleton. getInstance creates it on first call, and init and setBp return it.
	 */
	private static Utils u = null;

	/**
	 * Private, so shared code normally obtains the object through getInstance rather than building
	 * its own.
	 */
	private Utils() {

	}

	/**
	 * Copies in 1024-byte chunks until read reports -1 (end of stream). Any exception ends the
	 * copy silently. Neither stream is closed or flushed here, so the caller keeps ownership of
	 * both.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	private static final String TAG = Utils.class.getSimpleName();

	/**
	 * Application context taken from the activity in init(Activity), or the context given to
	 * init(Context). Nearly every method dereferences it.
	 */
	Context ctx;
	/**
	 * Activity passed to init(Activity) or the public constructor. getActivity falls back to it,
	 * and the startApp overloads prefer it as the context for dialogs.
	 */
	Activity app;

	/**
	 * The "MyFlowPrefs" file opened by getPrefs. All persisted lists and flags of this class live
	 * in it.
	 */
	SharedPreferences prefs;

	/**
	 * Default SharedPreferences of the activity. Only init(Activity) or setBp assigns it, so
	 * isAppOff and getConcurrentBeaconsString need one of those to have run first.
	 */
	SharedPreferences bp;

	/**
	 * Loyalty accounts. getAccounts loads them from "loyalty_accounts", and setAccounts writes
	 * both the field and the pref.
	 */
	List<LoyaltyAccount> lal;

	/**
	 * The permission most recently passed to setCapPermission.
	 */
	CarParkPermission cap;

	/**
	 * Car park permissions. getCapPermissions loads them from "carparkPermissions" when null;
	 * setCapPermission edits them in memory only.
	 */
	List<CarParkPermission> capp;

	/**
	 * Route polylines set by setRouteLatLng. setRouteLatLng also derives routeLocations from them,
	 * so both are null or both are set unless setRouteLocations is called on its own.
	 */
	List<List<LatLng>> routeLatLng;
	List<List<Location>> routeLocations;
	/**
	 * Set from a "lat,lng" string by setJourneyDepartureLocation. It is read by geofence step 6 in
	 * isInMyFilterCategory.
	 */
	Location journeyDepartureLocation;
    /**
     * Set by setDepartureLocation and setDestinationLocation. They feed geofence steps 4 and 3 in
     * isInMyFilterCategory.
     */
    Location departureLocation, destinationLocation;
	View layout;
	String[] categories;
	ActivityManager am;
	Store store;
	Store s;
	Campaign c;
	TrmTrackingBridge trb;

    TrmTicketingBridge tib;

	SloUser su;

	Invitation in;

	BeaconManager bm;

	/**
	 * Suffix of the broadcast action. getAction() joins the application id with the same literal
	 * ".cachetimer".
	 */
	private static final String ACTION = ".cachetimer";
	/**
	 * Created on first use by getMenuHandler. A no-argument Handler binds to the looper of the
	 * calling thread, so the first caller's thread decides where posted work runs.
	 */
	Handler menuHandler;
	Activity currentActivity;

	List<Dish> dl;

	Vibrator vibrator;

	TrmExtParams extParameter;

	List<Onboarding> ol;

	/**
	 * Transient name-value pairs set by setTempNvp and read by getNvp. They are held in memory
	 * only and are lost with the process.
	 */
	Map<String, String> tempNvp = new HashMap<>();

	/**
	 * Sentinel value: setTempNvp compares the incoming value with this same literal and removes
	 * the key instead of storing it.
	 */
	public static final String DEL_NVP = "7na0fsnowinvan87wn8cawz9aw78ezr98nrv09wenr98we";

	public List<Integer> alreadyAnimatedCon = new ArrayList<>();

	public List<Integer> alreadyAnimatedFnb = new ArrayList<>();

	public boolean shouldBufferBanners = false;

	boolean sync = false;

	/**
	 * In-memory copies of the departure and guide bars. Their getters fall back to the
	 * "currentDepBar" and "currentGuideBar" prefs, and their setters write both places.
	 */
	BeaconActivityResult currentDepBar = null, currentGuideBar = null;

	boolean forceBluetoothOn = false;

	/**
	 * Total from the last completed 5-second interval in setConcurrentRegionCount2. It stays -1
	 * until the first interval has rolled over.
	 */
	int currentAmountOfBeaconsInRange = -1;

	/**
	 * Running total for the interval in progress. It moves into currentAmountOfBeaconsInRange when
	 * the interval ends.
	 */
	int tmp_currentAmountOfBeaconsInRange = 0;

	/**
	 * Length of one accumulation interval in setConcurrentRegionCount2: 5 * 1000 = 5000 ms.
	 */
	long regCounterResetInterval = 5 * 1000;

	/**
	 * Epoch milliseconds at which the current interval ends. It starts at 0, so the first call
	 * always opens a new interval.
	 */
	long regAccumIntervalDue = 0;

	/**
	 * Regions reported with amount > 0 during the running interval. Each region is counted at most
	 * once per interval.
	 */
	List<Region> tmp_concurrentRegions = new ArrayList<Region>();

	/**
	 * Region list of the last completed interval, copied from tmp_concurrentRegions at each
	 * rollover. removeRegion drops a region from both lists.
	 */
	List<Region> concurrentRegions = new ArrayList<Region>();

	/**
	 * Union of the new and old windows kept by setConcurrentBeacons. The same beacon can appear in
	 * both windows.
	 */
	List<Beacon> concurrentBeacons = new ArrayList<Beacon>();

	List<Beacon> concurrentBeacons_new = new ArrayList<Beacon>();

	List<Beacon> concurrentBeacons_old = new ArrayList<>();

	/**
	 * Epoch milliseconds at which setConcurrentBeacons next rolls its windows. It is pushed 5000
	 * ms ahead at each roll.
	 */
	long concurrentBeaconUpdate = 0;

	Map<Integer, Boolean> fm = new HashMap<>();

	Infotainment infotainment = null;

	LoyaltyCampaignInfo loyalty = null;

	/**
	 * Rating events recorded only after the server accepts them in addRatingEvent. The list lives
	 * in memory, so hasRated and getRated forget everything on restart.
	 */
	List<RatingEvent> rel = new ArrayList<RatingEvent>();

	/**
	 * Feedback events. The field stays null until getFeedbackList loads "feedback_events" or
	 * initFeedbackEvents supplies a list. The add callbacks rely on it being loaded before a post
	 * completes.
	 */
	List<FeedbackEvent> fel = null;

	/**
	 * Beacon activity buffer, loaded from "ba_buffer" by getBaBuffer and rewritten as a whole by
	 * addBaToBuffer.
	 */
	List<BeaconActivity> bal_buffer = null;

	/**
	 * Set to true by setTimer whenever ctx is known and receiver registration is attempted, even
	 * if registration then fails.
	 */
	boolean registered = false;

	/**
	 * While false, addBaToBuffer returns without buffering anything.
	 */
	boolean useBaBuffer = false;

	/**
	 * onConnected throws IllegalArgumentException while this is null and
	 * UnsupportedOperationException otherwise.
	 */
	GoogleApiClient mGoogleApiClient = null;

	/**
	 * Created on demand by requestLastLocation and requestNewLocation, then reused.
	 */
	FusedLocationProviderClient fusedLocationClient;

	List<NewBeacon> nbl = new ArrayList<NewBeacon>();

	/**
	 * Filter category icons. Set in memory by setFilterCategoryIcons and reloaded from
	 * "filterCategoryIcons" by getFilterCategoryIcon when empty.
	 */
	List<InfotainmentTypeIcon> itil = new ArrayList<InfotainmentTypeIcon>();

	List<Banner> banners = new ArrayList<Banner>();

	Map<String, Banner> bannerMap = new HashMap<>();

	public List<String> languages = new ArrayList<String>();

	/**
	 * Segment values of this user, split from the "|"-separated "myFilters" string. It stays null
	 * until getMyFilters or setMyFilters runs.
	 */
	Set<String> myFilters = null;

	List<Geofence> geofences = new ArrayList<Geofence>();

	List<HabitConfig> habitConfig = new ArrayList<>();

	/**
	 * Countdown for updateConActivity. Starting at 99, calls 1 to 99 only decrement it; the 100th
	 * call sees 0, posts the sticky event and resets it, so every 100th call posts.
	 */
	int conUpdate = 99;

	List<InfotainmentType> itl = new ArrayList<InfotainmentType>();

	CarParkGateway gw = null;

	CarParkPermission cpp = null;

	Map<String, String> tmm;

	/**
	 * Banner status by banner id as a string, persisted under "bannerStatus". Status 3 excludes a
	 * banner from the screen lists.
	 */
	Map<String, Integer> sm;

	List<CarPark> capl;

	List<Stop> stopsl = new ArrayList<>();

	List<Feature> fl = null;

	List<FeatureInstance> fi = null;

	List<LoyaltyCampaignInfo> lcil;

	List<LoyaltyVoucherType> lvtl = null;

	List<LoyaltyVoucher> lvl = null;

	List<TrmPoi> pol;

	/**
	 * Start time of the perf log in epoch milliseconds, set by startPerf and subtracted in
	 * addPerf.
	 */
	long perfStart = 0l;

	String perfLog = "";

	int currentNumberOfBeacons = 0;

	List<TrmProperty> prl;

	List<Store> sl = null;

	String lastMenuDate = "";

	/**
	 * Distinct element types of the visible infotainments, rebuilt by each
	 * getActiveInfotainmentTypes call.
	 */
	Set<Integer> cs = new HashSet<>();

	Set<InfotainmentType> its = new HashSet<>();

	/**
	 * Visibility per element type. The infotainment filters show an item whose type is missing
	 * from this map, and hide it only when the mapped value is false.
	 */
	Map<Integer,Boolean> categoryFilter = new HashMap<>();

	/**
	 * Group refs kept by getFilteredInfotainmentList(String), cleared at the start of each call.
	 */
	List<Integer> fiid = new ArrayList<>();

	/**
	 * Group refs kept by the two-argument getFilteredInfotainmentList, cleared at the start of
	 * each call. getFilteredBannersByScreen checks banner refs against it.
	 */
	List<Integer> fibid = new ArrayList<>();

	/**
	 * Loyalty campaign ids appended by the two-argument getFilteredInfotainmentList without
	 * clearing, so repeats build up across calls. The contains checks in
	 * getFilteredBannersByScreen are unaffected by repeats.
	 */
	List<Integer> loyil = new ArrayList<>();

	/**
	 * Maps a category's position in the list built by fillCategoryMap2 to its element type id.
	 */
	Map<Integer, Integer> categoryFilterMap = new HashMap<>();

	/**
	 * Stored campaigns, loaded from "campaigns" by the getStoredCampaigns overloads and replaced
	 * by setCampaigns(List).
	 */
	List<Campaign> cl = null;
	List<Campaign> ocl = null;

	List<Infotainment> il = null;

	/**
	 * While true, the next getStoredCampaigns call reloads cl from prefs; that call then clears
	 * the flag.
	 */
	boolean doInit = true;

	boolean doStoreInit = true;

	/**
	 * While true, getStoredInfotainments2 reloads il from "infotainments"; that call then clears
	 * the flag.
	 */
	boolean doInfoInit = true;

	List<Invitation> inl = new ArrayList<Invitation>();

	/**
	 * When non-null, updateCampaignsList posts "updateCampaignList" on EventBus; otherwise the
	 * call does nothing.
	 */
	CampaignsActivity ca = null;

	CampaignsGridActivity cga = null;

	/**
	 * Silenced notification ids per type, each mapped to the epoch millisecond when its silence
	 * ends. cleanDisturbMaps drops entries whose time has passed.
	 */
	Map<String, Long> menuMap = new HashMap<>();

	Map<String, Long> contentMap = new HashMap<>();

	Map<String, Long> timetableMap = new HashMap<>();

	/**
	 * getGson(String) reuses the held Gson only for a pattern equal to this value. For any other
	 * pattern it builds a fresh one.
	 */
	String lastGsonPattern = "";

	String defaultGsonPattern = "yyyy-MM-dd'T'HH:mm:ss" + ".SSSZ";

	/**
	 * Gson last built by getGson(String). getStops and setStops read this field directly, so it
	 * must already have been built.
	 */
	Gson gson;

	public Map<String, String> visitorMap = new HashMap<>();

	/**
	 * Loyalty events not yet accepted by the server, mirrored under "loyaltyEventQueue".
	 * clearLoyaltEventQueue empties both the list and the pref.
	 */
	List<LoyaltyEvent> lel = new ArrayList<>();

    /**
     * Loads the queue first so events saved before a restart are kept, then appends the event. The
     * whole queue is written back with commit, so the pref is updated before returning the live
     * list that sendLeEvent serialises.
     */
    private List<LoyaltyEvent> addToLoyaltyEventQueue(LoyaltyEvent loyaltyEvent) {
        getLoyaltyEventQueue();
        lel.add(loyaltyEvent);
        prefs.edit().putString("loyaltyEventQueue", getGson().toJson(lel)).commit();
        return lel;
    }


    /**
     * A campaign's segment filter string holds "|"-separated conditions. A condition with commas
     * passes if any of its values matches, and a plain condition must match on its own. Example:
     * "3:x|3:a,3:b" is shown only when x matches and a or b matches. A failing comma group stops
     * the scan at once, while a failing single value only clears show and the loop goes on.
     */
    private List<Campaign> applySegmentFilter(List<Campaign> in) {


		Log.i(TAG, "Processing " + in.size() + " campaigns from TRM.");

		List<Campaign> temp_campaignList = new ArrayList<>();

		for (Campaign c : in) {

			boolean show = true;

			// A null or empty filter string means the campaign targets everyone and is kept
			// without any checks.
			if (c.getSegmentFilters() != null && !c.getSegmentFilters().equals("")) {

				String[] filters = c.getSegmentFilters().split("\\|");

				boolean both_found = false;

				// Both markers present identify a campaign with rules for both platforms. The loop
				// below then stops at the first condition that names "i_rel".
				if(c.getSegmentFilters().contains("i_rel") && c.getSegmentFilters().contains("a_rel")){
					both_found = true;
				}

				Log.i(TAG, "Received campaign (" + c.getTitle() + ") with segment filters: " + Arrays.toString(filters));

				for (String f : filters) {

					boolean campaignHasMultipleValues = false;

					// A comma marks alternative values, so "3:a,3:b" counts as one condition with
					// two options.
					if (f.split(",").length > 1) {
						campaignHasMultipleValues = true;
					}

					// Conditions before the first "i_rel" part have already been applied, and the
					// break skips everything from that part on.
					if (both_found && f.contains("i_rel")){

						// filters from the first iOS rule on are not evaluated
						Log.i(TAG,"Received multiplatform campaign, ignoring iOS rules.");
						break;

					}else {

						if (campaignHasMultipleValues) {
							String[] multipleValues = f.split(",");
							boolean singleValueFound = false;

							Log.i(TAG,"Campaign (" + c.getTitle() + ") have multiple values.");
							for (String v : multipleValues) {
								if (isInMyFilterCategory(v)) {
									singleValueFound = true;
									break;
								}
							}

							// at least one of the alternative values has to match
							if (!singleValueFound) {
								show = false;
								Log.i(TAG, "applySegmentFilter: FILTERED OUT: " + c.getTitle());
								break;
							}


						} else {
							//this is if only one filter on a single value has been assigned
							Log.i(TAG,"Campaign (" + c.getTitle() + ") filter (" + f + ") have a single value");
							// Once show is false it stays false for the rest of the loop, so a
							// later matching single value cannot restore it.
							if(!show || !isInMyFilterCategory(f))
								show = false;
						}

					}
				}

				// Only campaigns whose conditions all held are copied. The input list is left
				// untouched.
				if (show) {
					temp_campaignList.add(c);
					Log.i(TAG, ">> Campaign (" + c.getTitle() + ") shown");
				}
				else
					Log.i(TAG, ">> Campaign (" + c.getTitle() + ") not shown");
			} else {
				temp_campaignList.add(c);
				Log.i(TAG, ">> Campaign (" + c.getTitle() + ") shown - have no filters");
			}

		}

		return temp_campaignList;

	}

	/**
	 * Registers the listener and then calls it once with the currently stored string, or "" when
	 * nothing is stored. The summary therefore shows the value before the first change. The value
	 * is read from the default SharedPreferences of the preference's context.
	 */
	public static void bindPreferenceSummaryToValue(Preference preference, Preference.OnPreferenceChangeListener onPreferenceChangeListener) {
		preference.setOnPreferenceChangeListener(onPreferenceChangeListener);

		onPreferenceChangeListener.onPreferenceChange(preference,
				PreferenceManager
						.getDefaultSharedPreferences(preference.getContext())
						.getString(preference.getKey(), ""));
	}


	/**
	 * Ray casting over the polygon's edges: true when the point lies inside the closed polygon.
	 */
	private static boolean containsLocation(LatLng point, List<LatLng> polygon) {
		boolean inside = false;
		for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
			LatLng a = polygon.get(i);
			LatLng b = polygon.get(j);
			// An edge counts when it straddles the point's latitude and the point lies west of the
			// edge's crossing longitude; each such edge flips the result. The straddle test keeps
			// the latitudes unequal, so the division cannot be by zero. Example: the square
			// (0,0),(0,1),(1,1),(1,0) and the point (0.5,0.5) give one flip, on the edge from
			// (1,1) to (0,1), so the point is inside.
			if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
					&& point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
				inside = !inside;
			}
		}
		return inside;
	}

	/**
	 * With OR false, returns true as soon as the point lies in any polygon. With OR true, returns
	 * false on the first containing polygon and true when no polygon contains it. An empty polygon
	 * list returns OR unchanged.
	 */
	private boolean checkGeofenceConditions(LatLng userLatLng,List<List<LatLng>> currentLatLngList, boolean OR) {
		for(List<LatLng> latLngList :currentLatLngList) {
			boolean res = containsLocation(userLatLng, latLngList);
			if (res) {
				Log.i(TAG, "checkGeofenceConditions: is contained");
				return !OR;
			}
		}
		return OR;
	}

	/**
	 * Same rule as checkGeofenceConditions, applied to a whole route: the first route point found
	 * inside any polygon decides the result. The cost grows with polygons times route points times
	 * edges, which is why the time taken is logged.
	 */
	private boolean checkGeofenceRouteConditions(List<LatLng> userLatLngList,List<List<LatLng>> currentLatLngList, boolean OR) {
		long x = System.currentTimeMillis();
		for(List<LatLng> latLngList :currentLatLngList) {
			for(LatLng userLatLng:userLatLngList) {
				boolean res = containsLocation(userLatLng, latLngList);
				if (res) {
					Log.i(TAG, "checkGeofenceRouteConditions: is contained");
					Log.i(TAG, "checkGeofenceRouteConditions: DURATION: "+(System.currentTimeMillis()-x));
					return !OR;
				}
			}
		}
		Log.i(TAG, "checkGeofenceRouteConditions: DURATION: "+(System.currentTimeMillis()-x));
		return OR;
	}

	/**
	 * Drops silence entries whose end time has passed. Removing through the iterator avoids
	 * ConcurrentModificationException. A null value would fail on unboxing, which is why both
	 * callers wrap this call in try/catch.
	 */
	private void cleanDisturbMaps() {
		for(Iterator<String> iterator = menuMap.keySet().iterator(); iterator.hasNext();){
			String campaign = iterator.next();
			if (menuMap.get(campaign)<new Date().getTime())
				iterator.remove();
		}
		for(Iterator<String> iterator = contentMap.keySet().iterator(); iterator.hasNext();){
			String campaign = iterator.next();
			if (contentMap.get(campaign)<new Date().getTime())
				iterator.remove();
		}
		for(Iterator<String> iterator = timetableMap.keySet().iterator(); iterator.hasNext();){
			String campaign = iterator.next();
			if (timetableMap.get(campaign)<new Date().getTime())
				iterator.remove();
		}
	}

	/**
	 * Appends "\n" after every line, so the result ends with a newline and "\r\n" line ends become
	 * "\n". An IOException keeps whatever was read so far. The input stream is closed in every
	 * case.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}



	Activity mw;

	/**
	 * Alarm manager and pending intent are created by the first setTimer call and reused
	 * afterwards. The PendingIntent therefore keeps the action of that first call even if later
	 * calls pass a different action_string.
	 */
	AlarmManager manager = null;

	PendingIntent pi = null;


	// each byte becomes two lowercase hex digits, high nibble first
	private static String convertToHex(byte[] raw) {
		final StringBuilder hex = new StringBuilder();
		for (int i = 0; i < raw.length; i++) {
			// A negative byte is sign-extended when promoted to int; masking with 0x0F keeps only
			// the nibble. Example: 0xAF gives 10 then 15, which print as "af".
			int halfByte = (raw[i] >>> 4) & 0x0F;
			int twoHalfs = 0;
			// The do-while runs exactly twice: first with the high nibble, then with the low
			// nibble set at the end of the first pass.
			do {
				if ((0 <= halfByte) && (halfByte <= 9))
					hex.append((char) ('0' + halfByte));
				else
					hex.append((char) ('a' + (halfByte - 10)));
				halfByte = raw[i] & 0x0F;
			} while (twoHalfs++ < 1);
		}
		return hex.toString();
	}


	/**
	 * Uses keys 1 to categories.length, each read from "con_cat_menu_filter_<i>" and defaulting to
	 * true. When categories is empty the map simply stays cleared.
	 */
	private void fillCategoryMap() {
		categoryFilter.clear();
		if (categories != null && categories.length > 0) {
			for (int i = 1; i <= categories.length; i++) {
				categoryFilter.put(i, prefs.getBoolean("con_cat_menu_filter_" + i, true));
			}
		}
	}


    /**
     * Rebuilds the category titles from the active types. categoryFilter is keyed by element type
     * id, while the pref key uses the 0-based position, so a setting saved for position 2 applies
     * to whatever type is third in the current list. categoryFilterMap records that
     * position-to-type mapping.
     */
    private void fillCategoryMap2() {
        categoryFilter.clear();
        categoryFilterMap.clear();
        List<InfotainmentType> types = u.getActiveInfotainmentTypes();
        categories = new String[types.size()];

        for (int i = 0; i < types.size(); i++) {
            categories[i] = types.get(i).getTitle();
            categoryFilter.put(types.get(i).getElementTypeId(), u.getPrefs().getBoolean("con_cat_menu_filter_" + i, true));
            categoryFilterMap.put(i, types.get(i).getElementTypeId());
        }

    }


    /**
     * Yields "<application id>.cachetimer", the same action that getAction(ACTION) would build.
     */
    private String getAction() {
		return LibBuildConfig().getApplicationId() + ".cachetimer";
	}


	/**
	 * Returns the top activity of the first task whose base activity belongs to the target's
	 * process name, or null. Since Android 5.0, getRunningTasks reports only the caller's own
	 * tasks, so foreign apps are generally not found.
	 */
	private ComponentName getActivityForApp(ActivityManager.RunningAppProcessInfo target) {

        if (target == null) return null;

        ComponentName ret = null;
		if(am==null) am=(ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(9999);
		for (ActivityManager.RunningTaskInfo task : tasks) {
			if (task.baseActivity.getPackageName().equals(target.processName)) {
				ret = task.topActivity;
				break;
			}
		}
		return ret;
	}


	/**
	 * Returns the first property that has the same code in the requested language, or null.
	 * getProperties(String) uses it for its default-language fallback.
	 */
	private TrmProperty getAltPropertyByLangAndCode(TrmProperty property, String lang){
		for(TrmProperty p: getProperties()){
			if(p.getLang().equals(lang)&&p.getCode().equals(property.getCode())) return p;
		}
		return null;
	}


	/**
	 * Sends a GET with a Basic authorization header. The success handler sums "numberOfFreeBikes"
	 * over the "resources" array, skipping entries that cannot be parsed, and stores the sum
	 * capped as a display string before posting "UPDATE_IMP". Example: 4 and 7 free bikes make 11,
	 * stored as "9+".
	 */
	private void getBikes(String url) {

        final JsonHttpResponseHandler bikeCallback = new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "AsyncHttpResponseHandler.getBikes.onFailure bikes");
                if (lbc.isDEBUG())
                    Toast.makeText(ctx.getApplicationContext(), lbc.getApplicationId()+": HTTP ERROR! bikes", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                Log.i(TAG, "bikes: " + jsonObject.toString());
                int freeBikes = 0;
                try {
                    JSONArray jsonBikeValues = jsonObject.getJSONArray("resources");
                    // An empty array stores "0" and returns before the "UPDATE_IMP" post, unlike
                    // the normal path.
                    if (jsonBikeValues.length() < 1) {
                        Log.e(TAG, "No Bike data from IMP!");
                        prefs.edit().putString("numberOfFreeBikes", "0").apply();
                        Log.i(TAG, "bikes numberOfFreeBikes: " + "0");
                        return;
                    }
                    for (int i = 0; i < jsonBikeValues.length(); i++) {
                        try {
                            JSONObject obj = jsonBikeValues.getJSONObject(i);
                            // The value arrives as a string and is parsed. A missing or
                            // non-numeric entry adds nothing and the loop goes on.
                            int tmpBike = Integer.parseInt(obj.getString("numberOfFreeBikes"));
                            freeBikes += tmpBike;
                        } catch (Exception e) {
                            Log.e(TAG, "Json error message: " + "number of free bikes is null");
                            Log.e(TAG, "No Bike data from IMP!");
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (freeBikes > 9) {
                    prefs.edit().putString("numberOfFreeBikes", "9+").apply();
                } else {
                    prefs.edit().putString("numberOfFreeBikes", "" + freeBikes).apply();
                }
                Log.i(TAG, "bikes numberOfFreeBikes: " + freeBikes);
                EventBus.getDefault().post(new MessageEvent("UPDATE_IMP"));
            }
        };

		AsyncHttp.getSpecialJson(ctx, url, null, bikeCallback, "Basic YOUR_BASIC_AUTH_CREDENTIALS");
	}


    /**
     * A null or empty URL returns before any request. The response is handed to handleCars, which
     * counts the entries.
     */
    private void getCars(String requestUrl) {
        if (requestUrl == null || requestUrl.equals("")) return;

		final JsonHttpResponseHandler carCallback = new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "AsyncHttpResponseHandler.getBikes.onFailure cars");
                if (lbc.isDEBUG())
                    Toast.makeText(ctx.getApplicationContext(), lbc.getApplicationId()+": HTTP ERROR! cars", Toast.LENGTH_SHORT).show();

            }

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				Log.i(TAG, "cars: " + jsonObject.toString());
				handleCars(jsonObject);
			}
		};

		AsyncHttp.getSpecialJson(ctx, requestUrl, null, carCallback, "Basic YOUR_BASIC_AUTH_CREDENTIALS");
	}


	/**
	 * Loads "feedback_events" on first use with a millisecond UTC pattern. getGson(String) also
	 * replaces the shared gson field with a Gson for that pattern.
	 */
	private List<FeedbackEvent> getFeedbackList() {
        if(fel ==null) {
            Gson gson = getGson("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            fel = gson.fromJson(getPrefs().getString("feedback_events","[]"),new TypeToken<List<FeedbackEvent>>(){}.getType());
        }
        return fel;
    }


	/**
	 * An empty category string makes getStoredCampaigns reload from prefs and apply no category
	 * filter.
	 */
	private List<Campaign> getFilteredCampaignList() {
		return getFilteredCampaignList("");
	}


	/**
	 * Returns the first foreground process that does not host a running service, or null when
	 * there is none.
	 */
	private ActivityManager.RunningAppProcessInfo getForegroundApp() {
		if(am==null) am=(ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				if (!isRunningService(appProcess.processName)) {
					return appProcess;
				}
			}
		}
		return null;
	}


	/**
	 * Creates the object on first call, but does not initialise it. Callers still need init before
	 * anything that touches ctx or prefs.
	 */
	public static synchronized Utils getInstance() {

		if (u == null) {
			synchronized(Utils.class) {
				u = new Utils();
			}
		}

		return u;
	}


	/**
	 * Loads from prefs while lel is null or empty, so events stored before a restart are picked
	 * up.
	 */
	private List<LoyaltyEvent> getLoyaltyEventQueue(){
		// After clearLoyaltEventQueue removes the pref, the default "[]" gives an empty list, so
		// reloading here adds nothing stale.
		if(lel == null || lel.isEmpty()) lel = getGson().fromJson(prefs.getString("loyaltyEventQueue","[]"),new TypeToken<List<LoyaltyEvent>>() {
		}.getType());
		return lel;
	}


	/**
	 * Builds today's date at 03:00, keeping the current seconds and milliseconds, and moves it one
	 * day ahead once that hour has passed. Example: at 14:20:05 it returns 03:00:05 tomorrow, at
	 * 01:10:00 it returns 03:00:00 today. The deprecated Date setters work in the default time
	 * zone.
	 */
	private long getNextUuidSwitchTime() {
		Date switchTime = new Date();
		switchTime.setHours(3);
		switchTime.setMinutes(0);
		Date now = new Date();
		if (now.getHours() >= 3) switchTime = new Date(switchTime.getTime() + 24 * 60 * 60 * 1000);
		else switchTime = new Date(switchTime.getTime());
		return  switchTime.getTime();
	}


	/**
	 * Parses epoch milliseconds from the string and formats them in the default time zone.
	 * Non-numeric input throws NumberFormatException.
	 */
	private String getTimestampToString(String timestamp) {
		SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		Date time = new Date(Long.parseLong(timestamp));
		return fmt.format(time);
	}


	/**
	 * Counts the entries in "resources" as free cars and stores the count, capped as "9+" above
	 * nine, before posting "UPDATE_IMP". Example: 12 entries store "9+", 3 store "3". A missing
	 * array leaves the count at 0, which is still stored and posted.
	 */
	private int handleCars(JSONObject jsonObject) {
		int freeCars = 0;
		try {
			Log.i(TAG, "json car: " + jsonObject.toString());

			if (jsonObject.toString().equals("")) {
				Log.e(TAG, "No Car data from IMP!");
				Log.i(TAG, "numberOfFreeBikes: " + null);
				return freeCars;
			}

			JSONArray jsonArrayResource = jsonObject.getJSONArray("resources");
			freeCars = jsonArrayResource.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "cars numberOfFreeCars: " + freeCars);

		if (freeCars > 9) {
			prefs.edit().putString("numberOfFreeCars", "9+").apply();
		} else {
			prefs.edit().putString("numberOfFreeCars", "" + freeCars).apply();
		}
		EventBus.getDefault().post(new MessageEvent("UPDATE_IMP"));

		return freeCars;
	}


	private void initFm() {
		prefs.getString("fnb_filter", "");
	}


	/**
	 * True when any running service reports this exact process name. A null or empty name is false
	 * without a query.
	 */
	private boolean isRunningService(String procName) {
		if (procName == null || procName.isEmpty()) return false;

		if(am==null) am=(ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(9999);
		for (ActivityManager.RunningServiceInfo process : runningServices) {
			if (process.process.equals(procName)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * True only if the same process is still in the foreground and, when an activity is given,
	 * that activity is still on top. The failing case is logged with both sides for diagnosis.
	 */
	private boolean isStillActive(ActivityManager.RunningAppProcessInfo appProcessInfo, ComponentName activity) {

        if (appProcessInfo == null) return false;

		ActivityManager.RunningAppProcessInfo currentApp = getForegroundApp();
		ComponentName currentActivity = getActivityForApp(currentApp);

		if (currentApp != null && currentApp.processName.equals(appProcessInfo.processName) &&
				(activity == null || (currentActivity != null && currentActivity.compareTo(activity) == 0))) {
			return true;
		}

		Log.i(TAG, "isStillActive returns false" + " - CallerProcess: " + appProcessInfo.processName + " CurrentProcess: " + (currentApp == null ? "null" : currentApp.processName) + " CallerActivity:" + (activity == null ? "null" : activity.toString()) + " CurrentActivity: " + (currentActivity == null ? "null" : currentActivity.toString()));

		return false;
	}


	// outer: true unless side lies strictly between left and right; else true only if it does
	private boolean rangeCompare(int side, int left, int right, boolean outer)
	{
		// Bounds are exclusive. Example with left 1 and right 10: side 5 is inside, giving false
		// when outer and true otherwise; side 10 counts as outside.
		if(outer) return !(left < side && right > side);
		else return left < side && right > side;
	}


	/**
	 * Going through value.toString() rounds the printed decimal rather than the binary double, so
	 * 2.345 to 2 places becomes 2.35. A negative decPoints rounds to tens or hundreds, as 1234.5
	 * at -2 gives 1200.0. A null value throws.
	 */
	public static Double round(Double value, int decPoints) {
		BigDecimal bd = new BigDecimal(value.toString());

		bd = bd.setScale(decPoints, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}


	/**
	 * Stored as "first,second", which getLastFlipperIndex splits back. The array must hold at
	 * least two values.
	 */
	private void saveLastFlipperIndex(int[] index) {
		prefs.edit().putString("lastFlipperIndex", index[0] + "," + index[1]).apply();
		Log.i(TAG, "save last index: " + index[0] + "," + index[1]);
	}


    /**
     * Keeps the raw JSON under "banners" for later loads, then parses it and hands the list to
     * setBanners(List). That setter only updates memory, so the pref written here is what survives
     * a restart.
     */
    private void setBanners(String message) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setBanners");
        String result = message.toString();
        if (result != null) {
            Log.i(TAG, "BANNERS_CAT RESULT: " + result);
            getPrefs().edit().putString("banners", result).apply();
        }
        Gson gson = getGson();
        List<Banner> banners = gson.fromJson(result, new TypeToken<List<Banner>>() {
        }.getType());
        u.setBanners(banners);
    }


    /**
     * Persists the raw JSON under "filterCategories" and sorts the parsed list by
     * InfotainmentType's natural order before keeping it. getFilterCategories and
     * getSuperFilterCategories sort the same way when reloading.
     */
    private void setFilterCategories(String message) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setFilterCategories");
        String result = message.toString();
        if (result != null) {
            Log.i(TAG, "FILTER_CAT RESULT1: " + result);
            getPrefs().edit().putString("filterCategories", result).apply();
        }

        Gson gson = getGson();
        List<InfotainmentType> itypes = gson.fromJson(result, new TypeToken<List<InfotainmentType>>() {
        }.getType());
        Collections.sort(itypes);
        setFilterCategories(itypes);
    }


    /**
     * Persists the raw JSON under "filterCategoryIcons" and keeps the parsed list in itil, which
     * preloadImages iterates.
     */
    private void setFilterCategoryIcons(String message) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setFilterCategoryIcons");
        String result = message.toString();
        if (result != null) {
            Log.i(TAG, "FILTER_CAT_ICON RESULT1: " + result);
            getPrefs().edit().putString("filterCategoryIcons", result).apply();
        }
        Gson gson = getGson();
        List<InfotainmentTypeIcon> icons = gson.fromJson(result, new TypeToken<List<InfotainmentTypeIcon>>() {
        }.getType());
        setFilterCategoryIcons(icons);
    }


	/**
	 * Invalid JSON becomes an empty list. setGeofences(List) then persists "[]", replacing the
	 * previously stored geofences.
	 */
	private void setGeofences(String string){
		Gson gson = getGson();
		List<Geofence> geofences;
		try {
			geofences = gson.fromJson(string, new TypeToken<List<Geofence>>() {
			}.getType());
		} catch (JsonParseException e) {
			geofences = new ArrayList<>();
		}
		setGeofences(geofences);
	}


	/**
	 * Invalid JSON becomes an empty list, which setHabitConfigs then persists, replacing the
	 * stored configs.
	 */
	private void setHabitConfig(String string) {
		Gson gson = getGson();
		List<HabitConfig> habitConfigs;
		try {
			habitConfigs = gson.fromJson(string, new TypeToken<List<HabitConfig>>() {
			}.getType());
		} catch (JsonParseException habitConfig) {
			habitConfigs = new ArrayList<>();
		}
		setHabitConfigs(habitConfigs);
	}


	/**
	 * Persists the raw JSON array under "languages" and keeps the parsed list. getLanguage accepts
	 * the device language only if it appears in this list.
	 */
	private void setLanguages(String message) {
		Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setLanguages");
		String result = message.toString();
		if (result != null) {
			Log.i(TAG, "LANGUAGES_CAT RESULT: " + result);
			getPrefs().edit().putString("languages", result).apply();
		}
		Gson gson = getGson();
		List<String> languages = gson.fromJson(result, new TypeToken<List<String>>() {
		}.getType());
		setLanguages(languages);
	}


	/**
	 * Nothing raw is stored here; setOnboarding(List) serialises the parsed list back into
	 * "onboarding". Invalid JSON stores an empty list.
	 */
	private void setOnboarding(String message){

		Log.i(TAG,"AsyncHttpResponseHandler.onSuccess setOnboarding");
		String result = message;
		Gson gson = getGson();
		List<Onboarding>cobjs;
		try {
			cobjs = gson.fromJson(result,new TypeToken<List<Onboarding>>() {}.getType());
		}catch (JsonParseException jpf){
			cobjs = new ArrayList<>();
		}
		setOnboarding(cobjs);
	}


	/**
	 * Invalid JSON becomes an empty list. setProperties(List) then persists it, replacing the
	 * stored properties.
	 */
	private void setProperty(String message) {

		String result = message;
		Gson gson = getGson();
		List<TrmProperty> props;
		try {
			props = gson.fromJson(result,new TypeToken<List<TrmProperty>>() {}.getType());
		}catch (JsonParseException jpf){
			props = new ArrayList<>();
		}
		setProperties(props);
	}


	/**
	 * Delegates with forcedStart set to false.
	 */
	private void startActivity(Class activity, Context ctx1, String shortCutName) {

		startActivity(activity, false, ctx1, shortCutName);
	}


	/**
	 * Returns false when the package has no launcher intent or the activity cannot be found, and
	 * true once the start was requested.
	 */
	private boolean startApp(String packageName) {
		PackageManager packageManager = ctx.getPackageManager();
		try {
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			if (intent == null) {
				return false;
			}
			ctx.startActivity(intent);
			return true;

		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "Application not found: " + packageName);
			return false;
		}
	}


    /**
     * Counts calls down instead of posting on every one. A sticky post keeps the last event in
     * EventBus, so a subscriber that registers later still receives "updateConList".
     */
    private void updateConActivity() {
        Log.i(TAG, "FCM updateConActivity: " + conUpdate);
        if (this.conUpdate < 1) {
            EventBus eventBus = EventBus.getDefault();
            MessageEvent event = new MessageEvent("updateConList");
            // keep the event as sticky, then deliver it
            eventBus.postSticky(event);
            conUpdate = 99;
        } else {
            conUpdate--;
        }
    }


    /**
     * Requests this user's segment values. On success "result" (or "" when missing) replaces
     * myFilters, and the campaign list is asked to refresh, since segment filtering depends on
     * those values.
     */
    private void updateMyFilters() {
		Context ctx1 = ctx;
		String requestUrl = LibConst.getInstance().BASE_URL_CON + "/getMyFilters?apiKey=" + ctx1.getResources().getString(R.string.setting_trm_api_key) + "&user=" + getRandomUserId();
		AsyncHttp.getSpecialJson(ctx, requestUrl, null, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG,"JsonHttpResponseHandler.onFailure getMyFilters");
				if(throwable!=null) Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
				if(headers!=null && headers.length>0) Log.i(TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                if (lbc.isDEBUG())
                    Toast.makeText(ctx, lbc.getApplicationId()+": HTTP ERROR! getMyFilters", Toast.LENGTH_SHORT).show();

			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				String myFilters = "";
				try {
					// A missing "result" leaves the empty string. setMyFilters then stores "" and
					// the filter set becomes a single empty entry.
					myFilters = jsonObject.getString("result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Utils.this.setMyFilters(myFilters);
				Utils.this.updateCampaignsList();
			}
		});
	}


	/**
	 * Updates the security provider through Play services, prepares a TLSv1.2 context and
	 * registers "https" on port 443 with the default SSLSocketFactory in the base client's scheme
	 * registry. It returns a new client that shares the base connection manager and parameters.
	 * Any exception, including a NullPointerException while u is not yet set, yields null.
	 */
	public static HttpClient wrapClient(HttpClient base) {
		try {
            ProviderInstaller.installIfNeeded(u.ctx);
			SSLContext ctx = SSLContext.getInstance("TLSv1.2");
			ctx.init(null, null, null);
			ctx.createSSLEngine();

			ClientConnectionManager ccm = base.getConnectionManager();
			SchemeRegistry sr = ccm.getSchemeRegistry();
			// Registering into the base client's own registry changes that shared connection
			// manager, so the base client sees the new https scheme too.
			sr.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			return new DefaultHttpClient(ccm, base.getParams());
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}


	/**
	 * Creates the config on first use from the current ctx and returns the same object afterwards.
	 */
	public Trm.LibBuildConfig LibBuildConfig() {

		if (lbc == null) {
			lbc = new LibBuildConfig(ctx);
		}

		return lbc;
	}


	/**
	 * Appends the activity and rewrites the whole buffer as JSON. A
	 * ConcurrentModificationException during serialisation leaves the new item in memory but the
	 * pref unchanged until the next successful write.
	 */
	public void addBaToBuffer(BeaconActivity ba) {
		if(!useBaBuffer) return;
		try {
			getBaBuffer().add(ba);
			prefs.edit().putString("ba_buffer", u.getGson().toJson(bal_buffer)).apply();
		} catch (ConcurrentModificationException e) {
			Log.w(TAG,"ConcurrentModificationException during addBaToBuffer");
		}
	}


	/**
	 * Counter only; removeBeacon decrements it, and nothing here bounds it.
	 */
	public void addBeacon() {
        Log.i(TAG, "addBeacon");
        currentNumberOfBeacons++;
    }


    /**
     * Skips the post when an event for the same infotainment ref already exists. The local list is
     * updated only in the success callbacks, and it is held in memory and not saved to
     * "feedback_events". The silent flag is not read here.
     */
    public void addFeedbackEvent(final FeedbackEvent addableFe, boolean silent) {
        boolean errorFlag = false;
        // Calling getFeedbackList here also guarantees that fel is loaded before the callbacks add
        // to it.
        for (FeedbackEvent currentFe : getFeedbackList()) {
            if (currentFe.getInfotainmentRef() == addableFe.getInfotainmentRef())
                errorFlag = true;
        }
        if(!errorFlag) {
            String rawVal = getGson().toJson(addableFe);
            Log.i(TAG, "POST REST (Feedback):  " + rawVal);
            StringEntity entity = null;
            try {
                entity = new StringEntity(rawVal);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            AsyncHttp.postSpecialJson(ctx, LibConst.getInstance().BASE_URL_CON + "/setFeedbackEvent?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key) + "&user=" + getRandomUserId(), entity, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    Log.i(TAG, "addFeedbackEvent.onSuccess");
                    // After the server accepts feedback, segment values can change, so
                    // updateMyFilters reloads them.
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

                // The object-shaped success is handled like the array-shaped one, since the
                // server's reply may take either form.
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
     * Posts the whole list in one request with no duplicate check.
     */
    public void addFeedbackEvents(final List<FeedbackEvent> fe, boolean silent) {
        // The returned list is unused; the call is there to load fel so the success callbacks can
        // add to it.
        List<FeedbackEvent> currentFes = getFeedbackList();


        String rawVal = getGson().toJson(fe);
        Log.i(TAG, "POST REST (Feedback):  " + rawVal);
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


    /**
     * Appends "|msg: elapsed ms since startPerf". Example: startPerf at time T, then
     * addPerf("load") 120 ms later gives "start:T|load: 120".
     */
    public void addPerf(String msg) {
        perfLog += "|" + msg + ": " + (new Date().getTime() - perfStart);
    }


    /**
     * A rating is posted only if none exists in memory for the same infotainment ref. It enters
     * rel only when an object-shaped success reply arrives. Unlike the feedback calls, the URL
     * carries no user id.
     */
    public void addRatingEvent(final RatingEvent addableRe) {

        boolean errorFlag = false;
        for (RatingEvent currentRe : rel) {
            if (currentRe.getInfotainmentRef() == addableRe.getInfotainmentRef())
                errorFlag = true;
        }
        if (!errorFlag) {

            // A local Gson with a millisecond UTC pattern is used here, so the shared gson field
            // is left alone.
            GsonBuilder dn = new GsonBuilder();
            dn.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Gson localGson = dn.create();
            String rawVal = localGson.toJson(addableRe);
            Log.i(TAG, "POST REST:  " + rawVal);
            StringEntity entity = null;
            try {
                entity = new StringEntity(rawVal);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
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
     * A missing or unreadable asset returns "[]", so callers that use this as fallback JSON still
     * parse an empty array. getStringFromInputStream joins lines without separators. The stream is
     * closed in the finally block.
     */
    public String assetToString(String filename) {
        Log.i(TAG, "assetToString: " + filename);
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
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        Log.i(TAG, "assetToString (" + filename + "): " + assetString);

        return assetString;
    }


    /**
     * Resets the in-memory queue and removes the pref with commit, so the deletion is on disk
     * before returning.
     */
    public void clearLoyaltEventQueue() {
        lel = new ArrayList<>();
        prefs.edit().remove("loyaltyEventQueue").commit();
    }


    /**
     * Runs only when getConcurrentRegionCount reports no ranged regions, which includes the
     * app-off case where that count is 0. It clears the stored timetable, bar, ticker and free
     * bike and car values, and both bar objects.
     */
    public void clearSpFileds() {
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


    /**
     * Builds a non-cancelable dialog whose single OK button cancels it. The caller must show it.
     */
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
        // One high-accuracy update: the interval is 3000 ms and the fastest interval 1000 ms, so an
        // update can arrive up to three times as often when another client asks for them.
        req.setNumUpdates(1);
        req.setInterval(3000L);
        req.setFastestInterval(1000L);
        req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return req;
    }


    /**
     * The picker is limited to 0 to 10 and does not wrap. The dialog cannot be cancelled and has
     * only the OK button, so the callback always receives a value under "numberOfTickets".
     */
    public AlertDialog createNumberPickerDialog(String title, Spanned message, final Context ctx, final Handler.Callback callback) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        final NumberPicker np = new NumberPicker(ctx);
        // The maximum is set before the minimum; with the default range this order keeps the
        // picker valid at every step.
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
                // The chosen value travels in the Message's data Bundle. handleMessage runs
                // synchronously on the click thread, before the dialog closes.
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


    /**
     * Schedules the given activity class after s2w milliseconds and then ends the process. The
     * alarm survives the exit and starts the app again. When the context or PackageManager is
     * missing, only an error is logged.
     */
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
                    // AlarmManager.RTC does not wake the device, so a sleeping device starts the
                    // activity only once it wakes.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + s2w, mPendingIntent);
                    // The process ends here, so the return below is reached only if exit fails.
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
     * Treats its argument as density-independent pixels and converts it with the display metrics.
     * Example: 16 at a density of 2.0 gives 32.0.
     */
    public float dpToPix(int px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, ctx.getResources().getDisplayMetrics());
    }



    /**
     * True if any instance carries the code with status 1. Other instances with the same code but
     * another status do not change the result.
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


    /**
     * A zero storeId is ignored. The store is remembered under "last_menu" even when the request
     * is then skipped. A request goes out only when the requested day differs from the day of the
     * previous request.
     */
    public void fillMenuList(int storeId, Date date) {
        if (storeId == 0)
            return;

        prefs.edit().putInt("last_menu", storeId).apply();
        DateFormat dfRest = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dfOut = new SimpleDateFormat("EEEE, dd. MMM.");
        String formattedDate = dfRest.format(date);
        // The comparison uses only the formatted day, so a second call for the same day returns
        // here whatever storeId it carries.
        if (formattedDate.equals(lastMenuDate)) {
            return;        // prevent spamming the request

        }
        lastMenuDate = formattedDate;

        // The date is sent as yyyy-MM-dd, together with the resolved content language.
        String url = LibConst.getInstance().BASE_URL_FNB + "/getDishList?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key) + "&storeId=" + storeId + "&date=" + formattedDate + "&lang=" + u.getLanguage();


        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                List<Dish> dishList = new ArrayList<>();
                Log.i(TAG, "res: " + response.toString());
                Log.i(TAG, "res length2: " + response.length());
                Log.i(TAG, "res length: " + response.length());
                dishList = (List<Dish>) getGson().fromJson(response.toString(), new TypeToken<List<Dish>>() {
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
     * Reloads from "loyalty_accounts" whenever the list is null or empty, so an empty list in
     * memory never hides stored accounts.
     */
    public List<LoyaltyAccount> getAccounts() {
        if (lal == null || lal.size() < 1)
            lal = (List<LoyaltyAccount>) getGson().fromJson(prefs.getString("loyalty_accounts", "[]"), new TypeToken<List<LoyaltyAccount>>() {
            }.getType());
        return lal;
    }


    public List<InfotainmentType> getActiveInfotainmentTypes() {
        return getActiveInfotainmentTypes("");
    }


    /**
     * Keeps an info only when both its own status and its campaign's status are positive. Campaign
     * type 3 must also match tiers. Example: a reward tier of 2 keeps an info at tier 2 and drops
     * one at tier 1, and a null reward tier drops it.
     */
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
     * Prefers the activity last set as current and falls back to the activity given at init.
     */
    public Activity getActivity() {
        if (currentActivity == null)
            return app;
        else
            return currentActivity;
    }


    public List<FeatureInstance> getAllFeatureInstances() {
        Log.i(TAG, "getAllFeatureInstances");
        // The fallback argument is evaluated eagerly, so the bundled fei.json asset is read on
        // every reload, even when "feature_instances" exists.
        if (fi == null || fi.size() < 1)
            fi = (List<FeatureInstance>) getGson().fromJson(prefs.getString("feature_instances",assetToString("fei.json")), new TypeToken<List<FeatureInstance>>() {
            }.getType());
        Log.i(TAG, "getAllFeatureInstances: "+fi.size());
        return fi;
    }


    /**
     * Collects the distinct language codes used by the stored features.
     */
    public Set<String> getAllFeatureLanguages() {
        Set<String> langs = new HashSet<>();
        for (Feature f : getAllFeatures()) {
            langs.add(f.getLanguage());
        }
        return langs;
    }


    /**
     * Reloads when null or empty. As with feature instances, the fea.json asset is read each time,
     * used only when "features" is absent.
     */
    public List<Feature> getAllFeatures() {
        Log.i(TAG, "getAllFeatures");
        if (fl == null || fl.size() < 1)
            fl = (List<Feature>) getGson().fromJson(prefs.getString("features",assetToString("fea.json")), new TypeToken<List<Feature>>() {
            }.getType());
        Log.i(TAG, "getAllFeatures: "+fl.size());

        return fl;
    }


    public List<Infotainment> getAllInfotainments() {
        return getStoredInfotainments();
    }


    /**
     * Loads "ba_buffer" once when the buffer is null, and hands out the live list afterwards.
     */
    public List<BeaconActivity> getBaBuffer() {
        if (bal_buffer == null) {
            bal_buffer = (List<BeaconActivity>) u.getGson().fromJson(prefs.getString("ba_buffer", "[]"), new TypeToken<List<BeaconActivity>>() {
            }.getType());
        }
        return bal_buffer;
    }


    /**
     * Returns the first banner with the id, or null. getId() is compared with equals against the
     * boxed id.
     */
    public Banner getBannerById(int id) {
        List<Banner> banners = getBanners();
        for (Banner banner : banners) {
            if (banner.getId().equals(id))
                return banner;
        }
        return null;
    }


    /**
     * Reloads "banners" when the list is null or empty. setBanners(List) only sets memory, so a
     * restart brings back the last stored JSON.
     */
    public List<Banner> getBanners() {

        if (banners == null || banners.size() < 1)
            banners = (List<Banner>) u.getGson().fromJson(prefs.getString("banners", "[]"), new TypeToken<List<Banner>>() {
            }.getType());
        return banners;
    }


    /**
     * A banner's screen field holds "|"-separated screen names. getStatus assigns status 0 to a
     * banner seen for the first time and persists it; status 3 banners are dropped.
     */
    public List<Banner> getBannersByScreen(String screen) {
        List<Banner> allBanners = getBanners();
        List<Banner> filteredBanners = new ArrayList<>();
        for (Banner banner : allBanners) {
            if (Arrays.asList(banner.getScreen().split("\\|")).contains(screen))

                if (getStatus(banner.getId()) != 3)
                    filteredBanners.add(banner);
        }

        return filteredBanners;
    }


    /**
     * Uses the application-wide BeaconManager unless setBm supplied one.
     */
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


    /**
     * Reads the adapter address once and keeps it under "btmac". Without an adapter nothing is
     * stored, so later calls try again.
     */
    public String getBtMac() {
        String btmac = "";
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


    /**
     * Only campaigns that pass the segment and time filters are searched. beaconRef is a
     * "|"-separated list of beacon ids, and a campaign whose list names the id twice is added
     * twice.
     */
    public List<Campaign> getCampaignByBeacon(String beaconId) {
        List<Campaign> campaigns = getTimeFilteredCampaignList(getStoredCampaigns());
        List<Campaign> foundedCampaigns = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            String beaconRef = campaign.getBeaconRef();
            if (beaconRef == null)
                continue;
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


    /**
     * Loads the list once when null. setCapPermissions replaces it and writes the pref.
     */
    public List<CarParkPermission> getCapPermissions() {
        if (capp == null) {
            capp = (List<CarParkPermission>) getGson().fromJson(prefs.getString("carparkPermissions", "[]"), new TypeToken<List<CarParkPermission>>() {
            }.getType());
        }
        return capp;
    }


    /**
     * Returns a new list with the permissions linked to the invitation; the stored list is
     * unchanged.
     */
    public List<CarParkPermission> getCappByInvitationRef(int invitationRef) {
        List<CarParkPermission> capps = getCapPermissions();
        List<CarParkPermission> cappsFiltered = new ArrayList<>();
        for (CarParkPermission capp : capps) {
            if (capp.getInvitationRef() == invitationRef)
                cappsFiltered.add(capp);
        }
        return cappsFiltered;
    }



    public AlertDialog getDialog(String title, String text, final Context cnt) {
        AlertDialog.Builder alert = getDialogBuilder(title, text, cnt);

        return alert.create();
    }


    public AlertDialog.Builder getDialogBuilder(String title, String text, final Context cnt) {
        AlertDialog.Builder alert = new AlertDialog.Builder(cnt);

        alert.setCancelable(false);
        alert.setTitle(title);
        alert.setMessage(text);

        alert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();

            }
        });
        return alert;
    }



    public CarParkPermission getCpp() {
        return cpp;
    }


    public List<Beacon> getConcurrentBeacons() {
        return concurrentBeacons;
    }


    /**
     * Reports 0 while the app is switched off. Otherwise it counts the regions currently ranged by
     * the held BeaconManager or by the application-wide one.
     */
    public int getConcurrentRegionCount() {
        if(isAppOff()) return 0;
        if(bm !=null) Log.i(TAG, "getConcurrentRegionCount: "+bm.getRangedRegions().size());

        // Even without a held manager, the count is read from the application-wide instance
        // without storing it in bm.
        return bm ==null? BeaconManager.getInstanceForApplication(ctx).getRangedRegions().size() : bm.getRangedRegions().size();
    }


    /**
     * Converts the beacons in range to "uuid-major-minor" strings without duplicates. When
     * "use_nearest_beacon" is on, only beacons at the smallest positive distance are kept.
     * Example: distances 3.0, 1.5, 1.5 and 0 leave the two 1.5 beacons; 0 is treated as unknown
     * and skipped.
     */
    public List<String> getConcurrentBeaconsString() {
        // Iterating a copy keeps setConcurrentBeacons from changing the list while this loop runs.
        List<Beacon> cb = new ArrayList<>(getConcurrentBeacons());
        List<String> res = new ArrayList<>();

        String beaconString = "";
        double distance = Double.MAX_VALUE;

        for(Beacon b: cb) {
            // The preference falls back to the setting_trm_use_only_nearest_beacon resource. It is
            // read again for each beacon, through bp, so bp must be set.
            if(bp.getBoolean("use_nearest_beacon",ctx.getResources().getBoolean(R.bool.setting_trm_use_only_nearest_beacon))) {
                if(b.getDistance()>0) {
                    if(b.getDistance()<distance) {
                        Log.i(TAG, "getConcurrentBeaconsString: smaller distance");
                        distance = b.getDistance();
                        Log.i(TAG, "getConcurrentBeaconsString: set distance="+distance);
                        // A new minimum discards the strings gathered at larger distances. Beacons
                        // at exactly the same distance are added next to each other.
                        res.clear();
                    } else if(b.getDistance()==distance){
                        Log.i(TAG, "getConcurrentBeaconsString: same distance");
                    } else if(b.getDistance()>distance) {
                        Log.i(TAG, "getConcurrentBeaconsString: greater distance");
                        continue;
                    }
                } else continue;
            }

            Log.i(TAG, "getConcurrentBeaconsString (distance): "+distance);
            beaconString = getStringFromBeacon(b);

            if (!res.contains(beaconString))
                res.add(beaconString);
        }

        Log.i(TAG, "getConcurrentBeaconsString: beacon "+beaconString);
        Log.i(TAG, "getConcurrentBeaconsString: res "+res.size());
        return res;
    }


    /**
     * Loads "carparks" once when null. getCarParksFromRest and setCarParks replace it.
     */
    public List<CarPark> getCarParks() {
        if(capl==null)
            capl = (List<CarPark>) getGson().fromJson(prefs.getString("carparks","[]"),new TypeToken<List<CarPark>>() {
            }.getType());
        return capl;
    }


    /**
     * An array reply replaces and persists the car park list. An object reply is only logged.
     */
    public void getCarParksFromRest() {
        // The returned token is not used for the request URL.
        u.getSloToken();
        String url = LibConst.getInstance().BASE_URL_CAP + "/getCarParks?apiKey=" +ctx.getResources().getString(R.string.setting_trm_api_key);
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i(TAG, "getCarParks.onSuccess: " + response.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "getCarParks.onSuccess: " + response.toString());
                capl = (List<CarPark>) u.getGson().fromJson(response.toString(),new TypeToken<List<CarPark>>() {
                }.getType());
                setCarParks(capl);
                Log.i(TAG, "CAPL size: "+capl.size());
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                Log.i(TAG, "getCarParks.onFailure: ");
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
                Log.i(TAG, "getCarParks.onFailure2: ");
                super.onFailure(statusCode, headers, e, errorResponse);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwables) {
                Log.i(TAG, "getCarParks.onFailure1: ");
                super.onFailure(statusCode, headers, responseString, throwables);
            }

        });
    }


    /**
     * Returns the icon ref of the filter category with the infotainment's element type, or 0 when
     * no category matches.
     */
    public int getFilterIcon(Infotainment i) {
        int et = i.getElementType();

        for(InfotainmentType it : getFilterCategories()) {
            if(it.getElementTypeId()==et) return it.getIconRef();
        }
        return 0;
    }


    /**
     * Reloads icons from "filterCategoryIcons" when the list is empty, then finds the icon by id
     * or returns null.
     */
    public InfotainmentTypeIcon getFilterCategoryIcon(int iconRef) {
        if(itil==null || itil.size() < 1)
            itil = (List<InfotainmentTypeIcon>) getGson().fromJson(prefs.getString("filterCategoryIcons","[]"),new TypeToken<List<InfotainmentTypeIcon>>() {
            }.getType());
        for(InfotainmentTypeIcon ii : itil) {
            if(ii.getId() == iconRef) return ii;
        }
        return null;
    }


    /**
     * Matches feedback events to the infotainment's group ref, not its id.
     */
    public List<FeedbackEvent> getFeedbacks(Infotainment i) {
        List<FeedbackEvent> fel = new ArrayList<>();
        for(FeedbackEvent fe : getFeedbackList()) {
            if(fe.getInfotainmentRef() == i.getGroupRef())
                fel.add(fe);
        }
        return fel;
    }


    /**
     * Returns the event for this group ref and feedback element, or null when none was recorded.
     */
    public FeedbackEvent getFeedback(Infotainment i, int selectedElement) {
        for(FeedbackEvent fe : getFeedbackList()) {
            if(fe.getInfotainmentRef() == i.getGroupRef() && fe.getFeedbackElementRef() == selectedElement)
                return fe;
        }
        return null;
    }


    public List<InfotainmentType> getFilterCategories() {
        return getFilterCategories(null);
    }



    /**
     * Loads from "currentDepBar" only when memory is empty. An empty or missing pref returns null.
     */
    public BeaconActivityResult getCurrentDepBar() {
        if(currentDepBar == null) {
            if(prefs.getString("currentDepBar","").equals("")) return null;
            else {
                currentDepBar = new BeaconActivityResult();

                // The JSON is parsed as a single object, replacing the placeholder created on the
                // line above.
                currentDepBar = (BeaconActivityResult) u.getGson().fromJson(prefs.getString("currentDepBar","[]"), BeaconActivityResult.class);
            }

        }
        return currentDepBar;
    }


    public BeaconActivityResult getCurrentGuideBar() {

        if(currentGuideBar == null) {
            if(prefs.getString("currentGuideBar","").equals("")) return null;
            else {
                currentGuideBar = new BeaconActivityResult();
                Log.w(TAG, "GUIDE BAR: "+prefs.getString("currentGuideBar",""));
                currentGuideBar = (BeaconActivityResult) u.getGson().fromJson(prefs.getString("currentGuideBar","[]"), BeaconActivityResult.class);
            }

        }
        return currentGuideBar;
    }


    /**
     * A missing pref returns null through the "empty" default. Unparseable JSON deletes the pref
     * and returns null, so the next call also returns null.
     */
    public List<BeaconActivityResult> getCurrentBar() {
        BeaconActivityResult currentBar = new BeaconActivityResult();
        if(prefs.getString("currentBar","empty").equals("empty")) return null;
        else {
            List<BeaconActivityResult> tmp ;
            try {
                tmp = (List<BeaconActivityResult>) u.getGson().fromJson(prefs.getString("currentBar","[]"), new TypeToken<List<BeaconActivityResult>>() {
                }.getType());
            } catch (Exception e) {
                Log.e(TAG, "currentBar is empty!");
                prefs.edit().remove("currentBar").apply();
                return null;
            }
            tmp.size();
            return tmp;

        }
    }



    /**
     * The serial comes from the "ro.serialno" system property through reflection on
     * android.os.SystemProperties, and the result is kept under "deviceserial". Any failure stores
     * "", and because "" counts as missing, the lookup is retried on the next call.
     */
    public String getDeviceSerial() {
        if(prefs.getString("deviceserial","").equals("")) {
            String serial = "";
            // the serial number is read through the hidden SystemProperties API
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            } catch (Exception ignored) { }
            // The value is stored with apply, then read back from the same prefs object, which
            // already holds the in-memory write.
            prefs.edit().putString("deviceserial", serial).apply();
        }
        return prefs.getString("deviceserial","");
    }


    /**
     * Falls back to the localised "others" label when no filter category has this element type.
     */
    public String getElementTypeName(int elementType) {
        for(InfotainmentType it : getFilterCategories()) {
            if(it.getElementTypeId()==elementType)
                return it.getTitle();
        }
        return ctx.getResources().getString(R.string.trans_con_filter_others);
    }



    public List<Dish> getDishes() {
        return dl;
    }


    public Location getDestinationLocation() {
        return destinationLocation;
    }


    public Location getDepartureLocation() {
        return departureLocation;
    }


    /**
     * Expects "lat,lng" under "takemethere-HOME". A missing entry returns null, and malformed
     * numbers throw NumberFormatException.
     */
    public Location getHomeLocation() {
        String homeStr = prefs.getString("takemethere-HOME",null);
        if(homeStr == null) return null;

        Location hl = new Location(LocationManager.GPS_PROVIDER);
        hl.setLatitude(Double.parseDouble(homeStr.split(",")[0]));
        hl.setLongitude(Double.parseDouble(homeStr.split(",")[1]));
        return hl;
    }


    /**
     * Reloads from "geofences" whenever the list is null or empty.
     */
    public List<Geofence> getGeofences() {
        if(geofences==null || geofences.size() < 1)
            geofences = (List<Geofence>) getGson().fromJson(prefs.getString("geofences","[]"),new TypeToken<List<Geofence>>() {
            }.getType());
        return geofences;
    }


    public Geofence getGeofenceById(int id) {
        for(Geofence gf : getGeofences()) {
            if(gf.getId() == id) return gf;
        }

        return null;
    }


    /**
     * Uses the default pattern with milliseconds and a numeric zone offset.
     */
    public Gson getGson() {
        return getGson(defaultGsonPattern);
    }


    public List<HabitConfig> getHabitConfigs() {
        if(habitConfig==null || habitConfig.size() < 1)
            habitConfig = (List<HabitConfig>) getGson().fromJson(prefs.getString("habitConfig","[]"),new TypeToken<List<HabitConfig>>() {
            }.getType());
        return habitConfig;
    }


    public HabitConfig getHabitConfigById(int id) {
        for(HabitConfig hc : getHabitConfigs()) {
            if(hc.getId() == id) return hc;
        }
        return null;
    }



    public CarParkGateway getCurrentGateway() {
        return gw;
    }


    /**
     * Keeps entrances whose direction equals the given value or equals 2. An empty list comes back
     * when no gateway is set.
     */
    public List<Entrance> getEntrances(int carParkId) {
        List<Entrance> entrances = new ArrayList<>();
        if(getCurrentGateway() == null) return entrances;

        for(Entrance e : u.getCurrentGateway().getEntrance()) {
            if(e.getEntranceDirection()==carParkId || e.getEntranceDirection()==2)
                entrances.add(e);
        }
        return entrances;
    }


    /**
     * Returns an empty Entrance when no gateway is set, and null when the gateway has no entrance
     * with that number among the matching entrances.
     */
    public Entrance getEntrance(int carParkId, int entranceId) {
        Entrance e = new Entrance();
        if(getCurrentGateway() == null) return e;

        for(Entrance eL : getEntrances(carParkId)) {
            if(eL.getEntranceNumber()==entranceId)
                return eL;
        }

        return null;
    }


    /**
     * Built once from prefs: each "extseg_<name>" key that is not a temporary "extseg_t_" key
     * becomes "<name>" in the map. Example: "extseg_city" = "x" gives "city" = "x". Later pref
     * changes show only after setTemporaryExternalSegmentParameter replaces the object.
     */
    public TrmExtParams getExternalSegmentParameter() {
        if(extParameter==null) {
            extParameter = new TrmExtParams();
            Map<String, ?> prefsMap = getPrefs().getAll();
            Map<String, String> tmpMap = new HashMap<>();

            for (String key : prefsMap.keySet()) {
                // The "extseg_t_" check must come first, because temporary keys also start with
                // "extseg_". Each value is cast to String, so a stored non-string value throws
                // ClassCastException.
                if(!key.startsWith("extseg_t_") && key.startsWith("extseg_")) {
                    tmpMap.put(key.replace("extseg_", ""), (String) prefsMap.get(key));
                }
            }

            extParameter.setExternalPersistentParameters(tmpMap);
        }
        return extParameter;
    }


    /**
     * Unknown element types get the orange POI marker.
     */
    public int getFilterRes(int elementType) {
        int res = R.drawable.ic_map_poi_orange;
        if(icm.containsKey(elementType)) {
            res = icm.get(elementType);
        }
        return res;
    }


    public String getFeatureApiKey() {
        return ctx.getResources().getString(R.string.setting_trm_api_key);
    }


    /**
     * First takes features of the requested language and type, then adds default-language features
     * of that type whose featureRef was not yet taken. Example: refs 1 and 2 exist in "en", only
     * ref 1 in "de"; "de" with default "en" returns de-1 and en-2.
     */
    public List<Feature> getFeaturesByLang(String language, int featureType) {
        Log.i(TAG, "getFeaturesByLang: "+language+", "+featureType);
        List<Feature> fl = getAllFeatures();
        List<Feature> res = new ArrayList<>();
        List<Integer> added = new ArrayList<>();
        for(Feature f : fl) {
            Log.i(TAG, "getFeaturesByLang.getFeatureRef: "+f.getFeatureRef());
            if(f.getLanguage().equals(language) && f.getFeatureType() == featureType) {
                res.add(f);
                added.add(f.getFeatureRef());
            }
        }
        // The second pass fills gaps with default-language entries, so each featureRef appears at
        // most once from this pass.
        for(Feature f : fl) {
            Log.i(TAG, "getFeaturesByLang.getFeatureRef (add default language): "+f.getFeatureRef());
            if(!added.contains(f.getFeatureRef())) {
                if (f.getLanguage().equalsIgnoreCase(ctx.getResources().getString(R.string.setting_trm_default_language)) && f.getFeatureType() == featureType) {
                    res.add(f);
                }
            }
        }

        return res;
    }


    /**
     * Selects features one level below the given position in the "-"-separated path, preferring
     * the requested language and filling missing refs from the default language.
     */
    public List<Feature> getFeaturesByLang2(String language, String position) {
        Log.i(TAG, "getFeaturesByLang2: "+language+", 16843169");
        List<Feature> fl = getAllFeatures();
        List<Feature> res = new ArrayList<>();
        List<Integer> added = new ArrayList<>();

        // One more part than the position: "2-1" has two parts, so only three-part positions such
        // as "2-1-4" qualify, not "2-1" itself or "2-1-4-1".
        int posCount = position.split("-").length+1;
        for(Feature f : fl) {
            Log.i(TAG, "getFeaturesByLang2.getFeatureRef: "+f.getFeatureRef());

            // The entry must match the language, start with the position and have the required
            // number of parts.
            if(f.getLanguage().equals(language) && f.getFeaturePosition().startsWith(position) && f.getFeaturePosition().split("-").length == posCount) {
                res.add(f);
                added.add(f.getFeatureRef());
            }
        }
        for(Feature f : fl) {
            Log.i(TAG, "getFeaturesByLang.getFeatureRef (add default language): "+f.getFeatureRef());
            if(!added.contains(f.getFeatureRef())) {
                if (f.getLanguage().equalsIgnoreCase(ctx.getResources().getString(R.string.setting_trm_default_language)) && f.getFeaturePosition().startsWith(position) && f.getFeaturePosition().split("-").length == posCount) {
                    res.add(f);
                }
            }
        }

        return res;
    }


    public List<FeatureInstance> getFeaturesByLang3(String language, String position) {
        Log.i(TAG, "getFeaturesByLang3: "+language+", 16843169");
        List<FeatureInstance> fl = getAllFeatureInstances();
        List<FeatureInstance> res = new ArrayList<>();
        List<Integer> added = new ArrayList<>();

        int posCount = position.split("-").length+1;
        for(FeatureInstance f : fl) {
            Log.i(TAG, "getFeaturesByLang3.getFeatureRef: "+f.getFeatureRef());

            if(f.getLanguage().equals(language) && f.getFeaturePosition().startsWith(position) && f.getFeaturePosition().split("-").length == posCount) {
                res.add(f);
                added.add(f.getFeatureRef());
            }
        }
        for(FeatureInstance f : fl) {
            Log.i(TAG, "getFeaturesByLang3.getFeatureRef (add default language): "+f.getFeatureRef());
            if(!added.contains(f.getFeatureRef())) {
                if (f.getLanguage().equalsIgnoreCase(ctx.getResources().getString(R.string.setting_trm_default_language)) && f.getFeaturePosition().startsWith(position) && f.getFeaturePosition().split("-").length == posCount) {
                    res.add(f);
                }
            }
        }

        return res;
    }


    /**
     * Keeps banners for the screen that are not status 3 and whose reference is among the
     * currently visible items.
     */
    public List<Banner> getFilteredBannersByScreen(String screen) {
        // The result is discarded. The call refreshes fibid and loyil, which the reference checks
        // below read.
        getFilteredInfotainmentList("", true);
        List<Banner> res = new ArrayList<>();
        for(Banner b : getBanners()) {
            if(Arrays.asList(b.getScreen().split("\\|")).contains(screen)) {
                int referenceType = b.getReferenceType();
                boolean notExcluded = getStatus(b.getId()) != 3;
                boolean inFibid = fibid.contains(b.getInfotainmentRef());
                boolean inLoyil = loyil.contains(b.getInfotainmentRef());
                // reference type 0 points into fibid, reference type 1 into loyil
                boolean referenced = (referenceType == 0 && inFibid) || (referenceType == 1 && inLoyil);

                String action;
                if(notExcluded && referenced) {
                    res.add(b);
                    action = "Added: ";
                } else {
                    action = "Removed: ";
                }
                Log.i("Banner Filtering", action + b.getName() + " (" + b.getId() + ")");
            }
        }
        return res;
    }


    public List<Infotainment> getFilteredInfotainmentList() {
        return getFilteredInfotainmentList("");
    }


    /**
     * Reloads "onboarding" when empty. It keeps entries whose Android version range covers the
     * running version code, with -1 as an open maximum. Example: at version 42, min 40 with max -1
     * is kept and min 40 with max 41 is dropped.
     */
    public List<Onboarding> getFilteredOnboarding() {
        if(ol==null || ol.size() < 1)
            ol = (List<Onboarding>) getGson().fromJson(prefs.getString("onboarding","[]"),new TypeToken<List<Onboarding>>() {
            }.getType());
        List<Onboarding> filtered = new ArrayList<>();
        // The reset rebuilds the config so the version code comes from the current context.
        int versionCode = LibBuildConfig(true).getVersionCode();

        for(Onboarding o : ol) {
            if(o.getMinVersionAndroid()<=versionCode&&(o.getMaxVersionAndroid()>=versionCode || o.getMaxVersionAndroid()==-1))
                filtered.add(o);
        }
        Log.i(TAG, "getFilteredOnboarding for version ("+ LibBuildConfig(true).getVersionCode() +"): "+filtered.size());
        return filtered;
    }



    /**
     * Completion hooks for getPackage: onSuccess after all sections are stored, onFailed on an
     * HTTP or storing error.
     */
    public interface RestCallback {
        void onFailed();

        void onSuccess();
    }


    /**
     * Collects infotainments of every type except 2 across the campaigns, keeping the first one
     * seen for each group ref.
     */
    public List<Infotainment> getIlFromCl(List<Campaign> campaigns) {
        List<Infotainment> il = new ArrayList<>();
        List<Integer> alreadyAdded = new ArrayList<>();

        for (Campaign cl : campaigns) {
            for (Infotainment _i : cl.getCampaignContent()) {
                if (_i.getInfotainmentType() != 2) {
                    if (!alreadyAdded.contains(_i.getGroupRef())) {
                        alreadyAdded.add(_i.getGroupRef());
                        il.add(_i);
                    }
                }
            }
        }
        return il;
    }



    public String getImagePath() {
        return new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "VoucherImages").getAbsolutePath();
    }


    /**
     * The lint check for the phone permission is suppressed, so the caller must hold
     * READ_PHONE_STATE before calling.
     */
    @SuppressLint("MissingPermission")
    public String getImei() {
        TelephonyManager tManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tManager.getDeviceId();
    }


    /**
     * String-based callback used by the loyalty REST calls, which pass "OK" or "NOK".
     */
    public interface TrmCallback {
        void onCallback(String data);

        void onFail(String data);
    }


    /**
     * The data argument is the request URL. "car" and "bike" route to their fetchers, and any
     * other category does nothing.
     */
    public void getImpData(String data, String category) {
        switch (category) {
            case "car":
                getCars(data);
                break;
            case "bike":
                getBikes(data);
            default:
                break;
        }
    }


    public Infotainment getInfotainment() {
        return infotainment;
    }



    /**
     * Looks up by group ref among the infotainments of all stored campaigns; returns null when
     * none matches.
     */
    public Infotainment getInfotainmentById(int id) {
        for (Infotainment _i : getStoredInfotainments()) {
            if (_i.getGroupRef() == id)
                return _i;
        }
        return null;
    }


    public Infotainment getInfotainmentByTitle(String title) {
        Log.i(TAG, "getInfotainmentByTitle: " + title);
        List<Infotainment> infotainments = new ArrayList<>();
        for (Infotainment _c : u.getStoredInfotainments()) {
            if (_c.getTitle().equals(title))
                return _c;
        }
        return null;
    }



    /**
     * An empty field name uses "flipperIndex". The positionId must be in the stored map, because
     * unboxing a missing entry throws NullPointerException.
     */
    public int getIntValueFromSp(int positionId, String myFlipper) {
        if (myFlipper.equals("")) {
            myFlipper = "flipperIndex";
        }
        return readIIMapFromPrefs(myFlipper).get(positionId);
    }



    public Invitation getInvitation() {
        return in;
    }



    /**
     * The field starts as an empty list, so prefs are read only after setInvitations(null).
     */
    public List<Invitation> getInvitations() {
        if (inl == null) {
            Log.i(TAG, "getStoredInfotainments2: load from gson");
            inl = getGson().fromJson(prefs.getString("invitations", "[]"), new TypeToken<List<Invitation>>() {
            }.getType());
        }
        return inl;
    }



    public Location getJourneyDepartureLocation() {
        return journeyDepartureLocation;
    }


    /**
     * Picks the text for the current language from "lang==text" entries separated by "|", and
     * strips <p> tags. Example: for "de", "en==Hello|de==Hallo" gives "Hallo", and
     * "en==Hello|fr==Salut" with default "en" gives "Hello".
     */
    public String getLabel(String pString) {
        String myLang = getLanguage() + "==";
        String defaultLang = ctx.getResources().getString(R.string.setting_trm_default_language) + "==";
        String reto = "";
        String ret = null;

        // Entries are scanned in order; a current-language match stops the loop at once.
        for (String _s : pString.split("\\|")) {
            if (_s.startsWith(myLang)) {
                ret = _s.replace(myLang, "");
                break;
            }
            // Each default-language or untagged entry overwrites the fallback, so the last such
            // entry before a match wins.
            if (_s.startsWith(defaultLang))
                reto = _s.replace(defaultLang, "");
            else {
                if (!_s.contains("=="))
                    reto = _s;
            }
        }

        // without an entry for the current language the last default or untagged entry is used
        if (ret == null)
            ret = reto;
        // Removing the paragraph tags happens after the language choice, on the chosen text only.
        ret = ret.replace("<p>", "");
        ret = ret.replace("</p>", "");
        return ret;
    }



    /**
     * Uses the device language only when it is in the supported list, and the configured default
     * language otherwise.
     */
    public String getLanguage() {
        String lang = Locale.getDefault().getLanguage();
        if (!getLanguages().contains(lang)) {
            lang = ctx.getResources().getString(R.string.setting_trm_default_language);
        }
        return lang;
    }


    /**
     * With nothing stored, the default is a one-element JSON array holding the default language.
     */
    public List<String> getLanguages() {
        if ((languages == null) || (languages.size() < 1)) {
            languages = Arrays.asList(u.getGson().fromJson(prefs.getString("languages", "[\"" + ctx.getResources().getString(R.string.setting_trm_default_language) + "\"]"), String[].class));
        }
        return languages;
    }



    /**
     * Reads back the "first,second" pair from saveLastFlipperIndex; "0,0" when nothing was saved.
     */
    public int[] getLastFlipperIndex() {
        String temp = prefs.getString("lastFlipperIndex", "0,0");
        int[] index = new int[2];
        index[0] = Integer.parseInt(temp.split(",")[0]);
        index[1] = Integer.parseInt(temp.split(",")[1]);
        Log.i(TAG, "get last index: " + index[0] + "," + index[1]);
        return index;
    }



    /**
     * Parses "lat,lng" from "lastLocation", with "11.0,43.0" as the default. getLastStoredLocation
     * reads the same key with another default.
     */
    public Location getLastLocation() {
        String temp = prefs.getString("lastLocation", "11.0,43.0");
        Location last = new Location("gps");
        last.setLatitude(Double.parseDouble(temp.split(",")[0]));
        last.setLongitude(Double.parseDouble(temp.split(",")[1]));
        return last;
    }


    public String getLastLocationStr() {
        return prefs.getString("lastLocation", "11.0,43.0");
    }



    /**
     * Same key as getLastLocation but with the default "1.0,1.0". locFromString also ignores
     * anything after a "|".
     */
    public Location getLastStoredLocation() {
        return locFromString(getPrefs().getString("lastLocation", "1.0,1.0"));
    }



    public LoyaltyCampaignInfo getLciById(int id) {
        for (LoyaltyCampaignInfo _l : getLoyaltyCampaignInfo()) {
            if (_l.getId().equals(id))
                return _l;
        }
        return null;
    }


    public LoyaltyCampaignInfo getLciByLcId(int id) {
        for (LoyaltyCampaignInfo _l : getLoyaltyCampaignInfo()) {
            if (_l.getLoyaltyCampaignRef().getId().equals(id))
                return _l;
        }
        return null;
    }



    public LoyaltyEvent getLe(String name, double value) {
        return getLe(name, value, 1, "");
    }



    /**
     * Looks up the sign in the city's colour map. Example: "U1" in "Berlin" gives "#55A822". An
     * unknown city returns black directly.
     */
    public String getLineSignColor(String sign, String targetCity) {

        String reto = "";
        if (targetCity.equals("Berlin")) {
            reto += colorMapBerlin.get(sign);
        } else if (targetCity.equals("Munich")) {
            reto += colorMapMunich.get(sign);
        } else if (targetCity.equals("Dubai")) {
            reto += colorMapDubai.get(sign);
        } else {
            reto = "#000000";
        }

        // A missing sign concatenates null into the string, producing the text "null", which is
        // turned into black here.
        if (reto.equals("null"))
            reto = "#000000";

        return reto;
    }



    public LoyaltyCampaignInfo getLoyalty() {
        return loyalty;
    }



    /**
     * Loads "loyaltyCampaignInfo" once when null. Invalid JSON yields an empty list instead of an
     * exception.
     */
    public List<LoyaltyCampaignInfo> getLoyaltyCampaignInfo() {
        if (lcil == null) {
            try {
                lcil = u.getGson().fromJson(prefs.getString("loyaltyCampaignInfo", "[]"), new TypeToken<List<LoyaltyCampaignInfo>>() {
                }.getType());
            } catch (JsonParseException parseFailure) {
                lcil = new ArrayList<>();
            }
        }
        return lcil;
    }



    /**
     * Searches only vouchers of active loyalty campaign infos, so vouchers of inactive campaigns
     * are not found.
     */
    public LoyaltyVoucher getLoyaltyVoucherById(int id) {
        List<LoyaltyVoucher> loyaltyVouchers = new ArrayList<>();
        for (LoyaltyCampaignInfo lci : getActiveLoyaltyCampaignInfo()) {
            loyaltyVouchers.addAll(lci.getLoyaltyVouchers());
        }
        for (LoyaltyVoucher _lv : loyaltyVouchers) {
            if (_lv.getId() == id)
                return _lv;
        }
        return null;
    }



    /**
     * A null id returns null at once. Otherwise it returns the first stored voucher of that
     * voucher type.
     */
    public LoyaltyVoucher getLoyaltyVoucherByVoucherTypeId(Integer id) {
        if (id == null)
            return null;
        for (LoyaltyVoucher _lv : getLoyaltyVouchers()) {
            if (_lv.getVoucherTypeRef() == id)
                return _lv;
        }
        return null;
    }



    public List<LoyaltyVoucherType> getLoyaltyVoucherTypes() {
        if (lvtl == null) {
            lvtl = u.getGson().fromJson(getPrefs().getString("loyalty_voucher_type", "[]"), new TypeToken<List<LoyaltyVoucherType>>() {
            }.getType());
        }
        return lvtl;
    }



    public LoyaltyVoucherType getLoyaltyVoucherTypesById(int voucherTypesRef) {
        Log.i(TAG, "getLoyaltyVoucherTypesById: " + voucherTypesRef);
        for (LoyaltyVoucherType _lvt : getLoyaltyVoucherTypes()) {
            if (_lvt.getId() == voucherTypesRef)
                return _lvt;
        }
        return null;
    }



    public List<LoyaltyVoucher> getLoyaltyVouchers() {
        if (lvl == null) {
            lvl = u.getGson().fromJson(getPrefs().getString("loyalty_voucher", "[]"), new TypeToken<List<LoyaltyVoucher>>() {
            }.getType());
        }

        return lvl;
    }



    /**
     * Fetches this user's vouchers. An array reply replaces and commits the stored list before the
     * callback receives "OK"; a string-shaped failure reports "NOK".
     */
    public void getLoyaltyVouchersFromRest(@Nullable final TrmCallback callback) {
        String fullUrl = LibConst.getInstance().BASE_URL_LOY
                + "/getMyVouchers"
                + "?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key)
                + "&user=" + getRandomUserId();

        AsyncHttp.getSpecialJson(ctx, fullUrl, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "getLoyaltyVouchersFromRest.onSuccess: " + response.toString());
                List<LoyaltyVoucher> vouchers = u.getGson().fromJson(response.toString(), new TypeToken<List<LoyaltyVoucher>>() {
                }.getType());
                // The vouchers are persisted before the callback runs, so the callback reads the
                // new list.
                setLoyaltyVouchers(vouchers);
                if (callback != null)
                    callback.onCallback("OK");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.w(TAG, "getLoyaltyVouchersFromRest.onFailure");
                if (callback != null)
                    callback.onFail("NOK");
            }
        });
    }



    /**
     * Same flow as getLoyaltyVouchersFromRest, for voucher types stored under
     * "loyalty_voucher_type".
     */
    public void getLoyaltyVoucherTypesFromRest(@Nullable final TrmCallback callback) {
        String fullUrl = LibConst.getInstance().BASE_URL_LOY
                + "/getMyLoyaltyVoucherTypes"
                + "?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key)
                + "&user=" + getRandomUserId();

        AsyncHttp.getSpecialJson(ctx, fullUrl, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                setLoyaltyVoucherType(u.getGson().fromJson(response.toString(), new TypeToken<List<LoyaltyVoucherType>>() {
                }.getType()));
                if (callback != null)
                    callback.onCallback("OK");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (callback != null)
                    callback.onFail("NOK");
            }
        });
    }

    /**
     * Subscribes the user to a loyalty campaign; once the server has it, the loyalty screens reload
     * (LOYALTY_UPDATE).
     */
    public void subscribeToLoyalty(int campaignId) {
        String fullUrl = LibConst.getInstance().BASE_URL_LOY
                + "/subscribeToLoyaltyCampaign"
                + "?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key)
                + "&user=" + getRandomUserId()
                + "&cid=" + campaignId;

        // Failure is left to the handler's default behaviour; only a JSON object success triggers
        // the reload event.
        AsyncHttp.getSpecialJson(ctx, fullUrl, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                EventBus.getDefault().post(new MessageEvent("LOYALTY_UPDATE"));
            }
        });
    }



    /**
     * Reads the Wi-Fi MAC once and keeps it under "mac".
     */
    public String getMac() {
        if (prefs.getString("mac", "").equals("")) {
            WifiManager wifiMan = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddr = wifiInf.getMacAddress();
            prefs.edit().putString("mac", macAddr).apply();
        }
        return prefs.getString("mac", "");
    }



    /**
     * Picks a random colour from the "mdcolor_<color>" array resource, or black when no such array
     * exists.
     */
    public int getMatColor(String color) {
        int returnColor = Color.BLACK;
        int arrayId = ctx.getResources().getIdentifier("mdcolor_" + color, "array", ctx.getPackageName());
        if (arrayId != 0) {
            TypedArray colors = ctx.getResources().obtainTypedArray(arrayId);
            // Math.random() is below 1, so the index runs from 0 to length minus 1. The TypedArray
            // is recycled after the read.
            int index = (int)
                    (
                            Math.random() * colors.length()
                    );
            returnColor = colors.getColor(index, Color.BLACK);
            colors.recycle();
        }
        return returnColor;
    }



    /**
     * Created lazily on the calling thread's looper.
     */
    public Handler getMenuHandler() {
        if (menuHandler == null) {
            menuHandler = new Handler();
        }
        return menuHandler;
    }



    /**
     * A null field loads and splits "myFilters" once. An empty stored string gives a set holding
     * one empty string.
     */
    public Set<String> getMyFilters() {
        if (myFilters != null) {
            return myFilters;
        } else {
            String temp = getPrefs().getString("myFilters", "");
            myFilters = new HashSet<String>(Arrays.asList(temp.split("\\|")));
            return myFilters;
        }
    }


    /**
     * Returns null for keys never set or removed with the sentinel value.
     */
    public String getNvp(String key) {
        return tempNvp.get(key);
    }



    public List<Onboarding> getOnboarding() {
        if ((ol == null) || (ol.size() < 1)) {
            ol = u.getGson().fromJson(prefs.getString("onboarding", "[]"), new TypeToken<List<Onboarding>>() {
            }.getType());

        }
        return ol;
    }



    public Onboarding getOnboardingByLocation(String location) {
        for (Onboarding ob : getFilteredOnboarding()) {
            if (ob.getLocation().equals(location))
                return ob;
        }
        return null;
    }



    /**
     * Builds one CampaignDetailFragment for each type-1 element that points to an existing
     * infotainment, passing it as JSON under "infotainmentData". Any exception returns the
     * fragments built so far.
     */
    public List<Fragment> getOnboardingFragments(String location) {
        List<Fragment> fragments = new ArrayList<>();
        try {
            List<Onboarding> onboardings = getOnboardingsByLocation(location);
            Log.i(TAG, "getOnboardingFragments (" + location + "): " + onboardings.size());
            for (Onboarding onboarding : onboardings) {
                List<OnboardingElement> elements = onboarding.getOnboardingElement();
                if (elements != null) {
                    // Sorting happens in place, so it also reorders the element list held in the
                    // stored onboarding.
                    java.util.Collections.sort(elements);
                    for (OnboardingElement _e : elements) {
                        // Type 1 elements are infotainment pages; type 0 elements produce no
                        // fragment here.
                        if (_e.getElementType() == 1) {
                            Fragment f = new CampaignDetailFragment();
                            Infotainment infotainment = u.getInfotainmentById(_e.getElementRef());
                            if (infotainment != null) {
                                Bundle args = new Bundle();
                                args.putString("infotainmentData", u.getGson().toJson(infotainment));
                                f.setArguments(args);
                                fragments.add(f);
                            }
                        } else if (_e.getElementType() == 0) {
                        }
                    }
                }
                else {
                    continue;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "getOnboardingFragments: failed to build pages", e);
        }

        return fragments;
    }


    /**
     * Returns the version-filtered onboardings for the location.
     */
    public List<Onboarding> getOnboardingsByLocation(String location) {
        List<Onboarding> onboardings= new ArrayList<>();
        for (Onboarding ob : getFilteredOnboarding()) {
            // An onboarding without a location matches every location.
            if (ob.getLocation() != null){
                if (!ob.getLocation().equals(location))
                    continue;
            }
            onboardings.add(ob);
        }
        return onboardings;
    }



    /**
     * One request returns all content sections for the API key and language. On success each
     * section is stored in turn, the filtered list is refreshed and the callback is told.
     * Exceptions, including a failed request setup, are logged instead of thrown.
     */
    public void getPackage(@Nullable final RestCallback callback) {
        try {
            String user = getRandomUserId();
            String lang = getLanguage();
            // The URL is the package base URL followed by "/<api key>/<language>".
            String fullUrl = LibConst.getInstance().BASE_URL_PKG + "/" + getFeatureApiKey() + "/" + lang;

            AsyncHttp.getSpecialJson(ctx, fullUrl, null, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Missing sections default to "[]", so each setter receives valid empty
                        // JSON.
                        setCampaigns(response.optString("campaign", "[]"));
                        setFilterCategories(response.optString("infotainmentType", "[]"));
                        setFilterCategoryIcons(response.optString("infotainmentTypeIcon", "[]"));
                        // Onboarding is keyed by application id, so each app reads only its own
                        // pages.
                        if (response.optJSONObject("onboarding") != null) {
                            setOnboarding(response.optJSONObject("onboarding").optString(u.LibBuildConfig().getApplicationId(), "[]"));
                        }
                        setBanners(response.optString("banner", "[]"));
                        setGeofences(response.optString("geofence", "[]"));

                        setLanguages(response.optString("languages", "[]"));
                        setProperty(response.optString("property", "[]"));

                        setHabitConfig(response.optString("habitConfig", "[]"));

                        // The store steps run in this order so the filtered list and the cache
                        // flag are refreshed only after all data is written; an exception part way
                        // leaves earlier data stored and reports failure to the callback.
                        u.getFilteredInfotainmentList();
                        updateConActivity();
                        u.isCacheUpdate("CONTENT_CACHE", true);

                        if (callback != null) {
                            callback.onSuccess();
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess: EXCEPTION when storing campaigns", e.fillInStackTrace());
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e(TAG, "JsonHttpResponseHandler.onFailure getPackage");
                    try {
                        if (throwable != null)
                            Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null) {
                            if (headers.length > 0) {
                                for (Header _h : headers) {
                                    Log.i(TAG, "FAILURE: " + statusCode + ", " + _h.getName() + _h.getValue());
                                }
                            }
                        }

                        if (u.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, u.LibBuildConfig().getApplicationId() + ": REST ERROR! getPackage", Toast.LENGTH_SHORT).show();
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } catch (Exception e) {
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "JsonHttpResponseHandler.onFailure getPackage");
                    try {
                        if (throwable != null)
                            Log.w(TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null) {
                            if (headers.length > 0) {
                                for (Header _h : headers) {
                                    Log.i(TAG, "FAILURE: " + statusCode + ", " + _h.getName() + _h.getValue());
                                }
                            }
                        }

                        if (u.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, u.LibBuildConfig().getApplicationId() + ": REST ERROR! getPackage", Toast.LENGTH_SHORT).show();
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } catch (Exception e) {
                    }
                }

            });
        } catch (Exception e) {
            Log.w(TAG, "getPackage: ", e);
        }
    }



    /**
     * Parses "key:value|key:value" and returns the value for key, or null. Example:
     * "line:U2|dir:north" with key "dir" gives "north". Only the text between the first and second
     * colon is returned.
     */
    public String getParamenterFromBar(String parameter, String key) {
        for (String s : parameter.split("\\|")) {
            String temp = s.split(":")[0];
            if (temp != null) {
                if (temp.equals(key)) {
                    return s.split(":")[1];
                }
            }
        }
        return null;
    }


    /**
     * Parses "key=value|key=value". Example: "a=1|b=" gives "1" for a and "" for b. A missing key
     * also gives "", and a null input gives null.
     */
    public String getParameterFromConfig(String parameter, String key) {
        if (parameter == null)
            return null;
        for (String s : parameter.split("\\|")) {
            String temp = s.split("=")[0];
            if (temp != null) {
                if (temp.equals(key)) {
                    // The length check covers "b=", where split drops the empty trailing part and
                    // leaves only the key.
                    return s.split("=").length > 1 ? (s.split("=")[1] != null ? s.split("=")[1] : "") : "";
                }
            }
        }
        return "";
    }


    /**
     * Same lookup with "==" as separator, returning "" for null input, missing keys or empty
     * values. Example: "title==Hi|x==" gives "Hi" for title and "" for x.
     */
    public String getParameterFromConfig2(String parameter, String key) {
        boolean dbg = u.LibBuildConfig().isDEBUG();
        if (parameter == null)
            return "";
        for (String s : parameter.split("\\|")) {
            String temp = s.split("==")[0];
            if (temp != null) {
                if (temp.equals(key)) {
                    // "x==" split at "=" leaves only "x", so the length test returns "" before the
                    // second index is read.
                    return s.split("=").length > 1 ? (s.split("==")[1] != null ? s.split("==")[1] : "") : "";
                }
            }
        }
        return "";
    }


    public void getPerf() {
        for (String ss : perfLog.split("\\|")) {

        }
    }


    /**
     * A null ref returns null before any loading. Otherwise it returns the first POI with the id.
     */
    public TrmPoi getPoiById(Integer ref) {

        if (ref == null)
            return null;

        for (TrmPoi poi : getPois())
            if (poi.getId() == ref)
                return poi;


        return null;
    }


    /**
     * Loads "pois" once when null. Invalid JSON leaves an empty list in memory and keeps the pref.
     */
    public List<TrmPoi> getPois() {
        if (pol == null) {
            Type inType = new TypeToken<List<TrmPoi>>() {
            }.getType();

            try {
                pol = u.getGson().fromJson(prefs.getString("pois", "[]"), inType);
            } catch (JsonParseException e) {

                pol = new ArrayList<>();
            }
        }

        return pol;
    }


    /**
     * Splits polylines at "|" and points at ";". Example: "1,2;3,4|5,6" gives
     * [[(1,2),(3,4)],[(5,6)]]. Empty points are skipped; null or empty input gives an empty list.
     */
    public List<List<LatLng>> getPolylinesFromString(String routePolylines) {
        Log.i(TAG, "getPolylinesFromString");

        List<List<LatLng>> routePolylinesl = new ArrayList<>();

        if (routePolylines != null && !routePolylines.equals("")) {
            for (String route : routePolylines.split("\\|")) {
                List<LatLng> polylinel = new ArrayList<>();
                // latlngFromString returns null for an empty piece, so a trailing ";" adds no
                // point.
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


    public SharedPreferences getPrefs() {
        if (prefs == null) {
            // Mode 0 is MODE_PRIVATE. While ctx is null, prefs stays null and the null is
            // returned.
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
            } catch (JsonParseException e) {

                prl = new ArrayList<>();
            }
        }

        return prl;
    }


    public String getProviderPath() {
        return new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ProviderImages").getAbsolutePath();
    }


    /**
     * Returns an id that changes once a day. The pref holds "<uuid>_<next switch time>". Example:
     * an id stored with a switch time of 03:00 tomorrow is reused until then, and the first call
     * after that creates a new "RND..." id with the next switch time.
     */
    public String getRandomUUID() {
        // stored as "<uuid>_<next switch time>"
        String rndUUID = prefs.getString("rndUUID", "");
        long switchTime;

        if (rndUUID.equals("")) {
            rndUUID = "RND" + UUID.randomUUID().toString();
            prefs.edit().putString("rndUUID", rndUUID + "_" + getNextUuidSwitchTime()).apply();
        } else {
            // Both parts come from splitting at "_", which the UUID format never contains.
            switchTime = Long.parseLong(rndUUID.split("_")[1]);
            rndUUID = rndUUID.split("_")[0];
            // The switch time is a wall-clock epoch value, so changing the device clock moves the
            // rollover.
            if (new Date().getTime() > switchTime) {
                rndUUID = "RND" + UUID.randomUUID().toString();
                prefs.edit().putString("rndUUID", rndUUID + "_" + getNextUuidSwitchTime()).apply();
            }
        }

        Log.i(TAG, "random UUID: " + rndUUID);
        return rndUUID;
    }


    /**
     * A stable per-install user id. When external ids are allowed and "extidtype_ruuid" is set,
     * that value replaces "ruuid" on every call. Otherwise a random UUID is created once. commit
     * makes the new id durable before it is returned.
     */
    public String getRandomUserId() {

        if (prefs == null)
            prefs = getPrefs();

        // The external id, when present, wins over an existing random id each time.
        if (ctx.getResources().getBoolean(R.bool.setting_trm_allow_external_uid)) {
            if (prefs.getString("extidtype_ruuid", null) != null) {
                prefs.edit().putString("ruuid", prefs.getString("extidtype_ruuid", "")).commit();
            }
        }

        // Only a missing key creates an id here; an existing empty string is kept, unlike in
        // getRandomUserId2.
        if (prefs.getString("ruuid", null) == null) {
            String uniqueID = UUID.randomUUID().toString();
            prefs.edit().putString("ruuid", uniqueID).commit();
        }

        return prefs.getString("ruuid", "");
    }


    /**
     * Like getRandomUserId but without the external id, and an empty stored value also counts as
     * missing.
     */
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
     * Also replaces the cached ActivityManager. get(0) throws when the platform reports no tasks.
     */
    public ActivityManager.RunningTaskInfo getRunningTaskInfo(Context context) {
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRunningTasks(1).get(0);
    }


    public String getSloToken() {
        return prefs.getString("userToken", "");
    }


    /**
     * Loads "slo_user" once. Without a stored user, "{}" gives an object with default fields
     * rather than null.
     */
    public SloUser getSloUser() {
        if (su == null) {
            Log.i(TAG, "getSloUser: load from gson");
            su = getGson().fromJson(prefs.getString("slo_user", "{}"), SloUser.class);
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
                SloUser user = getGson().fromJson(rspo.toString(), SloUser.class);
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
     * Loads the status map once. An id seen for the first time gets status 0, which putStatus also
     * persists, so the lookup below finds it.
     */
    public int getStatus(int campaignRef) {
        if (sm == null) {
            sm = new HashMap<>();
            sm = getGson().fromJson(getPrefs().getString("bannerStatus", "[]"), new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        }

        // Keys are the id as a string, matching the JSON form of the stored map.
        if (!sm.containsKey("" + campaignRef))
            putStatus(campaignRef, 0);

        return sm.get("" + campaignRef);
    }


    /**
     * Reloads "stops" when empty, reading the gson field directly, so some getGson call must have
     * built it first.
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
     * Walks all stored campaigns and keeps the first infotainment of each group ref. No type,
     * visibility or time filter is applied here.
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


    /**
     * Reads the list written by setInfotainments, reloading while doInfoInit is set or the list is
     * empty.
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


    /**
     * Loads "stores" once when null.
     */
    public List<Store> getStoredStores() {
        Log.i(TAG, "u.getStoredStores");

        if (sl == null) {
            Type inType = new TypeToken<List<Store>>() {
            }.getType();

            try {
                sl = u.getGson().fromJson(prefs.getString("stores", "[]"), inType);
                Log.i(TAG, "u.getStoredStores sl.size: " + sl.size());
            } catch (JsonParseException e) {

                // Unparseable store JSON is deleted, so the next start does not fail on it again.
                sl = new ArrayList<>();
                prefs.edit().remove("stores").apply();
            }
        }

        return sl;
    }


    public String getStringFromBeacon(Beacon b) {
        return getStringFromBeacon(b, "-");
    }


    /**
     * Lines are joined without separators, so "a\nb" becomes "ab". An IOException returns what was
     * read so far.
     */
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
     * Reloads and sorts the categories when empty. getFilterCategories(null) returns a copy of the
     * same list.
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


    /**
     * Builds a fixed infotainment in memory with id 0, group ref -1 and element type -1. None of
     * the stored lists are touched.
     */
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


    /**
     * Applies the segment filter first, then drops campaigns outside their valid date range, their
     * daily hours or their active weekdays. Weekdays run from Monday 1 to Sunday 7, and "9" means
     * every day. Example for an overnight window 22:00 to 02:00: at 03:00 the campaign is dropped;
     * at 01:00 it stays when yesterday was an active day.
     */
    public List<Campaign> getTimeFilteredCampaignList(List<Campaign> lst) {
        Log.i(TAG, "getTimeFilteredCampaignList: " + new Date());
        List<Campaign> el = new ArrayList<>();
        boolean remove = false;

        // The segment filter returns a new list, so the removals below leave the caller's list
        // intact.
        List<Campaign> clc = applySegmentFilter(lst);

        for (Campaign ca : clc) {

            Date d = new Date();    //current date
            Date valid = new Date(ca.getValidTill());
            Date vfrom = new Date(ca.getValidFrom());

            // validTill and validFrom are epoch milliseconds. Outside that range no daily check is
            // needed.
            if (valid.before(d) || vfrom.after(d)) {

                remove = true;
                el.add(ca);
                Log.i(TAG, "DAY window REMOVED: " + ca.getTitle());
                continue;
            }

            // Daily times are "HH:mm" placed on today's date; another format throws
            // NumberFormatException.
            Date from = new Date();
            from.setHours(Integer.parseInt(ca.getDailyTimeFrom().split(":")[0]));
            from.setMinutes(Integer.parseInt(ca.getDailyTimeFrom().split(":")[1]));
            from.setSeconds(0);

            Date to = new Date();
            to.setHours(Integer.parseInt(ca.getDailyTimeTo().split(":")[0]));
            to.setMinutes(Integer.parseInt(ca.getDailyTimeTo().split(":")[1]));
            to.setSeconds(0);

            // An end before the start means the window crosses midnight and is handled as its own
            // case.
            boolean overNight = to.before(from);

            List<String> activeDays = Arrays.asList(ca.getActiveDays().split(","));

            // Date.getDay() gives Sunday as 0, so it becomes 7 to match the 1 to 7 numbering in
            // activeDays.
            int today = new Date().getDay();
            today = today == 0 ? 7 : today;

            if (overNight) { // CASE 1: DAY - NIGHT
                Date yesterday = new Date(new Date().getTime() - (24 * 60 * 60 * 1000));
                int yesterDayofWeek = yesterday.getDay();
                yesterDayofWeek = yesterDayofWeek == 0 ? 7 : yesterDayofWeek;
                boolean yesterdayOk = activeDays.contains("" + yesterDayofWeek) || ca.getActiveDays().equals("9");
                Date tomorrow = new Date(new Date().getTime() + (24 * 60 * 60 * 1000));
                int tomorroDayofWeek = tomorrow.getDay();
                tomorroDayofWeek = tomorroDayofWeek == 0 ? 7 : tomorroDayofWeek;
                boolean tomorroDayOk = activeDays.contains("" + tomorroDayofWeek) || ca.getActiveDays().equals("9");

                // The campaign is dropped if yesterday was inactive and today's end has passed. It
                // is also dropped if neither yesterday nor today is active (unless "9"), or if the
                // time falls between today's end and today's start.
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
     * Keeps invitations whose end lies after now.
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


    /**
     * The stored choice wins; the resource only supplies the default.
     */
    public boolean getTrackEventsEnabled() {
        return getPrefs().getBoolean("isEventTracking", ctx.getResources().getBoolean(R.bool.setting_trm_is_event_tracking));
    }


    public TrmTrackingBridge getTracking() {
        return trb;
    }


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


    /**
     * Matches feedback events by the infotainment's group ref.
     */
    public boolean hasFeedback(Infotainment i) {
        for (FeedbackEvent fe : getFeedbackList())
            if (fe.getInfotainmentRef() == i.getGroupRef())
                return true;
        return false;
    }


    /**
     * Checks only ratings confirmed in this process run.
     */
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


    /**
     * SHA-1 over the ISO-8859-1 bytes, returned as 40 lowercase hex digits. Example: "abc" gives
     * a9993e364706816aba3e25717850c26c9cd0d89d.
     */
    public String hashIt(String valueToHash) {
        byte[] outTmp = new byte[0];
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // ISO-8859-1 encodes one byte per character, so the string length equals the byte
            // count. Characters outside that set become "?" before hashing.
            digest.update(valueToHash.getBytes("iso-8859-1"), 0, valueToHash.length());
            outTmp = digest.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // On a digest or encoding failure the empty array converts to "".
        return convertToHex(outTmp);
    }


    /**
     * The order matters: ctx must be set before getPrefs can open the file, and the build config
     * reads ctx too. The singleton is returned, which may differ from this.
     */
    public Utils init(Activity _app) {
        Log.i(TAG, "init");
        app = _app;
        currentActivity = _app;
        ctx = app.getApplicationContext();
        // getPrefs keeps an existing prefs object, so a file opened earlier stays in use.
        prefs = getPrefs();

        bp = PreferenceManager.getDefaultSharedPreferences(app.getBaseContext());
        LibConst.createInstance(ctx);
        lbc = new LibBuildConfig(ctx);
        return u;
    }


    /**
     * A null list leaves the current events untouched; otherwise the copy replaces them in memory
     * only.
     */
    public void initFeedbackEvents(List<FeedbackEvent> fbrs) {
        if (fbrs != null) {
            fel = new ArrayList<>();
            fel.addAll(fbrs);
        }
    }


    /**
     * "super_silent" defaults to true, meaning the app is on. The app counts as off only when that
     * pref is false.
     */
    public boolean isAppOff() {
        boolean rv = !bp.getBoolean("super_silent", true);
        Log.i(TAG, "isAppOff: " + rv);
        return rv;
    }


    /**
     * The pref holds a deadline in epoch milliseconds. The result is true while that deadline lies
     * in the future, and a missing key (epoch 0) gives false. With doAct the key is removed, so
     * the next call reports false.
     */
    public boolean isCacheUpdate(String cid, boolean doAct) {
        boolean rv = false;

        Date lastUpdate = new Date(u.getPrefs().getLong("CACHE_UPDATE_" + cid, 0));

        if (lastUpdate.after(new Date())) {
            if (doAct)
                u.getPrefs().edit().remove("CACHE_UPDATE_" + cid).apply();
            rv = true;
        }

        return rv;
    }


    /**
     * Uses the active network only; a missing network counts as disconnected.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }


    @Override
    public void onConnected(Bundle bundle) {
        if (mGoogleApiClient == null) throw new IllegalArgumentException("GoogleApiClient parameter is required.");
        // location access through this client is not supported
        throw new UnsupportedOperationException();
    }


    @Override
    public void onConnectionSuspended(int i) {}


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}


    public boolean isMyFeatureLanguage(String code) {
        return getAllFeatureLanguages().contains(code);
    }


    /**
     * Evaluates one segment condition "category:value[:more]" against this user. Values without a
     * category are matched directly against myFilters. Missing parts or bad numbers are caught and
     * logged, and any condition not shown to hold returns false.
     */
    public boolean isInMyFilterCategory(String field) {
        Log.i(TAG, "Checking filter value " + field + " when my filters are: " + getMyFilters().toString());
        try {
            // A colon marks a typed condition. The switch below picks the rule by its first part.
            if (field.split(":").length > 1) {
                String filterCategory = field.split(":")[0];
                String filterValue = field.split(":")[1];
                switch (filterCategory) {
                    // group:value1;value2 filters
                    case "1": {
                        // Form "1:name:v1;v2". Each valid value becomes "name:v" and matches when
                        // any comma-separated entry of myFilters equals it. Example: "1:age:a;b"
                        // with a filter "age:b,x" is true.
                        String name = field.split(":")[1];
                        List<String> validValues = Arrays.asList(field.split(":")[2].split(";"));
                        List<String> validTotalValues = new ArrayList<>();
                        for (String s : validValues) {
                            validTotalValues.add(name + ":" + s);
                        }
                        for (String s : validTotalValues) {
                            for (String mf : getMyFilters()) {
                                if (mf.split(",").length >= 1 &&
                                    Arrays.asList(mf.split(",")).contains(s)) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    case "2":
                    // direct filter
                    case "3": {
                        // Categories 2 and 3 match the value itself, or any part of a
                        // comma-separated filter entry.
                        if (getMyFilters().contains(filterValue)) {
                            return true;
                        }
                        /***
                         * check comma separator and compare subitems
                         */
                        for (String f : myFilters) {
                            if (f.split(",").length <= 1) continue;
                            for (String inc : f.split(",")) {
                                if (inc.equals(filterValue)) return true;
                            }
                        }
                        break;
                    }
                    // geofence
                    case "4": {
                        // Form "4:x:geofenceId:steps:outside". The steps, separated by ";", pick
                        // which locations are tested, and "1" in the last part inverts the test to
                        // outside. The first step that passes returns true.
                        String apendix = field.split(":")[2];
                        String steps = field.split(":")[3];
                        boolean outside = field.split(":")[4].equals("1");
                        int geofenceId = Integer.parseInt(apendix);
                        Geofence geofence = u.getGeofenceById(geofenceId);
                        if (geofence == null) return false;
                        List<List<LatLng>> geofencePolylines = getPolylinesFromString(geofence.getPolyline());

                        // The step numbers choose the location: 0 last stored, 1 home, 2 work, 3
                        // destination, 4 departure, 5 route, 6 journey departure. A step whose
                        // location is missing is skipped.
                        for (String step : steps.split(";")) {
                            switch (step) {
                                case "0": {
                                    // current location
                                    Location loc = getLastStoredLocation();

                                    if (loc != null) loc.toString();
                                    if (loc != null && checkGeofenceConditions(new LatLng(loc.getLatitude(), loc.getLongitude()), geofencePolylines, outside))
                                        return true;
                                    break;
                                }
                                case "1": {
                                    // home
                                    Location homelocation = getHomeLocation();
                                    if (homelocation != null) homelocation.toString();
                                    if (homelocation != null)
                                        if (checkGeofenceConditions(new LatLng(homelocation.getLatitude(), homelocation.getLongitude()), geofencePolylines, outside))
                                            return true;

                                    break;
                                }
                                case "2": {
                                    // work
                                    Location worklocation = getWorkLocation();
                                    if (worklocation != null) worklocation.toString();
                                    if (worklocation != null)
                                        if (checkGeofenceConditions(new LatLng(worklocation.getLatitude(), worklocation.getLongitude()), geofencePolylines, outside))
                                            return true;

                                    break;
                                }
                                case "3": {
                                    // destination
                                    Location destinationlocation = getDestinationLocation();
                                    if (destinationlocation != null) destinationlocation.toString();
                                    if (destinationlocation != null)
                                        if (checkGeofenceConditions(new LatLng(destinationlocation.getLatitude(), destinationlocation.getLongitude()), geofencePolylines, outside))
                                            return true;

                                    break;
                                }
                                case "4": {
                                    // departure location
                                    Location departureLocation = getDepartureLocation();
                                    if (departureLocation != null) departureLocation.toString();
                                    if (departureLocation != null)
                                        if (checkGeofenceConditions(new LatLng(departureLocation.getLatitude(), departureLocation.getLongitude()), geofencePolylines, outside))
                                            return true;

                                    break;
                                }
                                case "5": {
                                    // route
                                    List<LatLng> routeLatLngList = new ArrayList<>();

                                    // routeLocations is set together with routeLatLng, so testing
                                    // one and reading the other finds the same route.
                                    if (getRouteLocations() != null) {
                                        for (List<LatLng> list : getRouteLatLng()) {
                                            routeLatLngList.addAll(list);
                                        }
                                    } else {
                                        // get the route from parameters
                                        String segmentRoute = getExternalSegmentParameter("segmentRoute", null);
                                        // The segmentRoute parameter is a JSON array of
                                        // "lat,lng;lat,lng" strings. Reading a temporary value
                                        // removes it, so a one-off route is used once.
                                        if (segmentRoute != null) {
                                            List<String> stringRoutes = getGson().fromJson(segmentRoute, ArrayList.class);
                                            List<LatLng> callbackResultList = new ArrayList<>();
                                            for (String sroute : stringRoutes) {
                                                routeLatLngList.addAll(latlngArrayFromString(sroute));
                                            }
                                        }
                                        else break;
                                    }
                                    if (checkGeofenceRouteConditions(routeLatLngList, geofencePolylines, outside))
                                        return true;

                                    break;
                                }
                                case "6": {
                                    // journey departure location
                                    Location departureLocation = getJourneyDepartureLocation();
                                    if (departureLocation != null) departureLocation.toString();
                                    if (departureLocation == null) break;
                                    if (checkGeofenceConditions(new LatLng(departureLocation.getLatitude(), departureLocation.getLongitude()), geofencePolylines, outside))
                                        return true;

                                    break;
                                }
                            }
                        }

                        break;
                    }
                    // app release, age and OS version ranges
                    case "12": {
                        // Form "12:type:min-max:reverse". The bounds are exclusive, and reverse
                        // "1" asks for outside the range. Example: "12:a_osv:25-30:0" holds on API
                        // 26 to 29.
                        int min = Integer.parseInt(field.split(":")[2].split("-")[0]);
                        int max = Integer.parseInt(field.split(":")[2].split("-")[1]);
                        boolean reverse = field.split(":")[3].equals("1");

                       switch (filterValue.toLowerCase()) {
                           // check min & max os version
                            case "a_osv":
                                return rangeCompare(Build.VERSION.SDK_INT, min, max, reverse);

                            // check min & max version code
                            case "a_rel":
                                return rangeCompare(LibBuildConfig().getVersionCode(), min, max, reverse);

                            case "age": {
                                // The age check compares the fixed value 38 with the range.
                                return rangeCompare(38, min, max, reverse);
                            }
                        }
                        break;
                    }
                    // app id, version name and operating system
                    case "11": {
                        String condition = filterValue;
                        // Conditions for the other platform ("i_") never match here.
                        if (condition.startsWith("i_")) return false;
                        String expression = field.split(":")[2];
                        if (expression == null || expression.split(";") == null) return false;
                        String[] elements = expression.split(";");
                        List<String> valueList = Arrays.asList(elements);

                        switch (condition.toLowerCase()) {
                            case "a_appid": {
                                return valueList.contains(LibBuildConfig().getApplicationId());
                            }
                            case "a_vname": {
                                return valueList.contains(LibBuildConfig().getVersionName());
                            }
                            case "opsys": {
                                // 0 = Android
                                return valueList.contains("0");
                            }
                        }
                        break;
                    }
                    // external segmentation
                    case "16": {
                        // Form "16:name:v1;v2". The name is looked up lowercase under "extseg_"
                        // (persistent) and then "extseg_t_" (temporary). Names starting "i_" or
                        // "w_" are left to other platforms.
                        String externalSegName = field.split(":")[1];
                        if (externalSegName.startsWith("i_") || externalSegName.startsWith("w_")) {
                            break;
                        }
                        if (field.split(":")[2] == null || field.split(":")[2].split(";") == null) break;

                        List<String> validValues = Arrays.asList(field.split(":")[2].split(";"));

                        // getting SharedPreferences
                        Map<String, ?> extSegMap = getPrefs().getAll();

                        // check the stored value
                        if (extSegMap.keySet().contains("extseg_" + externalSegName.toLowerCase())) {
                            // A persistent value matches without being consumed.
                            String currentValue = getPrefs().getString("extseg_" + externalSegName.toLowerCase(), null);
                            if (currentValue != null && validValues.contains(currentValue)) return true;
                        }

                        // check the temporary value
                        if (extSegMap.keySet().contains("extseg_t_" + externalSegName.toLowerCase())) {
                            // if so, then result is true and delete temp value
                            String currentValue = getPrefs().getString("extseg_t_" + externalSegName.toLowerCase(), null);
                            // A matching temporary value is removed once used, so the condition
                            // holds only for this one check.
                            if (currentValue != null && validValues.contains(currentValue)) {
                                // temp value is used up -> deleting it.
                                getPrefs().edit().remove("extseg_t_" + externalSegName.toLowerCase()).apply();
                                return true;
                            }
                        }
                        break;
                    }
                }
            } else {
                // Plain values match whole filter entries or parts of comma-separated entries, as
                // in categories 2 and 3.
                if (getMyFilters().contains(field)) {
                    return true;
                }
                /***
                 * check comma separator and compare subitems
                 */
                for (String f : myFilters) {
                    if (f.split(",").length <= 1) continue;
                    for (String inc : f.split(",")) {
                        if (inc.equals(field)) return true;
                    }
                }
            }
        } catch (Exception e) {
            // Parsing errors from short or malformed conditions end up here and yield false.
            Log.w(TAG, "isInMyFilterCategory: something went wrong at segmentation", e);
        }
        return false;
    }


    /**
     * Every "|" part must match. A comma part needs any of its values, and a failing comma part
     * returns false at once. Example: "3:a|3:b,3:c" holds when a matches and b or c matches. Null
     * or empty means the content is for everyone.
     */
    public boolean isItForMe(String segmentValue) {
        if (segmentValue == null || segmentValue.equals("")) return true;
        boolean ret = true;
        // every part between "|" has to match
        for (String sOr : segmentValue.split("\\|")) {
            // one of the comma separated values is enough
            if (sOr.split(",").length > 1) {
                boolean anyMatch = false;
                for (String sAnd : sOr.split(",")) {
                    if (isInMyFilterCategory(sAnd)) {
                        anyMatch = true;
                        break;
                    }
                }
                // No alternative matched, so the whole value fails immediately.
                if (!anyMatch) return false;
            } else if (ret && isInMyFilterCategory(sOr)) {
                ret = true;
            } else {
                // A failing single condition sets ret to false, and the ret && guard keeps it
                // false for later single conditions.
                ret = false;
            }
        }
        return ret;
    }


    /**
     * Same rule as featureActive: any instance with the code and status 1.
     */
    public boolean isFeatureInstanceActive(int featureNumber) {
        for (FeatureInstance fi : getAllFeatureInstances()) {
            if ((fi.getFeatureCode() != featureNumber) || !(fi.getFeatureStatus() == 1))
                continue;
            return true;
        }
        return false;
    }


    /**
     * Compares the application id with the package of the top activity in the first running task.
     */
    public boolean isMyAppInForeground(Context context){
        return LibBuildConfig().getApplicationId().equals(getRunningTaskInfo(context).topActivity.getPackageName());
    }


    /**
     * Expired entries are removed first, so an id counts as silenced only until its minute ends.
     * Unknown types are never silenced.
     */
    public boolean isNotificationSilenced(String type, String id) {
        try {
            cleanDisturbMaps();
        } catch (Exception ex) {}
        Map<String, Long> silencedMap;
        switch (type) {
            case "Campaign":
                silencedMap = contentMap;
                break;
            case "Menu":
                silencedMap = menuMap;
                break;
            case "Timetable":
                silencedMap = timetableMap;
                break;
            default:
                return false;
        }
        return silencedMap.containsKey(id);
    }


    /**
     * Compares package and class name of every running service; the loop does not stop at the
     * first hit.
     */
    public boolean isServiceRunning(String className, String packageName) {
        boolean running = false;
        for (ActivityManager.RunningServiceInfo info : ((ActivityManager) ctx.getSystemService("activity"))
                .getRunningServices(Integer.MAX_VALUE)) {
            Objects.toString(info.service);
            info.service.getPackageName();
            info.service.getClassName();
            if (packageName.equals(info.service.getPackageName()) && className.equals(info.service.getClassName())) {
                running = true;
            }
        }
        return running;
    }


    public StringEntity jsonToStringEntity(String stringInput) {
        Log.i(TAG, "jsonToStringEntity:  " + stringInput);
        StringEntity params = null;
        try {
            params = new StringEntity(stringInput);
        } catch(UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return params;
    }


    /**
     * Parses "lat,lng;lat,lng". Null or empty gives an empty list, and a malformed pair throws.
     */
    public List<LatLng> latlngArrayFromString(String latlngString) {
        List<LatLng> latlngList = new ArrayList<>();
        if (latlngString == null || latlngString.equals("")) return latlngList;
        for (String coord : latlngString.split(";")) {
            latlngList.add(new LatLng(Double.parseDouble(coord.split(",")[0]), Double.parseDouble(coord.split(",")[1])));
        }
        return latlngList;
    }


    public LatLng latlngFromString(String latlngString) {
        if (latlngString == null || latlngString.equals("")) return null;
        return new LatLng(Double.parseDouble(latlngString.split(",")[0]), Double.parseDouble(latlngString.split(",")[1]));
    }


    /**
     * Builds a Location with provider "GPS", altitude 0 and accuracy 1 m. Null or empty input
     * returns null.
     */
    public Location locFromString(String latlngString) {
        if (latlngString == null || latlngString.equals("")) return null;
        Log.i(TAG, "latlng: " + latlngString);
        // For several "|"-separated positions, only the first one is used.
        if (latlngString.contains("|")) {
            Log.i(TAG, "contains: " + latlngString);
            latlngString = latlngString.split("\\|")[0];
            Log.i(TAG, "split: " + latlngString);
        }
        Location loc = new Location("GPS");
        loc.setLatitude(Double.parseDouble(latlngString.split(",")[0]));
        loc.setLongitude(Double.parseDouble(latlngString.split(",")[1]));
        loc.setAltitude(0);
        loc.setAccuracy(1);

        return loc;
    }


    public List<List<Location>> locListFromLatlngList(List<List<LatLng>> latlngList) {
        List<List<Location>> list = new ArrayList<>();
        if (latlngList == null || latlngList.equals("")) return list;
        for (List<LatLng> polyline : latlngList) {
            List<Location> pl = new ArrayList<>();
            for (LatLng latlng : polyline) {
                Location loc = new Location("GPS");
                loc.setLatitude(latlng.latitude);
                loc.setLongitude(latlng.longitude);
                loc.setAltitude(0);
                loc.setAccuracy(1);
                pl.add(loc);
            }
            list.add(pl);
        }
        return list;
    }


    /**
     * Keeps the first and last characters and turns each middle character into "X", except spaces.
     * Example: "1234 5678" becomes "1XXX XXX8". A one-character input is repeated ("a" gives
     * "aa"), and an empty input throws.
     */
    public String maskNumber(String number) {
        String res = "";
        byte[] enc = number.getBytes();
        for (int i = 0; i < number.length()-2; i++) {
            // 32 in bytes is space - " ".getBytes()[0] ...[0] from index 0 from array -> 32
            res = enc[i + 1] == " ".getBytes()[0] ? res + " " : res + "X";
        }
        // The loop covers indexes 1 to length minus 2 through enc[i + 1], leaving exactly the two
        // ends unmasked.
        res = number.charAt(0) + res + number.charAt(number.length()-1);
        return res;
    }


    /**
     * Appends the platform line separator after every line. A missing file is logged and returns
     * an empty string.
     */
    public String readFileFromInternalStorage(String fileName) {
        BufferedReader bfr = null;
        String line = "";
        String LS = System.getProperty("line.separator");
        StringBuffer stringBuffer = new StringBuffer();

        try {
            bfr = new BufferedReader(new InputStreamReader(ctx.openFileInput(fileName)));

            while ((line = bfr.readLine()) != null)
                stringBuffer.append(line + LS);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bfr != null) {
                try {
                    bfr.close();
                } catch (IOException iex) {
                    iex.printStackTrace();
                }
            }
        }
        return new String(stringBuffer);
    }


    /**
     * Merges one key-value pair into the "k,v|k,v" map stored under field ("flipperIndex" when
     * empty) and also records it as the last flipper index. Example: a stored "0,0" plus {3,5}
     * gives both pairs, in HashMap order.
     */
    public void putIntArrayInSp(int[] data, String field) {
        String ret = "";
        if (field.equals("")) field = "flipperIndex";
        Map<Integer, Integer> map = readIIMapFromPrefs(field);
        // An existing key is overwritten, so each position keeps only its latest value.
        map.put(data[0], data[1]);
        Iterator<Integer> iterator = map.keySet().iterator();
        for (int i = 0; i < map.size(); i++) {
            // The separator "|" goes only between pairs, so no trailing "|" is written.
            int key = iterator.next();
            // each pair is appended, with "|" between pairs
            ret += key + "," + map.get(key);
            if (iterator.hasNext()) ret += "|";
        }
        prefs.edit().putString(field, ret).apply();
        saveLastFlipperIndex(data);
    }


    /**
     * An empty field name uses "flipperIndex". With nothing stored, the default "0,0" gives {0=0},
     * and a malformed pair throws.
     */
    public Map<Integer, Integer> readIIMapFromPrefs(String field) {
        if (field.equals("")) field = "flipperIndex";
        String fromSp = prefs.getString(field, "0,0");
        Map<Integer, Integer> map = new HashMap<>();
        String regex = "\\|";
        String[] keyValues = fromSp.split(regex);
        for (int i = 0; i < keyValues.length; i++) {
            String key = keyValues[i].split(",")[0];
            String value = keyValues[i].split(",")[1];
            map.put(Integer.parseInt(key), Integer.parseInt(value));
        }
        return map;
    }


    /**
     * Loads the status map if needed, sets the status and writes the whole map back as JSON.
     */
    public void putStatus(int id, int status) {

        if (sm == null) {
            sm = new HashMap<>();
            sm = getGson().fromJson(getPrefs().getString("bannerStatus", "[]"), new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        }

        sm.put("" + id, status);

        String bStatus = getGson().toJson(sm);

        getPrefs().edit().putString("bannerStatus", bStatus).apply();

    }


    public void preloadImages() {
        preloadImages(false);
    }


    ////////////////////// SHARED PREFERENCES //////////////////////


    /**
     * read a map of names to boolean toggles from prefs, stored as "name,toggle|name,toggle"
     */
    public Map<String, Boolean> readSBMapFromPrefs(String folder) {
        // An empty folder name uses "ehm". The default "0,0" parses to {"0"=false}, because
        // Boolean.parseBoolean accepts only "true".
        if (folder.equals("")) {
            folder = "ehm";
        }
        String tmpSetting = prefs.getString(folder, "0,0");
        Map<String, Boolean> settings = new HashMap<>();
        String[] tmp_settings = tmpSetting.split("\\|");
        for (int i = 0; i < tmp_settings.length; i++) {
            settings.put(tmp_settings[i].split(",")[0], Boolean.parseBoolean(tmp_settings[i].split(",")[1]));
        }
        return settings;
    }


    /**
     * Sends the given tid together with the random user id to the content server.
     */
    public void registerEmail(String tmp) {

        // The tid is passed unencoded as a query parameter together with the user id and API key;
        // the reply is only logged.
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
        // Decrements the counter raised by addBeacon; there is no lower bound.
        Log.i(TAG, "removeBeacon");
        currentNumberOfBeacons--;
    }


    public void removeCurrentBar() {
        prefs.edit().remove("currentBar").apply();
    }


    /**
     * Removes the region from both the completed and the running interval lists, so it does not
     * reappear at the next rollover.
     */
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
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // One client serves both location methods once created.
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(ctx);
        }
        Task<Location> lastLocationTask = fusedLocationClient.getLastLocation();

        lastLocationTask.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null location means none is known yet, and the stored value is left as it was.
                if (location != null) {
                    final String locString = location.getLatitude() + "," + location.getLongitude();
                    getPrefs().edit().putString("lastLocation", locString).commit();
                    Log.i(TAG, "onLocationResult: store last location " + locString);
                }
            }
        });

        lastLocationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> task) {
                try {
                    // getResult throws when the task failed. The empty catch then leaves the
                    // stored location unchanged.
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
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "requestNewLocation: no location permission");
            return;
        }

        // The client is reused when it already exists.
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(ctx);
        }

        LocationCallback mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    // Only fused or gps fixes are stored; locations from other providers are
                    // ignored.
                    if (location.getProvider().equals("fused") || (location.getProvider().equals("gps"))) {
                        final String locString = location.getLatitude() + "," + location.getLongitude();
                        getPrefs().edit().putString("lastLocation", locString).commit();
                    }
                }
            }
        };

        // createLocationRequest asks for one update, so the callback normally fires once. It runs
        // on the main thread because of the main looper.
        fusedLocationClient.requestLocationUpdates(createLocationRequest(), mLocationCallback, Looper.getMainLooper());
    }


    ////////////////////// LOYALTY //////////////////////

    /**
     * Posts the loyalty event queue, with the given event added, to the server.
     * A null event posts the current queue as it is.
     */
    public void sendLeEvent(LoyaltyEvent e) {
        // With the loyalty switch off, events are neither queued nor sent.
        if (!ctx.getResources().getBoolean(R.bool.setting_trm_loyalty_switch)) {
            return;
        }
        String tmp;
        // The queue is sent with a local Gson using "yyyy-MM-dd HH:mm:ss.SSS", without a zone. The
        // persisted queue uses the default pattern instead.
        if (e == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            tmp = builder.create().toJson(getLoyaltyEventQueue());
        } else {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            tmp = builder.create().toJson(addToLoyaltyEventQueue(e));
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
                // Only a success empties the queue, so after a failure the same events are sent
                // again with the next event.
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

            // A string-shaped failure keeps the queue as well; it is only logged.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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


    /**
     * Returns the singleton for chaining.
     */
    public Utils setBp(SharedPreferences bp) {
        this.bp = bp;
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


    /**
     * Keeps campaigns whose test flag is false, plus test campaigns when the app is a test build;
     * a null flag drops the campaign. The received list replaces stored campaigns with the same
     * id. Their infotainments are then stored again, deduplicated by group. Example for a non-test
     * app: flags true, false and null keep only the false one.
     */
    public void setCampaigns(String content) {
        Log.i(TAG, "Utils.setCampaigns setCampaigns");
        if (content != null && !content.isEmpty()) {

            List<Campaign> campaignList = new ArrayList<>();
            List<Campaign> campaigns = (List<Campaign>) getGson().fromJson(content, new TypeToken<List<Campaign>>() {
            }.getType());
            boolean isDebug = ctx.getResources().getBoolean(R.bool.setting_trm_is_test_app);
            for (Campaign tmpCamp : campaigns) {

                // The && binds tighter than ||, so this reads as (test campaign and test build) or
                // (flag false).
                if (null != tmpCamp.getTestCampaign() && isDebug && tmpCamp.getTestCampaign() || (null != tmpCamp.getTestCampaign() && !tmpCamp.getTestCampaign())) {
                    campaignList.add(tmpCamp);
                }
            }


            String tmp_content = u.getGson().toJson(campaignList);
            Log.i(TAG, "CONTENT RESULT1: " + tmp_content);
            getPrefs().edit().putString("campaigns", tmp_content).apply();

            // Reading back after storing picks up the JSON just written, because the empty
            // category forces a reload.
            List<Campaign> prefList = u.getStoredCampaigns();

            List<Campaign> toRemove = new ArrayList<>();

            for (Campaign tmpCampaign : campaignList) {
                for (Campaign pl : prefList) {
                    if (tmpCampaign.getId() == pl.getId()) {
                        toRemove.add(pl);
                    }
                }
            }

            // Removing by id first keeps a campaign that came in again from being listed twice.
            prefList.removeAll(toRemove); // remove all stored campaigns that came in again
            prefList.addAll(campaignList); // now add the list of received campaigns
            List<Infotainment> prefIntList = new ArrayList<>();
            u.getStoredInfotainments();
            for (Campaign campaign : prefList) {
                if (campaign.getCampaignContent() != null && campaign.getCampaignContent().size() > 0) {
                    for (Infotainment infotainment : campaign.getCampaignContent()) {
                        prefIntList.add(infotainment);
                    }
                }
            }
            // setCampaigns(List) applies the test filter again and persists the merged list as
            // "campaigns".
            setCampaigns(prefList);
            setInfotainments(prefIntList);
            Log.i(TAG, "getContent end");
        }

    }


    /**
     * Stores the permission and replaces the permission with the same id in the permission list.
     */
    public void setCapPermission(CarParkPermission cap) {
        // Replaces the entry with the same id in memory and remembers the permission. Nothing is
        // persisted, and capp must already be loaded.
        this.cap = cap;

        List<CarParkPermission> prefList = new ArrayList<>();
        // A permission whose id is not in the list is not appended.
        for (CarParkPermission pl : capp) {
            if (pl.getId() == cap.getId()) {
                prefList.add(cap);
            } else {
                prefList.add(pl);
            }
        }
        capp.clear();
        capp.addAll(prefList);
    }


    /**
     * Replaces the list and persists it under "carparkPermissions".
     */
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


    /**
     * Beacons are kept in two 5-second windows, so a beacon drops out only after two rolls without
     * being seen. Example: seen only at t=0, it is still listed at t=6 and gone after the roll
     * after t=11. Calls inside a window also ask the campaign list to refresh.
     */
    public void setConcurrentBeacons(Collection<Beacon> cb) {

        //////////////////// check removality every 5 sec.

        if (concurrentBeaconUpdate < new Date().getTime()) {
            // The first call after the deadline makes the current window the old one and starts a
            // new window from this call's beacons.
            concurrentBeacons_old = new ArrayList<Beacon>(concurrentBeacons_new);
            concurrentBeacons_new = new ArrayList<Beacon>(cb);
            concurrentBeaconUpdate = new Date().getTime() + 5000;
        } else {
            // Within the window, beacons only accumulate, so the same beacon can be added more
            // than once.
            concurrentBeacons_new.addAll(cb);
            updateCampaignsList();
        }

        // The public list is rebuilt from both windows on every call.
        concurrentBeacons.clear();
        concurrentBeacons.addAll(concurrentBeacons_new);
        concurrentBeacons.addAll(concurrentBeacons_old);

        // for debug
        Log.i(TAG, "setConcurrentBeacons: " + Arrays.toString(getConcurrentBeaconsString().toArray()));
    }


    /**
     * Sums the beacon amounts per region over 5-second intervals and publishes the total when the
     * next interval starts. Example: region R1 reporting 2 and R2 reporting 1 in one interval make
     * 3. That total becomes visible on the first call after the interval ends.
     */
    public void setConcurrentRegionCount2(int amount, Region reg) {

        Log.i(TAG, "set currentAmountOfBeacons: " + amount + ", " + reg.getUniqueId());
        // Before the new interval's first report is counted, the finished interval's total and
        // regions are published.
        if (regAccumIntervalDue < new Date().getTime()) { // a new accum intervall is started
            currentAmountOfBeaconsInRange = tmp_currentAmountOfBeaconsInRange; // transfer it into the public value
            concurrentRegions.clear();
            concurrentRegions.addAll(tmp_concurrentRegions);
            tmp_currentAmountOfBeaconsInRange = 0; // reset
            regAccumIntervalDue = Calendar.getInstance().getTimeInMillis() + regCounterResetInterval;

            // to reset it
            this.tmp_concurrentRegions.clear();

            // A region already counted in this interval adds nothing. A region with amount 0 is
            // not recorded, so its later reports are counted again but add only their amounts.
            if (!this.tmp_concurrentRegions.contains(reg)) {
                this.tmp_currentAmountOfBeaconsInRange += amount;
                if (amount > 0) {
                    this.tmp_concurrentRegions.add(reg);
                }
            }
        } else { // we are still in the previous intervall
            // Same counting rule within a running interval.
            if (!this.tmp_concurrentRegions.contains(reg)) {
                this.tmp_currentAmountOfBeaconsInRange += amount;
                if (amount > 0) {
                    this.tmp_concurrentRegions.add(reg);
                }
            }
        }
        Log.i(TAG, "set currentAmountOfBeacons: " + amount + ", " + reg.getUniqueId() + ", res: " + currentAmountOfBeaconsInRange);
    }


    /**
     * A null bar removes the pref with commit and clears memory, so getCurrentDepBar returns null
     * afterwards.
     */
    public void setCurrentDepBar(BeaconActivityResult bar) {

        if (bar == null) {
            // commit writes the removal synchronously, while a stored bar below uses apply.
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


    /**
     * Same as setCurrentDepBar, except that storing a bar also uses commit.
     */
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


    /**
     * Keeps the dish list in memory only; fillMenuList sets it from the REST reply.
     */
    public void setDishes(List<Dish> dishes) {
        this.dl = dishes;
    }


    /**
     * Invalid JSON is logged and leaves the stored instances unchanged.
     */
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


    /**
     * A null list is not persisted but clears memory, so getHabitConfigs reloads the stored JSON
     * on its next call.
     */
    public void setHabitConfigs(List<HabitConfig> hc) {

        if (hc != null) {
            Log.i(TAG, "HABIT_CONFIG RESULT: " + hc);
            u.getPrefs().edit().putString("habitConfig", getGson().toJson(hc)).apply();
        }
        // The field is assigned in both cases, after the pref write.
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


    /**
     * Keeps the first infotainment of each group ref and persists the result under
     * "infotainments".
     */
    public void setInfotainments(List<Infotainment> infotainmentList) {

        List<Infotainment> intList = new ArrayList<>();
        List<Integer> groupIds = new ArrayList<>();
        for (Infotainment infotainment : infotainmentList) {
            // The group ref decides identity, so later variants of the same group, such as other
            // languages, are dropped.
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


    /**
     * Replaces the infos and persists them; getActiveLoyaltyCampaignInfo filters from this list.
     */
    public void setLoyaltyCampaignInfo(List<LoyaltyCampaignInfo> lcil) {
        this.lcil = lcil;
        prefs.edit().putString("loyaltyCampaignInfo", getGson().toJson(lcil)).apply();
    }



    /**
     * commit writes synchronously, so the callback in getLoyaltyVoucherTypesFromRest runs after
     * the data is on disk.
     */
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

        if (filters != null) {
            Log.i(TAG, "MY_FILTERS_CAT RESULT: " + filters);
            u.getPrefs().edit().putString("myFilters", filters).apply();
        }
        myFilters = new HashSet<>(Arrays.asList(filters.split("\\|")));
    }


    /**
     * Silences the id for one minute under its type. An id already silenced keeps its original end
     * time, and unknown types are ignored.
     */
    public void setNotificationSilence(String type, String id) {
        try {
            cleanDisturbMaps();
        } catch (Exception e) {
        }
        // Returning here stops repeated calls from extending the silence.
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
        // The pref is written only after the JSON parses, so invalid input never replaces stored
        // POIs.
        try {
            pol = (List) u.getGson().fromJson(poisJson,
                    new TypeToken<List<TrmPoi>>() {
                    }.getType());
            prefs.edit().putString("pois", poisJson).apply();
        } catch (JsonParseException e) {
            // A parse failure empties the in-memory list but keeps the last valid JSON in prefs.
            pol = new ArrayList<>();
        }
    }


    /**
     * Set properties.
     *
     * @param propertiesJson the properties json string
     */
    public void setProperties(String propertiesJson) {
        // Same rule as setPois: the pref changes only for JSON that parses.
        try {
            prl = (List) u.getGson().fromJson(propertiesJson,
                    new TypeToken<List<TrmProperty>>() {
                    }.getType());
            prefs.edit().putString("properties", propertiesJson).apply();
        } catch (JsonParseException e) {
            prl = new ArrayList<>();
        }
    }


    /**
     * Set the route and its location list
     *
     * @param routeLatLng the route as lat/lng lists
     */
    public void setRouteLatLng(List<List<LatLng>> routeLatLng) {
        // Assigning the parameter null is harmless, because the field receives null either way.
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


    /**
     * Persists the user under "slo_user" before updating memory.
     */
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
        // The raw string is stored before parsing, using the gson field directly, so that field
        // must already be built.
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
        // An empty list is ignored, keeping the stored stores. Otherwise memory and the "stores"
        // pref are replaced, the pref with commit.
        List ls = (List) u.getGson().fromJson(string,
                new TypeToken<List<Store>>() {
                }.getType());
        // This also means a server reply of "[]" cannot clear the stores.
        if (ls.size() == 0) {
            return;
        }
        sl = ls;
        prefs.edit().putString("stores", string).commit();
    }


    /**
     * Set temp nvp.
     *
     * @param key the key
     * @param value the value
     */
    public void setTempNvp(String key, String value) {
        // The literal is the same string as DEL_NVP, so passing DEL_NVP removes the key.
        if (value.equals("7na0fsnowinvan87wn8cawz9aw78ezr98nrv09wenr98we")) {
            this.tempNvp.remove(key);
        } else {
            this.tempNvp.put(key, value);
        }
    }


    /**
     * Keeps the parameters in memory and copies each into an "extseg_t_<key>" pref. Segment checks
     * and getExternalSegmentParameter consume those prefs once. A non-string value throws
     * ClassCastException.
     */
    public void setTemporaryExternalSegmentParameter(TrmExtParams extSegParams) {
        extParameter = extSegParams;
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


        // A context given here is taken only when none is set yet.
        if (this.ctx == null && ctx != null){
            this.ctx = ctx;
        }

        // Without a receiver, no alarm is scheduled.
        if (receiver == null) {
            return;
        }

        try {
            if (this.ctx != null) {
                // Registration of the same receiver a second time throws; it is caught below and
                // only logged.
                registered = true;
                getInstance().ctx.registerReceiver(receiver, new IntentFilter(getAction(action_string)));
            }

        } catch (Exception e) {
            // already registered
            Log.w(TAG, "setTimer: receivere already registered", e);
        }
        // The PendingIntent is built once, so the first action_string decides the broadcast action
        // of every later timer.
        if (pi == null) {
            pi = PendingIntent.getBroadcast(this.ctx, 0, new Intent(
                    getAction(action_string)), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        if (manager == null) {
            manager = (AlarmManager) this.ctx
                    .getSystemService(Context.ALARM_SERVICE);
        }

        // Cancelling first keeps a single pending alarm, so a new call replaces the previous
        // timer.
        manager.cancel(pi);

        Log.i(TAG, "setTimer in: " + l / 1000 + " sec");

        // Counts from elapsed realtime, which clock changes do not affect, and wakes the device.
        // Example: l = 90000 logs "90 sec" and fires 90 s later.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + l, pi);
    }


    /**
     * Stored with commit, so getTrackEventsEnabled reads the new value immediately.
     */
    public void setTrackEventsEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("isEventTracking", enabled).commit();
    }


    /**
     * The bridge is handed to TrmTracker first and then kept here for getTracking.
     */
    public void setTrackingBridge(TrmTrackingBridge trackingBridge) {
        TrmTracker.getInstance(ctx).setTrackingBridge(trackingBridge);
        this.trb = trackingBridge;
    }


    public void setWorkLocation(String location) {
        prefs.edit().putString("takemethere-WORK", location).apply();
    }


    /**
     * Shows the dialog on the activity last set as current.
     */
    public AlertDialog showDialog(String title, String message) {
        return showDialog(title, message, currentActivity);
    }


    /**
     * Shows the list at once with a Cancel button; the dialog cannot be dismissed any other way.
     */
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


    /**
     * Resets the log and starts timing; addPerf measures from this moment.
     */
    public void startPerf() {
        perfLog = "";
        perfStart = new Date().getTime();
        perfLog = "start:" + perfStart;
    }


    public void storeStore(Store store) {
        this.store = store;
    }


    public String stringFromLatlng(LatLng latLng) {
        return latLng == null ? null : latLng.latitude + "," + latLng.longitude;
    }


    /**
     * Turns the adapter on or off only when its state differs. Without an adapter the call throws
     * NullPointerException.
     */
    public void switchBluetooth(boolean enable) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (enable) {
            if (!adapter.isEnabled()) {
                adapter.enable();
            }
        } else if (adapter.isEnabled()) {
            adapter.disable();
        }
    }


    /**
     * Posts only while a CampaignsActivity has been registered through setCampaignActivity.
     */
    public void updateCampaignsList() {
        if (ca != null) {
            EventBus.getDefault().post(new MessageEvent("updateCampaignList"));
        }
    }


    public void updateStoreList() {
        updateStoreList(false);
    }


    /**
     * Each key is stored as "takemethere-<key>", so "HOME" and "WORK" feed getHomeLocation and
     * getWorkLocation.
     */
    public void updateTakeMeThereLocations(Map<String, String> takeMeThereMap) {
        this.tmm = takeMeThereMap;
        for (String key : takeMeThereMap.keySet()) {
            prefs.edit().putString("takemethere-" + key, takeMeThereMap.get(key)).apply();
        }
    }


    /**
     * When Bluetooth LE is unavailable or off, shows a dialog whose dismissal finishes the init
     * activity and ends the process.
     */
    public void verifyBluetooth() {
        try {
            // checkAvailability throws a RuntimeException on devices without Bluetooth LE, which
            // leads to the second dialog.
            if (!BeaconManager.getInstanceForApplication(ctx).checkAvailability()) {
                AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
                ad.setTitle(R.string.trans_bluetooth_not_enabled);
                ad.setMessage(R.string.trans_bluetooth_not_enabled_long_message);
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


    /**
     * The pattern waits 0 ms, vibrates for duration, then pauses 10 s. A repeat index of -1 plays
     * it once, so the pause has no effect.
     */
    public void vibrate(long duration) {
        if (vibrator == null) {
            vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        }
        long[] pattern = {0L, duration, 10000L};
        vibrator.vibrate(pattern, -1);
    }


    /**
     * MODE_PRIVATE replaces any existing file of that name with the content as given. Errors are
     * logged, and the writer is closed in every case.
     */
    public void writeFileToInternalStorage(String content, String fileName) {
        System.getProperty("line.separator");
        BufferedWriter writer = null;
        try {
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


    /**
     * Binds the activity and application context but opens no prefs, and the new object is not
     * stored as the singleton.
     */
    public Utils(Activity app) {
        this.app = app;
        mw = app;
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
        // The application id followed by the given suffix, for example ".cachetimer".
        return LibBuildConfig().getApplicationId() + type;
    }


    /**
     * Get campaign list filtered by concurrent beacons
     *
     * @return Filtered campaign list
     */
    private List<Campaign> getFilteredCampaignList(String cmp) {

        // The category string reaches getStoredCampaigns, where "" means no category filter.
        List<Campaign> cl = u.getStoredCampaigns(cmp);
        List<Campaign> res = new ArrayList<>();

        Map<String, Long> dates = new HashMap<>();

        List<String> concurrentBeacons = u.getConcurrentBeaconsString();

        // When "con_menu_filter_1" is on, only campaigns with a beacon currently in range are
        // kept. A campaign listing two in-range beacons is added twice.
        if (prefs.getBoolean("con_menu_filter_1", false)) {
            for (Campaign c : cl
            ) {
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
        // Fallback form "uuid-0-0", always with "-", used when the second or third id is not
        // numeric.
        res = b.getId1().toString() + "-0-0";
        try {
            // toInt throws UnsupportedOperationException for ids that are not short integers,
            // which keeps the fallback.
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
        // Builds "uuid<sep>major<sep>minor" from the stored beacon record, matching
        // getStringFromBeacon for numeric ids.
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
        // Passes forcedStart and the feature position as extras.
        Intent main = new Intent(ctx, main_activity);
        main.putExtra("forcedStart", b);
        main.putExtra("feature_position", message_key);
        main.setAction(main.getAction());
        ctx.startActivity(main);
    }


    public static DefaultHttpClient wrapClient(DefaultHttpClient client) {
        // The cast throws ClassCastException when wrapping returns a non-default client, and
        // returns null when it returns null.
        return (DefaultHttpClient)wrapClient((HttpClient)client);
    }


    public Trm.LibBuildConfig LibBuildConfig(Context c) {
        // Also replaces ctx, so later calls use this context.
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


    /**
     * Returns the filter categories that occur among the visible infotainments, in the sorted
     * category order. Example: visible items of element types 3 and 7 return just those two
     * categories.
     */
    public List<InfotainmentType> getActiveInfotainmentTypes(String cmp) {

        List<Integer> gll = new ArrayList<>();
        // cs and its are shared fields, so concurrent calls overwrite each other's sets.
        cs.clear();
        its.clear();
        List<Infotainment> il = getFilteredInfotainmentList(cmp);
        Log.i(TAG, "getActiveInfotainmentTypes il: " + il.size());

        //create list with unique group refs
        for (Infotainment i : il) {
            Log.i(TAG, "getActiveInfotainmentTypes for il: " + i.getTitle());
            if (!gll.contains(i.getGroupRef())) {
                gll.add(i.getGroupRef());
                // Only the first item of each group adds its element type.
                cs.add(i.getElementType());
            }
        }
        Log.i(TAG, "getActiveInfotainmentTypes cs: " + cs.size());
        return getFilterCategories(cs);
    }


    public String getExternalSegmentParameter(String key, String defaultvalue){
        String sessionParameterKey = "extseg_t_" + key;
        // Temporary values live under "extseg_t_<key>", persistent ones under "extseg_<key>".
        String sessionparamter = getPrefs().getString(sessionParameterKey, null);
        // The temporary value wins. Otherwise the persistent one is used, and defaultvalue when
        // neither exists.
        String persistentparamter = getPrefs().getString("extseg_t_" + key, getPrefs().getString("extseg_"+key, defaultvalue));
        // A temporary value is consumed by this read, so the next call sees only the persistent
        // value.
        if (sessionparamter != null){
            getPrefs().edit().remove(sessionParameterKey).apply();
        }
        return persistentparamter;
    }



    public List<InfotainmentType> getFilterCategories(Set<Integer> csl) {

        // Reloads and sorts the categories from "filterCategories" when the list is empty.
        if (itl == null || itl.size() < 1) {
            itl = (List) u.getGson().fromJson(prefs.getString(
                    "filterCategories", "[]"),
                    new TypeToken<List<InfotainmentType>>() {
                    }.getType());
            Collections.sort(itl);
        }
        List<InfotainmentType> res = new ArrayList<>(itl);
        // A null set returns every category. Otherwise only categories whose element type is in
        // the set remain, in itl's order.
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

        // The category map is filled only while categories is still null.
        if (categories == null) {
            fillCategoryMap();
        }


        List<Integer> gli = new ArrayList<>();
        // Campaigns pass the category and beacon filter, then the segment and time filter, before
        // their items are examined.
        List<Campaign> cl = u.getTimeFilteredCampaignList(getFilteredCampaignList(id));
        List<Infotainment> il = new ArrayList<>();

        fiid.clear();
        for (Campaign c : cl) {

            List<Infotainment> in = c.getCampaignContent();

            for (Infotainment inf : in) {

                // Element types of 5000 and above never appear in the list.
                if (inf.getElementType() >= 5000) {
                    continue;
                }

                //exclude cases item and static GA list
                if (inf.getInfotainmentType() == 2) {
                    continue;
                }

                if (gli.contains(inf.getGroupRef())) {
                    continue;
                }
                gli.add(inf.getGroupRef());
                // Shown only when flagged for the list and its element type is not switched off in
                // categoryFilter.
                if (inf.isShowInList() && (
                        !categoryFilter.containsKey(inf.getElementType()) ||
                                categoryFilter.get(inf.getElementType())
                )
                ) {
                    il.add(inf);
                    fiid.add(inf.getGroupRef());
                }

            }
        }
        return il;
    }


    public Gson getGson(String dateFormat){
        // The first call builds a Gson for the requested pattern.
        if (gson == null){
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat(dateFormat);
            gson = builder.create();
        }
        // Any pattern other than lastGsonPattern rebuilds gson and overwrites the field, so
        // getStops and setStops use whichever pattern was built last.
        if (dateFormat.equals(lastGsonPattern)){
            return gson;
        } else {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat(dateFormat);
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
        // Stamps the event with the app id, the random user id and the current time.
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
        // An empty or missing value falls back to def.
        String parameterStr = getParameterFromConfig2(parameter, module_name);
        return (parameterStr == null || parameterStr.equals("")) ? def : parameterStr;
    }



    public List<TrmProperty> getProperties(String language)  {
        List<TrmProperty> result = new ArrayList<>();
        // Loads the properties once when null. Invalid JSON yields an empty list.
        if (prl == null){
            try {
                prl = (List) u.getGson().fromJson(prefs.getString("properties", "[]"),
                        new TypeToken<List<TrmProperty>>() {
                        }.getType());
            } catch (JsonParseException e) {
                prl = new ArrayList<>();
            }
        }
        /*
         * firstly filter for language in trmProperties-
         * if language does not exists->take from fallback language
         * if fallback language does not exists->remove
         */
        for (TrmProperty p : prl) {
            // A property in the requested language is kept as is. Any other entry is replaced by
            // the default-language entry with its code, if one exists, with one lookup for each
            // such entry.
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


    public Utils init(Context ctx){
        // A null context keeps the existing ctx.
        if (ctx != null) {
            this.ctx = ctx;
        }
        LibConst.createInstance(ctx);
        // The build config is rebuilt on the current ctx, and prefs opened, before the getters
        // below run.
        lbc = new LibBuildConfig(this.ctx);
        prefs = getPrefs();
        LibBuildConfig().getApplicationId();
        LibBuildConfig().getVersionName();
        LibBuildConfig().getVersionCode();
        LibBuildConfig().getBuildType();
        return u;
    }



    public class GetGcmId extends AsyncTask<Void, Void, Void> {
        private Exception exception;

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }
    }



    /**
     * Prefers the init activity as the context for the launch and for the missing-app dialog,
     * falling back to ctx.
     */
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


    public boolean startApp(final String application_package_name, final String application_name, String action, final Context context, List<String> extras) {
        PackageManager pm = context.getPackageManager();
        try {
            // Each extra is "key;value" and is added as a string extra; an entry without ";"
            // throws.
            Intent i = pm.getLaunchIntentForPackage(application_package_name);
            if (i != null) {
                if (extras != null) {
                    Iterator<String> it = extras.iterator();
                    while(it.hasNext()){
                        String kv = it.next();
                        i.putExtra(kv.split(";")[0], kv.split(";")[1]);
                    }
                }
                if (action != null) {
                    i.setAction(action);
                }
                context.startActivity(i);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // A missing app shows a dialog offering its store page and returns false.
                builder.setMessage(String.format(ctx.getResources().getString(R.string.trans_trm_ext_app_missing_text), application_name))
                        .setTitle(R.string.trans_trm_ext_app_missing_title);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Tries the market scheme first. The https page is used when no app
                            // handles that scheme. Both intents carry FLAG_ACTIVITY_NEW_TASK
                            // because the context may not be an activity.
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
     * true forces a rebuild on the current ctx, which getFilteredOnboarding uses to read a fresh
     * version code.
     */
    public Trm.LibBuildConfig LibBuildConfig(boolean reset){
        if (lbc == null || reset){

            lbc = new LibBuildConfig(this.ctx);
        }
        return lbc;
    }


    /**
     * Same pipeline as getFilteredInfotainmentList(String), recording group refs in fibid. With
     * showAll, items not flagged for the list are included too. With loyalty on, active loyalty
     * campaign ids are appended to loyil.
     */
    public List<Infotainment> getFilteredInfotainmentList(String filterCategory, boolean showAll){

        if(categories == null) {
            fillCategoryMap();
        }

        List<Integer> groupRefList = new ArrayList<>();
        // The first argument is a category string, as in getStoredCampaigns(String).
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
                groupRefList.add(infotainment.getGroupRef());
                // The group ref is already recorded above, so a hidden first item also hides its
                // later group members.
                if (!infotainment.isShowInList() && !showAll) continue;
                if (!categoryFilter.containsKey(infotainment.getElementType()) || categoryFilter.get(infotainment.getElementType())){
                    infotainmentList.add(infotainment);
                    fibid.add(infotainment.getGroupRef());
                }
            }
        }
        // The loyalty ids gathered here are what getFilteredBannersByScreen checks for reference
        // type 1.
        if (ctx.getResources().getBoolean(R.bool.setting_trm_loyalty_switch)) {
            for (LoyaltyCampaignInfo loyaltyCampaignInfo : getActiveLoyaltyCampaignInfo()) {
                loyil.add(loyaltyCampaignInfo.getLoyaltyCampaignRef().getId());
                String loyaltyCampaignName = loyaltyCampaignInfo.getLoyaltyCampaignRef().getName();
            }
        }

        return infotainmentList;
    }


    public List<Campaign> getStoredCampaigns(int p) {
        // Reloads from prefs only on the first call or after doInit is set again.
        if (cl == null || doInit) {
            try {
                cl = u.getGson().fromJson(prefs.getString("campaigns", "[]"),
                        new TypeToken<List<Campaign>>() {
                        }.getType());
            } catch (JsonParseException e) {
                cl = new ArrayList<>();
            }
            doInit = false;
        }

        ArrayList<Campaign> validList = new ArrayList<Campaign>();
        Log.i(TAG, "cl size: " + cl.size());
        // Iterating a copy lets setCampaigns below replace cl without disturbing the loop.
        ArrayList<Campaign> campaigns = new ArrayList<Campaign>(cl); // to prevent ConcurrentModificationException
        try {
            for (Campaign campaign : campaigns) {
                Date now = new Date();
                Date date = new Date(campaign.getValidTill());
                // setHours(24) rolls to the next day's midnight, and minute 59 gives 00:59.
                // Example: a campaign valid till 10:00 on a given day stays until 00:59 the day
                // after.
                date.setHours(24);
                date.setMinutes(59);
                if (!date.before(now)) {
                    validList.add(campaign);
                }
            }
        }catch (Exception e){
            return cl;
        }

        // setCampaigns assigns cl, so the return below gives the pruned and test-filtered list,
        // which is also persisted.
        setCampaigns(validList);
        // On an exception the loaded list is returned without pruning.
        return cl;
    }


    public List<Campaign> getStoredCampaigns(String filterCategory) {
        // Any non-null category, "" included, forces a reload from prefs.
        if (cl == null || doInit || filterCategory != null) {
            try {
                cl = u.getGson().fromJson(prefs.getString("campaigns", "[]"),
                        new TypeToken<List<Campaign>>() {
                        }.getType());
            } catch (JsonParseException e) {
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
                // A campaign without a filter category throws here, which returns the unpruned
                // list.
                List<String> catList = Arrays.asList(campaign.getFilterCategory().split(","));
                if (!date.before(now)) {
                    validList.add(campaign);
                }
            }
        }catch (Exception e){
            // In that error case no category filtering is applied either.
            return cl;
        }

        setCampaigns(validList);

        // Null or empty means no category filter; the pruned list in cl is returned.
        if (filterCategory == null || filterCategory.equals("")){
            return cl;
        }
        List<Campaign> filteredList = new ArrayList<>();

        List<String> categoryList = Arrays.asList(filterCategory.split(","));
        for (Campaign campaign: validList) {
            List<String> campaignCategories = Arrays.asList(campaign.getFilterCategory().split(","));
            // A campaign is kept when any of its categories appears in the requested list.
            // Example: "2,5" keeps a campaign tagged "5,7".
            if (!Collections.disjoint(categoryList, campaignCategories)) { // one category is in the categoryList
                filteredList.add(campaign);
            }
        }

        return filteredList;
    }


    public List<CarParkPermission> getTimeFilteredCapPermissions(int p) {

        // Keeps permissions whose end lies after now; the int argument is not read.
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
        // Skips when preloading was done already or the device is offline, unless force is set.
        if (OnceTracker.beenDone(1, "preloadImages") || !u.isConnected()) {
            if (!force) {
                Log.i(TAG, "preloadImages already done");
                return;
            }
        }

        for(Infotainment infotainment : u.getStoredInfotainments()){
            Log.i(TAG, "preloadImages infotainment: " + infotainment.getImageRef());
            // RESOURCE caches the decoded, transformed image on disk, so later loads skip
            // decoding.
            Glide.with(ctx).load(infotainment.getImageRef()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ).preload();
        }

        for(Store store : u.getStoredStores()){
            Log.i(TAG, "preloadImages stores: " + store.getImageRef());
            Glide.with(ctx).load(store.getImageRef()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ).preload();
            Glide.with(ctx).load(store.getLogoRef()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ).preload();
        }

        // Icons and categories are iterated from memory, so only lists already loaded are
        // preloaded.
        for(InfotainmentTypeIcon infotainmentTypeIcon : itil){
            Log.i(TAG, "preloadImages image icons: " + infotainmentTypeIcon.getImageUrl());
            if (infotainmentTypeIcon.getImageUrl() != null) {
                Glide.with(ctx).load(infotainmentTypeIcon.getImageUrl()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ).preload();
            }
        }

        for(InfotainmentType infotainmentType : itl){
            Log.i(TAG, "preloadImages image icons: " + infotainmentType.getImageUrl());
            if (infotainmentType.getImageUrl() != null) {
                Glide.with(ctx).load(infotainmentType.getImageUrl()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ).preload();
            }
        }

        for(FeatureInstance featureInstance : getAllFeatureInstances()){
            Log.i(TAG, "preloadImages features: " + featureInstance.getFeatureImageRef());
            if (featureInstance.getFeatureImageRef() != null && !featureInstance.getFeatureImageRef().equals("")) {
                Glide.with(ctx).load(featureInstance.getFeatureImageRef()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ).preload();
            }
        }

        // Recorded only after every loop finishes, so an exception before this line leaves it
        // unmarked.
        OnceTracker.markDone("preloadImages");
    }


    /**
     * Memory only; "banners" in prefs is written by the String overload.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }


    private void setBanners(JSONArray banners) {
        setBanners(banners.toString());
    }


    /**
     * Rebuilds cl with campaigns that have a test flag, keeping test campaigns only in test
     * builds, and persists it as "campaigns".
     */
    public void setCampaigns(List<Campaign> campaigns) {
        boolean isTestApp = ctx.getResources().getBoolean(R.bool.setting_trm_is_test_app);
        cl = new ArrayList<Campaign>();
        for (Campaign campaign: campaigns) {
            if (campaign.getTestCampaign() == null){
                continue;
            }
            // The same precedence as in setCampaigns(String): (test build and test campaign) or
            // not a test campaign.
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


    /**
     * The raw array is stored only when it parses to a non-null list, and the parsed list replaces
     * the one in memory.
     */
    public void setFeatureInstances(JSONArray featureInstances) {
        Log.i(TAG, "setFeatures: " + featureInstances.length());
        List<FeatureInstance> objectList = getGson().fromJson(featureInstances.toString(),
                new TypeToken<List<FeatureInstance>>() {
                }.getType());
        // A JSON null yields no list and leaves both the pref and memory unchanged.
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


    /**
     * Memory only; getFilterCategories reloads from prefs once this list is empty.
     */
    public void setFilterCategories(List<InfotainmentType> infotainmentTypes) {
        this.itl = infotainmentTypes;
    }


    private void setFilterCategories(JSONArray infotainmentTypes) {
        setFilterCategories(infotainmentTypes.toString());
    }


    /**
     * Memory only; setFilterCategoryIcons(String) is the overload that also persists.
     */
    public void setFilterCategoryIcons(List<InfotainmentTypeIcon> infotainmentTypeIcons) {
        this.itil = infotainmentTypeIcons;
    }


    private void setFilterCategoryIcons(JSONArray infotainmentTypeIcons) {
        setFilterCategoryIcons(infotainmentTypeIcons.toString());
    }


    /**
     * A non-null list is persisted under "geofences". The field is assigned even for null, which
     * makes getGeofences reload from prefs.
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


    /**
     * A non-null list is persisted under "onboarding". A null clears memory and leads
     * getOnboarding to reload.
     */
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
     * Replaces memory and the "pois" pref with the re-serialised list.
     */
    public void setPois(List<TrmPoi> pois) {
        try {
            this.pol = pois;
            prefs.edit().putString("pois", getGson().toJson(pois)).apply();
        } catch (JsonParseException e) {
            this.pol = new ArrayList<>();
        }
    }


    /**
     * Replaces memory and the "properties" pref with the re-serialised list.
     */
    public void setProperties(List<TrmProperty> properties) {
        try {
            this.prl = properties;
            prefs.edit().putString("properties", getGson().toJson(properties)).apply();
        } catch (JsonParseException e) {
            this.prl = new ArrayList<>();
        }
    }


    /**
     * Builds, shows and returns the dialog so the caller can dismiss it later.
     */
    public AlertDialog showDialog(String title, String message, Context context) {
        AlertDialog alertDialog = getDialog(title, message, context);
        alertDialog.show();
        return alertDialog;
    }



    /**
     * Build information derived from the bound context's package, with fixed flavour and build
     * type values.
     */
    public class LibBuildConfig implements Trm.LibBuildConfig {
        Context ctx;

        public LibBuildConfig(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public boolean isDEBUG() {
            // Fixed to false, so the debug toasts in the REST failure handlers are not shown.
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
            // 1 is the fallback when the package info cannot be read.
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
            // Uses the package name of the bound context as the application id.
            return ctx.getPackageName();
        }

    }


    /**
     * Fetches the store list at most once per day unless forced, then stores it and moves the
     * "stores_timestamp" deadline 24 hours ahead.
     */
    public void updateStoreList(boolean force) {

        Log.i(TAG, "u.updateStoreList force: " + force);
        // The stored value is a deadline in epoch milliseconds; before it passes, unforced calls
        // return.
        if (prefs.getLong("stores_timestamp", 0) > new Date().getTime() && !force) {
            return;
        }

        // The cache is marked before the request is sent, whether or not the request later
        // succeeds.
        OnceTracker.markDone("FNB_CACHE");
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
                // setStores ignores an empty array, so the stored stores stay in that case.
                u.setStores(response.toString());
                // The deadline is set on any success, including one whose store list was ignored.
                prefs.edit().putLong("stores_timestamp", new Date().getTime() + 24 * 60 * 60 * 1000).apply(); // 24 hours
            }
        });
    }


    /**
     * A missing or enabled adapter leads to the availability check and its dialogs. A present but
     * disabled adapter is switched on without asking.
     */
    public void verifyBluetooth(final Context context) {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter goes through this branch, where checkAvailability reports the missing
        // hardware.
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
            // Only this branch turns Bluetooth on; the dialogs above never do.
            mBluetoothAdapter.enable();
        }
    }


    /**
     * Pattern: 0 ms wait, interval ms on, 10000 ms off. repeats is the pattern index to loop back
     * to; for example 0 repeats forever until cancelled, and -1 plays once.
     */
    public void vibrate(long interval, int repeats) {
        if(vibrator == null) {
            vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        }
        long[] pattern = {0, interval, 10000};
        vibrator.vibrate(pattern, repeats);
    }


    /**
     * T is erased at runtime, so the cast never fails. A checked Throwable therefore escapes
     * without a throws clause for its real type.
     */
    private static <T extends Throwable> RuntimeException thrownAny(Throwable x) throws T {
        throw (T)x;
    }
}
