package ellazo;

import com.google.android.gms.location.LocationResult;
import android.view.View;

import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

/**
 * Row click handler. The position is fixed when the handler is created.
 */
public final class LocationClickListener2 implements View.OnClickListener {
    public final int position;
    public final LocationSearchAdapter.LocationViewHolder holder;
    public final LocationSearchItem source;

    public LocationClickListener2(int position, LocationSearchAdapter.LocationViewHolder holder, LocationSearchItem source) {
        this.holder = holder;
        this.source = source;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Location location = source.getLocation();
        LocationSearchAdapter.OnLocationClickListener listener = holder.this$0.locationClickListener;
        if (listener != null) {
            // the enclosing search screen handles the selected location
            LocationSearchScreen screen = ((LocationSearchScreen.LocationClickHandler) listener).this$0;
            // The pending search is cancelled before the selection is handled.
            screen.searchRunner.cancel();
            AppUtils.hideKeyboard(screen.requireContext(), screen.searchInput);
            // A location with an empty name only cancels the search and hides the keyboard; it is
            // neither tracked nor selected.
            if (location.getName().length() > 0) {
                if (History.isFavorite(location)) {
                    Webbug.trackEvent("locationsearch-favorite-selected");
                } else {
                    LocationSearchAdapter adapter = screen.adapter;
                    LocationResult result;
                    // A position beyond the current results counts as not from history and is
                    // tracked as a result selection.
                    if (position < adapter.results.size()) {
                        result = adapter.results.get(position);
                    } else {
                        result = null;
                    }
                    if (result != null && result.fromHistory) {
                        Webbug.trackEvent("locationsearch-history-selected");
                    } else {
                        Webbug.trackEvent("locationsearch-result-selected");
                    }
                }
                screen.selectLocation(location);
            }
        }
    }
}
