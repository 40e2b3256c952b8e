package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.loyalty.data.LoyaltyAccount;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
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
import com.siemens.sdk.flow.trm.data.json.campaign.RatingEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.data.json.carpark.CarPark;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkGateway;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkPermission;
import com.siemens.sdk.flow.trm.data.json.fnb.Dish;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.data.json.slobby.Invitation;
import com.siemens.sdk.flow.trm.data.json.slobby.SloUser;
import com.siemens.sdk.flow.trm.data.json.timetable.Stop;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;
import ellazo.GsonDeserializer;
import ellazo.LocationClient;
import ellazo.GeoUtils;
import ellazo.ApiClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

public class Utils implements ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {

	public static final String RES_OK = "<result>OK</result>";
	public static final String RES_NOK = "<result>NOK</result>";
	/**
	 * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000. The cast to long applies to 1000
	 * before the multiplication, so the product is computed in long arithmetic.
	 */
	static final long DAY = (long) 1000 * 60 * 60 * 24;
	/**
	 * 60,000 ms is one minute.
	 */
	static final long DONT_DISTURB_PERIOD = 60000L;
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

    public static final String IMP_CAR = "car";
    public static final String IMP_BIKE = "bike";

	private static final int FEATURE_STATUS_ACTIVE = 1;
	private static final int FEATURE_STATUS_INACTIVE = 0;

	private static final int UUID_SWITCH_HOUR = 3;

	/**
	 * 5,184,000,000 ms is exactly 60 days, which is 60 * DAY.
	 */
	private static final long NTP_INTERVAL = 5184000000L;

	/**
	 * 30,000 ms is 30 seconds.
	 */
	public static final int CONNECTION_TIMEOUT = (int) (1000 * 30);

	public static final int SOCKET_TIMEOUT = (int) (1000 * 30);

	private static final String TEMPLATE_FILE = "TemplateFile";

	private static final String CARD_FILE = "CardFile";

	private Trm.LibBuildConfig lbc;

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
		// Some lines carry two colours separated by '/', so readers of this map must handle a
		// combined value as well as a single colour.
		colorMapMunich.put("U7", "#458138/#BD132F");
		colorMapMunich.put("U8", "#BD132F/#F47922");

		colorMapDubai.put("MRed", "#9B1513");
		colorMapDubai.put("MGrn", "#00B760");
	}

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

	private static Utils u = null;

	/**
	 * Private constructor, so instances are created only inside this class. The static field u
	 * holds one.
	 */
	private Utils() {

	}

	/**
	 * Copies until end of stream in 1 KB chunks. Any exception, including an I/O failure partway
	 * through, is swallowed, so a partial copy cannot be told apart from a complete one. Neither
	 * stream is closed here.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				// read may return fewer bytes than the buffer holds, so only count bytes are
				// written. A return of -1 marks end of stream.
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	private static final String TAG = Utils.class.getSimpleName();

	Context ctx;
	Activity app;

	SharedPreferences prefs;

	SharedPreferences bp;

	List<LoyaltyAccount> lal;

	CarParkPermission cap;

	List<CarParkPermission> capp;

	List<List<LatLng>> routeLatLng;
	List<List<Location>> routeLocations;
	Location journeyDepartureLocation;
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

	private static final String ACTION = ".cachetimer";
	Handler menuHandler;
	Activity currentActivity;

	List<Dish> dl;

	Vibrator vibrator;

	TrmExtParams extParameter;

	List<Onboarding> ol;

	Map<String, String> tempNvp = new HashMap<>();

	public static final String DEL_NVP = "7na0fsnowinvan87wn8cawz9aw78ezr98nrv09wenr98we";

	public List<Integer> alreadyAnimatedCon = new ArrayList<>();

	public List<Integer> alreadyAnimatedFnb = new ArrayList<>();

	public boolean shouldBufferBanners = false;

	boolean sync = false;

	BeaconActivityResult currentDepBar = null, currentGuideBar = null;

	boolean forceBluetoothOn = false;

	/**
	 * -1 means no count has been taken yet, which keeps it distinct from a real count of zero
	 * beacons.
	 */
	int currentAmountOfBeaconsInRange = -1;

	int tmp_currentAmountOfBeaconsInRange = 0;

	/**
	 * Five seconds, written as 5 * 1000 ms.
	 */
	long regCounterResetInterval = 5 * 1000;

	long regAccumIntervalDue = 0;

	List<Region> tmp_concurrentRegions = new ArrayList<Region>();

	List<Region> concurrentRegions = new ArrayList<Region>();

	List<Beacon> concurrentBeacons = new ArrayList<Beacon>();

	List<Beacon> concurrentBeacons_new = new ArrayList<Beacon>();

	List<Beacon> concurrentBeacons_old = new ArrayList<>();

	long concurrentBeaconUpdate = 0;

	Map<Integer, Boolean> fm = new HashMap<>();

	Infotainment infotainment = null;

	LoyaltyCampaignInfo loyalty = null;

	List<RatingEvent> rel = new ArrayList<RatingEvent>();

	List<FeedbackEvent> fel = null;

	List<BeaconActivity> bal_buffer = null;

	boolean registered = false;

	boolean useBaBuffer = false;

	ApiClient mGoogleApiClient = null;

	LocationClient fusedLocationClient;

	List<NewBeacon> nbl = new ArrayList<NewBeacon>();

	List<InfotainmentTypeIcon> itil = new ArrayList<InfotainmentTypeIcon>();

	List<Banner> banners = new ArrayList<Banner>();

	Map<String, Banner> bannerMap = new HashMap<>();

	public List<String> languages = new ArrayList<String>();

	Set<String> myFilters = null;

	List<Geofence> geofences = new ArrayList<Geofence>();

	List<HabitConfig> habitConfig = new ArrayList<>();

	int conUpdate = 99;

	List<InfotainmentType> itl = new ArrayList<InfotainmentType>();

	CarParkGateway gw = null;

	CarParkPermission cpp = null;

	Map<String, String> tmm;

	Map<String, Integer> sm;

	List<CarPark> capl;

	List<Stop> stopsl = new ArrayList<>();

	List<Feature> fl = null;

	List<FeatureInstance> fi = null;

	List<LoyaltyCampaignInfo> lcil;

	List<LoyaltyVoucherType> lvtl = null;

	List<LoyaltyVoucher> lvl = null;

	List<TrmPoi> pol;

	long perfStart = 0l;

	String perfLog = "";

	int currentNumberOfBeacons = 0;

	List<TrmProperty> prl;

	List<Store> sl = null;

	String lastMenuDate = "";

	Set<Integer> cs = new HashSet<>();

	Set<InfotainmentType> its = new HashSet<>();

	Map<Integer,Boolean> categoryFilter = new HashMap<>();

	List<Integer> fiid = new ArrayList<>();

	List<Integer> fibid = new ArrayList<>();

	List<Integer> loyil = new ArrayList<>();

	Map<Integer, Integer> categoryFilterMap = new HashMap<>();

	List<Campaign> cl = null;
	List<Campaign> ocl = null;

	List<Infotainment> il = null;

	boolean doInit = true;

	boolean doStoreInit = true;

	boolean doInfoInit = true;

	List<Invitation> inl = new ArrayList<Invitation>();

	CampaignsActivity ca = null;

	CampaignsGridActivity cga = null;

	Map<String, Long> menuMap = new HashMap<>();

	Map<String, Long> contentMap = new HashMap<>();

	Map<String, Long> timetableMap = new HashMap<>();

	String lastGsonPattern = "";

	/**
	 * Yields a pattern such as 2020-01-31T12:00:00.000+0100. Z expects a numeric offset with no
	 * colon.
	 */
	String defaultGsonPattern = "yyyy-MM-dd'T'HH:mm:ss" + ".SSSZ";

	GsonDeserializer gson;

	public Map<String, String> visitorMap = new HashMap<>();

	List<LoyaltyEvent> lel = new ArrayList<>();

    /**
     * Loads the persisted queue into lel first, so the new event is appended to the stored events
     * rather than replacing them. The whole list is then written back as JSON. commit() writes
     * synchronously, so the event is on disk before this method returns.
     */
    private List<LoyaltyEvent> addToLoyaltyEventQueue(LoyaltyEvent loyaltyEvent) {
        getLoyaltyEventQueue();
        lel.add(loyaltyEvent);
        prefs.edit().putString("loyaltyEventQueue", getGson().toJson(lel)).commit();
        return lel;
    }


    /**
     * Keeps a campaign only if the current user's segment filters allow it. Filters are split on
     * '|', and every group must match; inside a group, values split on ',' are alternatives and
     * any one of them is enough. Null or empty filters keep the campaign. Example: "a|b,c" is
     * shown only when "a" matches and at least one of "b" or "c" matches.
     */
    private List<Campaign> applySegmentFilter(List<Campaign> in) {


		Log.i(TAG, "Processing " + in.size() + " campaigns from TRM.");

		List<Campaign> temp_campaignList = new ArrayList<>();

		for (Campaign c : in) {

			boolean show = true;

			if (c.getSegmentFilters() != null && !c.getSegmentFilters().equals("")) {

				String[] filters = c.getSegmentFilters().split("\\|");

				boolean both_found = false;

				// Both rule families are present, so the campaign targets more than one platform.
				// The loop below stops at the first group that contains "i_rel", so only the
				// groups before it are evaluated.
				if(c.getSegmentFilters().contains("i_rel") && c.getSegmentFilters().contains("a_rel")){
					both_found = true;
				}

				Log.i(TAG, "Received campaign (" + c.getTitle() + ") with segment filters: " + Arrays.toString(filters));

				for (String f : filters) {

					boolean campaignHasMultipleValues = false;

					// A group counts as multi-valued only if splitting on ',' gives more than one
					// part. Since String.split drops trailing empty parts, "x," is treated as a
					// single value "x,".
					if (f.split(",").length > 1) {
						campaignHasMultipleValues = true;
					}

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
								// A failed alternative group settles the result, so the remaining
								// groups are skipped.
								break;
							}


						} else {
							//this is if only one filter on a single value has been assigned
							Log.i(TAG,"Campaign (" + c.getTitle() + ") filter (" + f + ") have a single value");
							// Once show is false it stays false. Unlike the multi-value branch,
							// this does not break, so later single groups are still logged and
							// checked.
							if(!show || !isInMyFilterCategory(f))
								show = false;
						}

					}
				}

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
	 * Calls the listener once right away with the currently stored string, so the summary shows
	 * the saved value before any change is made. A preference that is missing, or not stored as a
	 * string, shows up as "".
	 */
	public static void bindPreferenceSummaryToValue(Preference preference, Preference.OnPreferenceChangeListener onPreferenceChangeListener) {
		preference.setOnPreferenceChangeListener(onPreferenceChangeListener);

		onPreferenceChangeListener.onPreferenceChange(preference,
				PreferenceManager
						.getDefaultSharedPreferences(preference.getContext())
						.getString(preference.getKey(), ""));
	}


	/**
	 * Returns !OR as soon as the user's point lies inside any of the polygons, and OR if it lies
	 * inside none. With OR false, this means "inside some fence". With OR true, the result is
	 * inverted and means "outside all fences". An empty polygon list returns OR.
	 */
	private boolean checkGeofenceConditions(LatLng userLatLng,List<List<LatLng>> currentLatLngList, boolean OR) {
		for(List<LatLng> latLngList :currentLatLngList) {
			boolean res = GeoUtils.contains(userLatLng, latLngList);
			if (res) {
				Log.i(TAG, "checkGeofenceConditions: is contained");
				return !OR;
			}
		}
		return OR;
	}

	/**
	 * Same rule as checkGeofenceConditions, but the check passes for the whole route: the first
	 * route point found inside any polygon decides the result. The cost grows with polygons times
	 * route points, and the elapsed time is logged on both exits.
	 */
	private boolean checkGeofenceRouteConditions(List<LatLng> userLatLngList,List<List<LatLng>> currentLatLngList, boolean OR) {
		long x = System.currentTimeMillis();
		for(List<LatLng> latLngList :currentLatLngList) {
			for(LatLng userLatLng:userLatLngList) {
				boolean res = GeoUtils.contains(userLatLng, latLngList);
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
	 * Removes every entry whose stored timestamp is already in the past, so the values are taken
	 * to be expiry times in epoch milliseconds. Removal goes through the iterator because calling
	 * remove on the map while looping over its key set would throw
	 * ConcurrentModificationException. A null value would throw NullPointerException when it is
	 * unboxed.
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
	 * Reads the stream line by line and rejoins the lines with "\n". Original line endings such as
	 * "\r\n" therefore become "\n", and the result always ends with "\n" unless the stream is
	 * empty. The input stream is closed in every case. A read error is only printed, and the text
	 * read so far is returned.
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

	AlarmManager manager = null;

	PendingIntent pi = null;

	}
