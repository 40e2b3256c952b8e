package com.siemens.sdk.flow.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.campaign.Geofence;
import cz.msebera.android.httpclient.entity.StringEntity;

import ellazo.Checks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import ellazo.LogHelper;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Utils implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG;

    Context ctx;

    private static Utils u;

    SharedPreferences prefs;
    Map<String, Integer> sm;

    GoogleApiClient mGoogleApiClient = null;

    Set<String> myFilters = null;

    Map<String, Long> menuMap = new HashMap<>();
    Map<String, Long> contentMap = new HashMap<>();
    Map<String, Long> timetableMap = new HashMap<>();

    Location departureLocation;
    Location destinationLocation;
    Location journeyDepartureLocation;

    @Override
    public void onConnected(Bundle bundle) {
        Checks.checkArgument("GoogleApiClient parameter is required.", mGoogleApiClient != null);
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

    public boolean isInMyFilterCategory(String field) {
        Log.i(TAG, "Checking filter value " + field + " when my filters are: " + getMyFilters().toString());
        try {
            if (field.split(":").length > 1) {
                String filterCategory = field.split(":")[0];
                String filterValue = field.split(":")[1];
                switch (filterCategory) {
                    // group:value1;value2 filters
                    case "1": {
                        // Index 1 doubles as the group name here; index 2 must exist or the
                        // resulting exception is caught below and the rule fails.
                        String name = field.split(":")[1];
                        List<String> validValues = Arrays.asList(field.split(":")[2].split(";"));
                        List<String> validTotalValues = new ArrayList<>();
                        for (String s : validValues) {
                            validTotalValues.add(name + ":" + s);
                        }
                        // A rule passes when any "name:value" pair matches one comma-separated
                        // entry of any stored filter, e.g. "1:size:S;M" matches a stored filter
                        // "color:red,size:M".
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
                        // Falls through to the final false: an unmatched direct filter never
                        // matches.
                        break;
                    }
                    // geofence
                    case "4": {
                        // Expected shape is "4:x:geofenceId:steps:outside", e.g. "4:x:12:0;1:1"
                        // checks current location, then home, against geofence 12, with outside
                        // set to true.
                        String apendix = field.split(":")[2];
                        String steps = field.split(":")[3];
                        boolean outside = field.split(":")[4].equals("1");
                        int geofenceId = Integer.parseInt(apendix);
                        Geofence geofence = u.getGeofenceById(geofenceId);
                        // An unknown geofence id makes the rule fail rather than pass.
                        if (geofence == null) return false;
                        List<List<LatLng>> geofencePolylines = getPolylinesFromString(geofence.getPolyline());

                        // Steps are tried in the given order and the first location meeting the
                        // geofence condition wins; a step whose location is unknown is skipped.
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

                                    // Route points from both sources are flattened into one list,
                                    // so every polyline counts as one route for the check.
                                    if (getRouteLocations() != null) {
                                        for (List<LatLng> list : getRouteLatLng()) {
                                            routeLatLngList.addAll(list);
                                        }
                                    } else {
                                        // get the route from parameters
                                        String segmentRoute = getExternalSegmentParameter("segmentRoute", null);
                                        if (segmentRoute != null) {
                                            List<String> stringRoutes = getGson().fromJson(ArrayList.class, segmentRoute);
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
                        // Range is written "min-max" at index 2, e.g. "12:a_osv:21-30:0" checks
                        // that the SDK level lies in 21..30; a "1" at index 3 inverts the result.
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
                                // The age check always compares the fixed value 38.
                                return rangeCompare(38, min, max, reverse);
                            }
                        }
                        break;
                    }
                    // app id, version name and operating system
                    case "11": {
                        String condition = filterValue;
                        // Conditions prefixed "i_" never match on this platform.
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
                        String externalSegName = field.split(":")[1];
                        // External segments prefixed "i_" or "w_" are ignored here, so the rule
                        // falls through to false.
                        if (externalSegName.startsWith("i_") || externalSegName.startsWith("w_")) {
                            break;
                        }
                        if (field.split(":")[2] == null || field.split(":")[2].split(";") == null) break;

                        List<String> validValues = Arrays.asList(field.split(":")[2].split(";"));

                        // getting SharedPreferences
                        Map<String, ?> extSegMap = getPrefs().getAll();

                        // check the stored value
                        if (extSegMap.keySet().contains("extseg_" + externalSegName.toLowerCase())) {
                            String currentValue = getPrefs().getString("extseg_" + externalSegName, null);
                            if (currentValue != null && validValues.contains(currentValue)) return true;
                        }

                        // check the temporary value
                        if (extSegMap.keySet().contains("extseg_t_" + externalSegName.toLowerCase())) {
                            // if so, then result is true and delete temp value
                            String currentValue = getPrefs().getString("extseg_t_" + externalSegName, null);
                            if (currentValue != null && validValues.contains(currentValue)) {
                                // temp value is used up -> deleting it.
                                getPrefs().edit().remove("extseg_t_" + externalSegName).apply();
                                return true;
                            }
                        }
                        break;
                    }
                }
            } else {
                // A field without ":" is a plain filter, matched the same way as categories "2"
                // and "3".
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
            Log.w(TAG, "isInMyFilterCategory: something went wrong at segmentation", e);
        }
        return false;
    }

    public boolean isItForMe(String segmentValue) {
        // An empty or null segment targets every user.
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
                if (!anyMatch) return false;
            } else if (ret && isInMyFilterCategory(sOr)) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    public boolean isFeatureInstanceActive(int featureNumber) {
        for (FeatureInstance fi : getAllFeatureInstances()) {
            if ((fi.getFeatureCode() != featureNumber) || !(fi.getFeatureStatus() == 1))
                continue;
            return true;
        }
        return false;
    }

    public boolean isMyAppInForeground(Context context){
        return LibBuildConfig().getApplicationId().equals(getRunningTaskInfo(context).topActivity.getPackageName());
    }

    public boolean isNotificationSilenced(String type, String id) {
        try {
            // Expired entries are pruned before the lookup; a failure there is ignored so the
            // check still runs on the current maps.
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
            // Unknown types are never silenced.
            default:
                return false;
        }
        return silencedMap.containsKey(id);
    }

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
        LogHelper.logValue("jsonToStringEntity:  ", stringInput, TAG);
        StringEntity params = null;
        try {
            // Returns null when the encoding is unsupported, so callers must handle a null entity.
            params = new StringEntity(stringInput);
        } catch(UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return params;
    }

    public List<LatLng> latlngArrayFromString(String latlngString) {
        List<LatLng> latlngList = new ArrayList<>();
        if (latlngString == null || latlngString.equals("")) return latlngList;
        for (String coord : latlngString.split(";")) {
            // Points are "lat,lng" pairs joined by ";", e.g. "48.1,11.5;48.2,11.6" gives two
            // points.
            latlngList.add(new LatLng(Double.parseDouble(coord.split(",")[0]), Double.parseDouble(coord.split(",")[1])));
        }
        return latlngList;
    }

    public LatLng latlngFromString(String latlngString) {
        if (latlngString == null || latlngString.equals("")) return null;
        return new LatLng(Double.parseDouble(latlngString.split(",")[0]), Double.parseDouble(latlngString.split(",")[1]));
    }

    public Location locFromString(String latlngString) {
        if (latlngString == null || latlngString.equals("")) return null;
        Log.i(TAG, "latlng: " + latlngString);
        if (latlngString.contains("|")) {
            Log.i(TAG, "contains: " + latlngString);
            // Only the first point of a "|"-separated list is used, e.g. "48.1,11.5|48.2,11.6"
            // gives 48.1,11.5.
            latlngString = latlngString.split("\\|")[0];
            LogHelper.logValue("split: ", latlngString, TAG);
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
     * Keeps the first and last characters, turns spaces into spaces and everything else into X;
     * e.g. "12 345" becomes "1X XX5". A number shorter than two characters makes charAt fail.
     */
    public String maskNumber(String number) {
        String res = "";
        byte[] enc = number.getBytes();
        // The loop index runs over chars while enc holds bytes, so this lines up only for
        // single-byte text.
        for (int i = 0; i < number.length()-2; i++) {
            // 32 in bytes is space - " ".getBytes()[0] ...[0] from index 0 from array -> 32
            res = enc[i] == " ".getBytes()[0] ? res + " " : res + "X";
        }
        res = number.charAt(0) + res + number.charAt(number.length()-1);
        return res;
    }

    public String readFileFromInternalStorage(String fileName) {
        BufferedReader bfr = null;
        String line = "";
        String LS = System.getProperty("line.separator");
        StringBuffer stringBuffer = new StringBuffer();

        try {
            bfr = new BufferedReader(new InputStreamReader(ctx.openFileInput(fileName)));

            // Each line gets the line separator appended, so the result ends with one even if the
            // file did not.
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
        // On any read failure the content read so far, possibly empty, is returned.
        return new String(stringBuffer);
    }

    public void putIntArrayInSp(int[] data, String field) {
        String ret = "";
        // An empty field name falls back to the "flipperIndex" key, as in readIIMapFromPrefs.
        if (field.equals("")) field = "flipperIndex";
        Map<Integer, Integer> map = readIIMapFromPrefs(field);
        // data[0] is the key and data[1] the value; an existing key is overwritten.
        map.put(data[0], data[1]);
        Iterator<Integer> iterator = map.keySet().iterator();
        for (int i = 0; i < map.size(); i++) {
            int key = iterator.next();
            // ret is overwritten, not appended, on each pass, so only the last pair (plus a
            // trailing "|" if any followed) is stored.
            ret = key + "," + map.get(key);
            if (iterator.hasNext()) ret += "|";
        }
        prefs.edit().putString(field, ret).apply();
        saveLastFlipperIndex(data);
    }

    public Map<Integer, Integer> readIIMapFromPrefs(String field) {
        if (field.equals("")) field = "flipperIndex";
        // Stored as "key,value|key,value"; when missing, the default "0,0" yields the single entry
        // 0 to 0.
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

    public void putStatus(int id, int status) {

        // The status map is loaded from preferences once and then kept in memory; later calls only
        // update and persist it.
        if (sm == null) {
            sm = new HashMap<>();
            sm = getGson().fromJson(getPrefs().getString("bannerStatus", "[]"), new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        }

        // Keys are stored as strings, since the JSON map type is keyed by String.
        sm.put("" + id, status);

        String bStatus = getGson().toJson(sm);

        // The whole map is written back after every change, so the stored JSON always holds all
        // statuses.
        getPrefs().edit().putString("bannerStatus", bStatus).apply();

    }

    public void preloadImages() {
        preloadImages(false);
    }
}
