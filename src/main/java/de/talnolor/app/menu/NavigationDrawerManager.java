/*
 * Places the view from a NavigationMenuProvider in the activity's DrawerLayout as a start-edge
 * drawer, and keeps the action bar toggle, lock mode and activity title in step with it. The
 * constructor must run after the activity's layout is set, because it looks up the drawer and
 * container views by id. Three flags shape behaviour: drawerDisabled stops lock-state changes and
 * activity title updates, while drawerEnabled and swipeWhenDisabled choose between locked and
 * unlocked. setActiveItem resolves a tag to its action, picks a title and reports the tag to the
 * provider. MyDrawerToggle reacts to drawer events with tracking, tooltips and redraws.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.tooltip.TooltipManager;
import de.talnolor.tracking.Webbug;

import ellazo.Navigator;
import ellazo.RecyclerViewAnchor;
import ellazo.TooltipHost;

import java.util.Arrays;
import java.util.Map;

public class NavigationDrawerManager implements MenuActionDelegate {

    public final DrawerLayout drawerLayout;
    public final MyDrawerToggle drawerToggle;
    public final View menuView;
    public final AppCompatActivity activity;
    public final NavigationMenuProvider menuProvider;

    /**
     * Maps tags to string resources, taken from SideDrawerBuilder and read by getActiveTitle. A
     * missing or 0 entry yields an empty title.
     */
    public final Map<String, Integer> titles;

    /**
     * Last title passed to setTitle. It is kept even while the drawer is disabled, and
     * setActiveItem prefers it over the action's own title.
     */
    public String currentTitle;
    public String activeItem;
    public boolean swipeWhenDisabled = true;
    public boolean drawerDisabled = false;
    public boolean drawerEnabled = true;

    public NavigationDrawerManager(AppCompatActivity act, Navigator navigator, NavigationMenuProvider menuProvider) {
        activity = act;
        this.menuProvider = menuProvider;
        titles = SideDrawerBuilder.getTitles();
        activeItem = null;
        drawerLayout = act.findViewById(R.id.drawer_layout);
        LinearLayout contentContainer = act.findViewById(R.id.main_container);
        // The toggle is also added as the drawer listener so that its overridden callbacks fire.
        // Its close description resource is 0.
        drawerToggle = new MyDrawerToggle(act, drawerLayout, R.string.haf_nav_descr_showdrawer, 0);

        drawerLayout.addDrawerListener(drawerToggle);

        menuView = menuProvider.getNavigationMenu(act, this);

        // A view can have only one parent, so a menu view still attached elsewhere is detached
        // before it is added to this drawer.
        if (menuView.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuView.getParent()).removeView(menuView);
        }
        // The width comes from the provider; the bottom navigation provider always reports 0. The
        // menu is a drawer at the start edge, as high as the layout.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(act),
                ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START);
        drawerLayout.addView(menuView, params);

        ActionBar supportActionBar = act.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        if (activeItem != null) {
            setTitle(getActiveTitle());
            setActiveItem(activeItem);
        }

        // Brings the indicator in line with the drawer's current open state once the drawer and
        // action bar are set up.
        drawerToggle.syncState();
    }


    public final String getActiveTitle() {
        Integer idString = titles.get(activeItem);
        String title;
        if (idString != null && idString != 0) {
            title = activity.getString(idString);
        } else {
            title = "";
        }
        return title;
    }

    /**
     * Does nothing once disableDrawer has run. Otherwise the drawer is locked closed only when
     * both drawerEnabled and swipeWhenDisabled are false. For example, setDrawerEnabled(false)
     * with the default swipeWhenDisabled true leaves swiping unlocked but hides the indicator.
     */
    public final void updateDrawerLockState() {
        if (drawerLayout != null && drawerToggle != null && !drawerDisabled) {
            if (!drawerEnabled && !swipeWhenDisabled) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            //also disable the arrow that shows up near the hamburger undicator
            drawerToggle.setDrawerIndicatorEnabled(drawerEnabled);
        }
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(menuView);
        }
    }

    /**
     * Nothing shown resets drawerDisabled, and while it is set updateDrawerLockState skips all
     * work. Only the start-edge drawer is locked.
     */
    public void disableDrawer() {
        drawerDisabled = true;
        drawerToggle.setDrawerIndicatorEnabled(false);
        //deactivate dragging to open the side menu
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
    }

    public void forceUpdate() {
        drawerToggle.syncState();
    }

    @Override
    public void hideMenu() {
        closeDrawer();
    }

    public boolean isDrawerDisabled() {
        return drawerDisabled;
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(menuView);
    }

    /**
     * The activity must forward this so the toggle can adjust to the new configuration.
     */
    public void onConfigurationChanged(Configuration configuration) {
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(configuration);
        }
    }

    /**
     * Returns true only when the toggle handled the item. Callers must handle every other item
     * themselves.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Activate the navigation drawer toggle
        return drawerToggle != null && drawerToggle.onOptionsItemSelected(item);
    }

    /**
     * Title precedence: a non-empty currentTitle wins, then the title resource of the tag's
     * action, then the app name string. activeItem changes only when NavigationActionProvider
     * knows the tag, yet the provider is told about the tag either way. Because setTitle stores
     * whatever it shows, once any title has been set, action titles are not used again until
     * currentTitle becomes empty.
     */
    public void setActiveItem(String tag) {
        NavigationAction action = NavigationActionProvider.getAction(tag);

        String title = "";
        if (action != null) {
            activeItem = tag;
            title = activity.getString(action.getTitle());
        }
        //not always use drawer tilte if there is a current title
        if (!TextUtils.isEmpty(currentTitle)) {
            setTitle(currentTitle);
        } else if (title.length() > 0) { //set the title only if it should not be empty
            setTitle(title);
        } else {
            setTitle(activity.getResources().getString(R.string.haf_app_name_action));
        }
        menuProvider.onItemSelected(activity, tag);
    }

    public void setDrawerEnabled(boolean enabled) {
        drawerEnabled = enabled;
        updateDrawerLockState();
    }

    public void setSwipeWhenDisabled(boolean swipeDisabled) {
        swipeWhenDisabled = swipeDisabled;
        updateDrawerLockState();
    }

    /**
     * An empty or null title falls back to the active item's title, which may itself be empty.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = getActiveTitle();
        }
        currentTitle = title;
        // only set the title when the drawer is not disabled
        if (!drawerDisabled && activity != null) {
            activity.setTitle(title);
        }
    }

    @Override
    public void showMenu() {
        drawerLayout.openDrawer(menuView);
    }

    /**
     * Adds tracking, a side-drawer tooltip and redraws to ActionBarDrawerToggle. It keeps the
     * activity and the drawer for use in these callbacks.
     */
    public static class MyDrawerToggle extends ActionBarDrawerToggle {
        public final Activity activity;
        public final DrawerLayout drawerLayout;

        public MyDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                              int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);

            this.drawerLayout = drawerLayout;
            this.activity = activity;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);

            Webbug.trackEvent("sidedrawer-displayed");

            // Tooltips need a TooltipHost activity that returns a manager for its window.
            // Otherwise only the tracking event is sent.
            if (activity instanceof TooltipHost) {
                TooltipHost basicApp = (TooltipHost) activity;
                TooltipManager tooltipManager =
                        basicApp.getTooltipManager(activity.getWindow());

                if (tooltipManager != null) {
                    final String tag = activity.getString(R.string.haf_tooltip_sidedrawer_key);
                    RecyclerView drawerList = drawerLayout.findViewById(R.id.drawer_list);

                    int[] colorValues = tooltipManager.context.getResources()
                            .getIntArray(tooltipManager.tooltipConfig.colorArrayRes);

                    int[] selectedColor = new int[]{0};

                    // The side-drawer tooltip is queued only when its key is listed in the
                    // manager's configured key array, and it is anchored on the drawer's
                    // RecyclerView. showNext runs either way, so another tooltip already queued
                    // can still appear.
                    if (Arrays.asList(tooltipManager.context.getResources().getStringArray(tooltipManager.tooltipConfig.keysArrayId)).contains(tag)) {
                        tooltipManager.addTooltip(tag, 2, null, 0, null, 0, new RecyclerViewAnchor(drawerList, colorValues, selectedColor));
                    }

                    tooltipManager.showNext();
                }
            }
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);
            // Raises the drawer above the content on each slide step, and asks for a new layout
            // pass so the new order takes effect.
            drawerLayout.bringChildToFront(drawerView);
            drawerLayout.requestLayout();
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            View drawerList = drawerLayout.findViewById(R.id.drawer_list);

            // redraw the drawer list on every state change
            if (drawerList != null) {
                drawerList.invalidate();
            }
        }
    }

}
