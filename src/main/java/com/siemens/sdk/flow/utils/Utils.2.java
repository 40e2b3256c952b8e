package com.siemens.sdk.flow.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.BeaconActivity;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Geofence;
import com.siemens.sdk.flow.trm.data.json.campaign.HabitConfig;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.trm.data.json.campaign.Onboarding;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;

import cz.msebera.android.httpclient.Header;
import ellazo.Broadcast;
import ellazo.Callbacks;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import ellazo.JsonParseFailure;
import ellazo.TlsSupport;
import com.google.gson.reflect.TypeToken;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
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
 * Singleton holding SDK state (context, prefs, filters, buffers); callers reach it through
 * getInstance, and several methods call back into the shared instance u rather than this.
 */
public class Utils implements Callbacks.Primary, Callbacks.Secondary {
    List<FeedbackEvent> fel = null;
	Context ctx;
	List<BeaconActivity> bal_buffer = null;
	boolean useBaBuffer = false;
    /**
     * Countdown used by updateConActivity: the list update event fires once this drops below 1,
     * then it is reset to 99, so roughly every hundredth call posts it.
     */
    int conUpdate=99;
	private static final String TAG;
	private static Utils u = null;
	int currentNumberOfBeacons=0;

	SharedPreferences prefs;
	Map<Integer, Boolean> categoryFilter = new HashMap<>();
	Map<Integer, Integer> categoryFilterMap = new HashMap<>();

	String[] categories;
	List<LoyaltyEvent> lel = new ArrayList<>();
	Store s;
	ActivityManager am;

	private Trm.LibBuildConfig lbc;

	// each byte becomes two lowercase hex digits, high nibble first
	private static String convertToHex(byte[] raw) {
		final StringBuilder hex = new StringBuilder();
		for (int i = 0; i < raw.length; i++) {
			int halfByte = (raw[i] >>> 4) & 0x0F;
			int twoHalfs = 0;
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
	 * Category keys run from 1 to categories.length, so the pref suffixes here are 1-based; an
	 * empty or null array leaves the map empty.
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
     * Unlike fillCategoryMap, categoryFilter is keyed by element type id while the pref suffix
     * uses the 0-based list index; categoryFilterMap links that index to the type id. Reordering
     * the active types therefore moves a saved filter to a different type.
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

    private String getAction() {
		return LibBuildConfig().getApplicationId() + ".cachetimer";
	}

	/**
	 * Returns the top activity of the first task whose base activity belongs to the given process,
	 * or null when there is no match or no target.
	 */
	private ComponentName getActivityForApp(ActivityManager.RunningAppProcessInfo target) {

        if (target == null) return null;

        ComponentName ret = null;
		if(am==null) am=(ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// 9999 is just a cap large enough to list every running task.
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
	 * Returns the property with the same code in the requested language, or null when none exists;
	 * property must not be null.
	 */
	private TrmProperty getAltPropertyByLangAndCode(TrmProperty property, String lang){
		for(TrmProperty p: getProperties()){
			if(p.getLang().equals(lang)&&p.getCode().equals(property.getCode())) return p;
		}
		return null;
	}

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
                    // An empty resources array is stored as "0" and returns early, so no
                    // UPDATE_IMP broadcast is sent in that case.
                    if (jsonBikeValues.length() < 1) {
                        Log.e(TAG, "No Bike data from IMP!");
                        prefs.edit().putString("numberOfFreeBikes", "0").apply();
                        Log.i(TAG, "bikes numberOfFreeBikes: " + "0");
                        return;
                    }
                    for (int i = 0; i < jsonBikeValues.length(); i++) {
                        // A bad or missing count in one entry is skipped, so the total covers only
                        // the entries that parsed.
                        try {
                            JSONObject obj = jsonBikeValues.getJSONObject(i);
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

                // Counts above 9 are stored as the string "9+"; e.g. 4 and 7 free bikes give 11,
                // saved as "9+".
                if (freeBikes > 9) {
                    prefs.edit().putString("numberOfFreeBikes", "9+").apply();
                } else {
                    prefs.edit().putString("numberOfFreeBikes", "" + freeBikes).apply();
                }
                Log.i(TAG, "bikes numberOfFreeBikes: " + freeBikes);
                Broadcast.send("UPDATE_IMP", EventBus.getDefault());
            }
        };

		AsyncHttp.getSpecialJson(ctx, url, null, bikeCallback, "Basic YOUR_BASIC_AUTH_CREDENTIALS");
	}

    private void getCars(String requestUrl) {
        // Null or empty URLs send no request, so the stored car count is left as it was.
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

	private List<FeedbackEvent> getFeedbackList() {
        // Loaded from prefs once and cached; later edits must go through this list for the cache
        // and prefs to stay in step.
        if(fel ==null) {
            // Pattern matches UTC timestamps with milliseconds such as 2000-01-01T12:00:00.000Z.
            Gson gson = getGson("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            fel = gson.fromJson(getPrefs().getString("feedback_events","[]"),new TypeToken<List<FeedbackEvent>>(){}.getType());
        }
        return fel;
    }

	private List<Campaign> getFilteredCampaignList() {
		return getFilteredCampaignList("");
	}

	private ActivityManager.RunningAppProcessInfo getForegroundApp() {
		if(am==null) am=(ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Picks the first foreground process that is not also hosting a running service, or null
		// when none qualifies.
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
	 * The method is already synchronized, so the inner block adds nothing; at most one instance is
	 * created.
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
	 * Lazy load happens only while lel is null, but lel is set to an empty list at construction,
	 * so prefs are read only after lel has been cleared.
	 */
	private List<LoyaltyEvent> getLoyaltyEventQueue(){
		if(lel == null) lel = getGson().fromJson(prefs.getString("loyaltyEventQueue","{}"),new TypeToken<List<LoyaltyEvent>>() {
		}.getType());
		return lel;
	}

	/**
	 * Next 03:00 local time: today if it is before 3 a.m., otherwise tomorrow. e.g. at 14:20 the
	 * result is tomorrow 03:00; at 01:10 it is today 03:00. Seconds and milliseconds keep the
	 * current values.
	 */
	private long getNextUuidSwitchTime() {
		Date switchTime = new Date();
		switchTime.setHours(3);
		switchTime.setMinutes(0);
		Date now = new Date();
		// Adding a fixed 86,400,000 ms can land an hour off across a daylight-saving change.
		if (now.getHours() >= 3) switchTime = new Date(switchTime.getTime() + 24 * 60 * 60 * 1000);
		else switchTime = new Date(switchTime.getTime());
		return  switchTime.getTime();
	}

	private String getTimestampToString(String timestamp) {
		SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		// timestamp must be epoch milliseconds as a decimal string; other input throws
		// NumberFormatException.
		Date time = new Date(Long.parseLong(timestamp));
		return fmt.format(time);
	}

	private int handleCars(JSONObject jsonObject) {
		int freeCars = 0;
		try {
			Log.i(TAG, "json car: " + jsonObject.toString());

			// A JSONObject never serialises to an empty string (at least "{}"), so this early
			// return is not reached.
			if (jsonObject.toString().equals("")) {
				Log.e(TAG, "No Car data from IMP!");
				Log.i(TAG, "numberOfFreeBikes: " + null);
				return freeCars;
			}

			JSONArray jsonArrayResource = jsonObject.getJSONArray("resources");
			// Each entry in resources counts as one free car; there is no per-entry count as with
			// bikes.
			freeCars = jsonArrayResource.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "cars numberOfFreeCars: " + freeCars);

		// Same cap as bikes: e.g. 12 entries are stored as "9+".
		if (freeCars > 9) {
			prefs.edit().putString("numberOfFreeCars", "9+").apply();
		} else {
			prefs.edit().putString("numberOfFreeCars", "" + freeCars).apply();
		}
		Broadcast.send("UPDATE_IMP", EventBus.getDefault());

		return freeCars;
	}

	private void initFm() {
		prefs.getString("fnb_filter", "");
	}

	private boolean isRunningService(String procName) {
		if (procName == null || procName.isEmpty()) return false;

		if(am==null) am=(ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns true when any running service lives in a process with this name; 9999 caps the
		// list size.
		List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(9999);
		for (ActivityManager.RunningServiceInfo process : runningServices) {
			if (process.process.equals(procName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only while the caller's process is still in the foreground and, if an activity is
	 * given, it is still the top activity of that process.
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
		// Both bounds are exclusive: with left 2 and right 5, side 3 is inside and side 5 is
		// outside.
		if(outer) return !(left < side && right > side);
		else return left < side && right > side;
	}

	/**
	 * Rounds half up through the decimal string form, so 2.675 with 2 places gives 2.68, not the
	 * 2.67 binary rounding can give; a null value throws.
	 */
	public static Double round(Double value, int decPoints) {
		BigDecimal bd = new BigDecimal(value.toString());

		bd = bd.setScale(decPoints, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	private void saveLastFlipperIndex(int[] index) {
		// Stored as "a,b"; index must hold at least two entries.
		prefs.edit().putString("lastFlipperIndex", index[0] + "," + index[1]).apply();
		Log.i(TAG, "save last index: " + index[0] + "," + index[1]);
	}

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
        // Calls the list overload on the shared instance; the raw JSON was already cached in prefs
        // under "banners" above.
        u.setBanners(banners);
    }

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
        // Types are sorted by their own natural order before being stored; a null result from an
        // empty message would throw here.
        Collections.sort(itypes);
        setFilterCategories(itypes);
    }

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

	private void setGeofences(String string){
		Gson gson = getGson();
		// Malformed JSON becomes an empty list, so the setter is always called and old geofences
		// are replaced.
		List<Geofence> geofences;
		try {
			geofences = gson.fromJson(string, new TypeToken<List<Geofence>>() {
			}.getType());
		} catch (JsonParseFailure e) {
			geofences = new ArrayList<>();
		}
		setGeofences(geofences);
	}

	private void setHabitConfig(String string) {
		Gson gson = getGson();
		List<HabitConfig> habitConfigs;
		try {
			habitConfigs = gson.fromJson(string, new TypeToken<List<HabitConfig>>() {
			}.getType());
		} catch (JsonParseFailure habitConfig) {
			habitConfigs = new ArrayList<>();
		}
		setHabitConfigs(habitConfigs);
	}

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

	private void setOnboarding(String message){

		Log.i(TAG,"AsyncHttpResponseHandler.onSuccess setOnboarding");
		String result = message;
		Gson gson = getGson();
		List<Onboarding>cobjs;
		try {
			cobjs = gson.fromJson(result,new TypeToken<List<Onboarding>>() {}.getType());
		}catch (JsonParseFailure jpf){
			cobjs = new ArrayList<>();
		}
		setOnboarding(cobjs);
	}

	private void setProperty(String message) {

		String result = message;
		Gson gson = getGson();
		List<TrmProperty> props;
		// A parse failure stores an empty property list, so lookups such as
		// getAltPropertyByLangAndCode then return null.
		try {
			props = gson.fromJson(result,new TypeToken<List<TrmProperty>>() {}.getType());
		}catch (JsonParseFailure jpf){
			props = new ArrayList<>();
		}
		setProperties(props);
	}

	private void startActivity(Class activity, Context ctx1, String shortCutName) {

		startActivity(activity, false, ctx1, shortCutName);
	}

	private boolean startApp(String packageName) {
		PackageManager packageManager = ctx.getPackageManager();
		try {
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			// A null intent means the package has no launcher activity or is not installed.
			if (intent == null) {
				return false;
			}
			// Launching from a non-activity context may require FLAG_ACTIVITY_NEW_TASK on the
			// intent.
			ctx.startActivity(intent);
			return true;

		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "Application not found: " + packageName);
			return false;
		}
	}

    private void updateConActivity() {
        Log.i(TAG, "FCM updateConActivity: " + conUpdate);
        if (this.conUpdate < 1) {
            EventBus eventBus = EventBus.getDefault();
            MessageEvent event = new MessageEvent("updateConList");
            // keep the event as sticky, then deliver it
            synchronized (eventBus.stickyEvents) {
                eventBus.stickyEvents.put(event.getClass(), event);
            }
            eventBus.post(event);
            conUpdate = 99;
        } else {
            conUpdate--;
        }
    }

    private void updateMyFilters() {
		Context ctx1 = ctx;
		// The API key comes from resources and the user is the random user id, so the filters
		// belong to this install only.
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
				// If "result" is missing, an empty string is stored and the campaign list is
				// rebuilt anyway.
				String myFilters = "";
				try {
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
	 * Returns null on any failure, so callers must handle a null client; the getInstance instance
	 * must already have a context.
	 */
	public static HttpClient wrapClient(HttpClient base) {
		try {
            TlsSupport.install(u.ctx);
			SSLContext ctx = SSLContext.getInstance("TLSv1.2");
			// Null arguments select the default key managers, trust managers and random source.
			ctx.init(null, null, null);
			ctx.createSSLEngine();

			ClientConnectionManager ccm = base.getConnectionManager();
			SchemeRegistry sr = ccm.getSchemeRegistry();
			// Replaces the https scheme on the base client's own connection manager, so the base
			// client is changed too.
			sr.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			return new DefaultHttpClient(ccm, base.getParams());
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public Trm.LibBuildConfig LibBuildConfig() {

		// Built lazily from ctx, so ctx has to be set before the first call.
		if (lbc == null) {
			lbc = new LibBuildConfig(ctx);
		}

		return lbc;
	}

	public void addBaToBuffer(BeaconActivity ba) {
		// A no-op unless buffering is on; each add writes the whole buffer back to prefs.
		if(!useBaBuffer) return;
		try {
			getBaBuffer().add(ba);
			prefs.edit().putString("ba_buffer", u.getGson().toJson(bal_buffer)).apply();
		} catch (ConcurrentModificationException e) {
			Log.w(TAG,"ConcurrentModificationException during addBaToBuffer");
		}
	}

	public void addBeacon() {
        Log.i(TAG, "addBeacon");
        currentNumberOfBeacons++;
    }
}
