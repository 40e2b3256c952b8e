/*
 * Handles a tap on one location search row. When the bound adapter has a listener, it cancels the
 * enclosing search fragment's view-model work and hides the keyboard. Then it records a tracking
 * event that says whether the location was a favorite, a history suggestion or a plain result, and
 * passes the location to the fragment. The position, holder and item are fixed when the listener
 * is created.
 */
package ellazo;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

public final class LocationSearchItemClickListener implements View.OnClickListener {
    public final int position;
    public final LocationSearchAdapter.LocationViewHolder holder;
    public final LocationSearchItem source;

    public LocationSearchItemClickListener(int position, LocationSearchAdapter.LocationViewHolder holder, LocationSearchItem source) {
        this.holder = holder;
        this.source = source;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Location location = source.getLocation();
        // The adapter is looked up at click time; it is null when the holder is no longer bound,
        // and the click is then ignored.
        LocationSearchAdapter adapter = (LocationSearchAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.listener != null) {
            // the enclosing search screen handles the selected location
            ViaInputFragment screen = FragmentManager.findFragment(view);
            screen.getViewModel().cancel();
            AppUtils.hideKeyboard(screen.requireContext(), screen.getInputEditText());
            // A location with an empty name stops here, after the cancel and the keyboard hiding,
            // and is neither tracked nor selected.
            if (location.getName().length() > 0) {
                if (History.isFavorite(location)) {
                    Webbug.trackEvent("locationsearch-favorite-selected");
                } else {
                    SearchSuggestion result;
                    // A position past the end of the suggestion list counts as a plain result
                    // instead of failing.
                    if (position < adapter.suggestions.size()) {
                        result = adapter.suggestions.get(position);
                    } else {
                        result = null;
                    }
                    if (result != null && result.fromHistory) {
                        Webbug.trackEvent("locationsearch-history-selected");
                    } else {
                        Webbug.trackEvent("locationsearch-result-selected");
                    }
                }
                screen.handleLocationSelected(location);
            }
        }
    }
}
