package ellazo;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

/**
 * Passes selection changes on to whichever listener the options object currently holds.
 */
public final class StationTableOptionsForwarder implements FilterChangeListener {

    public final StationTableOverviewOptions options;

    public StationTableOptionsForwarder(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public void onSelectionChanged(int index) {
        // The listener is read on every call, so a later replacement or removal takes effect at
        // once. When it is null the change is dropped.
        FilterChangeListener listener = options.selectionListener;
        if (listener != null) {
            listener.onSelectionChanged(index);
        }
    }

}
