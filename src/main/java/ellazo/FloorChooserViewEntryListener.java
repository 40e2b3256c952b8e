package ellazo;

import de.talnolor.maps.floorchooser.FloorChooserAdapter;
import de.talnolor.maps.floorchooser.FloorChooserView;

/**
 * Holds the floor chooser view so entry events can be routed back to it: the short list's entries
 * ({@link FloorClickListener}) and the bottom sheet's ({@link FloorEntryClickListener}).
 */
public final class FloorChooserViewEntryListener
        implements de.talnolor.maps.floorchooser.FloorChooserLimitedAdapter.EntryListener,
        FloorChooserAdapter.EntrySelectListener {
    public final FloorChooserView floorChooserView;

    public FloorChooserViewEntryListener(FloorChooserView floorChooserView) {
        this.floorChooserView = floorChooserView;
    }
}
