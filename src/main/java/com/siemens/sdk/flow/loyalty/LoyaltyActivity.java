/*
 * Shows the user's loyalty campaigns along with counters for available and active campaigns, the
 * discount sum and vouchers. onCreate fetches campaign data over HTTP, and the first successful
 * reply stores it in the shared Utils instance; only then does initViews bind the views and the
 * adapter. Later fetches, started by pull-to-refresh or a "LOYALTY_UPDATE" EventBus message,
 * refill the existing adapter instead. The activity receives EventBus messages only between
 * onResume and onPause. A navigation drawer built from an XML menu is added when the
 * setting_trm_use_drawer resource is true.
 */
package com.siemens.sdk.flow.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmUtils;
import com.siemens.sdk.flow.utils.Utils;

import cz.msebera.android.httpclient.Header;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

import org.greenrobot.eventbus.EventBus;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonParseException;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LoyaltyActivity extends AppCompatActivity {
    private static final String TAG = LoyaltyActivity.class.getSimpleName();
    public TextView active_tv;
    public TextView avail_tv;
    public TextView empty;
    public TextView sum_tv;
    public TextView vou_tv;
    public ListView clv;
    /**
     * Formats the discount sum with at most two decimals: 12.0 shows as "12" and 3.456 as "3.46".
     */
    public DecimalFormat df;
    public DrawerLayout drawerLayout;
    public LoyaltyCampaignsCompactAdapter lca;
    public ActionBarDrawerToggle mDrawerToggle;
    public NavigationMenuProvider menuProvider;
    public SwipeRefreshLayout swipeContainer;
    public TrmUtils fu;
    public Utils u;
    public LinearLayout vou_ll;
    /**
     * Stays true until the first onResume, so the resume that follows onCreate does not refill the
     * adapter; later resumes refill it from the stored campaign data.
     */
    public boolean initial = true;
    /**
     * When true, pull-to-refresh sends simulated loyalty events instead of fetching from the
     * server.
     */
    public boolean SIMULATE_EVENTS = false;
    /**
     * Value of the next simulated event. It doubles after each pull: 0.4, 0.8, 1.6 and so on.
     */
    public double loyaltySimValue = 0.4d;

    /**
     * Binds the views, writes the four counters from the loyalty redeem helper and creates a new
     * adapter over the active campaigns currently stored in Utils. It runs after the first
     * successful fetch, and also from onEvent while no view is bound. Each run replaces the
     * adapter and the listeners.
     */
    private void initViews() {
        this.clv = (ListView) findViewById(R.id.loy_campaign_lv);
        this.empty = (TextView) findViewById(R.id.loyalty_empty);
        this.swipeContainer = (SwipeRefreshLayout) findViewById(R.id.loyalty_swipe_container);
        this.avail_tv = (TextView) findViewById(R.id.loy_campaign_available_tv);
        this.active_tv = (TextView) findViewById(R.id.loy_campaign_active_tv);
        this.sum_tv = (TextView) findViewById(R.id.loy_campaign_discount_sum_tv);
        this.vou_ll = (LinearLayout) findViewById(R.id.loy_campaign_voucher_count_ll);
        this.vou_tv = (TextView) findViewById(R.id.loy_campaign_voucher_count_tv);
        this.avail_tv.setText("" + this.fu.getFlow(this).getLoyaltyRedeemHelper().getLoyaltyCount());
        this.active_tv.setText("" + this.fu.getTrm().getLoyaltyRedeemHelper().getLoyaltyRedeemCount());
        // Reads the first entry of the "€" unit balance, so the helper must return at least one
        // entry here. The currency sign is appended from a string resource.
        this.sum_tv.setText("" + this.df.format(this.fu.getTrm().getLoyaltyRedeemHelper().getUnitBalance("€", true).get(0).getAccount()) + getResources().getString(R.string.trans_loy_primary_monetary_sign));
        this.vou_tv.setText("" + this.fu.getTrm().getLoyaltyRedeemHelper().getLoyaltyVoucherCount());
        this.vou_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoyaltyActivity.this, LoyaltyVouchersActivity.class);
                LoyaltyActivity.this.startActivity(i);
            }
        });
        this.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // in simulation mode each pull sends a fake loyalty event with a doubling value
                if (LoyaltyActivity.this.SIMULATE_EVENTS) {
                    LoyaltyActivity.this.simulateLoyaltyEvent(LoyaltyActivity.this.loyaltySimValue);
                    LoyaltyActivity.this.loyaltySimValue *= 2.0d;
                    return;
                }
                LoyaltyActivity.this.getBasicLoyaltyData(true);
            }
        });
        // While no active campaign is listed, the list shows the loyalty_empty text instead.
        this.clv.setEmptyView(this.empty);
        this.lca = new LoyaltyCampaignsCompactAdapter(this, this.u.getActiveLoyaltyCampaignInfo());
        this.clv.setAdapter(this.lca);
        this.clv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int firstVisiblePosition = firstVisibleItem;
                // Pull-to-refresh is enabled only when the list is at its very top: the first item
                // is visible and its top edge is not above the list. Example: if the first item is
                // shown but scrolled 20 pixels up, top is -20, so the gesture is disabled and the
                // swipe scrolls the list instead. With no child views, top counts as 0.
                int top = (LoyaltyActivity.this.clv == null || LoyaltyActivity.this.clv.getChildCount() == 0) ? 0 : LoyaltyActivity.this.clv.getChildAt(0).getTop();
                boolean enable = firstVisiblePosition == 0 && top >= 0;
                LoyaltyActivity.this.swipeContainer.setEnabled(enable);
            }
        });
    }

    /**
     * Only the "LOYALTY_UPDATE" message acts. It starts a refetch, whose reply refills the
     * adapter, and at once rewrites the counters from the helper's current values. If the initial
     * fetch has not yet succeeded, it binds the views first.
     */
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "LOYALTY_UPDATE":
                Log.i(TAG, "FCM CacheController.CACHE_LOY");
                getBasicLoyaltyData(true);
                if (this.avail_tv == null) {
                    initViews();
                }
                this.avail_tv.setText("" + this.fu.getTrm().getLoyaltyRedeemHelper().getLoyaltyCount());
                this.active_tv.setText("" + this.fu.getTrm().getLoyaltyRedeemHelper().getLoyaltyRedeemCount());
                this.sum_tv.setText("" + this.df.format(this.fu.getTrm().getLoyaltyRedeemHelper().getUnitBalance("€", true).get(0).getAccount()) + getResources().getString(R.string.trans_loy_primary_monetary_sign));
                this.vou_tv.setText("" + this.fu.getTrm().getLoyaltyRedeemHelper().getLoyaltyVoucherCount());
                return;
            default:
                return;
        }
    }

    /**
     * Builds the drawer menu from the "drawer" XML definition and docks it at the start edge. The
     * toggle is registered as the drawer listener, and syncState sets its indicator to the
     * drawer's current state.
     */
    private void addNavigationDrawer() {
        this.menuProvider = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();
        this.drawerLayout = (DrawerLayout) findViewById(R.id.loyalty_drawer_layout);
        this.mDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, android.R.string.ok, android.R.string.cancel);
        this.drawerLayout.setDrawerListener(this.mDrawerToggle);
        this.mDrawerToggle.syncState();
        View actionMenu = this.menuProvider.getNavigationMenu(this, new MenuActionDelegate() {
            @Override
            public void hideMenu() {
                LoyaltyActivity.this.drawerLayout.closeDrawers();
            }

            @Override
            public void showMenu() {
                LoyaltyActivity.this.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
            }
        });
        // Width comes from the menu provider; full height, docked at the start edge.
        DrawerLayout.LayoutParams navDrawerLayout = new DrawerLayout.LayoutParams(this.menuProvider.getDrawerWidth(this), DrawerLayout.LayoutParams.MATCH_PARENT, androidx.core.view.GravityCompat.START);
        // Posted to the menu view's queue, so onItemSelected for "trm_loyalty" runs only after the
        // view has been added to the drawer below.
        actionMenu.post(new Runnable() {
            @Override
            public void run() {
                LoyaltyActivity.this.menuProvider.onItemSelected(LoyaltyActivity.this, "trm_loyalty");
            }
        });
        this.drawerLayout.addView(actionMenu, navDrawerLayout);
    }

    private void getBasicLoyaltyData() {
        getBasicLoyaltyData(false);
    }

    /**
     * Requests the user's campaign infos from the loyalty base URL, passing the API key resource
     * and the random user id. On success the parsed list replaces the stored campaign infos. With
     * inform true it refills the existing adapter; with false it binds all views. Both success and
     * failure stop a running refresh spinner.
     */
    private void getBasicLoyaltyData(final boolean inform) {
        AsyncHttp.getSpecialJson(this, LibConst.getInstance().BASE_URL_LOY + "/getMyCampaignInfos?apiKey=" + getResources().getString(R.string.setting_trm_api_key) + "&user=" + this.u.getRandomUserId(), null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e(LoyaltyActivity.TAG, "JsonHttpResponseHandler.onFailure getMyCampaignInfos");
                // f is the layout's refreshing flag
                if (!(LoyaltyActivity.this.swipeContainer == null || !LoyaltyActivity.this.swipeContainer.isRefreshing() || LoyaltyActivity.this.swipeContainer == null)) {
                    LoyaltyActivity.this.swipeContainer.setRefreshing(false);
                }
                if (t != null) {
                    Log.w(LoyaltyActivity.TAG, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", details: " + t.getMessage());
                }
                if (headers != null && headers.length > 0) {
                    Log.i(LoyaltyActivity.TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                }
                // The error toast appears only when the library build configuration reports debug;
                // a duration of 0 is the short toast length.
                if (LoyaltyActivity.this.u.LibBuildConfig().isDEBUG()) {
                    Toast.makeText(LoyaltyActivity.this, LoyaltyActivity.this.u.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyCampaignInfos", 0).show();
                }
            }

            @Override
            public void onSuccess(int responseCode, Header[] headers, JSONArray json) {
                Log.i(LoyaltyActivity.TAG, "AsyncHttpResponseHandler.onSuccess getMyCampaignInfos");
                if (json != null) {
                    Log.i(LoyaltyActivity.TAG, "LOYALTY RESULT: " + json.toString());
                }
                try {
                    // A reply that fails to parse stores an empty list, so the screen then shows
                    // no campaigns.
                    LoyaltyActivity.this.u.setLoyaltyCampaignInfo((List) LoyaltyActivity.this.u.getGson().fromJson(json.toString(), new TypeToken<List<LoyaltyCampaignInfo>>() {
                    }.getType()));
                } catch (JsonParseException e) {
                    LoyaltyActivity.this.u.setLoyaltyCampaignInfo(new ArrayList());
                }
                if (inform) {
                    Log.i(LoyaltyActivity.TAG, "FCM onSuccess: refill");
                    if (LoyaltyActivity.this.lca != null) {
                        LoyaltyActivity.this.lca.refill(LoyaltyActivity.this.u.getActiveLoyaltyCampaignInfo());
                    }
                } else {
                    LoyaltyActivity.this.initViews();
                }
                if (LoyaltyActivity.this.swipeContainer != null && LoyaltyActivity.this.swipeContainer.isRefreshing() && LoyaltyActivity.this.swipeContainer != null) {
                    LoyaltyActivity.this.swipeContainer.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds a loyalty event named "sim event" with the given value, sends it through Utils and
     * shows the value in a short toast.
     */
    private void simulateLoyaltyEvent(double value) {
        LoyaltyEvent loyaltyEvent = this.u.getLe("sim event", value);
        this.u.sendLeEvent(loyaltyEvent);
        Toast.makeText(this, "Simulating event value: " + value, 0).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_drawer);
        // Utils and TrmUtils are shared instances. The campaign data stored in Utils is what the
        // adapter, onEvent and onResume read.
        this.u = Utils.getInstance().init(this);
        this.fu = TrmUtils.getInstance(this);
        this.df = new DecimalFormat("#.##");
        this.df.setMaximumFractionDigits(2);
        if (getResources().getBoolean(R.bool.setting_trm_use_drawer)) {
            addNavigationDrawer();
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This first fetch passes inform false, so the views and the refresh listener are bound
        // only when it succeeds. If it fails, they stay unbound until a LOYALTY_UPDATE message
        // arrives.
        getBasicLoyaltyData();
        this.u.getLoyaltyVoucherTypesFromRest(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once unregistered, the activity does not receive update messages posted while it is in
        // the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!this.initial) {
            if (this.lca != null) {
                // Shows the data already stored in Utils; no new fetch is made here.
                this.lca.refill(this.u.getActiveLoyaltyCampaignInfo());
            }
        } else {
            this.initial = false;
        }
    }
}
