/*
 * Client-side binder proxy for the remote camera update factory: each call writes its arguments
 * into a request parcel, transacts with a fixed code, and wraps the strong binder in the reply as
 * an ObjectWrapperBinder.
 */
package ellazo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactoryProxy extends RemoteDelegateBase implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryProxy(final IBinder delegate) {
        super(delegate, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapperBinder newCameraPosition(final CameraPosition cameraPosition) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, cameraPosition);
        // transact returns the reply parcel, which replaces the request reference; the reply is
        // recycled after its binder is read.
        parcel = transact(parcel, 7);
        ObjectWrapperBinder asInterface = ObjectWrapperBinder.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    @Override
    public final ObjectWrapperBinder newLatLngBounds(final LatLngBounds latLngBounds, final int n)
            throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, latLngBounds);
        // The int n is written after the bounds, and this order must match what the remote side
        // reads.
        parcel.writeInt(n);
        parcel = transact(parcel, 10);
        ObjectWrapperBinder asInterface = ObjectWrapperBinder.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

}
