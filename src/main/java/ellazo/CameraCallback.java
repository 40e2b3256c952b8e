/*
 * Applies a map camera update to the Google map held by a CameraMoveTask, then runs that task's
 * completion. A RemoteException from the map delegate is rethrown unchecked, and in that case
 * completion does not run.
 */
package ellazo;

import android.os.RemoteException;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class CameraCallback implements Callback<MapUpdate> {
    public final GoogleMapComponent.CameraMoveTask listener;

    public CameraCallback(GoogleMapComponent.CameraMoveTask cameraMoveTask) {
        this.listener = cameraMoveTask;
    }

    @Override
    public final void accept(MapUpdate mapUpdate) {
        GoogleMapComponent.CameraMoveTask listener = this.listener;
        if (mapUpdate != null) {
            GoogleMapProxy googleMap = listener.getGoogleMap();
            googleMap.getClass();
            try {
                googleMap.delegate.applyUpdate(mapUpdate.wrapped);
            } catch (RemoteException e) {
                throw new WrappedRuntimeException2(e);
            }
        }
        // Completion runs even when the update is null, so a missing update still finishes the
        // task.
        listener.completion.run();
    }
}
