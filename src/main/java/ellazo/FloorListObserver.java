/*
 * Pushes the floor list into either the chooser's short list or the bottom sheet's adapter.
 */
package ellazo;

import android.view.View;

import androidx.lifecycle.Observer;

import de.talnolor.data.DataView;
import de.talnolor.maps.floorchooser.FloorChooserBottomSheetContent;
import de.talnolor.maps.floorchooser.FloorChooserView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the view model's floors: kind 0 in the map's short floor list ({@link FloorChooserView},
 * hidden without floors), kind 1 in the bottom sheet with all floors.
 */
public final class FloorListObserver implements Observer<List<DataView>> {
    public final int kind;
    public final Object target;

    public FloorListObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(List<DataView> floors) {
        // A null list counts as empty, so kind 0 hides the chooser and kind 1 empties the sheet.
        List<DataView> list = floors != null ? floors : new ArrayList<>();
        // Any kind other than 0 is treated as the bottom sheet.
        if (kind == 0) {
            FloorChooserView view = (FloorChooserView) target;
            view.entries.clear();
            view.entries.addAll(list);
            // The adapter gets its own copy, so later changes to view.entries do not reach it.
            // updateVisibleEntries then recounts the visible window from that copy.
            view.adapter.entries = new ArrayList<>(list);
            view.adapter.updateVisibleEntries();
            view.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            FloorChooserBottomSheetContent content = (FloorChooserBottomSheetContent) target;
            content.adapter.entries = new ArrayList<>(list);
            content.adapter.notifyDataSetChanged();
        }
    }
}
