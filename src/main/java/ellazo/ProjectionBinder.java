/*
 * Remote interface that converts between map coordinates and screen points and reads the visible
 * region, and every call may throw RemoteException.
 */
package ellazo;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface ProjectionBinder extends IInterface {
    ViewWrapper toScreenLocation(LatLng latLng) throws RemoteException;

    VisibleRegionData getVisibleRegion() throws RemoteException;

    com.google.android.gms.maps.model.LatLng fromScreenLocation(PointWrapper point) throws RemoteException;
}
