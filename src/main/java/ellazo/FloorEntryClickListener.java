/*
 * Handles a click on a bottom-sheet floor by reusing FloorClickListener's selection, then closing
 * the sheet held by the chooser view.
 */
package ellazo;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.talnolor.data.DataView;
import de.talnolor.maps.floorchooser.FloorChooserAdapter;
import de.talnolor.maps.floorchooser.FloorChooserView;

/**
 * A floor picked in the bottom sheet: selected as in the short list ({@link FloorClickListener}),
 * then the sheet closes.
 */
public final class FloorEntryClickListener implements View.OnClickListener {
    public final FloorChooserAdapter.EntrySelectListener listener;
    public final DataView item;

    public FloorEntryClickListener(FloorChooserAdapter.EntrySelectListener listener, DataView item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener must be a FloorChooserViewEntryListener, or this cast throws
        // ClassCastException.
        FloorChooserViewEntryListener entryListener = (FloorChooserViewEntryListener) listener;
        // The floor is selected before the sheet is dismissed.
        new FloorClickListener(entryListener, item).onClick(v);
        FloorChooserView view = entryListener.floorChooserView;
        BottomSheetDialog sheet = view.bottomSheet;
        if (sheet != null) {
            sheet.dismiss();
            // Clearing the field keeps a second click from dismissing the same sheet again.
            view.bottomSheet = null;
        }
    }
}
