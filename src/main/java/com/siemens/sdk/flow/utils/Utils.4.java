package com.siemens.sdk.flow.utils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.trm.data.json.BeaconActivityResult;
import com.siemens.sdk.flow.trm.data.json.Feature;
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
import com.siemens.sdk.flow.trm.data.json.carpark.CarPark;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkGateway;
import com.siemens.sdk.flow.trm.data.json.carpark.CarParkPermission;
import com.siemens.sdk.flow.trm.data.json.carpark.Entrance;
import com.siemens.sdk.flow.trm.data.json.fnb.Dish;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;

import cz.msebera.android.httpclient.Header;
import ellazo.bn6;
import ellazo.cn1;
import ellazo.uk1;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.json.JSONArray;
import org.json.JSONObject;

public class Utils implements uk1.a, uk1.b{
    private static Utils u;
    private static final String TAG;
    static Map<Integer, Integer> icm;
    Context ctx;
    SharedPreferences bp;
    BeaconManager bm;
    SharedPreferences prefs;
    BeaconActivityResult currentDepBar = null;
    BeaconActivityResult currentGuideBar = null;

    List<Beacon> concurrentBeacons = new ArrayList<>();
    List<InfotainmentTypeIcon> itil = new ArrayList<>();
    List<Geofence> geofences = new ArrayList<>();
    List<HabitConfig> habitConfig = new ArrayList<>();
    CarParkGateway gw = null;
    List<CarPark> capl;
    CarParkPermission cpp = null;
    List<Dish> dl;
    Store s;


    List<Onboarding> ol;
    List<Integer> fibid = new ArrayList<>();
    List<Integer> loyil = new ArrayList<>();

    Location destinationLocation;
    Location departureLocation;

    TrmExtParams extParameter;

    Campaign c;

    String defaultGsonPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";


    public AlertDialog getDialog(String title, String text, final Context cnt) {
        AlertDialog.Builder alert = getDialogBuilder(title, text, cnt);

        return alert.create();
    }

    public AlertDialog.Builder getDialogBuilder(String title, String text, final Context cnt) {
        AlertDialog.Builder alert = new AlertDialog.Builder(cnt);

        // The dialog cannot be dismissed by back or by an outside tap; only the OK button closes
        // it.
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

    public int getConcurrentRegionCount() {
        // Reports zero regions while the app is off, without touching any BeaconManager.
        if(isAppOff()) return 0;
        if(bm !=null) Log.i(TAG, "getConcurrentRegionCount: "+bm.getRangedRegions().size());

        // Falls back to the application-wide BeaconManager when the field has not been set.
        return bm ==null? BeaconManager.getInstanceForApplication(ctx).getRangedRegions().size() : bm.getRangedRegions().size();
    }

    public List<String> getConcurrentBeaconsString() {
        // Iterates over a copy, so changes to the shared concurrent list during the loop do not
        // affect this pass.
        List<Beacon> cb = new ArrayList<>(getConcurrentBeacons());
        List<String> res = new ArrayList<>();

        String beaconString = "";
        double distance = Double.MAX_VALUE;

        for(Beacon b: cb) {
            // In nearest-only mode, beacons with no positive distance are skipped. A closer beacon
            // clears the earlier results, an equally close one is added alongside them, and a
            // farther one is skipped. The result holds only the beacons at the smallest distance
            // seen so far. When the setting is off, every beacon is taken.
            if(bp.getBoolean("use_nearest_beacon",ctx.getResources().getBoolean(R.bool.setting_trm_use_only_nearest_beacon))) {
                if(b.getDistance()>0) {
                    if(b.getDistance()<distance) {
                        Log.i(TAG, "getConcurrentBeaconsString: smaller distance");
                        distance = b.getDistance();
                        Log.i(TAG, "getConcurrentBeaconsString: set distance="+distance);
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

            // Several beacons can map to the same string; each string is kept once.
            if (!res.contains(beaconString))
                res.add(beaconString);
        }

        Log.i(TAG, "getConcurrentBeaconsString: beacon "+beaconString);
        Log.i(TAG, "getConcurrentBeaconsString: res "+res.size());
        return res;
    }

    public List<CarPark> getCarParks() {
        // Loaded from preferences only while capl is null. An empty stored list stays cached, and
        // only a REST result replaces it.
        if(capl==null)
            capl = (List<CarPark>) getGson().g(prefs.getString("carparks","[]"),new bn6<List<CarPark>>() {
            }.getType());
        return capl;
    }

    public void getCarParksFromRest() {
        // A token is requested before the car-park call is made.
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
                // Only an array response replaces and persists the car-park list. An object
                // response or a failure leaves the current list unchanged.
                capl = (List<CarPark>) u.getGson().g(response.toString(),new bn6<List<CarPark>>() {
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

    public int getFilterIcon(Infotainment i) {
        int et = i.getElementType();

        for(InfotainmentType it : getFilterCategories()) {
            if(it.getElementTypeId()==et) return it.getIconRef();
        }
        // Zero is returned when no filter category has this element type.
        return 0;
    }

    public InfotainmentTypeIcon getFilterCategoryIcon(int iconRef) {
        // Reloads from preferences while the cached list is null or empty; returns null when no
        // icon has the given id.
        if(itil==null || itil.size() < 1)
            itil = (List<InfotainmentTypeIcon>) getGson().g(prefs.getString("filterCategoryIcons","[]"),new bn6<List<InfotainmentTypeIcon>>() {
            }.getType());
        for(InfotainmentTypeIcon ii : itil) {
            if(ii.getId() == iconRef) return ii;
        }
        return null;
    }

    public List<FeedbackEvent> getFeedbacks(Infotainment i) {
        List<FeedbackEvent> fel = new ArrayList<>();
        for(FeedbackEvent fe : getFeedbackList()) {
            // Feedback events are matched by comparing the infotainment's group reference with
            // each event's infotainment reference.
            if(fe.getInfotainmentRef() == i.getGroupRef())
                fel.add(fe);
        }
        return fel;
    }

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


    public BeaconActivityResult getCurrentDepBar() {
        // Cached after the first read. An empty or missing preference means no bar and returns
        // null.
        if(currentDepBar == null) {
            if(prefs.getString("currentDepBar","").equals("")) return null;
            else {
                currentDepBar = new BeaconActivityResult();

                currentDepBar = (BeaconActivityResult) u.getGson().f(BeaconActivityResult.class,prefs.getString("currentDepBar","[]"));
            }

        }
        return currentDepBar;
    }

    public BeaconActivityResult getCurrentGuideBar() {

        // Same caching as the departure bar: an empty preference returns null, and after that the
        // parsed value is kept in memory.
        if(currentGuideBar == null) {
            if(prefs.getString("currentGuideBar","").equals("")) return null;
            else {
                currentGuideBar = new BeaconActivityResult();
                Log.w(TAG, "GUIDE BAR: "+prefs.getString("currentGuideBar",""));
                currentGuideBar = (BeaconActivityResult) u.getGson().f(BeaconActivityResult.class,prefs.getString("currentGuideBar","[]"));
            }

        }
        return currentGuideBar;
    }

    public List<BeaconActivityResult> getCurrentBar() {
        BeaconActivityResult currentBar = new BeaconActivityResult();
        // The default "empty" tells a missing key apart from a stored value. A stored "[]" yields
        // an empty list, not null.
        if(prefs.getString("currentBar","empty").equals("empty")) return null;
        else {
            List<BeaconActivityResult> tmp ;
            // Unparsable stored data is removed from preferences, so the next call returns null
            // without parsing again.
            try {
                tmp = (List<BeaconActivityResult>) u.getGson().g(prefs.getString("currentBar","[]"), new bn6<List<BeaconActivityResult>>() {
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


    public String getDeviceSerial() {
        // The serial is cached in preferences after the first lookup. If reflection fails, an
        // empty string is stored, so the lookup is tried again on the next call.
        if(prefs.getString("deviceserial","").equals("")) {
            String serial = "";
            // the serial number is read through the hidden SystemProperties API
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            } catch (Exception ignored) { }
            prefs.edit().putString("deviceserial", serial).apply();
        }
        return prefs.getString("deviceserial","");
    }

    public String getElementTypeName(int elementType) {
        for(InfotainmentType it : getFilterCategories()) {
            if(it.getElementTypeId()==elementType)
                return it.getTitle();
        }
        // Unknown element types fall back to the localized "others" label.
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

    public Location getHomeLocation() {
        // Stored as "latitude,longitude". A value without a comma or with a non-numeric part
        // throws at parse time.
        String homeStr = prefs.getString("takemethere-HOME",null);
        if(homeStr == null) return null;

        Location hl = new Location(LocationManager.GPS_PROVIDER);
        hl.setLatitude(Double.parseDouble(homeStr.split(",")[0]));
        hl.setLongitude(Double.parseDouble(homeStr.split(",")[1]));
        return hl;
    }

    public List<Geofence> getGeofences() {
        // The geofence list is reloaded from preferences whenever the cached list is empty.
        if(geofences==null || geofences.size() < 1)
            geofences = (List<Geofence>) getGson().g(prefs.getString("geofences","[]"),new bn6<List<Geofence>>() {
            }.getType());
        return geofences;
    }

    public Geofence getGeofenceById(int id) {
        for(Geofence gf : getGeofences()) {
            if(gf.getId() == id) return gf;
        }

        return null;
    }

    public cn1 getGson() {
        return getGson(defaultGsonPattern);
    }

    public List<HabitConfig> getHabitConfigs() {
        // The habit config list is reloaded from preferences whenever the cached list is empty.
        if(habitConfig==null || habitConfig.size() < 1)
            habitConfig = (List<HabitConfig>) getGson().g(prefs.getString("habitConfig","[]"),new bn6<List<HabitConfig>>() {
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

    public List<Entrance> getEntrances(int carParkId) {
        List<Entrance> entrances = new ArrayList<>();
        // Without a current gateway, the result is an empty list.
        if(getCurrentGateway() == null) return entrances;

        for(Entrance e : u.getCurrentGateway().getEntrance()) {
            // Entrances with direction 2 are included for every carParkId, together with those
            // whose direction equals carParkId.
            if(e.getEntranceDirection()==carParkId || e.getEntranceDirection()==2)
                entrances.add(e);
        }
        return entrances;
    }

    public Entrance getEntrance(int carParkId, int entranceId) {
        Entrance e = new Entrance();
        // Returns a blank Entrance when there is no gateway, and null when the gateway has no
        // matching entrance number.
        if(getCurrentGateway() == null) return e;

        for(Entrance eL : getEntrances(carParkId)) {
            if(eL.getEntranceNumber()==entranceId)
                return eL;
        }

        return null;
    }

    public TrmExtParams getExternalSegmentParameter() {
        if(extParameter==null) {
            extParameter = new TrmExtParams();
            Map<String, ?> prefsMap = getPrefs().getAll();
            Map<String, String> tmpMap = new HashMap<>();

            // Copies every "extseg_" preference except those starting with "extseg_t_", with the
            // prefix removed; for example, "extseg_zone" becomes "zone". The values are cast to
            // String. The result is built once and cached in extParameter.
            for (String key : prefsMap.keySet()) {
                if(!key.startsWith("extseg_t_") && key.startsWith("extseg_")) {
                    tmpMap.put(key.replace("extseg_", ""), (String) prefsMap.get(key));
                }
            }

            extParameter.setExternalPersistentParameters(tmpMap);
        }
        return extParameter;
    }

    public int getFilterRes(int elementType) {
        // This orange POI icon is used for any element type missing from icm.
        int res = R.drawable.ic_map_poi_orange;
        if(icm.containsKey(elementType)) {
            res = icm.get(elementType);
        }
        return res;
    }

    public String getFeatureApiKey() {
        return ctx.getResources().getString(R.string.setting_trm_api_key);
    }

    public List<Feature> getFeaturesByLang(String language, int featureType) {
        Log.i(TAG, "getFeaturesByLang: "+language+", "+featureType);
        // Two passes: the requested language first, then the configured default language for any
        // featureRef not yet added. The language match here is exact, while the default-language
        // match ignores case.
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

    public List<Feature> getFeaturesByLang2(String language, String position) {
        Log.i(TAG, "getFeaturesByLang2: "+language+", 16843169");
        List<Feature> fl = getAllFeatures();
        List<Feature> res = new ArrayList<>();
        List<Integer> added = new ArrayList<>();

        // The position filter matches exactly one level below the given position. For example,
        // "1-2" splits into 2 parts, so posCount is 3 and "1-2-5" matches while "1-2" and
        // "1-2-5-1" do not.
        int posCount = position.split("-").length+1;
        for(Feature f : fl) {
            Log.i(TAG, "getFeaturesByLang2.getFeatureRef: "+f.getFeatureRef());

            // The requested language comes first. The second loop only fills in featureRefs still
            // missing, using the default language compared without regard to case.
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

        // Same position rule as getFeaturesByLang2: a position with n dash-separated parts selects
        // entries with n+1 parts.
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

    public List<Banner> getFilteredBannersByScreen(String screen) {
        // This call runs before the loop; its returned list is not used here.
        getFilteredInfotainmentList("", true);
        List<Banner> res = new ArrayList<>();
        for(Banner b : getBanners()) {
            // The screen field holds several screens separated by "|". The pipe is escaped because
            // split takes a regular expression.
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

    public List<Onboarding> getFilteredOnboarding() {
        // The onboarding list is loaded from preferences only while it is null or empty. After
        // that, the cached list is reused.
        if(ol==null || ol.size() < 1)
            ol = (List<Onboarding>) getGson().g(prefs.getString("onboarding","[]"),new bn6<List<Onboarding>>() {
            }.getType());
        List<Onboarding> filtered = new ArrayList<>();
        int versionCode = LibBuildConfig(true).getVersionCode();

        for(Onboarding o : ol) {
            // A maximum of -1 means no upper bound. With versionCode 40, an entry with min 30 and
            // max -1 is kept, and one with max 35 is dropped.
            if(o.getMinVersionAndroid()<=versionCode&&(o.getMaxVersionAndroid()>=versionCode || o.getMaxVersionAndroid()==-1))
                filtered.add(o);
        }
        Log.i(TAG, "getFilteredOnboarding for version ("+ LibBuildConfig(true).getVersionCode() +"): "+filtered.size());
        return filtered;
    }



}
