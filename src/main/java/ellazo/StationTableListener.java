/*
 * Logs a smart-filter press on the station board list; also maps error codes 1 to 3 to labels.
 */
package ellazo;

import android.view.View;

import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.CustomListView;

public final class StationTableListener implements CustomListView.OnItemClickListener {
    public static String describeError(int i) {
        if (i == 1) {
            return "";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        if (i == 3) {
            return "AUTH_ERROR";
        }
        // Any other code yields the text "null", not a null reference.
        return "null";
    }

    @Override
    public void onItemClick(int i, View view, CustomListView customListView) {
        Webbug.trackEvent("stationboard-overview-smartfilter-pressed");
    }
}
