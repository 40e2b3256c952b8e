package com.siemens.sdk.flow.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.trm.CampaignDetailFragment;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.Onboarding;
import com.siemens.sdk.flow.trm.data.json.campaign.OnboardingElement;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.data.json.slobby.Invitation;

import cz.msebera.android.httpclient.Header;
import ellazo.bf3;
import ellazo.bn6;
import ellazo.cn1;
import ellazo.uk1;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public class Utils implements uk1.a, uk1.b {

    private static final String TAG;
    private static Utils u;

    Context ctx;
    Store s;
    Invitation in;
    Set<String> myFilters = null;


    Location journeyDepartureLocation;

    SharedPreferences prefs;
    cn1 gson;

    Handler menuHandler;
    public List<String> languages = new ArrayList<>();
    private static Map<String, String> colorMapBerlin;
    private static Map<String, String> colorMapMunich;
    private static Map<String, String> colorMapDubai;


    LoyaltyCampaignInfo loyalty = null;
    List<LoyaltyCampaignInfo> lcil;
    List<LoyaltyVoucherType> lvtl = null;
    List<LoyaltyVoucher> lvl = null;

    List<Onboarding> ol;

    List<Invitation> inl = new ArrayList<>();


    public interface RestCallback {
        void onFailed();

        void onSuccess();
    }

    public List<Infotainment> getIlFromCl(List<Campaign> campaigns) {
        List<Infotainment> il = new ArrayList<>();
        List<Integer> alreadyAdded = new ArrayList<>();

        for (Campaign cl : campaigns) {
            for (Infotainment _i : cl.getCampaignContent()) {
                // Type 2 entries are skipped, and only the first infotainment per group reference
                // is kept, in campaign order, so one group appears once even if several campaigns
                // carry it.
                if (_i.getInfotainmentType() != 2) {
                    // A List lookup costs linear time per item; this is fine only while the number
                    // of groups stays small.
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

    @SuppressLint("MissingPermission")
    public String getImei() {
        TelephonyManager tManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tManager.getDeviceId();
    }

    public interface TrmCallback {
        void onCallback(String data);

        void onFail(String data);
    }

    public void getImpData(String data, String category) {
        switch (category) {
            case "car":
                getCars(data);
                break;
            case "bike":
                // There is no break here, so "bike" falls through to default, which does nothing;
                // adding a case below default would change this.
                getBikes(data);
            default:
                break;
        }
    }


    Infotainment infotainment = null;

    public Infotainment getInfotainment() {
        return infotainment;
    }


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


    public int getIntValueFromSp(int positionId, String myFlipper) {
        if (myFlipper.equals("")) {
            myFlipper = "flipperIndex";
        }
        // Unboxing the map value throws if positionId has no stored entry; an empty name selects
        // the "flipperIndex" map.
        return readIIMapFromPrefs(myFlipper).get(positionId);
    }


    public Invitation getInvitation() {
        return in;
    }


    public List<Invitation> getInvitations() {
        // inl starts as an empty list, not null, so the stored "invitations" are read only after
        // the field has been set to null.
        if (inl == null) {
            Log.i(TAG, "getStoredInfotainments2: load from gson");
            inl = getGson().g(prefs.getString("invitations", "[]"), new bn6<List<Invitation>>() {
            }.getType());
        }
        return inl;
    }


    public Location getJourneyDepartureLocation() {
        return journeyDepartureLocation;
    }


    Map<String, String> tempNvp = new HashMap<>();

    public String getLabel(String pString) {
        String myLang = getLanguage() + "==";
        String defaultLang = ctx.getResources().getString(R.string.setting_trm_default_language) + "==";
        String reto = "";
        String ret = null;

        // Entries look like "en==Hello|de==Hallo"; the first entry for the current language wins
        // and stops the scan, while a later default-language or untagged entry overwrites an
        // earlier one.
        for (String _s : pString.split("\\|")) {
            if (_s.startsWith(myLang)) {
                ret = _s.replace(myLang, "");
                break;
            }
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
        // Paragraph tags are removed so the label can be shown as plain text.
        ret = ret.replace("<p>", "");
        ret = ret.replace("</p>", "");
        return ret;
    }


    public String getLanguage() {
        String lang = Locale.getDefault().getLanguage();
        // A device language not in the configured list maps to the default language rather than
        // being passed to the server.
        if (!getLanguages().contains(lang)) {
            lang = ctx.getResources().getString(R.string.setting_trm_default_language);
        }
        return lang;
    }

    public List<String> getLanguages() {
        if ((languages == null) || (languages.size() < 1)) {
            // The stored list is read again whenever the field is empty; the fallback is a JSON
            // array holding only the default language, so getLanguage always has a value to fall
            // back on.
            languages = Arrays.asList(u.getGson().f(String[].class, prefs.getString("languages", "[\"" + ctx.getResources().getString(R.string.setting_trm_default_language) + "\"]")));
        }
        return languages;
    }


    public int[] getLastFlipperIndex() {
        // The value is stored as "row,column"; a value without a comma makes index [1] throw.
        String temp = prefs.getString("lastFlipperIndex", "0,0");
        int[] index = new int[2];
        index[0] = Integer.parseInt(temp.split(",")[0]);
        index[1] = Integer.parseInt(temp.split(",")[1]);
        Log.i(TAG, "get last index: " + index[0] + "," + index[1]);
        return index;
    }


    public Location getLastLocation() {
        // The fallback is latitude 11.0, longitude 43.0, as "lat,lon"; getLastStoredLocation reads
        // the same key but falls back to "1.0,1.0".
        String temp = prefs.getString("lastLocation", "11.0,43.0");
        Location last = new Location("gps");
        last.setLatitude(Double.parseDouble(temp.split(",")[0]));
        last.setLongitude(Double.parseDouble(temp.split(",")[1]));
        return last;
    }

    public String getLastLocationStr() {
        return prefs.getString("lastLocation", "11.0,43.0");
    }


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


    public String getLineSignColor(String sign, String targetCity) {

        String reto = "";
        if (targetCity.equals("Berlin")) {
            // String concatenation turns a missing map entry into the text "null", which the check
            // below replaces with black.
            reto += colorMapBerlin.get(sign);
        } else if (targetCity.equals("Munich")) {
            reto += colorMapMunich.get(sign);
        } else if (targetCity.equals("Dubai")) {
            reto += colorMapDubai.get(sign);
        } else {
            reto = "#000000";
        }

        if (reto.equals("null"))
            reto = "#000000";

        return reto;
    }


    public LoyaltyCampaignInfo getLoyalty() {
        return loyalty;
    }


    /**
     * A stored value that fails to parse gives an empty list and is cached, so it is not read
     * again until the field is reset.
     */
    public List<LoyaltyCampaignInfo> getLoyaltyCampaignInfo() {
        if (lcil == null) {
            try {
                lcil = u.getGson().g(prefs.getString("loyaltyCampaignInfo", "[]"), new bn6<List<LoyaltyCampaignInfo>>() {
                }.getType());
            } catch (bf3 parseFailure) {
                lcil = new ArrayList<>();
            }
        }
        return lcil;
    }


    /**
     * Only vouchers of active campaigns are searched, so a voucher whose campaign is inactive is
     * not found by id.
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


    public LoyaltyVoucher getLoyaltyVoucherByVoucherTypeId(Integer id) {
        if (id == null)
            return null;
        for (LoyaltyVoucher _lv : getLoyaltyVouchers()) {
            // If getVoucherTypeRef returns an Integer, == compares references and can fail for
            // values outside the small-integer cache; the id is unboxed only if the getter returns
            // int.
            if (_lv.getVoucherTypeRef() == id)
                return _lv;
        }
        return null;
    }


    public List<LoyaltyVoucherType> getLoyaltyVoucherTypes() {
        if (lvtl == null) {
            lvtl = u.getGson().g(getPrefs().getString("loyalty_voucher_type", "[]"), new bn6<List<LoyaltyVoucherType>>() {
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
            lvl = u.getGson().g(getPrefs().getString("loyalty_voucher", "[]"), new bn6<List<LoyaltyVoucher>>() {
            }.getType());
        }

        return lvl;
    }


    public void getLoyaltyVouchersFromRest(@Nullable final TrmCallback callback) {
        String fullUrl = LibConst.getInstance().BASE_URL_LOY
                + "/getMyVouchers"
                + "?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key)
                + "&user=" + getRandomUserId();

        AsyncHttp.getSpecialJson(ctx, fullUrl, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "getLoyaltyVouchersFromRest.onSuccess: " + response.toString());
                // The response replaces the stored vouchers, so an empty array clears them; a
                // failed call leaves them as they are.
                List<LoyaltyVoucher> vouchers = u.getGson().g(response.toString(), new bn6<List<LoyaltyVoucher>>() {
                }.getType());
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


    public String getMac() {
        // The MAC is read once and cached in preferences; a null address is stored as null, so the
        // default "" is returned and it is read again on the next call.
        if (prefs.getString("mac", "").equals("")) {
            WifiManager wifiMan = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddr = wifiInf.getMacAddress();
            prefs.edit().putString("mac", macAddr).apply();
        }
        return prefs.getString("mac", "");
    }


    public int getMatColor(String color) {
        int returnColor = Color.BLACK;
        int arrayId = ctx.getResources().getIdentifier("mdcolor_" + color, "array", ctx.getPackageName());
        if (arrayId != 0) {
            TypedArray colors = ctx.getResources().obtainTypedArray(arrayId);
            // Math.random() is below 1.0, so the index ranges from 0 to length - 1; the color is
            // chosen at random on each call, and black is returned when no "mdcolor_<name>" array
            // exists.
            int index = (int)
                    (
                            Math.random() * colors.length()
                    );
            returnColor = colors.getColor(index, Color.BLACK);
            // TypedArray instances are pooled and must be recycled after use.
            colors.recycle();
        }
        return returnColor;
    }


    public Handler getMenuHandler() {
        if (menuHandler == null) {
            // new Handler() binds to the looper of the calling thread, so the first call must come
            // from a thread that has one, normally the main thread.
            menuHandler = new Handler();
        }
        return menuHandler;
    }


    public Set<String> getMyFilters() {
        if (myFilters != null) {
            return myFilters;
        } else {
            String temp = getPrefs().getString("myFilters", "");
            // An empty stored value gives a set holding one empty string, not an empty set.
            myFilters = new HashSet<String>(Arrays.asList(temp.split("\\|")));
            return myFilters;
        }
    }

    public String getNvp(String key) {
        return tempNvp.get(key);
    }


    public List<Onboarding> getOnboarding() {
        // An empty cached list counts as not loaded, so stored onboarding is parsed again until it
        // has entries.
        if ((ol == null) || (ol.size() < 1)) {
            ol = u.getGson().g(prefs.getString("onboarding", "[]"), new bn6<List<Onboarding>>() {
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


    public List<Fragment> getOnboardingFragments(String location) {
        List<Fragment> fragments = new ArrayList<>();
        try {
            List<Onboarding> onboardings = getOnboardingsByLocation(location);
            Log.i(TAG, "getOnboardingFragments (" + location + "): " + onboardings.size());
            for (Onboarding onboarding : onboardings) {
                List<OnboardingElement> elements = onboarding.getOnboardingElement();
                if (elements != null) {
                    // Elements are sorted in place on the stored Onboarding object, so the shared
                    // list changes order too.
                    java.util.Collections.sort(elements);
                    for (OnboardingElement _e : elements) {
                        if (_e.getElementType() == 1) {
                            Fragment f = new CampaignDetailFragment();
                            // Only type 1 elements produce a page, and only when their reference
                            // matches a stored infotainment; anything else is skipped and gives no
                            // page.
                            Infotainment infotainment = u.getInfotainmentById(_e.getElementRef());
                            if (infotainment != null) {
                                Bundle args = new Bundle();
                                args.putString("infotainmentData", u.getGson().k(infotainment));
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
        }

        return fragments;
    }

    public List<Onboarding> getOnboardingsByLocation(String location) {
        List<Onboarding> onboardings= new ArrayList<>();
        for (Onboarding ob : getFilteredOnboarding()) {
            // An onboarding with no location matches every location.
            if (ob.getLocation() != null){
                if (!ob.getLocation().equals(location))
                    continue;
            }
            onboardings.add(ob);
        }
        return onboardings;
    }


    public void getPackage(@Nullable final RestCallback callback) {
        try {
            String user = getRandomUserId();
            String lang = getLanguage();
            String fullUrl = LibConst.getInstance().BASE_URL_PKG + "/" + getFeatureApiKey() + "/" + lang;

            AsyncHttp.getSpecialJson(ctx, fullUrl, null, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        setCampaigns(response.optString("campaign", "[]"));
                        setFilterCategories(response.optString("infotainmentType", "[]"));
                        setFilterCategoryIcons(response.optString("infotainmentTypeIcon", "[]"));
                        if (response.optJSONObject("onboarding") != null) {
                            // Onboarding data is keyed by the application id, so each host app
                            // receives only its own entries.
                            setOnboarding(response.optJSONObject("onboarding").optString(u.LibBuildConfig().getApplicationId(), "[]"));
                        }
                        setBanners(response.optString("banner", "[]"));
                        setGeofences(response.optString("geofence", "[]"));

                        setLanguages(response.optString("languages", "[]"));
                        setProperty(response.optString("property", "[]"));

                        setHabitConfig(response.optString("habitConfig", "[]"));

                        // The store steps run in this order so the filtered list and the cache
                        // flag are refreshed only after all data is written; an exception part way
                        // leaves earlier data stored and the callback uncalled.
                        u.getFilteredInfotainmentList();
                        updateConActivity();
                        u.isCacheUpdate("CONTENT_CACHE", true);

                        if (callback != null) {
                            callback.onSuccess();
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess: EXCEPTION when storing campaigns", e.fillInStackTrace());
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


    public String getParamenterFromBar(String parameter, String key) {
        for (String s : parameter.split("\\|")) {
            // Entries are "key:value" joined by "|"; an entry that matches the key but has no ":"
            // makes the [1] lookup throw, and text after a second ":" is dropped.
            String temp = s.split(":")[0];
            if (temp != null) {
                if (temp.equals(key)) {
                    return s.split(":")[1];
                }
            }
        }
        return null;
    }

    public String getParameterFromConfig(String parameter, String key) {
        if (parameter == null)
            return null;
        for (String s : parameter.split("\\|")) {
            String temp = s.split("=")[0];
            if (temp != null) {
                if (temp.equals(key)) {
                    // An entry with no "=" (e.g. "flag") or a trailing "=" (e.g. "flag=") yields
                    // "", and for "k=a=b" only "a" is returned, since text after a second "=" is
                    // dropped.
                    return s.split("=").length > 1 ? (s.split("=")[1] != null ? s.split("=")[1] : "") : "";
                }
            }
        }
        return "";
    }

    public String getParameterFromConfig2(String parameter, String key) {
        boolean dbg = u.LibBuildConfig().isDEBUG();
        if (parameter == null)
            return "";
        for (String s : parameter.split("\\|")) {
            // Keys and values are separated by "==" here, the same form getLabel uses for language
            // tags, so "en==Hello" gives "Hello" for key "en".
            String temp = s.split("==")[0];
            if (temp != null) {
                if (temp.equals(key)) {
                    // The length test splits on a single "=" while the value comes from splitting
                    // on "==", so "k==v" gives "v" and a bare "k" gives "".
                    return s.split("=").length > 1 ? (s.split("==")[1] != null ? s.split("==")[1] : "") : "";
                }
            }
        }
        return "";
    }


}
