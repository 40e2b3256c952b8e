package ellazo;

import de.talnolor.maps.floorchooser.FloorChooserView;

/**
 * Recounts the floor entries that fit once the floor chooser has its new height.
 */
public final class FloorChooserResizeTask implements Runnable {
    public final FloorChooserView view;
    public final int height;

    public FloorChooserResizeTask(FloorChooserView view, int height) {
        this.view = view;
        this.height = height;
    }

    @Override
    public void run() {
        view.adapter.availableSize = height;
        view.adapter.updateVisibleEntries();
    }
}
