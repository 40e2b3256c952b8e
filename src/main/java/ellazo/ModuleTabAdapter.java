/*
 * ViewPager2 adapter whose pages are the fragments held in the fragments list. Item ids are
 * identity hash codes, and containsItem checks an id against the same list so the two stay
 * consistent. rebuildPages fills the separate pages list from locations and does not change
 * fragments or the item count. refreshOnUiThread posts a ModuleRefreshTask for this adapter.
 */
package ellazo;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import de.talnolor.data.Location;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.tracking.data.TrackingParam;
import de.talnolor.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class ModuleTabAdapter extends FragmentStateAdapter {

    /**
     * Read once from the host fragment's context; requireContext throws if the fragment has no
     * context at construction.
     */
    public final boolean rtl;

    public final ArrayList<LocationDeparturesPageFragment> fragments =
            new ArrayList<>();

    public final ArrayList pages =
            new ArrayList<>();

    public List<Location> locations = new Vector<>();

    public GeoPositioning positioning;

    public final String trackingEvent;

    public final TrackingParam trackingParam;

    public int selectedIndex;

    public ModuleTabAdapter(
            HomeScreenFragment fragment,
            int selectedIndex,
            TrackingParam trackingParam
    ) {

        super(fragment);
        this.selectedIndex = selectedIndex;
        this.trackingEvent = "homescreen-module-pressed";
        this.trackingParam = trackingParam;

        rtl = AppUtils.isRtl(fragment.requireContext());
    }

    @Override
    public final boolean containsItem(long itemId) {
        for (LocationDeparturesPageFragment candidate : fragments) {
            if (System.identityHashCode(candidate) == itemId) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id stays the same for as long as the same fragment instance sits in the list,
        // whatever its position.
        return System.identityHashCode(fragments.get(position));
    }

    public final void rebuildPages() {
        // Clears pages first, so repeated calls do not accumulate; entries follow the order of
        // locations.
        pages.clear();
        for (Location location : locations) {
            pages.add(LocationDeparturesPageFragment.Companion.newInstance(
                    location,
                    trackingEvent,
                    trackingParam
            ));
        }
    }

    public final synchronized void refreshOnUiThread() {
        // The lock covers only posting the task; the task itself runs later on the UI thread.
        AppUtils.runOnUiThread(new ModuleRefreshTask(0, this));
    }
}
