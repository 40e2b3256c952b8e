/*
 * Receives map-ready calls over a binder, turns the transmitted binder into a map delegate and
 * hands it to onMapReady.
 */
package ellazo;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnMapReadyCallbackStub extends BinderStub implements MapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override // ellazo.BinderStub
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            IBinder ibinder = data.readStrongBinder();
            GoogleMapDelegate map;
            if (ibinder == null) {
                map = null;
            } else {
                // A binder from the same process yields its local GoogleMapDelegate directly,
                // while a remote one is wrapped in a proxy that forwards calls over the binder; a
                // null binder gives a null map.
                IInterface iInterface = ibinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (iInterface instanceof GoogleMapDelegate) {
                    map = (GoogleMapDelegate) iInterface;
                } else {
                    map = new GoogleMapDelegateProxy(ibinder);
                }
            }
            // Rejects leftover data after the binder before the callback runs, so a malformed
            // parcel never reaches onMapReady.
            ParcelUtils.enforceNoDataAvail(data);
            onMapReady(map);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
