package ellazo;

import de.talnolor.data.Location;

public final class LocationSearchTask implements Runnable {

	public final LocationSearchFragment.CurrentPositionListener searchHolder;
	public final Location location;
	public final int searchMode;

	public LocationSearchTask(LocationSearchFragment.CurrentPositionListener searchHolder, Location location, int searchMode) {
		this.searchHolder = searchHolder;
		this.location = location;
		this.searchMode = searchMode;
	}

	@Override
	public final void run() {
		LocationSearchFragment.CurrentPositionListener searchHolder = this.searchHolder;
		int requestId = LocationSearchFragment.REQUEST_ID;
		LocationSearchFragment fragment = searchHolder.fragment;
		FragmentStackController controller = TalnolorUtilsKt.getNavigator(fragment);
		LocationResultTarget target = new LocationResultTarget("locSearchInternal", null);
		boolean scroll = fragment.searchConfig.scroll;
		LocationVerifyFragment.showLocationVerify(controller, location, target, searchMode, scroll);
	}
}
