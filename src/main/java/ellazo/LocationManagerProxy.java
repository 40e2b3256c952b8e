/*
 * Acts as the client side of a Binder interface for a location service. Each method writes the
 * interface descriptor and then its arguments into a Parcel in a fixed order, and sends it under a
 * numeric transaction code. The calls that return nothing go through transactAndRecycle.
 * getLastLocation makes its own two-way transact, checks the reply for a remote exception, then
 * reads a Location from the reply.
 */
package ellazo;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

public final class LocationManagerProxy extends RemoteServiceProxy implements GoogleLocationManagerService {
    public LocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
    @Override
    public final void requestLocationUpdates(LocationUpdateTarget target, StatusCallback callback) {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        ParcelCodec.writeParcelable(obtain, target);
        obtain.writeStrongBinder(callback);
        // The argument order and the transaction code must match what the remote side reads for
        // that code; changing either breaks the call.
        transactAndRecycle(obtain, 89);
    }
    @Override
    public final void requestLocationUpdatesWithRequest(LocationUpdateTarget target, LocationRequest locationRequest, StatusCallback callback) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        ParcelCodec.writeParcelable(parcel, target);
        ParcelCodec.writeParcelable(parcel, locationRequest);
        parcel.writeStrongBinder(callback);
        transactAndRecycle(parcel, 88);
    }
    @Override
    public final Location getLastLocation() {
        try {
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(descriptor);
            Parcel reply = Parcel.obtain();
            try {
                // Flag 0 makes the call synchronous, so the reply is filled when transact returns.
                remote.transact(7, parcel, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                // On failure the reply is freed here; on success it is freed only after the
                // Location has been read from it.
                reply.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            Location location = (Location) ParcelCodec.readParcelable(reply, Location.CREATOR);
            reply.recycle();
            return location;
        } catch (Throwable thrown) {
            // Any throwable, including the checked RemoteException that transact can raise, is
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public final void removeLocationUpdates(LocationUpdateRemoval removal) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        ParcelCodec.writeParcelable(parcel, removal);
        transactAndRecycle(parcel, 59);
    }
    @Override
    public final void addGeofences(GeofenceRequest request, GeofenceCallback callback) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        ParcelCodec.writeParcelable(parcel, request);
        parcel.writeStrongBinder(callback);
        transactAndRecycle(parcel, 82);
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
