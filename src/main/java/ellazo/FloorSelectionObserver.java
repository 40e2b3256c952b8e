package ellazo;

import androidx.lifecycle.Observer;

import de.talnolor.data.DataView;
import de.talnolor.maps.floorchooser.FloorChooserBottomSheetContent;
import de.talnolor.maps.floorchooser.FloorChooserView;

/**
 * Checks the view model's selected floor: kind 0 in the map's short floor list (which moves its
 * window to it), kind 1 in the bottom sheet with all floors.
 */
public final class FloorSelectionObserver implements Observer<DataView> {
    public final int kind;
    public final Object target;

    public FloorSelectionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(DataView floor) {
        if (kind == 0) {
            FloorChooserView view = (FloorChooserView) target;
            view.adapter.selectedEntry = floor;
            view.adapter.updateVisibleEntries();
        } else {
            FloorChooserBottomSheetContent content = (FloorChooserBottomSheetContent) target;
            content.adapter.selectedEntry = floor;
            content.adapter.notifyDataSetChanged();
        }
    }
}
