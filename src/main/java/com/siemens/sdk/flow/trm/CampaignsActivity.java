/*
 * Shows stored campaign content as a sorted, grouped list that can be filtered by category, built
 * from campaigns held by the Utils singleton. The lifecycle drives it: onCreate reads intent
 * options and asks for location, and onResume rebuilds categories, the filter map and the list and
 * then registers with EventBus. onPause undoes the registration and stops media, speech and
 * location updates. Each rebuild passes through getFilteredCampaignList, getNearbyInfotainmentList
 * and getFilteredInfotainmentList, is sorted by MyComparatorB, and gets group header rows from
 * insertGroups. Shared preferences hold the sort choice, per-category filter flags and the nearby
 * flag that these steps read, and broadcasts, EventBus messages, location results, dialogs and a
 * timer all redraw through refill.
 */
package com.siemens.sdk.flow.trm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.snackbar.Snackbar;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.listener.AudioPlayListener;
import com.siemens.sdk.flow.trm.listener.InfotainmentMediaClickListener;
import com.siemens.sdk.flow.trm.listener.TtsListener;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.ShowcaseChain;
import com.siemens.sdk.flow.utils.ToolbarActionItemTarget;
import com.siemens.sdk.flow.utils.TrmUtils;
import com.siemens.sdk.flow.utils.Utils;
import com.siemens.sdk.flow.utils.ViewActionItemTarget;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashSet;
import androidx.core.content.ContextCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import org.greenrobot.eventbus.Subscribe;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ellazo.Marker2;
import org.greenrobot.eventbus.EventBus;
import androidx.core.app.ActivityCompat;
import ellazo.OnceTracker;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class CampaignsActivity extends AppCompatActivity {
    private static final String TAG = CampaignsActivity.class.getSimpleName();
    private static final String UPDATE_CON = "UPDATE_CON";
    /**
     * Prefix for the banner and popup slots; handleBanners appends ":top", ":bottom" and ":pop" to
     * it, giving for example "content:pop".
     */
    private static final String STACKNAME = "content";
    private LocationCallback locationCallback;
    /**
     * Key passed to OnceTracker: showShowcases returns early once it is recorded, and
     * markShowcaseShown records it when the chain completes.
     */
    private static final String SHOWCASE_ID = "CAMPAIGNS_SHOWCASE";
    /**
     * Distance in metres below which isNear treats a stored position as close, since
     * Location.distanceTo returns metres.
     */
    private static final int GPS_NEARBY_DISTANCE = 50;
    /**
     * Sort code used when no "con_menu_sort_selected" preference exists: 1 alphabetical, 2
     * reverse, 3 by category group, matching MyComparatorB. It is static, so onResume lowering it
     * to 1 when fewer than two categories exist carries over to later instances in the same
     * process.
     */
    private static int DEFAULT_SORT = 3;
    private static final boolean USE_NEW_LIST = true;
    TextView empty;
    ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout drawerLayout;
    GoogleApiClient mGoogleApiClient;
    ListView c_lv;
    RecyclerView c_rv;
    LinearLayoutManager layoutManager;
    Button lcamp;
    Button vouch;
    String[] categories;
    String[] categories2;
    boolean[] selected2;
    /**
     * Maps a row index of the filter dialog to the element type id shown on that row;
     * showFilterDialog fills it and the dialog click handler reads it.
     */
    Map<Integer, Integer> selectedToTypeMapper = new HashMap<>();

    /**
     * Written by the filter dialog with the same values it writes to categoryFilter.
     */
    Map<Integer, Boolean> categoryFilter2 = new HashMap<>();

    /**
     * Maps a 1-based menu position to an element type id, filled by fillCategoryMap.
     */
    Map<Integer, Integer> categoryMapper = new HashMap<>();
    /**
     * Element type ids of all filter categories in the order Utils returns them; showFilterDialog
     * reads categoryFilter through this order.
     */
    int[] categoryId;
    SharedPreferences prefs;
    LinearLayout fb_ll;
    CampaignsAdapter campaignsAdapter;
    Campaigns2Adapter campaigns2Adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    Location lastLocation;
    FusedLocationProviderClient locationClient;
    Marker2 locationListener;
    private LocationRequest locationRequest;
    Handler uiHandler;
    /**
     * True when opened from the grid screen; then only items of categoryFromGrid are listed and
     * insertGroups adds no headers.
     */
    boolean fromGrid;

    boolean showMap;
    boolean showFilterSort;
    boolean showShowcases;
    boolean showNearby;
    BroadcastReceiver receiver;
    /**
     * Element type requested by the grid; onCreate overwrites the -1 initialiser with the extra,
     * or with 0 when the extra is missing.
     */
    int categoryFromGrid = -1;
    boolean activityIsRoot;
    String activityPackageName;
    NavigationMenuProvider menuProvider;
    TrmUtils trmUtils;
    /**
     * When non-empty, getFilteredCampaignList loads only the campaigns stored under this category.
     */
    String filterCategory;
    Utils utils;
    Handler handler = new Handler();
    Timer refreshTimer = new Timer();
    //FCM
    Handler delayedHandler = new Handler();
    /**
     * Posts a CONTENT_CACHE event; onEvent schedules it 2 seconds after each
     * initUpdateCampaignList message and cancels any earlier pending run, so a burst of messages
     * leads to a single post.
     */
    Runnable cacheRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "FCM CampaignsActivity.run");
            EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
        }
    };
    /**
     * Number of distinct element types seen by the last getFilteredInfotainmentList call; the
     * filter and sort bar is shown only when it is at least 2.
     */
    int filterElements = 0;
    /**
     * Element types found by getFilteredInfotainmentList, cleared at its start; they limit the
     * filter dialog to categories actually present in the list.
     */
    Set<Integer> elementTypeIds = new HashSet<>();
    private TtsController ttsController;
    private MediaPlayerController mediaPlayerController;
    /**
     * Cache from element type id to title, filled on first use by getElementTypeName and used when
     * sorting by group.
     */
    Map<Integer, String> categoryMap = new HashMap<>();
    /**
     * Element type id to enabled flag, rebuilt from preferences by fillCategoryMap. A key missing
     * here counts as enabled in getFilteredInfotainmentList but as disabled in
     * getNearbyInfotainmentList.
     */
    Map<Integer, Boolean> categoryFilter = new HashMap<>();
    boolean[] selected = {};
    /**
     * Bluetooth state sampled in onResume when the wake-on setting is on; onDestroy and the nearby
     * toggle switch Bluetooth off only if it was off at that moment.
     */
    private boolean wasBluetoothOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaigns_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Location setup may show the permission request, whose answer arrives later in
        // onRequestPermissionsResult.
        setupLocationScan();
        fromGrid = getIntent().getBooleanExtra("from_grid", false);
        // A missing extra gives 0, so categoryFromGrid is 0 whenever the activity is not started
        // from the grid.
        categoryFromGrid = getIntent().getIntExtra("category_filter", 0);
        filterCategory = getIntent().getStringExtra("filter_category");
        // When the caller sets none of these flags, the map, filter/sort and showcases are shown
        // and nearby is hidden.
        showMap = getIntent().getBooleanExtra("show_map", true);
        showFilterSort = getIntent().getBooleanExtra("show_filter_sort", true);
        showShowcases = getIntent().getBooleanExtra("show_showcases", true);
        showNearby = getIntent().getBooleanExtra("show_nearby", false);
        activityIsRoot = getIntent().getBooleanExtra("activity_is_root", false);
        activityPackageName = getIntent().getStringExtra("activity_package_name");
        // A missing or empty package name falls back to a fixed default, which onBackPressed later
        // uses to build the quit target.
        if (activityPackageName == null || activityPackageName.equals("")) {
            activityPackageName = "de.talnolor.main";
        }
        Log.i(TAG, "filterCategory: " + filterCategory);
        String activityName = getIntent().getStringExtra("activity_name");
        // The title is replaced only for a non-empty name; otherwise the label from the manifest
        // stays.
        if (activityName != null && !activityName.equals("")) {
            setTitle(activityName);
        }

        ttsController = new TtsController(this);
        mediaPlayerController = new MediaPlayerController();

        // All sort, filter and nearby state lives in this private preference file, so it survives
        // restarts of the activity.
        prefs = getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE);
        utils = Utils.getInstance().init(getApplicationContext());
        // Resets the shared list of already animated items on the Utils singleton each time this
        // activity is created.
        utils.alreadyAnimatedCon = new ArrayList<>();
        // Registered for BC_UPDATE_CAMPAIGN only between onStart and onStop; each broadcast
        // rebuilds the list through refill and then invalidates the RecyclerView.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Get extra data included in the Intent
                String message = intent.getStringExtra("message");
                Log.i(TAG, "intent message: " + message);
                refill();
                updateList();
            }
        };
        showShowcases();
        // Runs on a background thread; when the intent carries a matching title it opens the
        // detail screen and finishes this activity.
        loadFromNotification();
        swipeRefreshLayout = findViewById(R.id.campaign_sr);
        // Pull-to-refresh reloads the package through Utils. On success it rebuilds the category
        // filter and the whole list with a new adapter, and the spinner is stopped on both success
        // and failure.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                utils.getPackage(new Utils.RestCallback() {
                    @Override
                    public void onSuccess() {
                        fillCategoryMap();
                        showInfotainmentList();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailed() {
                        Toast.makeText(CampaignsActivity.this, R.string.trans_load_details_error, Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        lcamp = findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom);
        vouch = findViewById(R.id.con_main_loyalty_button_vouchers_bottom);

        // Any exception while resolving these views or boolean resources is swallowed, leaving
        // whatever visibility was already set; the bar is hidden only when both loyalty switches
        // are off.
        try {
            findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.VISIBLE);
            vouch.setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) ? View.VISIBLE : View.GONE);
            lcamp.setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch) ? View.VISIBLE : View.GONE);
            if (!getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) && !getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch))
                findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.GONE);
        } catch (Exception ex){

        }
        lcamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the feature instance named by the loyalty configuration, with this
                // activity as the context.
                Trm.getInstance().startFeatureInstance(Trm.getInstance().getLoyaltyConfig().getFeatureInstance(), CampaignsActivity.this);

            }
        });
        vouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CampaignsActivity.this, LoyaltyVouchersActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Builds a chain of tooltips over toolbar items and the sort and filter buttons, unless the
     * intent disabled showcases or OnceTracker already recorded them. From the grid the chain
     * covers map and nearby. With the content map setting it also adds sort and filter. Otherwise
     * it shows only nearby and filter, without the map item.
     */
    private void showShowcases() {
        if (!showShowcases) {
            return;
        }
        if (OnceTracker.beenDone(0, SHOWCASE_ID)) {
            return;
        }
        // information showcases
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ArrayList<ShowcaseChain.ShowcaseContent> contentList = new ArrayList<>();
        ShowcaseChain.ShowcaseContent contentI1 = new ShowcaseChain.ShowcaseContent(
                new ToolbarActionItemTarget(toolbar, R.id.con_menu_map_button), getString(R.string.showcase_campaign_title1),
                getString(R.string.showcase_campaign_text1)
        );
        contentList.add(contentI1);
        ShowcaseChain showcaseChain = null;
        if (fromGrid) {
            showcaseChain = new ShowcaseChain(contentI1,
                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(toolbar, R.id.con_menu_nearby_button), getString(R.string.showcase_campaign_title2),
                            getString(R.string.showcase_campaign_text2)));

        } else if (getResources().getBoolean(R.bool.setting_trm_use_content_map)) {
            showcaseChain = new ShowcaseChain(contentI1,
                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(toolbar, R.id.con_menu_nearby_button), getString(R.string.showcase_campaign_title2),
                            getString(R.string.showcase_campaign_text2)),
                    new ShowcaseChain.ShowcaseContent(
                            new ViewActionItemTarget(findViewById(R.id.con_sort_button)), getString(R.string.showcase_campaign_title4),
                            getString(R.string.showcase_campaign_text4)),
                    new ShowcaseChain.ShowcaseContent(
                            new ViewActionItemTarget(findViewById(R.id.con_filter_button)), getString(R.string.showcase_campaign_title3),
                            getString(R.string.showcase_campaign_text3)));
        } else {
            showcaseChain = new ShowcaseChain(
                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(toolbar, R.id.con_menu_nearby_button), getString(R.string.showcase_campaign_title2),
                            getString(R.string.showcase_campaign_text2)),
                    new ShowcaseChain.ShowcaseContent(
                            new ViewActionItemTarget(findViewById(R.id.con_filter_button)), getString(R.string.showcase_campaign_title3),
                            getString(R.string.showcase_campaign_text3)));
        }
        // The completion callback records SHOWCASE_ID, so later launches skip the chain.
        showcaseChain.show(this, CampaignsActivity::onShowcasesRequested);
    }

    private static void markShowcaseShown() {
        OnceTracker.markDone(SHOWCASE_ID);
    }

    /**
     * Creates the TrmUtils instance on first use and asks it to place banners and a popup for
     * slots derived from stackName; for STACKNAME these are "content:top", "content:bottom" and
     * "content:pop".
     */
    private void handleBanners(String stackName) {
        Log.i(TAG, "handleBanners: " + stackName);
        if (trmUtils == null) {
            trmUtils = TrmUtils.getInstance(this);
        }
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_top), stackName + ":top", this);
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_top), stackName + ":bottom", this);
        trmUtils.addPopup(stackName + ":pop", this);
    }

    /**
     * Builds the drawer menu from the "drawer" XML definition, links the toggle to the
     * DrawerLayout and adds the menu view at the start edge. onResume calls it only while
     * drawerLayout is null, so the view is added once per activity instance.
     */
    private void addNavigationDrawer() {
        menuProvider = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();

        drawerLayout = findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                android.R.string.ok,
                android.R.string.cancel);

        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        View navView = menuProvider.getNavigationMenu(this, new MenuActionDelegate() {
            @Override
            public void hideMenu() {
                drawerLayout.closeDrawers();
            }

            @Override
            public void showMenu() {
                drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
            }
        });

        // The height matches the parent; the width comes from the menu provider.
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(this), DrawerLayout.LayoutParams.MATCH_PARENT);

        // Selecting the campaign entry is posted to the view's queue, so it runs once the menu
        // view is attached and laid out.
        navView.post(() -> onNavigationDrawerRequested(this));
        drawerLayout.addView(navView, layoutParams);
    }

    private void selectCampaignMenuItem() {
        menuProvider.onItemSelected(this, "trm_campaign");
    }

    /**
     * Static bridges take the activity as an explicit argument and forward to its private methods;
     * the lambdas and method references in this class go through them.
     */
    public static void onLastLocationReceived(CampaignsActivity activity, Location found) {
        activity.updateLastLocation(found);
    }

    public static void onNotificationLoadRequested(CampaignsActivity activity) {
        activity.loadFromNotificationIntent();
    }

    public static void onShowcasesRequested() {
        markShowcaseShown();
    }

    public static void onNavigationDrawerRequested(CampaignsActivity activity) {
        activity.selectCampaignMenuItem();
    }

    /**
     * Creates the fused location client and a callback that stores each new fix in lastLocation
     * and rebuilds the list. Without coarse location permission it requests coarse, fine and
     * network state permissions; otherwise it reads the last known fix at once.
     */
    private void setupLocationScan() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is ignored, so lastLocation keeps its previous value.
                if (locationResult == null) {
                    return;
                }
                lastLocation = locationResult.getLastLocation();
                refill();
            }

            @Override
            public void onLocationAvailability(
                    LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }
        };

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
           String[] permissionList = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE};
            // Request code 2 must match the check in onRequestPermissionsResult, which fetches the
            // last location once permission is granted.
            ActivityCompat.requestPermissions(
                    this,
                    permissionList,
                    2);
        }else{
            getLastLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lastLocation = null;
            Log.i(TAG, "Access location permission not allowed.");
            return;
        }

        Log.i(TAG, "Retrieving last known location.");
        // The listener runs on the main thread and is removed again when this activity stops.
        locationClient.getLastLocation().addOnSuccessListener(this, location -> onLastLocationReceived(this, location));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the coarse location entry of the list
        // requested in setupLocationScan.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLastLocation();
        }
    }

    /**
     * Null fixes are ignored, so an empty last-location answer does not erase a fix already stored
     * by the update callback.
     */
    private void updateLastLocation(Location found) {
        if (found != null) {
            lastLocation = found;
            Log.i(TAG, "Last location received: " + lastLocation.toString());
        }
    }

    /**
     * Returns true if any of the "|" separated positions in latlng lies less than
     * GPS_NEARBY_DISTANCE metres from lastLocation; with no location or an empty string it returns
     * false. For example, two positions at 200 m and 30 m give true.
     */
    private boolean isNear(String latlng) {
        if (lastLocation != null && latlng != null && !latlng.equals("")) {
            String[] latlngs = latlng.split("\\|");
            for (String loc : latlngs) {
                Location lloc = utils.locFromString(loc);
                if (lloc.distanceTo(lastLocation) < GPS_NEARBY_DISTANCE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts distinct element types in the filtered list, which reruns the whole filter pipeline
     * and so also resets elementTypeIds.
     */
    private int getAmountOfCategories() {
        return getAmountOfCategories(getFilteredInfotainmentList());
    }

    /**
     * Example: items of types 4, 4 and 7 give 2.
     */
    private int getAmountOfCategories(List<Infotainment> il) {
        //get amount of categories in filtered infotainment list
        Set<Integer> types = new HashSet<>();
        for (Infotainment l : il) {
            types.add(l.getElementType());
        }
        return types.size();
    }

    private Set<Integer> getListOfCategoryTypes() {
        return getListOfCategoryTypes(getFilteredInfotainmentList());
    }

    private Set<Integer> getListOfCategoryTypes(List<Infotainment> il) {
        //getListOfCategoryTypes in filtered infotainment list
        Set<Integer> types = new HashSet<>();
        for (Infotainment l : il) {
            types.add(l.getElementType());
        }
        return types;
    }

    private String[] getCategories() {
        return getCategories2(null);
    }

    /**
     * Asks Utils for filter categories limited to filterTypes (null for all), stores their titles
     * in categories2 and returns that array; an empty result gives a zero-length array.
     */
    private String[] getCategories2(Set<Integer> filterTypes) {
        List<InfotainmentType> l = utils.getFilterCategories(filterTypes);
        Log.i(TAG, "getCategories2: " + l.size());
        categories2 = new String[l.size()];
        if (l.size() < 1) return categories2;
        for (int i = 0; i < l.size(); i++) {
            categories2[i] = l.get(i).getTitle();
        }
        return categories2;
    }

    /**
     * Returns the category title for an element type and fills categoryMap from all filter
     * categories on the first call; types with no title give "undefined". Once filled, the map is
     * not reloaded in this class.
     */
    private String getElementTypeName(int elementType) {
        // lazily fill the category names
        if (categoryMap == null || categoryMap.size() < 1) {
            for (InfotainmentType type : utils.getFilterCategories()) {
                categoryMap.put(type.getElementTypeId(), type.getTitle());
            }
        }
        String name = categoryMap.get(elementType);
        return name == null ? "undefined" : name;
    }

    private List<Infotainment> getNearbyInfotainmentList() {
        return getNearbyInfotainmentList(0);
    }

    /**
     * The result depends on the nearby flag "con_menu_filter_1". When it is set, only items within
     * GPS_NEARBY_DISTANCE that belong to enabled categories and are flagged for the list are kept;
     * when it is clear, items are kept by category alone. Items with infotainment type 2 are
     * skipped in both modes. The list is empty when the GPS proximity setting is off or no
     * location is known yet, even outside nearby mode.
     */
    private List<Infotainment> getNearbyInfotainmentList(int categoryId) {
        Log.i(TAG, "getNearbyInfotainmentList: " + categoryId);
        List<Infotainment> ret = new ArrayList<>();
        List<Infotainment> rl = new ArrayList<>();
        List<Infotainment> retList = new ArrayList<>();
        if (!getResources().getBoolean(R.bool.setting_trm_use_gps_proximity)) return ret;
        if (lastLocation == null) return retList;
        // Campaigns are reduced first by getFilteredCampaignList, which in nearby mode keeps only
        // those tied to beacons seen at the moment.
        List<Campaign> cl = getFilteredCampaignList();
        List<Infotainment> il = utils.getIlFromCl(cl);
        Map<Integer, Infotainment> map = new HashMap<>();
        List<String> concurrentBeacons = utils.getConcurrentBeaconsString();
        boolean isOnly = prefs.getBoolean("con_menu_filter_1", false);
        if (isOnly) {
            // as below but only infotainments in range
            for (Infotainment i : il) {
                if (i.getInfotainmentType() == 2) {
                    continue;
                }
                Location infoLoc = utils.locFromString(i.getLatlng());
                boolean isNear = isNear(i.getLatlng());
                if (infoLoc != null)
                    Log.i(TAG, "distance: " + ((int) infoLoc.distanceTo(lastLocation)) + " (" + i.getTitle() + ")");
                // A category missing from categoryFilter counts as disabled here.
                if (infoLoc != null && isNear && categoryFilter.get(i.getElementType()) != null && categoryFilter.get(i.getElementType())) {
                    //only show infotainments in range and not filtered
                    if (i.isShowInList()) {
                        rl.add(i);
                        if (fromGrid) {
                            if (i.getElementType() == categoryFromGrid) {
                                rl.add(i);
                                Log.i(TAG, "including category: " + i.getElementType());
                            } else {
                                Log.i(TAG, "excluding category: " + i.getElementType());
                            }
                        }
                    }
                }
            }
        } else {
            for (Infotainment i : il) {
                if (i.getInfotainmentType() == 2) {
                    continue;
                }
                // Outside nearby mode, a list opened from the grid keeps only the grid category;
                // otherwise items of enabled categories are added.
                if (fromGrid) {
                    // From the grid only the grid category decides, and isShowInList is not
                    // checked on this path.
                    if (i.getElementType() == categoryFromGrid) {
                        rl.add(i);
                        Log.i(TAG, "including category: " + i.getElementType());
                    } else {
                        Log.i(TAG, "excluding category: " + i.getElementType());
                    }
                } else if (categoryFilter.containsKey(i.getElementType()) && categoryFilter.get(i.getElementType())) {
                    //only show infotainments not filtered
                    if (i.isShowInList()) {
                        rl.add(i);
                    }
                }
            }
        }
        return rl;
    }

    /**
     * Merges the nearby result with the content of every filtered campaign, deduplicated by group
     * reference, and records the element types seen in elementTypeIds and filterElements. Nearby
     * items come first in their own order. A campaign item is appended only if its group was not
     * added yet, it is flagged for the list and its category is not switched off. Example: nearby
     * group refs 5 and 8 followed by campaign items with refs 8 and 9 give 5, 8, 9.
     */
    public List<Infotainment> getFilteredInfotainmentList() {
        //filter il list which is generated by cl, combined with filter function
        elementTypeIds.clear(); //reset element type ids for category filter dialog

        List<Campaign> cl = getFilteredCampaignList();
        Log.i(TAG, "getFilteredInfotainmentList cl: " + cl.size());
        List<Infotainment> il
                = getNearbyInfotainmentList();
        Log.i(TAG, "getFilteredInfotainmentList il: " + il.size());
        List<Integer> addedILIds = new ArrayList<>();

        for (Infotainment i : il) { // remember group refs and element types of the nearby items
            Log.i(TAG, "getFilteredInfotainmentList for il: " + i.getTitle());
            // Only the first item of each group ref adds its type, so duplicates do not inflate
            // the category count.
            if (!addedILIds.contains(i.getGroupRef())) {
                addedILIds.add(i.getGroupRef());
                elementTypeIds.add(i.getElementType());
            }
        }
        for (Campaign c : cl) { // append the campaign items to the nearby items
            Log.i(TAG, "getFilteredInfotainmentList for cl: " + c.getTitle());
            if (c.getCampaignContent() == null) continue;
            for (Infotainment i : c.getCampaignContent()) {
                // From the grid, items of other categories are skipped before their group ref is
                // recorded, so they are neither listed nor able to block a later item of the same
                // group.
                if (fromGrid) {
                    if (i.getElementType() == categoryFromGrid) {
                        Log.i(TAG, "including categoryFromGrid");
                    } else {
                        Log.i(TAG, "excluding categoryFromGrid");
                        continue;
                    }
                }
                // only add if not already added
                if (!addedILIds.contains(i.getGroupRef())) {
                    addedILIds.add(i.getGroupRef());
                    if (i.isShowInList()) {
                        // The type is counted before the category check, so the filter dialog
                        // still offers categories that the user has switched off.
                        elementTypeIds.add(i.getElementType());
                        if (categoryFilter.containsKey(i.getElementType()) && !categoryFilter.get(i.getElementType())) {
                            //do nothing, otherwise show
                        } else {
                            il.add(i);
                        }
                    }
                }
            }
        }
        filterElements = elementTypeIds.size();
        //show filter button only if more than one category is available
        return il;
    }

    /**
     * Loads stored campaigns, limited to filterCategory when one is given, and passes them through
     * the Utils time filter; if that throws, every stored campaign is used with neither time nor
     * category filtering. In nearby mode only campaigns whose beaconRef names a beacon from the
     * concurrent beacon list are kept.
     */
    private List<Campaign> getFilteredCampaignList() {
        Log.i(TAG, "getFilteredCampaignList");
        List<Campaign> unfilteredCampaigns = null;
        try {
            if (filterCategory != null && !filterCategory.equals("")) {
                unfilteredCampaigns = utils
                        .getTimeFilteredCampaignList(utils
                                .getStoredCampaigns(filterCategory));
            } else {
                unfilteredCampaigns = utils
                        .getTimeFilteredCampaignList(utils
                                .getStoredCampaigns());
            }
        } catch (Exception ex) {
            unfilteredCampaigns = utils
                    .getStoredCampaigns();
        }
        List<Campaign> retCampaigns = new ArrayList<>();
        Map<String, Boolean> map = new HashMap<>();
        List<String> cb = utils.getConcurrentBeaconsString();
        Log.i(TAG, "getFilteredCampaignList concurrent beacons: " + Arrays.toString(cb.toArray()));
        boolean isOnly = prefs.getBoolean("con_menu_filter_1", false);
        if (!isOnly) {
            retCampaigns.addAll(unfilteredCampaigns);
        } else {
            //filter campaigns by beacon reference to concurrent beacons
            for (Campaign c : unfilteredCampaigns) {
                // A campaign is added once per matching beacon, so a ref "a|b" with both beacons
                // seen appears twice; the group-ref deduplication in getFilteredInfotainmentList
                // then drops the repeated items.
                for (String s :
                        c.getBeaconRef().split("\\|")) { // beaconRef can contain | separated beacons
                    if (cb.contains(s)) {
                        retCampaigns.add(c);
                    }
                }
            }
        }
        return retCampaigns;
    }

    public void loadFromNotification() {
        // Runs the intent check on the AsyncTask executor, away from the main thread.
        AsyncTask.execute(() -> onNotificationLoadRequested(this));
    }

    /**
     * When the intent has a "title" extra, looks the item up by title and acts only on an exact
     * title match. It then serialises the item to JSON, passes it to the detail screen in a new
     * task and finishes this activity.
     */
    private void loadFromNotificationIntent() {
        Intent i = getIntent();
        if (i != null
                && i.hasExtra("title")) {
            String title = i.getStringExtra("title");
            Log.i(TAG, "loadFromNotification intent title: " + title);
            Infotainment l = utils
                    .getInfotainmentByTitle(title);
            if (l != null && l.getTitle() != null) {
                Log.i(TAG, "loadFromNotification infotainment title: " + l.getTitle());
                if (l.getTitle().equals(title)) {
                    Intent intent = new Intent(this, CampaignDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String extra = utils.getGson().toJson(l);
                    Log.i(TAG, "extra: " + extra);
                    intent.putExtra("data", extra);
                    intent.setAction(intent.getAction());
                    // The JSON is also stored in Utils alongside the intent extra, and the item
                    // object itself goes in through setInfotainment.
                    utils.setTempNvp("data", extra);
                    utils.setInfotainment(l);
                    startActivity(intent);
                    finish();
                }
            } else {
                Log.i(TAG, "loadFromNotification: wrong item");
            }
        }
    }

    /**
     * Requests continuous updates for locationCallback with priority 100, the LocationRequest
     * high-accuracy value. A null looper delivers them on the calling thread's looper, which is
     * the main thread from onResume and the menu. Without location permission it returns silently.
     */
    private void startLocationScanning() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);

        Log.i(TAG, "Start location scanning.");
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /**
     * Removes the same callback that startLocationScanning registered; onPause and the nearby
     * toggle call it.
     */
    private void stopLocationScanning() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Log.i(TAG, "Stop location scanning.");
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Returns false on devices without a Bluetooth adapter, where getDefaultAdapter gives null and
     * isEnabled throws the caught NullPointerException; otherwise it returns the adapter's enabled
     * state.
     */
    private boolean isBt() {
        try {
            BluetoothAdapter.getDefaultAdapter().isEnabled();
        } catch (NullPointerException ex) {
            return false;
        }
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    @Override
    public void onBackPressed() {
        if (activityIsRoot && !fromGrid) {
            if (isDoubleBack && (new Date().getTime() - doublepress) > timestamp) {
                timestamp = new Date().getTime();
                // The warning toast starts the time window; a second press within doublepress ms
                // takes the quit branch.
                Toast.makeText(this, "Nochmaliges tippen beendet die app!", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                // The quit target is built from activityPackageName, which falls back to
                // "de.talnolor.main" in onCreate; if no such activity exists, the activity just
                // finishes.
                intent.setClassName(this, activityPackageName + ".TalnolorApp");
                intent.setAction("de.talnolor.android.dbmtx.intent.action.QUIT");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Log.i(TAG, "onBackPressed: missing back activity, just ending now");
                }
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * State for the double-press check on back: time of the last warning toast, window length in
     * milliseconds, and whether the check is active.
     */
    long timestamp = 0;
    long doublepress = 3000;
    boolean isDoubleBack = false;

    @Override
    public void onDestroy() {
        // switch bluetooth off again if it was off before
        if (getResources().getBoolean(R.bool.setting_trm_wake_on) && !wasBluetoothOn
                && BluetoothAdapter.getDefaultAdapter() != null) {
            // The adapter null check in the condition keeps this from failing on devices without
            // Bluetooth.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.isEnabled()) {
                adapter.disable();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with the unregister call in onStop, so update broadcasts are handled
        // only while the screen is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("BC_UPDATE_CAMPAIGN"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }

    //FCM
    @Subscribe
    public void onEvent(MessageEvent event) {
        Log.i(TAG, "FCM CampaignsActivity.onEvent: " + event.getMessage());
        switch (event.getMessage()) {
            case "initUpdateCampaignList":
                delayedHandler.removeCallbacksAndMessages(null);
                delayedHandler.postDelayed(cacheRefreshRunnable, 2000);
                Log.i(TAG, "FCM initUpdateCampaignList");
                refill();
                break;
            case "updateConList":
                // Calling onResume directly repeats its whole setup, including super.onResume,
                // location scanning and banners.
                onResume();
                break;
            case "updateConListNearby":
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        if (getIntent().getBooleanExtra("enable_drawer", false)) {
            if (getResources().getBoolean(R.bool.setting_trm_use_drawer) && drawerLayout == null) {
                Log.i(TAG, "Displaying drawer.");
                addNavigationDrawer();
            }
        } else {
            Log.i(TAG, "Displaying back button.");
        }

        utils.setCampaignActivity(this);
        handler.removeCallbacksAndMessages(null); // remove the pending background mode runnable
        if (getResources().getBoolean(R.bool.setting_trm_wake_on)) {
            // Foreground use ends background mode, and the Bluetooth state is sampled here so that
            // onDestroy and the nearby toggle know whether to switch it off later.
            utils.getBm().setBackgroundMode(false);
            wasBluetoothOn = isBt(); // check if bluetooth was originally on
        }
        categories = getCategories();
        categories2 = getCategories2(elementTypeIds);
        // With fewer than two categories the default sort becomes 1, alphabetical; a sort choice
        // already stored in preferences still wins.
        if (categories.length < 2) {
            DEFAULT_SORT = 1;
        }
        sorters = this.getResources().getStringArray(R.array.trans_con_sort);
        fillCategoryMap();
        showInfotainmentList();
        // The check avoids the exception EventBus throws on a second registration, since onEvent
        // can call onResume while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startLocationScanning();
        handleBanners(STACKNAME);
    }

    @Override
    public void onPause() {
        // Schedules background mode to switch on after 30 s when the wake-on setting is on, and
        // onResume cancels this if the screen returns sooner. It then leaves the Utils activity
        // slot, unregisters from EventBus, stops and releases audio, and stops speech and location
        // updates.
        super.onPause();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getResources().getBoolean(R.bool.setting_trm_wake_on)) {
                    utils.getBm().setBackgroundMode(true);
                }
            }
        }, 30000L);
        utils.setCampaignActivity(null);
        EventBus.getDefault().unregister(this);
        mediaPlayerController.stop();
        mediaPlayerController.release();
        ttsController.stop();
        stopLocationScanning();
        if (mGoogleApiClient != null) {
            throw new UnsupportedOperationException("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        }
    }

    /**
     * Full rebuild through showResult, which creates a new adapter; refill instead reuses the
     * existing one.
     */
    public void showInfotainmentList() {
        showResult(getFilteredInfotainmentList());
    }

    /**
     * When the group sort (3) is selected, the list is not from the grid and it holds at least two
     * categories, inserts a header item before each run of equal element types. A header has id
     * -999, the negated element type and the category title. Example: types 4, 4, 7 become
     * header(-4), 4, 4, header(-7), 7. The list must already be sorted by group, or a type would
     * get several headers.
     */
    private List<Infotainment> insertGroups(List<Infotainment> pl) {
        if (!fromGrid && getAmountOfCategories(pl) >= 2 && prefs.getInt("con_menu_sort_selected", DEFAULT_SORT) == 3) {
            Log.i(TAG, "insertGroups: sorting by group");
            List<Infotainment> inserted = new ArrayList<>();
            int lastType = -1;
            for (Infotainment i : pl) {
                if (lastType != i.getElementType()) {
                    Infotainment h = new Infotainment();
                    h.setId(-999);
                    h.setElementType(-1 * i.getElementType());
                    h.setTitle(utils.getElementTypeName(i.getElementType()));
                    inserted.add(h);
                    inserted.add(i);
                    lastType = i.getElementType();
                } else {
                    inserted.add(i);
                }
            }
            return inserted;
        } else {
            return pl;
        }
    }

    /**
     * Overload taking a View so it can serve as a click handler; the view is ignored.
     */
    public void showSortDialog(View v) {
        showSortDialog();
    }

    String[] sorters;

    public void showSortDialog() {
        sorters = this.getResources().getStringArray(R.array.trans_con_sort);
        Dialog d = getSortDialog();
        d.show();
    }

    /**
     * Single-choice dialog over the trans_con_sort labels. List index i maps to sort code i + 1,
     * so the stored preference stays 1-based like MyComparatorB; picking the third row stores 3,
     * the group sort.
     */
    public Dialog getSortDialog() {
        Log.i(TAG, "onCreateSortDialog");

        // Create a new Dialog with an OK button
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sort");
        //Get ordering option of the list from the last time you opened it
        CharSequence[] items = sorters;
        // Stored sort codes are 1-based while the dialog index is 0-based, so a stored 3
        // preselects row 2.
        int selected = prefs.getInt("con_menu_sort_selected", DEFAULT_SORT) - 1;

        // Add option to dialog
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "DialogInterface.onClick: " + which);
                // Save changes to order option of the list
                prefs.edit().putInt("con_menu_sort_selected", which + 1).apply();
                refill();
            }
        });

        // Add OK button
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // selection is already applied, do nothing
                Log.i(TAG, "getSortDialog.onClick OK");
            }
        });

        // Create dialog
        return builder.create();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_campaigns, menu);
        if (!getResources().getBoolean(R.bool.setting_trm_has_nearby)) {
            menu.findItem(R.id.con_menu_nearby_button).setVisible(false);
        } else {
            if (prefs.getBoolean("con_menu_filter_1", false)) {
                menu.findItem(R.id.con_menu_nearby_button).setIcon(R.drawable.ic_nearby_btn_on);
            } else {
                menu.findItem(R.id.con_menu_nearby_button).setIcon(R.drawable.ic_nearby_btn_off);
            }
        }
        menu.findItem(R.id.con_menu_map_button).setVisible(showMap);
        if (!showNearby) {
            menu.findItem(R.id.con_menu_nearby_button).setIcon(R.drawable.ic_nearby_btn_off);
        }
        menu.findItem(R.id.con_menu_nearby_button).setVisible(showNearby);
        menu.findItem(R.id.con_menu_grid_button).setVisible(true);
        prefs.edit().putBoolean("con_menu_filter_1", false).apply(); // always reset nearby filter
        if (fromGrid) {
            if (menu.findItem(R.id.con_menu_map_button) != null) {
                menu.findItem(R.id.con_menu_map_button).setVisible(showMap);
            }
            menu.findItem(R.id.con_menu_nearby_button).setVisible(showNearby);
            menu.findItem(R.id.con_menu_grid_button).setVisible(false);
        }
        // The grid button is offered only when the current filtered list has at least two
        // categories; this check reruns the whole filter pipeline.
        if (getAmountOfCategories() < 2) {
            menu.findItem(R.id.con_menu_grid_button).setVisible(false);
        }
        // This final call hides the nearby item whatever the earlier lines set.
        menu.findItem(R.id.con_menu_nearby_button).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Home opens the drawer when onResume added one; otherwise it closes the screen.
        if (itemId == android.R.id.home) {
            if (drawerLayout != null) {
                drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
            } else {
                finish();
            }
            return true;
        } else if (itemId == R.id.con_menu_map_button) {
            // nothing to do here
        } else if (itemId == R.id.con_menu_nearby_button) {
            // Nearby mode is a toggle stored in "con_menu_filter_1", which getFilteredCampaignList
            // and getNearbyInfotainmentList read. Turning it on switches Bluetooth on, restarts
            // location updates and starts the 5 s refresh timer. Turning it off stops both, and
            // switches Bluetooth off only if it was off when onResume sampled it.
            boolean nearbyOn = !prefs.getBoolean("con_menu_filter_1", false);
            Log.i(TAG, "nearbyOn: " + nearbyOn);
            if (nearbyOn) {
                prefs.edit().putBoolean("con_menu_filter_1", true).apply();
                item.setIcon(R.drawable.ic_nearby_btn_on);
                utils.switchBluetooth(true);
                // c_lv is set by showResult, which onResume runs before any menu click, so the
                // snackbar has a view to attach to.
                Snackbar.make(c_lv, "Bluetooth scanning is ON", Snackbar.LENGTH_SHORT).show();
                refill();
                startLocationScanning();
                startRefreshTimer();
            } else {
                prefs.edit().putBoolean("con_menu_filter_1", false).apply();
                item.setIcon(R.drawable.ic_nearby_btn_off);
                if (!wasBluetoothOn
                        && BluetoothAdapter.getDefaultAdapter() != null) {
                    utils.switchBluetooth(false);
                    Snackbar.make(c_lv, "Bluetooth scanning is OFF", Snackbar.LENGTH_SHORT).show();
                }
                refill();
                stopLocationScanning();
                stopRefreshTimer();
                // reset campaign list to all campaigns
            }
            return true;
        } else if (itemId == R.id.con_menu_filter) {
            showFilterDialog();
        } else if (itemId == R.id.con_menu_grid_button) {
            // Passes on all intent extras and finishes, so the grid screen replaces this one;
            // LibConst.SETTING_USE_CON_GRID is set as a global flag first.
            Intent intent = new Intent(this, CampaignsGridActivity.class);
            LibConst.SETTING_USE_CON_GRID = true;
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            finish();
        } else if (itemId == R.id.preferences) {
            startPrefs();
        }

        // Items handled above without a return, such as the map, filter and grid buttons, still
        // reach the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lighter redraw than showInfotainmentList: it reloads the category filter, recomputes the
     * filtered list and passes it to the existing adapter through showRefill. showResult must have
     * run first, because showRefill uses campaigns2Adapter.
     */
    public void refill() {
        fillCategoryMap();
        List<Infotainment> il = getFilteredInfotainmentList();
        Log.i(TAG, "refill: " + il.size());
        showRefill(il);
    }

    private void fillCategoryMap() {
        // Exceptions during the rebuild are logged rather than thrown, so a missing view or
        // category list does not stop the caller's redraw.
        try {
            fillCategoryMap(null);
        } catch (Exception ex) {
            Log.w(TAG, "fillCategoryMap: ", ex);
        }
    }

    /**
     * Rebuilds categoryFilter and categoryMapper from the full filter category list, reading each
     * type's flag from "con_cat_menu_filter_<id>" with true as the default. It also looks up fb_ll
     * and applies the filter/sort button setting, which showResult and showRefill then override
     * based on filterElements.
     */
    private void fillCategoryMap(Set<Integer> filterTypes) {
        Log.i(TAG, "fillCategoryMap");
        List<InfotainmentType> cList = utils.getFilterCategories(null);
        fb_ll = (LinearLayout) findViewById(R.id.con_filter_button_ll);
        try {
            fb_ll.setVisibility(getResources().getBoolean(R.bool.setting_trm_use_filter_sort_buttons) ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            Log.w(TAG, "fillCategoryMap: ", ex);
        }
        // Clearing first drops any category that Utils no longer returns.
        categoryFilter.clear();
        this.categoryId = new int[cList.size()];
        for (int j = 0; j < cList.size(); j++) {
            Log.i(TAG, "fillCategoryMap categoryId: " + cList.get(j).getElementTypeId());
            this.categoryId[j] = cList.get(j).getElementTypeId();
        }
        Log.i(TAG, "fillCategoryMap categoryIds: " + Arrays.toString(this.categoryId));
        // restore the stored category filter, menu positions start at 1
        for (int position = 1; position <= this.categoryId.length; position++) {
            int index = position - 1;
            int typeId = this.categoryId[index];
            // The per-category key is shared with the filter dialog, and a category never toggled
            // counts as enabled.
            boolean enabled = prefs.getBoolean("con_cat_menu_filter_" + this.categoryId[index], true);
            Log.i(TAG, "fillCategoryMap: " + typeId + ", " + enabled);
            categoryFilter.put(this.categoryId[index], prefs.getBoolean("con_cat_menu_filter_" + this.categoryId[index], true));
            // Example: category ids [4, 7] map position 1 to 4 and position 2 to 7.
            categoryMapper.put(position, this.categoryId[index]);
        }
    }


    public void showFilterDialog(View v) {
        showFilterDialog();
    }


    /**
     * Prepares the filter dialog rows from the categories present in the current list
     * (elementTypeIds). Each row is checked from its stored preference, and the method records
     * which element type each row stands for.
     */
    public void showFilterDialog() {
        fillCategoryMap();
        // selected mirrors categoryFilter in categoryId order; its length comes from categories,
        // which onResume sets.
        selected = new boolean[categories.length];
        for (int j = 0; j < categoryFilter.size(); j++) {
            selected[j] = categoryFilter.get(categoryId[j]);
        }
        // If no types have been recorded yet, a list computation fills elementTypeIds and
        // filterElements first.
        if (elementTypeIds == null || elementTypeIds.size() < 1)
            getFilteredInfotainmentList();
        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }
        //Display a list of category options with the list of all categories
        List<InfotainmentType> cList = utils.getFilterCategories(elementTypeIds);
        categories2 = new String[cList.size()];
        selected2 = new boolean[cList.size()];
        for (int j = 0; j < cList.size(); j++) {
            categories2[j] = cList.get(j).getTitle();
            selected2[j] = prefs.getBoolean("con_cat_menu_filter_" + cList.get(j).getElementTypeId(), true);
            selectedToTypeMapper.put(j, cList.get(j).getElementTypeId());
        }
        Dialog d = getFilterDialog();
        d.show();
    }


    //Define a new Dialog to filter by category
    private Dialog getFilterDialog() {
        // Multi-choice dialog over categories2 with selected2 as the initial checks. Each click
        // writes the flag to preferences and categoryFilter and redraws at once, so OK has nothing
        // left to apply.
        Log.i(TAG, "getFilterDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Filter");
        // Display a list of category options with the list of all categories
        CharSequence[] items = categories2;


        // Set up multi-select dropdown menu for filter
        builder.setMultiChoiceItems(items, selected2, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Log.i(TAG, "DialogInterface.onClick: " + which + ", " + isChecked);
                // Save changes to category filter
                int elementTypeId = selectedToTypeMapper.get(which);
                Log.i(TAG, "DialogInterface.onClick elementTypeId: " + elementTypeId);
                categoryFilter2.put(elementTypeId, isChecked);
                prefs.edit().putBoolean("con_cat_menu_filter_" + elementTypeId, isChecked).apply();

                categoryFilter.put(elementTypeId, isChecked);
                refill();
            }
        });

        // Add OK button
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // selection is already applied, do nothing
                Log.i(TAG, "getFilterDialog.onClick OK");
            }
        });

        // Create dialog
        return builder.create();
    }

    /**
     * Creates a new Timer that calls refill after 1 s and then every 5 s on the timer's own
     * background thread, until stopRefreshTimer cancels it.
     */
    public void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refill();
            }
        }, 1000, 5000); // run every 5 seconds
    }

    /**
     * Cancelling, purging and nulling lets a later startRefreshTimer create a fresh Timer, since a
     * cancelled Timer cannot schedule new tasks.
     */
    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    /**
     * Sorts the list in place by the stored sort code, inserts group headers and builds a new
     * Campaigns2Adapter on the vertical RecyclerView. The ListView is hidden, and the empty text
     * shows when the final list is empty. The adapter created here is the one later refill calls
     * reuse.
     */
    public void showResult(List<Infotainment> pl0) {
        Log.i(TAG, "showResult pl: " + pl0.size());
        List<Infotainment> pl = pl0;
        // Sorting changes the caller's list as well, because pl refers to the same object as pl0.
        Collections.sort(pl, new MyComparatorB(prefs.getInt("con_menu_sort_selected", DEFAULT_SORT)));
        pl = insertGroups(pl);
        Log.i(TAG, "showResult pl2: " + pl.size());

        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }

        // These first listeners are bound to campaignsAdapter and are replaced below by ones bound
        // to the new RecyclerView adapter.
        ttsController.setListener(new TtsListener(this, campaignsAdapter, ttsController));
        mediaPlayerController.setListener(new AudioPlayListener(this, campaignsAdapter, mediaPlayerController));

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.list_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.2f);
        c_lv = (ListView) findViewById(R.id.campaign_lv);
        c_rv = (RecyclerView) findViewById(R.id.campaign_rv);
        empty = (TextView) findViewById(R.id.empty_con);

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, non-reversed
        // order.
        layoutManager = new LinearLayoutManager(this, 1, false);
        c_rv.setLayoutManager(layoutManager);
        Campaigns2Adapter m2Adapter = new Campaigns2Adapter(getApplicationContext(), pl, this);
        campaigns2Adapter = m2Adapter;
        c_rv.setAdapter(m2Adapter);
        Log.i(TAG, "showResult: " + m2Adapter.getListSize());
        m2Adapter.setMediaClickListener(new InfotainmentMediaClickListener(ttsController, mediaPlayerController));
        ttsController.setListener(new TtsListener(this, m2Adapter, ttsController));
        mediaPlayerController.setListener(new AudioPlayListener(this, m2Adapter, mediaPlayerController));
        // insertGroups adds no headers to an empty list, so the empty text shows exactly when no
        // items remain.
        empty.setVisibility(pl.size() == 0 ? View.VISIBLE : View.GONE);
        c_lv.setVisibility(View.GONE);
        c_rv.setVisibility(View.VISIBLE);
    }

    /**
     * Same sorting and grouping as showResult, but the data goes into the existing adapter instead
     * of a new one; campaigns2Adapter must already exist.
     */
    public void showRefill(List<Infotainment> list) {
        Log.i(TAG, "showRefill sort by: " + prefs.getInt("con_menu_sort_selected", DEFAULT_SORT));
        Collections.sort(list, new MyComparatorB(prefs.getInt("con_menu_sort_selected", DEFAULT_SORT)));
        list = insertGroups(list);
        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }
        campaigns2Adapter.refill(list);
    }

    /**
     * Posts to the UI thread and only invalidates the RecyclerView, which redraws without
     * rebinding data; it does nothing before showResult has set c_rv.
     */
    public void updateList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (c_rv == null) return;
                c_rv.invalidate();
            }
        });
    }

    /**
     * Compares by sort code: 1 by title ascending, 2 by title descending, 3 by category title
     * ignoring case and then by title. Any other code, or an exception such as a null title, gives
     * 0 and leaves that pair in place, because Collections.sort is stable. It is an inner class so
     * that code 3 can use the activity's getElementTypeName cache.
     */
    public class MyComparatorB implements Comparator<Infotainment> {
        public static final int ALPHA = 1;
        public static final int ALPHA_REV = 2;
        public static final int GROUP = 3;

        private int orderType;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(Infotainment lhs, Infotainment rhs) {
            try {
                switch (orderType) {
                    case 1:
                        return lhs.getTitle().compareTo(rhs.getTitle());
                    case 2:
                        return rhs.getTitle().compareTo(lhs.getTitle());
                    case 3:
                        // Example: categories titled "b" and "A" put "A" first, since case is
                        // ignored; equal category titles fall back to the item title.
                        int ret = getElementTypeName(lhs.getElementType()).compareToIgnoreCase(getElementTypeName(rhs.getElementType()));
                        if (ret == 0) {
                            ret = lhs.getTitle().compareTo(rhs.getTitle());
                        }
                        return ret;
                }
            } catch (Exception e) {
            }

            return 0;
        }
    }

    /**
     * Turns a set's toString form into a delimited string by replacing commas with the delimiter
     * and then deleting braces, plus signs and whitespace. A HashSet of 1 and 2 prints "[1, 2]",
     * which becomes "[1;2]" with ";", so the square brackets remain. Any whitespace or plus sign
     * inside the delimiter is removed too.
     */
    public static String joinSet(Set<?> set, String delimiter) {
        return set.toString().replaceAll(",",
                delimiter).replaceAll("[\\{\\}\\s+]", "");
    }

    private void startPrefs() {
    }

    /**
     * Parses a JSON array of campaigns with Gson and keeps those with a non-null test flag that
     * are either not test campaigns or arrive in a test app, then saves the kept list to the
     * "campaigns" preference. It then replaces stored campaigns having the same id with the new
     * ones. Finally it rebuilds the infotainment list from all campaign content and hands both
     * lists to Utils.
     */
    public void setCampaigns(JSONArray response2) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess getCampaigns");

        String response = response2.toString();
        List<Campaign> campaignList = new ArrayList<>();
        if (response != null) {
            TypeToken<List<Campaign>> typeTokenDestinationLocation;
            typeTokenDestinationLocation = new TypeToken<List<Campaign>>() {
            };
            List<Campaign> campaignList1
                    = (List<Campaign>) utils.getGson()
                    .fromJson(response, typeTokenDestinationLocation.getType());
            boolean testApp = getResources().getBoolean(R.bool.setting_trm_is_test_app);
            for (Campaign c : campaignList1) {
                // Campaigns whose test flag is null are dropped entirely.
                if (c.getTestCampaign() != null) {
                    if ((testApp && c.getTestCampaign())
                            || (!c.getTestCampaign())) {
                        campaignList.add(c);
                    }
                }
            }
            String campaignJson = utils
                    .getGson().toJson(campaignList);
            Log.i(TAG, "CONTENT RESULT1: " + campaignJson);
            // Only the newly received campaigns are written to this preference; the merged list
            // below goes to Utils.
            prefs.edit().putString("campaigns", campaignJson).apply();
        }
        List<Campaign> storedCampaigns = utils.getStoredCampaigns();
        // remove old versions and add new versions
        List<Campaign> removed = new ArrayList<>();
        for (Campaign c : campaignList) {
            for (Campaign sc : storedCampaigns) {
                // Stored campaigns that share an id with a new one are collected first and removed
                // after the loops, so the list is not changed while it is being iterated.
                if (c.getId() == sc.getId()) {
                    removed.add(sc);
                }
            }
        }
        storedCampaigns.removeAll(removed);
        storedCampaigns.addAll(campaignList);

        ArrayList<Infotainment> ill = new ArrayList<>();
        List<Infotainment> storedIl = utils.getStoredInfotainments();
        for (Campaign c : storedCampaigns) {
            // Campaigns without content add nothing to the rebuilt infotainment list.
            if (c.getCampaignContent() == null || c.getCampaignContent().size() < 1)
                continue;
            for (Infotainment l : c.getCampaignContent()) {
                ill.add(l);
            }
        }
        utils.setCampaigns(storedCampaigns);
        utils.setInfotainments(ill);

        Log.i(TAG, "getContent end");
    }
}
