/*
 * Compact grouped station-table entry that uses a compact journey view model and never shows an
 * upper message list.
 */
package de.talnolor.location.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;

import ellazo.CompactStationBoardJourneyInfo;
import ellazo.ListEntry;
import ellazo.NavigationMessageAdapter;
import ellazo.StationBoardJourneyInfo;

public class StationTableEntryGroupedCompactView extends StationTableEntryGroupedView {

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final NavigationMessageAdapter createMessageAdapter(ListEntry selectedJourney) {
        // With a null adapter, each updateViews call hides the message list and its divider and
        // clears the view model label.
        return null;
    }

    @Override
    public final StationBoardJourneyInfo createViewModel() {
        return new CompactStationBoardJourneyInfo(getContext());
    }
}
