/*
 * A List view over a copy-on-write list of map overlays, with helpers to hide or dispose of them
 * all. Reads and writes go straight to the backing list. Element arguments are cast to MapOverlay,
 * so adding any other type throws ClassCastException. hideOverlays and disposeOverlays walk a
 * reversed snapshot, starting with the overlay added last.
 */
package ellazo;

import de.talnolor.haconmap.view.MapView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OverlayList extends AbstractList {
    public final OverlayListenerRegistry listenerRegistry = new OverlayListenerRegistry();
    public MapController mapController;
    public final CopyOnWriteArrayList<MapOverlay> overlays;

    public OverlayList(MapController mapController) {
        this.mapController = mapController;
        this.overlays = new CopyOnWriteArrayList<>();
    }

    /**
     * Called by add(Object) after the cast; it always returns true, since CopyOnWriteArrayList
     * accepts every element.
     */
    public final boolean add(MapOverlay overlay) {
        return this.overlays.add(overlay);
    }

    @Override
    public final void add(int index, Object element) {
        MapOverlay overlay = (MapOverlay) element;
        this.overlays.add(index, overlay);
    }

    public final void hideOverlays(MapView mapView) {
        // Looping over a snapshot keeps overlays added or removed during the loop from affecting
        // it.
        for (MapOverlay overlay : (ArrayList<MapOverlay>) reversedOverlays()) {
            overlay.setVisible(false);
        }
        if (mapView != null) {
            // postInvalidate schedules a redraw and may be called from any thread.
            mapView.postInvalidate();
        }
    }

    public final void disposeOverlays(MapView mapView) {
        MapController mapController = this.mapController;
        if (mapController != null) {
            // The controller is disposed before the overlays.
            mapController.dispose();
        }
        for (MapOverlay overlay : (ArrayList<MapOverlay>) reversedOverlays()) {
            overlay.dispose();
        }
    }

    @Override
    public final void clear() {
        this.overlays.clear();
    }

    public final ArrayList reversedOverlays() {
        // Copies the list first so that reversing leaves the stored order untouched.
        ArrayList arrayList = new ArrayList<>(this.overlays);
        Collections.reverse(arrayList);
        return arrayList;
    }

    @Override
    public final Object get(int index) {
        return this.overlays.get(index);
    }

    @Override
    public final Object remove(int index) {
        return this.overlays.remove(index);
    }

    @Override
    public final Object set(int index, Object element) {
        MapOverlay overlay = (MapOverlay) element;
        return this.overlays.set(index, overlay);
    }

    @Override
    public final int size() {
        return this.overlays.size();
    }

    @Override
    public final boolean remove(Object obj) {
        return this.overlays.remove(obj);
    }

    @Override
    public final boolean add(Object obj) {
        return add((MapOverlay) obj);
    }
}
