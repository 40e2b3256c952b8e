/*
 * Handles a click on one floor entry. It posts the clicked item as the selected floor in the
 * chooser's view model, then passes the same item to each registered floor-selected listener. The
 * chooser is reached through the entry listener given at construction. A null entry listener makes
 * the click do nothing.
 */
package ellazo;

import android.view.View;

import de.talnolor.data.DataView;
import de.talnolor.maps.floorchooser.FloorChooserLimitedAdapter;
import de.talnolor.maps.floorchooser.FloorChooserView;

import java.util.Iterator;

public final class FloorClickListener implements View.OnClickListener {

    public final DataView item;
    public final FloorChooserLimitedAdapter.EntryListener listener;

    public FloorClickListener(FloorChooserLimitedAdapter.EntryListener listener, DataView item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        FloorChooserLimitedAdapter.EntryListener entryListener = listener;
        if (entryListener != null) {

            // Assumes the listener is a FloorChooserViewEntryListener; another type throws
            // ClassCastException.
            FloorChooserView floorChooserView = ((FloorChooserViewEntryListener)entryListener).floorChooserView;
            DataView item = this.item;
            // The selection is posted before any listener runs, and each listener gets the item as
            // an argument rather than reading the view model.
            floorChooserView.viewModel.selectedFloor.postValue(item);
            // Listeners are called in the iteration order of the chooser's listener collection.
            Iterator iterator = floorChooserView.listeners.iterator();

            while(iterator.hasNext()) {
                FloorChooserView.OnFloorSelectedListener listener = (FloorChooserView.OnFloorSelectedListener)iterator.next();
                listener.onFloorSelected(item);
            }
        }

    }
}
