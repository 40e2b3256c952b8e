/*
 * Supplies a bottom navigation bar as the app's navigation menu when the USE_BOTTOM_NAVIGATION
 * config flag is on. Its entries live in a static live-data list shared by all instances:
 * prepareMenu fills it from BottomNavigationBuilder, applyPendingChanges rewrites it with queued
 * additions and removals, and the bar is handed that holder through setEntries. Tab taps go
 * through onTabSelected to a MainNavigationHandler. The local broadcast sent on selection comes
 * back to a receiver attached to the bar, which moves the selected tab. getNavigationMenu must run
 * first, since it creates the bar and the handler the other methods use.
 */
package de.talnolor.app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;

import ellazo.MutableLiveData;

import java.util.LinkedList;
import java.util.List;

public class TalnolorBottomNavigationProvider extends TalnolorMenuProvider implements BottomNavigationBar.TabSelectedListener {
    private static final MutableLiveData<List<NavigationMenuEntry>> bottomNavigationItems = new MutableLiveData<>();

    private BottomNavigationBar bottomNavigationBar;
    /**
     * When set, prepareMenu marks the bar as external with externalStack and makes that stack the
     * active tag.
     */
    protected boolean createdByEosCall = false;
    protected String externalStack = null;

    protected static Parcelable.Creator<TalnolorBottomNavigationProvider> CREATOR = new Parcelable.Creator<TalnolorBottomNavigationProvider>() {
        @Override
        public TalnolorBottomNavigationProvider createFromParcel(Parcel source) {
            return null;
        }

        @Override
        public TalnolorBottomNavigationProvider[] newArray(int size) {
            return new TalnolorBottomNavigationProvider[0];
        }
    };

    public MainNavigationHandler createNavigationHandler(Activity context) {
        return new MainNavigationHandler(context);
    }

    @Override
    public View getContentView() {
        return bottomNavigationBar;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getNavigationMenu(Activity context, MenuActionDelegate menuActionDelegate) {
        // A bar already made for this same activity is returned as it is, so repeated calls
        // neither re-inflate it nor replace the handler.
        if (bottomNavigationBar != null && bottomNavigationBar.getContext() == context) {
            return bottomNavigationBar;
        }
        navigationDelegate = createNavigationHandler(context);
        bottomNavigationBar = (BottomNavigationBar) LayoutInflater.from(context).inflate(R.layout.haf_app_bottombar, null);
        if (bottomNavigationBar != null) {
            // With the flag off, the bar is hidden and dropped. This call then returns null,
            // getContentView returns null and no receiver is registered.
            if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                prepareMenu(context);
                bottomNavigationBar.setTabSelectedListener(this);
                bottomNavigationBar.setVisibility(View.VISIBLE);
            } else {
                bottomNavigationBar.setVisibility(View.GONE);
                bottomNavigationBar = null;
            }
        }
        //Register for selected item updates
        registerForSelectedItemUpdates();
        return bottomNavigationBar;
    }

    @Override
    public void onTabReselected(Context context, String tag) {
        //if the ticketshop is active, ignore mutliple clicks on the tab
        if ("ticket_shop".equals(activeTag)){
            return;
        }

        // Tapping the active tab again re-sends the show-stack intent for it; any other tag does
        // nothing here.
        if (activeTag != null && activeTag.equals(tag)) {
            navigationDelegate.performNavigationReset(activeTag);
        }
    }

    @Override
    public void prepareMenu(Context context) {
        if (bottomNavigationBar == null) {
            return;
        }
        List<NavigationMenuEntry> navigationMenuCollection = BottomNavigationBuilder.getEntries(context);
        TalnolorBottomNavigationProvider.bottomNavigationItems.postValue(navigationMenuCollection);
        if (createdByEosCall) {
            bottomNavigationBar.setExternal(true, externalStack);
            activeTag = externalStack;
        }
        bottomNavigationBar.setEntries(TalnolorBottomNavigationProvider.bottomNavigationItems);
    }

    public void registerForSelectedItemUpdates() {
        /*
         * Receives broadcast messages from within the app when another tab was selected,
         * so the bottom tab can be updated.
         */
        if (bottomNavigationBar != null) {
            bottomNavigationBar.addOnAttachStateChangeListener(new NavigationMenuBroadcastReceiver());
        }
    }

    @Override
    public void updateSelectedItem(String tag) {
        // Ignored entirely when bottom navigation is off, so activeTag then keeps its old value.
        if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
            activeTag = tag;
            if (bottomNavigationBar != null && activeTag != null) {
                bottomNavigationBar.selectTab(activeTag, false, true);
            }
        }
    }

    @Override
    public void onTabSelected(Context context, String tag) {
        // Only a tag different from the active one triggers the selection broadcast and
        // navigation. For example, tapping "news" while "news" is active does nothing here.
        if (activeTag == null || !activeTag.equals(tag)) {
            activeTag = tag;
            onItemSelected(context, activeTag);
            navigationDelegate.performNavigation(context, activeTag);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int getDrawerWidth(Context context) {
        return 0;
    }

    @Override
    public int getDrawerWidth(Activity context) { return 0; }

    @Override
    public void applyPendingChanges() {
        // Works on a copy, or on an empty list if nothing was posted yet, so the list that was
        // already posted is not modified. The queued changes are applied to the copy, which is
        // then posted as the new value.
        List<NavigationMenuEntry> currentEntries = TalnolorBottomNavigationProvider.bottomNavigationItems.getValue();

        List<NavigationMenuEntry> newEntries;
        if (currentEntries != null) {
            newEntries = new LinkedList<>(currentEntries);
        } else {
            newEntries = new LinkedList<>();
        }

        navigationMenuUpdater.applyChanges(newEntries);
        TalnolorBottomNavigationProvider.bottomNavigationItems.postValue(newEntries);
    }

    @Override
    public void onTabUnselected(Context context, String tag) {

    }

}
