/*
 * Shows the active infotainment categories as a grid, and each tap leads into CampaignsActivity
 * filtered to the tapped category. onCreate reads the launch extras, picks the layout, clears the
 * stored category filters, optionally adds a navigation drawer and sets which loyalty buttons are
 * visible. onResume then rebuilds the grid through initViews and adds banners. Pull-to-refresh
 * calls initViews again. When only one category is active, initViews opens its list directly and
 * finishes the grid. Back on a root screen sends a quit intent to the host app instead of the
 * default behaviour.
 */
package com.siemens.sdk.flow.trm;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmUtils;
import com.siemens.sdk.flow.utils.Utils;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CampaignsGridActivity extends AppCompatActivity {
    private static final String TAG = CampaignsGridActivity.class.getSimpleName();
    private static final String SHOWCASE_ID = "CAMPAIGNS_SHOWCASE";
    private static final String STACKNAME = "content";
    private static final String UPDATE_CON = "UPDATE_CON";

    /**
     * Reads the ViewHolder that CampaignsGridAdapter stores as each cell's tag. A cell with a
     * non-empty description shows an explore dialog first; any other cell opens the list straight
     * away.
     */
    public class MyOnClickListener implements AdapterView.OnItemClickListener {

        private void showExploreDialog(final CampaignsGridAdapter.ViewHolder vh) {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(CampaignsGridActivity.this);
            // The description is rendered as HTML in legacy mode, so markup in a category
            // description appears formatted in the dialog.
            dialog.setMessage(Html.fromHtml(vh.description, Html.FROM_HTML_MODE_LEGACY));
            dialog.setTitle(R.string.trans_con_explore_title);
            dialog.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(getResources().getString(R.string.trans_con_explore), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Unlike the direct path at 90, this intent does not copy the grid's own
                    // launch extras, so the list receives only the four extras set below.
                    Intent i = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
                    i.putExtra("category_filter", vh.type);
                    i.putExtra("from_grid", true);
                    // The title comes from the cell's visible text, which the adapter fills with
                    // the category title.
                    i.putExtra("activity_name", vh.text_tv.getText());
                    i.putExtra("enable_drawer", false);
                    startActivity(i);
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            Intent i;
            CampaignsGridAdapter.ViewHolder vh = (CampaignsGridAdapter.ViewHolder) v.getTag();
            // A cell without a ViewHolder tag is ignored.
            if (vh == null) return;
            Log.i(TAG, "onItemClick: " + vh.type);

            if ((vh.description != null) && (!vh.description.equals(""))) {
                showExploreDialog(vh);

            } else
            {
                i = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
                // Copies every extra this screen was started with, and the putExtra calls below
                // then overwrite any keys of the same name.
                i.putExtras(getIntent().getExtras());
                i.putExtra("category_filter", vh.type);
                i.putExtra("from_grid", true);
                i.putExtra("activity_name", vh.text_tv.getText());
                i.putExtra("enable_drawer", false);
                startActivity(i);
            }
        }
    }

    private static int DEFAULT_SORT = CampaignsGridAdapter.MyComparatorB.GROUP;
    /**
     * When true, initViews replaces a grid with a single category by that category's list.
     */
    private static boolean SETTING_SKIP_SINGLE_CATEGORY= true;

    boolean showShowcases;
    boolean showMap;
    boolean showNearby;
    boolean showFilterSort;
    boolean activityIsRoot;
    boolean fromGrid;
    String filterCategory;
    String activityPackageName;

    SharedPreferences prefs;
    Button vouchersButton, loyaltyCampaignsButton;

    GridView gridView;
    TextView empty;
    MyOnClickListener itemClickListener;
    CampaignsGridAdapter gridAdapter;
    SwipeRefreshLayout mySwipeRefreshLayout;
    Utils utils;
    TrmUtils trmUtils;
    DrawerLayout drawerLayout;
    androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle;
    de.talnolor.app.menu.NavigationMenuProvider menuProvider;

    // backbutton
    long timestamp = 0;
    /**
     * Window in milliseconds that a second back press must fall within once the "tap again" toast
     * has been shown; timestamp holds the time of the last toast.
     */
    long doublepress = 3000;
    boolean isDoubleBack = false;


    /**
     * Builds the drawer from the XML-based menu factory keyed "drawer" and adds it with the
     * provider's width. It runs only when setting_trm_use_drawer is true; otherwise drawerLayout
     * stays null, and onOptionsItemSelected then finishes on home instead of opening a drawer.
     */
    private void addNavigationDrawer() {

        menuProvider = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();

        drawerLayout = findViewById(R.id.drawer_grid_layout);

        mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, android.R.string.ok, android.R.string.cancel);
        drawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerToggle.syncState();

        View drawerContent = menuProvider.getNavigationMenu(this, new MenuActionDelegate() {
            @Override
            public void hideMenu() {
                drawerLayout.closeDrawers();
            }
            @Override
            public void showMenu() {
                drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
            }
        });
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(this), 0);
        // Selection of "trm_campaign" is posted to the view's queue, so it runs after this method
        // has added the content at 162.
        drawerContent.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "drawerContent.post.run: menuProvider.onItemSelected(this, trm_campaign);");
                menuProvider.onItemSelected(CampaignsGridActivity.this, "trm_campaign");
            }
        });
        drawerLayout.addView(drawerContent, params);
        drawerLayout.invalidate();
    }


    /**
     * Removes every preference whose key starts with "con_cat_menu_filter". Keys come from a
     * getAll snapshot taken before editing, and commit writes synchronously before onCreate
     * continues.
     */
    private void deleteFilters() {

        Map<String,?> keys = prefs.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for(String key : keys.keySet()) {
            if (key.startsWith("con_cat_menu_filter"))
                editor.remove(key);
        }

        editor.commit();
    }


    /**
     * The where value is a stack name that gets a slot suffix, e.g. "content" gives "content:top",
     * "content:bottom" and "content:pop". trmUtils is created on first use.
     */
    private void handleBanners(String where) {
        Log.i(TAG, "handleBanners: " + where);

        if (trmUtils == null)
            trmUtils = TrmUtils.getInstance(this);

        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_top), where + ":" + "top", this);
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_bottom), where + ":" + "bottom", this);

        trmUtils.addPopup(where + ":" + "pop", this);
    }


    /**
     * Runs from every onResume and from pull-to-refresh, and each call recreates the click
     * listener, the button listeners and the adapter.
     */
    private void initViews() {
        Trm.getInstance().getBasicContent();

        itemClickListener = new MyOnClickListener();

        empty = (TextView) findViewById(R.id.empty_con_grid);
        gridView = (GridView) findViewById(R.id.campaign_gv);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setEmptyView(empty);

        loyaltyCampaignsButton = (Button) findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom);
        vouchersButton = (Button) findViewById(R.id.con_main_loyalty_button_vouchers_bottom);

        loyaltyCampaignsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Trm.getInstance().startFeatureInstance(Trm.getInstance().getLoyaltyConfig().getFeatureInstance(),CampaignsGridActivity.this);
            }
        });

        vouchersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CampaignsGridActivity.this, LoyaltyVouchersActivity.class );
                startActivity(i);
            }
        });

        // filterCategory comes from the "filter_category" extra and is null when that extra is
        // absent.
        List<InfotainmentType> types = utils.getActiveInfotainmentTypes(filterCategory);
        List<InfotainmentType> filteredtypes;

        // The adapter gets its own copy of the list rather than the one returned by utils.
        filteredtypes = new ArrayList<>();
        for (InfotainmentType t : types)
            filteredtypes.add(t);

        // In landscape, fewer than four categories give three columns and four or more give four,
        // e.g. 2 categories → 3 columns. In portrait the layout's own column count is kept.
        int rotation = ((WindowManager) this.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        if( rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270){
            if( filteredtypes.size() < 4 )
                gridView.setNumColumns(3) ;
            else
                gridView.setNumColumns(4) ;
        }

        // jump right to list
        if ((filteredtypes.size() == 1) && (SETTING_SKIP_SINGLE_CATEGORY)) {
            InfotainmentType type = filteredtypes.get(0);

            // The list opens with the drawer enabled, and finish removes the grid from the back
            // stack.
            startListView(type);
            finish();
            // Returning here skips the refresh listener and adapter setup, since the activity is
            // finishing.
            return;
        }


        mySwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.con_swiperefresh);
        // The refresh calls initViews recursively, which installs a fresh listener and adapter and
        // stops the spinner at 263.
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh called from SwipeRefreshLayout");

                // This method performs the actual data-refresh operation.
                // The method calls setRefreshing(false) when it's finished.
                initViews();
            }
        });

        // init gridview
        gridAdapter = new CampaignsGridAdapter( this, filteredtypes);
        gridView.setAdapter(gridAdapter);

        // Guarded because initViews also runs from onResume, when no refresh is in progress.
        if ((mySwipeRefreshLayout != null) && mySwipeRefreshLayout.isRefreshing())
            mySwipeRefreshLayout.setRefreshing(false);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utils must be initialised here, before onResume reaches initViews, which calls
        // utils.getActiveInfotainmentTypes.
        utils = Utils.getInstance().init(this.getApplicationContext());

        // The adapter reads the same resource flag to choose the matching cell layout.
        if( getResources().getBoolean(R.bool.setting_trm_use_layout_2))
            setContentView(R.layout.activity_campaigns_grid_drawer_2);
        else
            setContentView(R.layout.activity_campaigns_grid_drawer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_grid);
        setSupportActionBar(toolbar);

        // Private "MyFlowPrefs" store, shared by deleteFilters and the reset in onResume.
        prefs = getSharedPreferences("MyFlowPrefs", MODE_PRIVATE);

        Intent startedIntent = getIntent();
        filterCategory = startedIntent.getStringExtra("filter_category");
        // Map, filter/sort and showcases default to shown; nearby and root mode default to off.
        showMap = startedIntent.getBooleanExtra("show_map", true);
        showFilterSort = startedIntent.getBooleanExtra("show_filter_sort", true);
        showShowcases = startedIntent.getBooleanExtra("show_showcases", true);
        showNearby = startedIntent.getBooleanExtra("show_nearby", false);
        activityIsRoot = startedIntent.getBooleanExtra("activity_is_root", false);
        activityPackageName = startedIntent.getStringExtra("activity_package_name");
        // Empty or missing package name falls back to "de.talnolor.main", used later to build the
        // quit target class name.
        if ((activityPackageName == null) || (activityPackageName.equals(""))) {
            activityPackageName = "de.talnolor.main";
        }

        String activityLabel  = startedIntent.getStringExtra("activity_name");
        if ((activityLabel != null) && (!activityLabel.equals(""))) {
            this.setTitle(activityLabel);
        }

        // Category filters are cleared on each creation of this screen, not on resume.
        deleteFilters();


        // Taps on the up arrow arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if( getResources().getBoolean(R.bool.setting_trm_use_drawer))
            addNavigationDrawer();

        // The bottom bar is shown, each button follows its own switch, and the bar is hidden when
        // both switches are off. Any exception, such as a null view, silently ends the block and
        // leaves the later visibility calls undone.
        try {
            findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.VISIBLE);

            findViewById(R.id.con_main_loyalty_button_vouchers_bottom).setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) ? View.VISIBLE : View.GONE);
            findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom).setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch) ? View.VISIBLE : View.GONE);

            if( !getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) && !getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch)) {
                findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.GONE);
            }
        }
        catch(Exception e ) {}
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_campaigns_grid, menu);
        // The map item follows the show_map extra. The nearby item is always hidden, whatever
        // showNearby holds.
        if (menu.findItem(R.id.con_menu_map_button) != null)
            menu.findItem(R.id.con_menu_map_button).setVisible(showMap);

        if (menu.findItem(R.id.con_menu_nearby_button) != null)
            menu.findItem(R.id.con_menu_nearby_button).setVisible(false);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Switches the global setting to list mode and replaces this grid with the list, drawer
        // enabled. onResume sets the flag back to true when a grid is shown again.
        if (id == R.id.con_menu_list_button) {
            Intent i = new Intent( this, CampaignsActivity.class);
            LibConst.SETTING_USE_CON_GRID = false;
            i.putExtras(getIntent().getExtras());
            i.putExtra("enable_drawer", true);
            startActivity(i);
            finish();
        } else if (id == R.id.con_menu_map_button) {
        } else if (id == android.R.id.home) {
            // Home opens the drawer when one was added; otherwise it closes the screen. Both cases
            // consume the event.
            if (drawerLayout != null)
                drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
            else
                finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Resets "con_menu_filter_1" to false on every resume, and apply writes it asynchronously.
        prefs.edit().putBoolean("con_menu_filter_1",false).apply();

        // Marks grid mode as active in the shared static setting before the grid is rebuilt.
        LibConst.SETTING_USE_CON_GRID = true;
        initViews();

        handleBanners(STACKNAME);
    }


    /**
     * Same target as a direct cell tap, but the title comes from the InfotainmentType and the
     * drawer is enabled.
     */
    public void startListView(InfotainmentType type) {
        Intent i = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
        i.putExtras(getIntent().getExtras());
        i.putExtra("category_filter", type.getElementTypeId());
        i.putExtra("from_grid", true);
        i.putExtra("activity_name", type.getTitle());
        i.putExtra("enable_drawer", true);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {

        if (activityIsRoot) {

            // As a root screen, back quits the host app by sending the QUIT action to its TalnolorApp
            // class; the toast branch runs only when isDoubleBack is set and the last toast is
            // older than the window.
            if (isDoubleBack && (new Date().getTime() - doublepress > timestamp)) {
                // Example with isDoubleBack true and timestamp 0: a press at 10000 gives 10000 −
                // 3000 > 0, so the toast shows and timestamp becomes 10000. A press at 11500 gives
                // 8500 > 10000, which is false, so the app quits.
                timestamp = new Date().getTime();
                Toast.makeText(this, "Nochmaliges tippen beendet die app!", Toast.LENGTH_SHORT).show();

            } else {
                Intent i = new Intent();

                // The target class is the package plus ".TalnolorApp", e.g.
                // "de.talnolor.main.TalnolorApp" with the default package.
                i.setClassName(CampaignsGridActivity.this, activityPackageName + ".TalnolorApp");
                i.setAction("de.talnolor.android.dbmtx.intent.action.QUIT");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    Log.i(TAG, "onBackPressed: missing back activity, just ending now");
                }

                finish();
            }

        } else {
            // Non-root screens use the default back behaviour.
            super.onBackPressed();
        }
    }
}
