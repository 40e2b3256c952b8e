/*
 * List item click listener that only records the smart-filter tracking event; the position, view
 * and list passed in are ignored.
 */
package ellazo;

import android.view.View;

import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.CustomListView;

public final class SmartFilterClickListener implements CustomListView.OnItemClickListener {
    @Override // de.talnolor.ui.view.CustomListView.OnItemClickListener
    public final void onItemClick(int i, View view, CustomListView customListView) {
        Webbug.trackEvent("stationboard-smartfilter-pressed");
    }
}
