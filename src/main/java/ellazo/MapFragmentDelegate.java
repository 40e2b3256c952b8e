/*
 * Declares a remote binder interface through which a map fragment's lifecycle callbacks,
 * saved-state bundles, view creation and map-ready requests are forwarded. Every method can fail
 * with RemoteException.
 */
package ellazo;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

public interface MapFragmentDelegate extends IInterface {
    /**
     * The map options may be null, as the annotation allows.
     */
    void onInflate(RemoteObject activity, @Nullable GoogleMapOptions googleMapOptions, Bundle bundle)
            throws RemoteException;

    void onPause() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onResume() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onSaveState(Bundle bundle) throws RemoteException;

    void onRestoreState(Bundle bundle) throws RemoteException;

    /**
     * The inflater and parent are passed as RemoteObject wrappers, and the created view comes back
     * as a ViewWrapper.
     */
    ViewWrapper onCreateView(RemoteObject layoutInflater, RemoteObject viewGroup, Bundle bundle)
            throws RemoteException;

    void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException;

    void onEnterAmbient() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
