package ellazo;

import de.talnolor.maps.floorchooser.FloorChooserView;

/**
 * Holds the floor chooser view so entry events can be routed back to it.
 */
public final class FloorChooserListener
        implements de.talnolor.maps.floorchooser.FloorChooserLimitedAdapter.EntryListener {
    public final FloorChooserView floorChooserView;

    public FloorChooserListener(FloorChooserView floorChooserView) {
        this.floorChooserView = floorChooserView;
    }
}
