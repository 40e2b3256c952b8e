package ellazo;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * The maps service's remote side of one marker, which MarkerWrapper calls across the binder.
 */
public interface MarkerDelegate {
    String getId() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void remove() throws RemoteException;

    int hashCodeRemote() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    void setAnchor(float anchorU, float anchorV) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    void setPosition(LatLng latLng) throws RemoteException;

    void setIcon(IObjectWrapper icon) throws RemoteException;

    boolean equalsRemote(MarkerDelegate other) throws RemoteException;
}
