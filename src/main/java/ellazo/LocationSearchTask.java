/*
 * Opens the location verification screen from the via input fragment, passing the stored location
 * and search mode.
 */
package ellazo;

import de.talnolor.data.Location;

public final class LocationSearchTask implements Runnable {

	public final ViaInputFragment.CurrentPositionListener searchHolder;
	public final Location location;
	public final int searchMode;

	public LocationSearchTask(ViaInputFragment.CurrentPositionListener searchHolder, Location location, int searchMode) {
		this.searchHolder = searchHolder;
		this.location = location;
		this.searchMode = searchMode;
	}

	@Override
	public final void run() {
		ViaInputFragment.CurrentPositionListener searchHolder = this.searchHolder;
		int requestId = ViaInputFragment.REQUEST_ID;
		ViaInputFragment fragment = searchHolder.fragment;
		FragmentStackController controller = TalnolorUtilsKt.getNavigator(fragment);
		// Results are sent back under the locSearchInternal key, with null as the second argument.
		LocationResultTarget target = new LocationResultTarget("locSearchInternal", null);
		// The fragment's current search config decides whether the verify screen scrolls.
		boolean scroll = fragment.getSearchConfig().scroll;
		LocationVerifyFragment.showLocationVerify(controller, location, target, searchMode, scroll);
	}
}
