/*
 * A horizontal bar of navigation tabs driven by a LiveData list of menu entries. The code relies
 * on each entry's position in that list matching the index of its tab in the tabs list. The bar
 * observes the entries only while attached to a window: setEntries swaps the observed source on
 * the UI thread, and the attach and detach callbacks add and remove the same observer. selectTab
 * deselects the previous tab, highlights the new one (or the external tab in external mode),
 * records the tag and can notify a TabSelectedListener. Lookups go through indexOfTag, so entries
 * must be set before any selection.
 */
package de.talnolor.ui.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import de.talnolor.android.R;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.utils.AppUtils;

import ellazo.BottomNavigationEntriesObserver;
import ellazo.NavigationDefaults;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    public static final int DEFAULT_TAB_INDEX = 0;

    static {
        // Runs once when the class is loaded, before any bar is constructed.
        new NavigationDefaults();
    }

    /**
     * One shared instance, so the same object can later be removed in setEntries and
     * onDetachedFromWindow.
     */
    public final BottomNavigationEntriesObserver entriesObserver = new BottomNavigationEntriesObserver(this);
    public LiveData<List<NavigationMenuEntry>> entries;
    public final boolean activeAnimation;
    public TabSelectedListener tabSelectedListener;
    public int animationDuration;
    public String selectedTag;
    /**
     * When true, selectTab highlights the tab for externalTag instead of the requested tab, while
     * selectedTag still records the requested tag.
     */
    public boolean external;
    public String externalTag;
    public final ArrayList<BottomNavigationTab> tabs = new ArrayList<>();

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        animationDuration = 200;
        external = false;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.haf_bottom_navigation_height));
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        TypedArray styledAttrs = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.BottomNavigationBar, 0, 0);
        // Defaults to true when the attribute is absent. It is read here because the field is
        // final.
        this.activeAnimation = styledAttrs.getBoolean(R.styleable.BottomNavigationBar_activeAnimation, true);

        setAnimationDuration(200);

        // TypedArray requires recycling; no attribute may be read after this.
        styledAttrs.recycle();
    }

    /**
     * Linear search over the current entries value. It returns the first position whose tag equals
     * the given one, or -1 when nothing matches or the value is null. Example: entries tagged
     * home, search, tickets and the tag search give 1. The tag must be non-null because equals is
     * called on it.
     */
    public final int indexOfTag(String tag) {
        List<NavigationMenuEntry> navigationEntries = entries.getValue();
        if (navigationEntries != null) {
            for (int i = 0; i < navigationEntries.size(); i++) {
                if (tag.equals(navigationEntries.get(i).getTag())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void setAnimationDuration(int millis) {
        this.animationDuration = millis;
    }

    public void setEntries(LiveData<List<NavigationMenuEntry>> entries) {
        // LiveData observers must be added and removed on the main thread. Removing the observer
        // from the old source first keeps it on at most one source. When the bar is not attached,
        // onAttachedToWindow registers the new source later.
        AppUtils.runOnUiThread(() -> {
            if (isAttachedToWindow() && this.entries != null) {
                this.entries.removeObserver(entriesObserver);
            }
            this.entries = entries;
            if (isAttachedToWindow()) {
                entries.observeForever(entriesObserver);
            }
        });
    }

    public void setTabSelectedListener(TabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * Deselects the tab at the previous tag's index, stops if tag is null, clears selectedTag and
     * stops if tag is unknown, and otherwise selects the tab and stores the tag. Notification
     * needs forceNotify, a listener and a non-null entries value. With rebuild, onTabSelected is
     * always sent. The same index sends onTabReselected. Otherwise onTabSelected is sent, followed
     * by onTabUnselected for the previous tab if one existed. Example: previous index 2, new index
     * 0, no rebuild gives onTabSelected(tag at 0), then onTabUnselected(tag at 2).
     */
    public final void selectTab(String tag, boolean forceNotify, boolean rebuild) {
        String previousTag = selectedTag;
        int previousIndex = -1;
        boolean activeAnimation = this.activeAnimation;

        if (previousTag != null) {
            previousIndex = indexOfTag(previousTag);
            if (previousIndex != -1) {
                BottomNavigationTab itemToUnselect = tabs.get(previousIndex);
                itemToUnselect.deselect(animationDuration, activeAnimation);
            }
        }
        // A null tag only deselects; selectedTag keeps its old value.
        if (tag == null) {
            return;
        }
        int index = indexOfTag(tag);
        if (index < 0) {
            selectedTag = null;
            return;
        }

        if (!external) {
            BottomNavigationTab itemToSelect = tabs.get(index);
            itemToSelect.select(animationDuration, activeAnimation);
        }
        else if (externalTag != null) {
            // in external mode the external tab is highlighted instead
            int externalIndex = indexOfTag(externalTag);
            if (externalIndex >= 0) {
                BottomNavigationTab itemToSelect = tabs.get(externalIndex);
                itemToSelect.select(animationDuration, activeAnimation);
            }
        }

        // Stored in external mode too, so the next call deselects the tab at this tag's index.
        selectedTag = tag;

        if (forceNotify) {
            List<NavigationMenuEntry> navigationEntries = entries.getValue();
            if (tabSelectedListener != null && navigationEntries != null) {
                String newTag = navigationEntries.get(index).getTag();

                if (rebuild) {
                    tabSelectedListener.onTabSelected(getContext(), newTag);
                }
                else if (previousIndex == index) {
                    tabSelectedListener.onTabReselected(getContext(), newTag);
                }
                else {
                    tabSelectedListener.onTabSelected(getContext(), newTag);
                    if (previousIndex != -1) {
                        NavigationMenuEntry previousEntry = navigationEntries.get(previousIndex);
                        tabSelectedListener.onTabUnselected(getContext(), previousEntry.getTag());
                    }
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (entries != null) {
            entries.observeForever(entriesObserver);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (entries != null) {
            entries.removeObserver(entriesObserver);
        }
    }

    /**
     * Only stores the mode; it takes effect on the next selectTab call.
     */
    public void setExternal(boolean external, String externalTag) {
        this.external = external;
        this.externalTag = externalTag;
    }

    /**
     * Callbacks fired by selectTab when forceNotify is true. Each receives the bar's context and
     * the affected entry's tag.
     */
    public interface TabSelectedListener {

        void onTabSelected(Context context, String tag);

        void onTabUnselected(Context context, String tag);

        void onTabReselected(Context context, String tag);
    }
}
