/*
 * Variant of the grouped station table entry view that uses a DefaultStationTableViewModel and
 * supplies no message adapters. Since both adapter factories return null, the parent's update
 * always hides the upper message list and its divider and clears the model's upper message.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;

import de.talnolor.data.Departure;
import de.talnolor.data.JourneyEntry;
import de.talnolor.ui.adapter.EntryAdapter;
import ellazo.JourneyAdapter;
import de.talnolor.viewmodel.stationtable.DefaultStationTableViewModel;
import ellazo.StationTableViewModel;

/**
 * A view to display {@link StationTableViewModel} with grouping functionality.
 * Does not display messages.
 */
public class StationTableEntryGroupedCompactView extends StationTableEntryGroupedView {

    public StationTableEntryGroupedCompactView(Context context) {
        super(context);
    }

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected StationTableViewModel createViewModel() {
        // Called from the parent constructor, before this subclass's own initialisation; it relies
        // only on the context.
        return new DefaultStationTableViewModel(getContext());
    }

    @Override
    protected JourneyAdapter createJourneyAdapter(Departure departure) {
        return null;
    }

    @Override
    protected EntryAdapter<JourneyEntry> createMessageAdapter(Departure departure) {
        return null;
    }
}
