package ellazo;

import de.talnolor.maps.floorchooser.FloorChooserLimitedAdapter;
import de.talnolor.maps.floorchooser.FloorChooserView;

/**
 * Holds the floor chooser view so the short list's "more" entry can open its bottom sheet
 * ({@link MoreEntryClickListener}).
 */
public final class FloorChooserViewMoreListener implements FloorChooserLimitedAdapter.MoreListener {
    public final FloorChooserView floorChooserView;

    public FloorChooserViewMoreListener(FloorChooserView floorChooserView) {
        this.floorChooserView = floorChooserView;
    }
}
